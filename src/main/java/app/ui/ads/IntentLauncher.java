/*
 * Starts each given intent from the activity captured at construction, so callers need only the
 * intent.
 */
package app.ui.ads;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves from one screen to the next. Stand-in: the ad network, which is not rebuilt here, would
 * show an interstitial first; this only starts the intent.
 */
public class IntentLauncher {
    public final Activity activity;

    public IntentLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(Intent intent) {
        activity.startActivity(intent);
    }
}
