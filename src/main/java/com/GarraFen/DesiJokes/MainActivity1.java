/*
 * Shows one story. The title comes from the "story" extra, and the text comes from the matching
 * entry in ItemRegistry.items, which Second fills from its server reply. Back and the toolbar up
 * arrow both go through onBackPressed, which calls AdConfigErrorListener.handleBack before
 * finishing.
 */
package com.GarraFen.DesiJokes;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AdConfigErrorListener;
import app.ui.ItemRegistry;
import app.ui.ads.AdBannerLoader;

public class MainActivity1 extends AppCompatActivity {
    public TextView messageView;
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        AdConfigErrorListener.handleBack();
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listitem);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.WHITE);
        messageView = findViewById(R.id.txtmessage);
        RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.adMobView11);
        new AdBannerLoader(MainActivity1.this, mLayout).load();
        // Expects to be started with a "story" extra, as Second does. If the intent carries no
        // extras at all, getExtras() returns null and this call throws.
        toolbar.setTitle(getIntent().getExtras().getString("story"));
        // Linear scan over every item. If two items share the title, the last match wins because
        // the text is set again for each one. With no match, messageView is left unchanged.
        int i = 0;
        while (i < ItemRegistry.items.size()) {
            if (ItemRegistry.items.get(i).title.equals(getIntent().getExtras().getString("story"))) {
                messageView.setText(ItemRegistry.items.get(i).description);
            }
            i += 1;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return true;
        }
    }
}
