/*
 * Reads every row of the JokesTab table through JokesDbHelper into a list of Joke objects, shows
 * them in a ListView via JokesAdapter, and opens joks for the tapped row. The list lives in the
 * static jokes field, which each onCreate replaces, so the click listener reads whatever list was
 * loaded last. The jokeType extra received from MainActivity is passed on unchanged.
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

import app.ui.ads.AdBannerLoader;
import app.ui.ads.IntentLauncher;
import app.jokes.core.model.Joke;
import app.jokes.core.model.JokesAdapter;
import app.ui.data.JokesDbHelper;

import java.util.ArrayList;

public class NonvegJokes extends AppCompatActivity {
    public static ArrayList<Joke> jokes;
    public JokesAdapter adapter;

    public String jokeType;
    public IntentLauncher launcher;
    public ListView listView;

    public JokesDbHelper dbHelper;
    public DisplayMetrics metrics;

    public NonvegJokes() {
        // Default until onCreate runs; getStringExtra then replaces it, with null if the extra is
        // absent.
        this.jokeType = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        this.listView = (ListView) findViewById(R.id.lvsweetracipes);
        this.jokeType = getIntent().getStringExtra("jokeType");
        // Filled with the default display's metrics and handed to JokesAdapter.
        this.metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        this.listView.setFadingEdgeLength(0);
        this.launcher = new IntentLauncher(this);
        RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.adMobView11);
        new AdBannerLoader(this, mLayout).load();


        dbHelper = new JokesDbHelper(this);
        ArrayList<Joke> DS  = new ArrayList<Joke>();


        SQLiteDatabase db =dbHelper.getReadableDatabase();
        Cursor curosr = db.rawQuery("SELECT * FROM JokesTab", null);

        // moveToFirst returns false on an empty table, so the do-while never runs and the list
        // stays empty instead of reading from an invalid row.
        if(curosr != null && curosr.moveToFirst()) {
            do {
                // Each row contributes only its Jokes column text; all other columns are ignored.
                String data = curosr.getString(curosr.getColumnIndex("Jokes"));
                Joke jokies = new Joke(data);
                DS.add(jokies);

            } while (curosr.moveToNext());
        }
        // Cursor and database are closed before the adapter is built, since all row data has
        // already been copied into DS.
        curosr.close();
        db.close();

        // The click listener looks up the tapped index in this static list, which is the same list
        // the adapter shows, so indexes line up.
        jokes = DS;


        this.adapter = new JokesAdapter(this, jokes, this.metrics);
        listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener
                (
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(NonvegJokes.this, joks.class);
                                // title carries the joke text itself and pos its index in jokes,
                                // for example 0 for the first row.
                                intent.putExtra("title", NonvegJokes.jokes.get(i).text);
                                intent.putExtra("pos", i);
                                intent.putExtra("jokeType", NonvegJokes.this.jokeType);
                                // If joks is already running in this task, the screens above it
                                // are closed instead of stacking another copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                NonvegJokes.this.launcher.launch(intent);
                            }
                        }
                );
    }
}
