/*
 * Reads every row of the jokes table, takes its hindi column as joke text and shows the results in
 * a list under a banner ad. The loaded list is also published in the static jokes field, so the
 * detail activity joks can index the same list. Tapping a row opens joks with the row's text, its
 * position and the incoming jokeType.
 */
package com.GarraFen.DesiJokes;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.jokes.core.db.DbHelper;
import app.jokes.core.model.Joke;
import app.jokes.core.model.JokesAdapter;
import app.ui.ads.AdBannerLoader;
import app.ui.ads.IntentLauncher;

import java.util.ArrayList;

public class Vegjoks extends AppCompatActivity {
    public JokesAdapter jokesAdapter;
    public ListView jokeList;
    public DisplayMetrics displayMetrics;
    /**
     * Replaced in onCreate by the "jokeType" extra, which is null when the starting intent lacks
     * it; either value is forwarded unchanged to joks.
     */
    public String jokeType = "";
    public IntentLauncher adHelper;
    public DbHelper dbHelper;
    /**
     * Static so that joks can read the list the user tapped in. Each onCreate replaces it with a
     * freshly loaded list.
     */
    public static ArrayList<Joke> jokes;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        adHelper = new IntentLauncher(this);
        RelativeLayout adMobBannerView = (RelativeLayout) findViewById(R.id.adMobView11);
        new AdBannerLoader(this, adMobBannerView).load();
        jokeType = getIntent().getStringExtra("jokeType");
        jokeList = (ListView) findViewById(R.id.lvsweetracipes);
        displayMetrics = new DisplayMetrics();
        // The metrics are filled here because the adapter below receives them.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        jokeList.setFadingEdgeLength(0);
        dbHelper = new DbHelper(this);
        ArrayList<Joke> veg = new ArrayList<>();
        SQLiteDatabase  db = dbHelper.getReadableDatabase();
        // With no ORDER BY, the row order is whatever SQLite returns. Positions passed to joks are
        // indexes into that same order.
        String Query = "SELECT * FROM jokes";
        Cursor cursor = db.rawQuery(Query, null);
        // On an empty table, moveToFirst returns false, so the list stays empty and the screen
        // shows no rows.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // The table must have a hindi column; each row's value becomes the text of one
                // Joke.
                String hindi = cursor.getString(cursor.getColumnIndex("hindi"));
                veg.add(new Joke(hindi));

            } while (cursor.moveToNext());
        }
        // Both the cursor and the database are closed once every row has been copied into Joke
        // objects, so the list does not depend on them afterwards.
        cursor.close();
        db.close();
        // The static field is assigned before the adapter and the click listener use it, so a
        // tapped position indexes the list on screen.
        jokes = veg;
        jokesAdapter = new JokesAdapter(this, jokes, displayMetrics);
        jokeList.setAdapter(jokesAdapter);
        jokeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent sendActivity = new Intent(Vegjoks.this, joks.class);
                sendActivity.putExtra("title", jokes.get(position).text);
                sendActivity.putExtra("pos", position);
                sendActivity.putExtra("jokeType", jokeType);
                // If joks is already in the task, CLEAR_TOP removes the activities above it
                // instead of stacking a second copy.
                sendActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                adHelper.launch(sendActivity);
            }
        });
    }
}
