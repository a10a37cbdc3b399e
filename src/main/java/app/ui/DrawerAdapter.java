/*
 * Builds the navigation drawer rows, each pairing a title from the list with a background icon
 * resource at the same position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GarraFen.DesiJokes.R;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public int[] icons;
    public ArrayList<String> titles;

    public DrawerAdapter(Context context, ArrayList<String> titles, int[] icons) {
        this.titles = titles;
        this.icons = icons;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored; the null parent
        // means the root's layout params from the XML are not applied.
        View rowview = inflater.inflate(R.layout.drawer_layout, null);
        TextView textView = rowview.findViewById(R.id.tv_title);
        ((ImageView) rowview.findViewById(R.id.im_icon)).setBackgroundResource(icons[position]);
        textView.setText(titles.get(position));
        return rowview;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the title.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
