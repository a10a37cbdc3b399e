/*
 * Dispatches taps on drawer rows by position. Position 0 only closes the drawer, 1 opens the app's
 * store listing, 2 shares a store link through a chooser, and 3 starts PrivacyPolicy. Every branch
 * that acts closes the drawer afterward, and any other position does nothing.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.GarraFen.DesiJokes.PrivacyPolicy;
import com.GarraFen.DesiJokes.StartScreen;

public class DrawerItemClickListener  implements AdapterView.OnItemClickListener{
    public final StartScreen screen;

    public DrawerItemClickListener(StartScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            screen.drawerLayout.closeDrawers();
        }
        if (position == 1) {
            // The market: scheme needs an installed store app; without one,
            // ActivityNotFoundException triggers the http page fallback below.
            Uri uri = Uri.parse("market://details?id=" + screen.getPackageName());

            Intent goToMarket = new Intent("android.intent.action.VIEW", uri);

            // NO_HISTORY drops the store screen from history once the user leaves it; NEW_DOCUMENT
            // with MULTIPLE_TASK opens it as a separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                screen.startActivity(goToMarket);
            } catch (ActivityNotFoundException unused) {
                // The fallback start is not guarded; if no app handles the web link, the exception
                // leaves this method.
                screen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + screen.getPackageName())));
            }
            screen.drawerLayout.closeDrawers();
        }
        if (position == 2) {
            // The app label must be a string resource, because getString needs a valid resource id
            // for the subject.
            int stringId = screen.getApplicationInfo().labelRes;
            String packageName = screen.getPackageName();
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/plain");
            sendIntent.putExtra("android.intent.extra.SUBJECT", screen.getString(stringId));
            String shareBody = "https://play.google.com/store/apps/details?id=" + packageName;
            sendIntent.putExtra("android.intent.extra.TEXT", "To Get Desi Kahani App App Follow The Link \n " + shareBody);
            // The chooser lets the user pick any app that accepts plain text.
            screen.startActivity(Intent.createChooser(sendIntent, "Share link:"));
            screen.drawerLayout.closeDrawers();
        }
        if (position == 3) {
            screen.startActivity(new Intent(screen, PrivacyPolicy.class));
            screen.drawerLayout.closeDrawers();
        }
    }
}
