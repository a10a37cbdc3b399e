/*
 * Supplies a list view with one text row per ListItem, showing only its title.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.GarraFen.DesiJokes.R;

import java.util.ArrayList;

public class ItemTitleAdapter extends BaseAdapter{
    public LayoutInflater inflater;
    public ArrayList<ListItem> items;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Passing parent with false applies the parent's layout params without attaching; the list
        // attaches the row. The recycled view is never reused.
        View convertView = inflater.inflate(R.layout.item_title, parent, false);
        ((TextView) convertView.findViewById(R.id.text)).setText(items.get(position).title);
        return convertView;
    }

    public ItemTitleAdapter(ArrayList<ListItem> items, Context context) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // The item is the boxed position, not the ListItem.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
