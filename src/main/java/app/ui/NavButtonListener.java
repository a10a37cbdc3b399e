package app.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.GarraFen.DesiJokes.StartScreen;

public class NavButtonListener implements View.OnClickListener {
    public final StartScreen screen;

    public NavButtonListener(StartScreen screen) {
        this.screen = screen;
    }

    /**
     * openDrawer receives a raw int gravity, hence the WrongConstant suppression.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        screen.drawerLayout.openDrawer(8388611);
    }
}
