/*
 * Home menu screen with three entry points. Two buttons open the joke lists Vegjoks and
 * NonvegJokes, each with its own jokeType extra. A pulsing floating button opens the Second story
 * list. All three go through one IntentLauncher created in onCreate, and a banner is loaded into
 * the adMobView11 layout.
 */
package com.GarraFen.DesiJokes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ads.AdBannerLoader;
import app.ui.ads.IntentLauncher;

import com.github.clans.fab.FloatingActionButton;

public class MainActivity extends AppCompatActivity {
    public FloatingActionButton fab;

    public Button jokesNonvegButton;

    public Button jokesVegButton;
    public IntentLauncher launcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        this.jokesVegButton = (Button) findViewById(R.id.ll);
        this.jokesNonvegButton = (Button) findViewById(R.id.ll1);

        // Assigned before the listeners are attached, since each listener reads this field when
        // clicked.
        this.launcher = new IntentLauncher(this);
        // Alpha runs from fully transparent (0.0) to opaque (1.0) over 800 ms, beginning 20 ms
        // after startAnimation is called.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(800);
        anim.setStartOffset(20);
        // The button keeps fading in and out, so one full pulse takes 1600 ms.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.fab.startAnimation(anim);

        RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.adMobView11);
        // The loader gets the container it should fill, and no reference to the loader is kept.
        new AdBannerLoader(this, mLayout).load();


        this.jokesVegButton.setOnClickListener
                (
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, Vegjoks.class);
                                // NonvegJokes reads this key with getStringExtra and forwards it
                                // to joks. This button sends "simple" and the other button sends
                                // "nonveg".
                                intent.putExtra("jokeType", "simple");
                                MainActivity.this.launcher.launch(intent);
                            }
                        }
                );
        this.jokesNonvegButton.setOnClickListener
                (
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, NonvegJokes.class);
                                intent.putExtra("jokeType", "nonveg");
                                MainActivity.this.launcher.launch(intent);
                            }
                        }
                );

        this.fab.setOnClickListener
                (
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // Second starts a network request for its story list as soon as it
                                // is created.
                                Intent intent = new Intent(MainActivity.this, Second.class);
                                MainActivity.this.launcher.launch(intent);
                            }
                        }
                );
    }
}
