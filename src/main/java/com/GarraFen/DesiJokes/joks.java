/*
 * Shows jokes one per page in a ViewPager that opens at the tapped position, with buttons to page
 * back and forward, copy, share, or send to one specific messaging package. The list is chosen by
 * the "jokeType" extra from the static list left by the listing activity. Copy and share text is
 * the current page's joke plus a store link built from this app's package name. On API 23 and up
 * it asks for the storage write permission at start. The home arrow closes the screen.
 */
package com.GarraFen.DesiJokes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import app.jokes.core.model.Joke;
import app.jokes.core.model.PagerAdapter;
import app.ui.ads.AdBannerLoader;
import app.ui.ads.IntentLauncher;

import java.util.ArrayList;

public class joks extends AppCompatActivity implements View.OnClickListener{
    /**
     * Starts empty and is replaced in onCreate by the selected list. The button handlers index it
     * with the pager's current page.
     */
    public ArrayList<Joke> jokes = new ArrayList<>();

    public String jokeType = "";


    public ClipData myClip;
    public int position;

    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public ImageButton copyButton, shareButton, nextButton, whatsappButton, previousButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.description);
        new IntentLauncher(this);
        RelativeLayout adMobBannerView = (RelativeLayout) findViewById(R.id.adMobView11);
        new AdBannerLoader(this, adMobBannerView).load();
        jokeType = getIntent().getStringExtra("jokeType");
        // Defaults to 0 when no "pos" extra was sent.
        position = getIntent().getIntExtra("pos", 0);
        String title = getIntent().getStringExtra("title");

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        copyButton = (ImageButton) findViewById(R.id.ibCopy);
        shareButton = (ImageButton) findViewById(R.id.ibShare);
        nextButton = (ImageButton) findViewById(R.id.ibNext);
        whatsappButton = (ImageButton) findViewById(R.id.ibWhatsapp);
        previousButton = (ImageButton) findViewById(R.id.ibPrevious);
        nextButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.app_name));
        // Runtime permission requests exist only from API 23. Below that, the permission is
        // granted at install. Request code 1 comes back in onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, perms, 1);
            }

        }

        ArrayList<Joke> selectedJokes;
        // "simple" and "nonveg" read the static lists filled by the listing activities. Any other
        // value, or none, keeps the current empty list.
        if ("simple".equals(jokeType)) {
            selectedJokes = Vegjoks.jokes;
        } else {
            if ("nonveg".equals(jokeType)) {
                selectedJokes = NonvegJokes.jokes;
            } else {
                selectedJokes = jokes;
            }
            // Other joke types first show the current list before the selected one is set below
            pagerAdapter = new PagerAdapter(joks.this, jokes);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(position);
            viewPager.setPageTransformer(true, new c.b.a.a.b_2());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i2) {
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        // This is a reference assignment, so for "simple" the activity shares the very list object
        // held in Vegjoks.jokes rather than a copy.
        jokes = selectedJokes;

        pagerAdapter = new PagerAdapter(joks.this, jokes);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager clamps an index to the adapter's range; with 3 jokes, a position of 5 lands on
        // page 2.
        viewPager.setCurrentItem(position);
        // The true argument makes pages draw in reverse order while the transformer runs.
        viewPager.setPageTransformer(true, new c.b.a.a.b_2());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }
    @Override
    public void onClick(View v) {
        // Paging is handled before the empty check, so these buttons still respond on an empty
        // list. On page 0, previous asks for -1, which the pager clamps back to 0.
        if (v == previousButton) {
            int newItem = viewPager.getCurrentItem() - 1;
            viewPager.setCurrentItem(newItem);
        } else if (v == nextButton) {
            int newItem = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(newItem);
        } else if (jokes.isEmpty()) {
            // No joke to copy or share.
        } else if (v == copyButton) {
            // The clip holds the joke text, a newline, then the store link with this app's package
            // name appended.
            myClip = ClipData.newPlainText("text", jokes.get(viewPager.getCurrentItem()).text + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(myClip);
            Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
        } else if (v == shareButton) {
            String aboutTitle = jokes.get(viewPager.getCurrentItem()).text;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, aboutTitle + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            // Without a chooser, the system either shows its own app picker or uses a default
            // handler for text/plain.
            startActivity(sendIntent);
        }else if (v == whatsappButton){
            String aboutTitle = jokes.get(viewPager.getCurrentItem()).text;
            Intent newIntent = new Intent(Intent.ACTION_SEND);
            newIntent.setType("text/plain");
            // setPackage restricts the intent to that one app. If it is not installed,
            // startActivity throws ActivityNotFoundException, which the catch below turns into a
            // toast.
            newIntent.setPackage("com.whatsapp");
            newIntent.putExtra(Intent.EXTRA_TEXT, aboutTitle + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                startActivity(newIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this, "WhatApp not installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow enabled in onCreate arrives here and closes this screen, returning to
            // the list beneath it.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass call passes the result on to any fragments that made the request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A dismissed dialog returns empty arrays.
        int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }
}
