/*
 * Feeds a ViewPager one page per Joke from a list held by reference. The pager calls
 * instantiateItem to build a page and later destroyItem to drop it, and isViewFromObject ties the
 * two together through the page view.
 */
package app.jokes.core.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.GarraFen.DesiJokes.R;

import java.util.ArrayList;

/**
 * Shows one joke a page.
 */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public LayoutInflater inflater;
    public ArrayList<Joke> jokes;

    public PagerAdapter(Context context, ArrayList<Joke> jokes) {
        this.jokes = jokes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return jokes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough to match a view to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = inflater.inflate(R.layout.joke_page, container, false);
        ((TextView) page.findViewById(R.id.joke_text)).setText(jokes.get(position).text);
        // The adapter must add the page to the container itself; destroyItem later removes this
        // same view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
