/*
 * Opens StartScreen's drawer from the start edge on click; with right-to-left layout, START
 * resolves to the right side.
 */
package app.ui;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.GarraFen.DesiJokes.StartScreen;

public class NavButtonListener implements View.OnClickListener {
    public final StartScreen screen;

    public NavButtonListener(StartScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.drawerLayout.openDrawer(GravityCompat.START);
    }
}
