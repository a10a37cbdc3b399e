package app.ui;

import android.util.Log;

import com.GarraFen.DesiJokes.Splash;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed config request ends in the same handler as a malformed response.
 */
public class AdConfigErrorListener implements Response.ErrorListener{
    public final Splash splash;

    public AdConfigErrorListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Splash.handleConfigError(splash);
        Log.d("Error=", String.valueOf(error));
    }

    /**
     * Stand-in for the ad network's back-press hook; the ad network is not rebuilt here, so it does
     * nothing.
     */
    public static void handleBack() {
    }
}
