/*
 * Reads the static AdConfig banner value each time load is called, not when constructed. AdConfig
 * must therefore be filled before load for anything to show.
 */
package app.ui.ads;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.config.AdConfig;

/**
 * Stand-in for the ad network's banner, which is not rebuilt here: it shows a plain banner naming
 * the configured unit (AdConfig.admobBanner) and leaves the container empty when none is set.
 */
public class AdBannerLoader {
    public final Activity activity;
    public final RelativeLayout container;

    public AdBannerLoader(Activity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void load() {
        if (AdConfig.admobBanner == null || AdConfig.admobBanner.isEmpty()) {
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("Ad: " + AdConfig.admobBanner);
        // Each call adds one more view, so calling load twice leaves two banners in the container.
        container.addView(banner);
    }
}
