/*
 * Shows a screen with a toolbar, a scrolling marquee text and one button. Tapping the button opens
 * MainActivity through an IntentLauncher instead of a direct startActivity call. The toolbar's up
 * arrow is routed to onBackPressed in onOptionsItemSelected.
 */
package com.GarraFen.DesiJokes;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ads.IntentLauncher;

public class Language extends AppCompatActivity
{
   public Button hindiButton;
    public IntentLauncher launcher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.language);
        this.hindiButton = (Button) findViewById(R.id.hindi);


        // setSupportActionBar must run first so that the getSupportActionBar calls after it
        // configure this toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.app_name);

        b.q.a_2.h(this);
        TextView myView = (TextView)findViewById(R.id.tt1);

        // A marquee only scrolls while its TextView is selected, which is why setSelected(true)
        // follows immediately.
        myView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        myView.setSelected(true);
        // Created before any click can arrive, because the listener below reads this field at
        // click time.
        launcher = new IntentLauncher(this);
        hindiButton.setOnClickListener
                (
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Language.this, MainActivity.class);
                                Language.this.launcher.launch(intent);
                            }
                        }
                );

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers back, and every other id also returns true, so any menu event is reported
        // as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;

            default:
                return true;
        }
    }
}
