/*
 * Fades pages by distance from centre: position 0.5 gives alpha 0.5.
 */
package c.b.a.a;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the page transformer library that joks uses, which no registry serves: pages fade
 * as they slide away from the centre.
 */
public class b_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
