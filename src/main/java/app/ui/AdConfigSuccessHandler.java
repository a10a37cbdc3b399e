/*
 * Parses an ad-configuration response into AdConfig and the adview table, step for step as
 * AdConfigSaveListener does. The only difference is the JSON failure path, which calls
 * handleLoadError on the Splash instance instead of the static handleConfigError. The table is
 * cleared once, and then one row is inserted per array entry. Because each entry overwrites the
 * same static fields, AdConfig ends up holding the last entry that was read.
 */
package app.ui;

import android.database.sqlite.SQLiteOpenHelper;

import app.ui.config.AdConfig;

import com.GarraFen.DesiJokes.Splash;
import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same parsing as AdConfigSaveListener: it fills AdConfig and caches each entry in the adview
 * table.
 */
public class AdConfigSuccessHandler implements Response.Listener<String> {
    /**
     * Provides the database helper and receives the failure callback.
     */
    public final Splash splash;

    public AdConfigSuccessHandler(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(String response) {
        // Entries stored before a parse error remain cached; the fields read from the failing
        // entry before the missing key also keep their new values.
        try {
            // Requires a top-level object with a "message" array, or control jumps to the catch.
            JSONArray jsonArray = new JSONObject(response).getJSONArray("message");
            SQLiteOpenHelper dbOpenHelper = splash.dbHelper;
            // A null helper throws NullPointerException, which escapes this method because only
            // JSONException is caught.
            Objects.requireNonNull(dbOpenHelper);
            try {
                // Clearing first stops stale rows from mixing with this response's rows; if the
                // delete throws, the error is ignored and inserts still run.
                dbOpenHelper.getWritableDatabase().execSQL("delete from adview");
            } catch (Exception ignore) {
            }
            // With zero entries the table ends up empty and AdConfig stays as it was.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json_data = jsonArray.getJSONObject(i);
                // Each getString fails on a missing key and turns non-string values into text, for
                // example true becomes "true".
                AdConfig.admobBanner = json_data.getString("admob_banner");
                AdConfig.admobInter = json_data.getString("admob_inter");
                AdConfig.admobBanner1 = json_data.getString("admob_banner1");
                AdConfig.admobInter1 = json_data.getString("admob_inter1");
                AdConfig.admobInterVid = json_data.getString("admob_intervid");
                AdConfig.admobNative = json_data.getString("admob_native");
                AdConfig.admobReward = json_data.getString("admob_reward");
                AdConfig.fbBanner = json_data.getString("fb_banner");
                AdConfig.fbInter = json_data.getString("fb_inter");
                AdConfig.fbBanner1 = json_data.getString("fb_banner1");
                AdConfig.fbInter1 = json_data.getString("fb_inter1");
                AdConfig.fbReward = json_data.getString("fb_reward");
                AdConfig.fbNative = json_data.getString("fb_native");
                AdConfig.fbNativeBanner = json_data.getString("fb_nativebanner");
                AdConfig.webLink = json_data.getString("web_link");
                AdConfig.startApp = json_data.getString("startapp");
                AdConfig.isUpdate = json_data.getString("isupdate");
                AdConfig.console = json_data.getString("console");
                AdConfig.loaderSec = json_data.getString("loadersec");
                AdConfig.admobInter2 = json_data.getString("admob_inter2");
                AdConfig.admobInter3 = json_data.getString("admob_inter3");
                AdConfig.admobInter4 = json_data.getString("admob_inter4");
                AdConfig.admobBanner2 = json_data.getString("admob_banner2");
                AdConfig.admobBanner3 = json_data.getString("admob_banner3");
                AdConfig.admobBanner4 = json_data.getString("admob_banner4");
                AdConfig.admobNative1 = json_data.getString("admob_native1");
                AdConfig.admobNative2 = json_data.getString("admob_native2");
                AdConfig.admobNative3 = json_data.getString("admob_native3");
                AdConfig.admobNative4 = json_data.getString("admob_native4");
                AdConfig.fbInter2 = json_data.getString("fb_inter2");
                AdConfig.fbInter3 = json_data.getString("fb_inter3");
                AdConfig.fbInter4 = json_data.getString("fb_inter4");
                AdConfig.fbBanner2 = json_data.getString("fb_banner2");
                AdConfig.fbBanner3 = json_data.getString("fb_banner3");
                AdConfig.fbBanner4 = json_data.getString("fb_banner4");
                AdConfig.fbNative1 = json_data.getString("fb_native1");
                AdConfig.fbNative2 = json_data.getString("fb_native2");
                AdConfig.fbNative3 = json_data.getString("fb_native3");
                AdConfig.fbNative4 = json_data.getString("fb_native4");
                // The count and show flags stay strings here; their meaning is decided wherever
                // they are read.
                AdConfig.admobCount = json_data.getString("admob_count");
                AdConfig.fbCount = json_data.getString("fb_count");
                AdConfig.showAds = json_data.getString("show_ads");
                AdConfig.admobOpen = json_data.getString("admob_open");
                AdConfig.admobInterVid1 = json_data.getString("admob_intervid1");
                AdConfig.admobReward1 = json_data.getString("admob_reward1");
                AdConfig.fbInterVid1 = json_data.getString("fb_intervid1");
                AdConfig.fbNativeBanner1 = json_data.getString("fb_nativebanner1");
                AdConfig.fbReward1 = json_data.getString("fb_reward1");
                AdConfig.link = json_data.getString("link");
                AdConfig.link1 = json_data.getString("link1");
                // The insert passes the fields in the same order as they were read, one row per
                // entry.
                splash.dbHelper.insertAdView(AdConfig.admobBanner, AdConfig.admobInter, AdConfig.admobBanner1, AdConfig.admobInter1, AdConfig.admobInterVid, AdConfig.admobNative, AdConfig.admobReward, AdConfig.fbBanner, AdConfig.fbInter, AdConfig.fbBanner1, AdConfig.fbInter1, AdConfig.fbReward, AdConfig.fbNative, AdConfig.fbNativeBanner, AdConfig.webLink, AdConfig.startApp, AdConfig.isUpdate, AdConfig.console, AdConfig.loaderSec, AdConfig.admobInter2, AdConfig.admobInter3, AdConfig.admobInter4, AdConfig.admobBanner2, AdConfig.admobBanner3, AdConfig.admobBanner4, AdConfig.admobNative1, AdConfig.admobNative2, AdConfig.admobNative3, AdConfig.admobNative4, AdConfig.fbInter2, AdConfig.fbInter3, AdConfig.fbInter4, AdConfig.fbBanner2, AdConfig.fbBanner3, AdConfig.fbBanner4, AdConfig.fbNative1, AdConfig.fbNative2, AdConfig.fbNative3, AdConfig.fbNative4, AdConfig.admobCount, AdConfig.fbCount, AdConfig.showAds, AdConfig.admobOpen, AdConfig.admobInterVid1, AdConfig.admobReward1, AdConfig.fbInterVid1, AdConfig.fbNativeBanner1, AdConfig.fbReward1, AdConfig.link, AdConfig.link1);
            }
        } catch (JSONException e) {
            // Instance error handler, the same one SplashErrorListener calls for network failures.
            splash.handleLoadError();
            e.printStackTrace();
        }

    }
}
