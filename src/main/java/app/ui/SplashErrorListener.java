/*
 * Volley error callback for a Splash request: it passes the failure to the instance's
 * handleLoadError and then logs the error text at debug level under "Error=".
 */
package app.ui;

import android.util.Log;

import com.GarraFen.DesiJokes.Splash;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashErrorListener implements Response.ErrorListener{
    public final Splash splash;

    public SplashErrorListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        splash.handleLoadError();
        Log.d("Error=", String.valueOf(error));
    }
}
