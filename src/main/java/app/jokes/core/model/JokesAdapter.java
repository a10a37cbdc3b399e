/*
 * Feeds a ListView from a list of Joke objects held by reference, so changes to that list show on
 * the next redraw.
 */
package app.jokes.core.model;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.GarraFen.DesiJokes.R;

import java.util.ArrayList;

/**
 * Shows one row of joke text per joke.
 */
public class JokesAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<Joke> jokes;

    public JokesAdapter(Context context, ArrayList<Joke> jokes, DisplayMetrics metrics) {
        this.jokes = jokes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call. Passing false uses parent only for layout
        // parameters, and the row is then filled with the text of the joke at position.
        View row = inflater.inflate(R.layout.joke_row, parent, false);
        ((TextView) row.findViewById(R.id.joke_text)).setText(jokes.get(position).text);
        return row;
    }

    @Override
    public int getCount() {
        return jokes.size();
    }

    @Override
    public Object getItem(int i) {
        return jokes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow the list order rather than the jokes
        // themselves.
        return i;
    }
}
