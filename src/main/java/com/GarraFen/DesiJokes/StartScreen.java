/*
 * Builds the app's entry screen, with a toolbar, a side drawer of four entries and a start button
 * that opens the Language activity through IntentLauncher. The drawer opens from a separate menu
 * ImageView handled by NavButtonListener, not from the toolbar's own indicator. Taps on drawer
 * entries go to DrawerItemClickListener, which receives this activity. Back presses first pop the
 * platform fragment back stack. When that stack is empty, they show a three-button dialog to exit,
 * rate the app or stay.
 */
package com.GarraFen.DesiJokes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.DrawerAdapter;
import app.ui.DrawerItemClickListener;
import app.ui.NavButtonListener;
import app.ui.ads.IntentLauncher;

import java.util.ArrayList;

public class StartScreen extends AppCompatActivity {
    public ArrayList<String> drawerItems;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public DrawerAdapter drawerAdapter;
    /**
     * Four icons, one for each of the four labels added in onCreate and in the same order; both go
     * to DrawerAdapter together.
     */
    public static int[] drawableIcons = {R.drawable.ic_close_black_24dp, R.drawable.rateus, R.drawable.shareapp, R.drawable.ic_actiov_termsaccept};
    public Button startButton;
    public Toolbar toolbar;
    public IntentLauncher adHelper;

    @Override
    public void onCreate (Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.start);
        b.q.a_2.h(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installing the toolbar first is what makes getSupportActionBar on the next line return
        // it rather than null.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawerItems = new ArrayList<String>();
        drawerItems.add("Back");
        drawerItems.add("Rate Us");
        drawerItems.add("Share BaseApp");
        drawerItems.add("Privacy Policy");
        drawerList = (ListView) findViewById(R.id.lv_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_main);
        // The toggle is registered as a drawer listener, but its indicator is disabled just after,
        // so the toolbar shows no hamburger; the ImageView listener is the only way here to open
        // the drawer.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.Open, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(false);

        ImageView ib = (ImageView) findViewById(R.id.ib_menu_drawer);
        ib.setOnClickListener(new NavButtonListener(this));
        // syncState runs after the toggle is attached, so the toggle matches whether the drawer is
        // open or closed.
        drawerToggle.syncState();
        drawerAdapter = new DrawerAdapter(this, drawerItems, drawableIcons);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        // This must be set before any click, because the start button's listener reads this field
        // when it is tapped.
        adHelper = new IntentLauncher(this);
        startButton = (Button) findViewById(R.id.start);

        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
             Intent mainIntent = new Intent(StartScreen.this, Language.class);
                // Language is started through IntentLauncher rather than with startActivity directly.
                adHelper.launch(mainIntent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // This reads the platform FragmentManager, not the support one, so only platform fragments
        // count toward the back-stack check.
        if(getFragmentManager().getBackStackEntryCount() > 0){
            getFragmentManager().popBackStack();
        } else{
            // The button roles do not follow their labels: the negative button carries the "yes"
            // text and closes the activity, while the positive button carries "no" and only
            // dismisses the dialog.
            AlertDialog alertBox = new AlertDialog.Builder(this).create();
            alertBox.setMessage(getResources().getString(R.string.exit_app));

            alertBox.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                }
            });

            alertBox.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.rate_us), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                }
            });

            alertBox.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            });

            // The dialog is built anew on each back press that finds an empty back stack.
            alertBox.show();
        }
    }

}
