/*
 * Startup screen. It posts the package name to a config endpoint with Volley, immediately loads
 * the ad settings cached in the adview table into the static AdConfig fields, and copies the
 * bundled snacks and newjokes databases from assets into the app's databases folder if they are
 * missing. The request callbacks are separate listener classes that receive this activity;
 * handleConfigError and handleLoadError are public entry points that resend the request or reload
 * the cached config. onResume schedules StartScreen after 4 seconds on handler, and onPause,
 * onDestroy and onBackPressed each cancel that callback, so leaving and returning restarts the
 * full delay.
 */
package com.GarraFen.DesiJokes;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AdConfigErrorListener;
import app.ui.AdConfigSaveListener;
import app.ui.AdConfigSuccessHandler;
import app.ui.SplashErrorListener;
import app.ui.ads.AdDbHelper;
import app.ui.config.AdConfig;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Splash extends AppCompatActivity
{

    /**
     * Bound to the main looper so the delayed StartScreen launch runs on the UI thread.
     * removeCallbacksAndMessages(null) cancels every pending post on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * File names and folder paths, all set in onCreate before the copy helpers read them.
     */
    public String snacksDbName;
    public String newJokesDbName;
    public String oldDbName;
    public String oldDbNameCopy;
    public String databasePath;
    public String databasePathCopy;

    public AdDbHelper dbHelper;


    /**
     * Each row overwrites all fifty fields, so only the last row's values remain, and an empty
     * table leaves AdConfig unchanged. Columns are read by position 0 to 49, so the table's column
     * order must match this mapping exactly.
     */
    public final void loadAdConfig()
    {
        SQLiteDatabase dbReadable = dbHelper .getReadableDatabase();
        Cursor cursor = dbReadable.rawQuery("select * from adview", null);
        while (cursor.moveToNext())
        {
            AdConfig.admobBanner = cursor.getString(0);
            AdConfig.admobInter = cursor.getString(1);
            AdConfig.admobBanner1 = cursor.getString(2);
            AdConfig.admobInter1 = cursor.getString(3);
            AdConfig.admobInterVid = cursor.getString(4);
            AdConfig.admobNative = cursor.getString(5);
            AdConfig.admobReward = cursor.getString(6);
            AdConfig.fbBanner = cursor.getString(7);
            AdConfig.fbInter = cursor.getString(8);
            AdConfig.fbBanner1 = cursor.getString(9);
            AdConfig.fbInter1 = cursor.getString(10);
            AdConfig.fbReward = cursor.getString(11);
            AdConfig.fbNative = cursor.getString(12);
            AdConfig.fbNativeBanner = cursor.getString(13);
            AdConfig.webLink = cursor.getString(14);
            AdConfig.startApp = cursor.getString(15);
            AdConfig.isUpdate = cursor.getString(16);
            AdConfig.console = cursor.getString(17);
            AdConfig.loaderSec = cursor.getString(18);
            AdConfig.admobInter2 = cursor.getString(19);
            AdConfig.admobInter3 = cursor.getString(20);
            AdConfig.admobInter4 = cursor.getString(21);
            AdConfig.admobBanner2 = cursor.getString(22);
            AdConfig.admobBanner3 = cursor.getString(23);
            AdConfig.admobBanner4 = cursor.getString(24);
            AdConfig.admobNative1 = cursor.getString(25);
            AdConfig.admobNative2 = cursor.getString(26);
            AdConfig.admobNative3 = cursor.getString(27);
            AdConfig.admobNative4 = cursor.getString(28);
            AdConfig.fbInter2 = cursor.getString(29);
            AdConfig.fbInter3 = cursor.getString(30);
            AdConfig.fbInter4 = cursor.getString(31);
            AdConfig.fbBanner2 = cursor.getString(32);
            AdConfig.fbBanner3 = cursor.getString(33);
            AdConfig.fbBanner4 = cursor.getString(34);
            AdConfig.fbNative1 = cursor.getString(35);
            AdConfig.fbNative2 = cursor.getString(36);
            AdConfig.fbNative3 = cursor.getString(37);
            AdConfig.fbNative4 = cursor.getString(38);
            AdConfig.admobCount = cursor.getString(39);
            AdConfig.fbCount = cursor.getString(40);
            AdConfig.showAds = cursor.getString(41);
            AdConfig.admobOpen = cursor.getString(42);
            AdConfig.admobInterVid1 = cursor.getString(43);
            AdConfig.admobReward1 = cursor.getString(44);
            AdConfig.fbInterVid1 = cursor.getString(45);
            AdConfig.fbNativeBanner1 = cursor.getString(46);
            AdConfig.fbReward1 = cursor.getString(47);
            AdConfig.link = cursor.getString(48);
            AdConfig.link1 = cursor.getString(49);
        }
        // Only the cursor is closed; the database opened through dbHelper is left open.
        cursor.close();
    }

    /**
     * Sends the same POST as onCreate but with AdConfigSuccessHandler and SplashErrorListener as
     * the callbacks. The package name is appended directly after the base URL string.
     */
    public static void sendAppCheck(Splash splashScreen) {
        RequestQueue requestQueue = Volley.newRequestQueue(splashScreen);
        String url = b.q.a_2.a("\u00c2\u00ce\u00ce\u00ca\u00cd\u00d6\u00d7\u00d7\u00bb\u00ca\u00ca\u00bd\u00cc\u00bf\u00bb\u00ce\u00c3\u00c9\u00c8\u00c3\u00c8\u00c0\u00c9\u00ce\u00bf\u00bd\u00c2\u00d8\u00bd\u00c9\u00c7\u00d7\u00d0\u00c3\u00be\u00d0\u00be\u00d7\u00bb\u00be\u00cd\u00d7\u00bb\u00be\u00cd\u00d8\u00ca\u00c2\u00ca\u00da\u00ca\u00c5\u00c1\u00d9");
        requestQueue.add(new StringRequest(Request.Method.POST, url + splashScreen.getPackageName()
                , new AdConfigSuccessHandler(splashScreen), new SplashErrorListener(splashScreen)));
    }

    /**
     * The first config request failed or its reply was malformed: ask once more.
     */
    public static void handleConfigError(Splash splashScreen) {
        sendAppCheck(splashScreen);
    }

    /**
     * The retry failed too: fall back on the config cached in the adview table.
     */
    public void handleLoadError() {
        loadAdConfig();
    }

    @Override
    public void onBackPressed() {
        // No super call is made, so back does not close the splash. It only cancels the pending
        // StartScreen launch, after the handleBack call.
        AdConfigErrorListener.handleBack();
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        dbHelper = new AdDbHelper(this);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = b.q.a_2.a("\u00c2\u00ce\u00ce\u00ca\u00cd\u00d6\u00d7\u00d7\u00bb\u00ca\u00ca\u00bd\u00cc\u00bf\u00bb\u00ce\u00c3\u00c9\u00c8\u00c3\u00c8\u00c0\u00c9\u00ce\u00bf\u00bd\u00c2\u00d8\u00bd\u00c9\u00c7\u00d7\u00d0\u00c3\u00be\u00d0\u00be\u00d7\u00bb\u00be\u00cd\u00d7\u00bb\u00be\u00cd\u00d8\u00ca\u00c2\u00ca\u00da\u00ca\u00c5\u00c1\u00d9");
        // The request is only queued here. loadAdConfig below runs without waiting for it, so
        // AdConfig first holds the cached values.
        requestQueue.add(new StringRequest(Request.Method.POST, url
                        +this.getPackageName()
                , new AdConfigSaveListener(this), new AdConfigErrorListener(this)));



        loadAdConfig();
        AnimationUtils.loadAnimation(getApplicationContext(),R.anim.text_blink);
        AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);
        AnimationUtils.loadAnimation(getApplicationContext(),R.anim.text_blink);



        // getFilesDir().getParent() is the app's data folder, so this yields its databases
        // subfolder with a trailing slash, which the copy helpers rely on when they append the
        // file name.
        this.databasePath = getFilesDir().getParent() + "/databases/";
        this.oldDbName = "snack0";
        this.snacksDbName = "snacks";

        try {
            // Any leftover snack0 file is deleted before snacks is checked; the result of delete
            // is ignored.
            File oldSnackFile = new File(this.databasePath, this.oldDbName);
            boolean oldDb = oldSnackFile.exists();
            if (oldDb) {
                oldSnackFile.delete();
            }

            File databasefile = new File(this.databasePath, this.snacksDbName);

            boolean db = databasefile.exists();

            // The database is copied only when absent, so an existing snacks file is never
            // overwritten on later launches.
            if (!db) {
                copySnacksDb(this.snacksDbName);
            }

        }
        catch(Exception e)
        {
            // An IOException from a missing asset or a failed write is only logged, and startup
            // continues without that database.
            e.printStackTrace();
        }
        // Repeats the same steps for newjokes; snack0 is checked again, but the first block has
        // already removed it.
        this.databasePathCopy = getFilesDir().getParent() + "/databases/";
        this.oldDbNameCopy = "snack0";
        this.newJokesDbName = "newjokes";

        try {
            File oldSnackFile = new File(this.databasePathCopy, this.oldDbNameCopy);
            boolean oldDb = oldSnackFile.exists();
            if (oldDb) {
                oldSnackFile.delete();
            }

            File databasefile = new File(this.databasePathCopy, this.newJokesDbName);
            boolean db = databasefile.exists();

            if (!db) {
                copyNewJokesDb(this.newJokesDbName);
            }

        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
        Animation splashAnim1=AnimationUtils.loadAnimation(this,R.anim.text_blink);
        splashAnim1.reset();
    }


    // Copy Raw Snacks DB
    public final void copySnacksDb(String dbName) throws IOException {

        // mkdir creates only the last folder level. The data folder above it already exists,
        // because getFilesDir creates the files folder inside it.
        File fil = new File(this.databasePath);

        if (!fil.exists()) {
            fil.mkdir();
        }


        String outFileName = this.databasePath + dbName;
        // The asset file name is the same as the target database name.
        InputStream fileInput = getAssets().open(dbName);
        FileOutputStream fileOutput = new FileOutputStream(outFileName);
        // Copies in 1048-byte chunks. read returns -1 at the end of the stream, which takes the
        // else branch to flush, close both streams and return.
        byte[] buffer = new byte[1048];

        while (true) {
            int length = fileInput.read(buffer);
            if (length > 0) {
                fileOutput.write(buffer, 0, length);
            } else {

                fileOutput.flush();
                fileOutput.close();
                fileInput.close();
                return;
            }
        }
    }

    // Copy new JOKES DB
    public final void copyNewJokesDb(String dbName) throws IOException {
        // Creates the folder from databasePath but writes into databasePathCopy; onCreate sets
        // both to the same path.
        File fil = new File(this.databasePath);
        if (!fil.exists()) {
            fil.mkdir();
        }
        String outFileName = this.databasePathCopy + dbName;
        InputStream fileInput = getAssets().open(dbName);
        FileOutputStream fileOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1048];
        while (true) {
            int length = fileInput.read(buffer);
            if (length > 0) {
                fileOutput.write(buffer, 0, length);
            } else {
                fileOutput.flush();
                fileOutput.close();
                fileInput.close();
                return;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any delayed launch still queued, so StartScreen never starts after the splash is
        // destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels the 4000 ms launch. onResume posts a fresh one, so the full
        // delay starts again on return.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, if the screen resumes at t = 0 ms, StartScreen starts at 4000 ms unless a
        // pause or back press cancels it first. finish() then removes the splash from the back
        // stack.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Splash.this.startActivity(new Intent(Splash.this, StartScreen.class));
                Splash.this.finish();
            }
        }, 4000);
    }
}
