/*
 * Handles a successful ad-configuration response that arrives as JSON text. It reads the "message"
 * array and copies each entry's string values into the static fields of AdConfig. It then writes a
 * row for that entry to the adview table through the splash screen's database helper. The table is
 * emptied before the loop so that rows from earlier responses are removed before new ones are
 * added. If the text is not valid JSON or an entry lacks a key, the static
 * Splash.handleConfigError path runs instead.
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
 * Volley passes the response body to onResponse as a string; the parsing and the database writes
 * below run inside that single call.
 */
public class AdConfigSaveListener  implements Response.Listener<String>{
    /**
     * Splash instance that supplies the dbHelper for caching and is passed to the error handler
     * when parsing fails.
     */
    public final Splash splash;

    public AdConfigSaveListener(Splash splash) {
        this.splash = splash;
    }


    @Override
    public void onResponse(String response) {
        // A JSONException at any step stops the loop. Rows already inserted for earlier entries
        // stay in the table. For example, if entry 2 of 3 lacks "fb_inter", entry 1 is stored, and
        // AdConfig keeps entry 2's values from admob_banner through fb_banner1.
        try {
            // The body must be a JSON object whose "message" key holds an array; anything else
            // throws into the catch below.
            JSONArray jsonArray = new JSONObject(response).getJSONArray("message");
            SQLiteOpenHelper dbOpenHelper = splash.dbHelper;
            // A missing helper throws NullPointerException, which the JSONException catch does not
            // handle, so it leaves onResponse.
            Objects.requireNonNull(dbOpenHelper);
            try {
                // A failed delete is swallowed and inserting continues, so old rows can remain
                // next to the new ones.
                dbOpenHelper.getWritableDatabase().execSQL("delete from adview");
            } catch (Exception unused) {
            }
            // An empty array clears the table and leaves every AdConfig field unchanged.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // getString throws when the key is absent and turns non-string values into text,
                // so a number 5 becomes "5".
                AdConfig.admobBanner = object.getString("admob_banner");
                AdConfig.admobInter = object.getString("admob_inter");
                AdConfig.admobBanner1 = object.getString("admob_banner1");
                AdConfig.admobInter1 = object.getString("admob_inter1");
                AdConfig.admobInterVid = object.getString("admob_intervid");
                AdConfig.admobNative = object.getString("admob_native");
                AdConfig.admobReward = object.getString("admob_reward");
                AdConfig.fbBanner = object.getString("fb_banner");
                AdConfig.fbInter = object.getString("fb_inter");
                AdConfig.fbBanner1 = object.getString("fb_banner1");
                AdConfig.fbInter1 = object.getString("fb_inter1");
                AdConfig.fbReward = object.getString("fb_reward");
                AdConfig.fbNative = object.getString("fb_native");
                AdConfig.fbNativeBanner = object.getString("fb_nativebanner");
                AdConfig.webLink = object.getString("web_link");
                AdConfig.startApp = object.getString("startapp");
                AdConfig.isUpdate = object.getString("isupdate");
                AdConfig.console = object.getString("console");
                AdConfig.loaderSec = object.getString("loadersec");
                AdConfig.admobInter2 = object.getString("admob_inter2");
                AdConfig.admobInter3 = object.getString("admob_inter3");
                AdConfig.admobInter4 = object.getString("admob_inter4");
                AdConfig.admobBanner2 = object.getString("admob_banner2");
                AdConfig.admobBanner3 = object.getString("admob_banner3");
                AdConfig.admobBanner4 = object.getString("admob_banner4");
                AdConfig.admobNative1 = object.getString("admob_native1");
                AdConfig.admobNative2 = object.getString("admob_native2");
                AdConfig.admobNative3 = object.getString("admob_native3");
                AdConfig.admobNative4 = object.getString("admob_native4");
                AdConfig.fbInter2 = object.getString("fb_inter2");
                AdConfig.fbInter3 = object.getString("fb_inter3");
                AdConfig.fbInter4 = object.getString("fb_inter4");
                AdConfig.fbBanner2 = object.getString("fb_banner2");
                AdConfig.fbBanner3 = object.getString("fb_banner3");
                AdConfig.fbBanner4 = object.getString("fb_banner4");
                AdConfig.fbNative1 = object.getString("fb_native1");
                AdConfig.fbNative2 = object.getString("fb_native2");
                AdConfig.fbNative3 = object.getString("fb_native3");
                AdConfig.fbNative4 = object.getString("fb_native4");
                // Counts and flags are kept as strings exactly as received; nothing here converts
                // them to numbers.
                AdConfig.admobCount = object.getString("admob_count");
                AdConfig.fbCount = object.getString("fb_count");
                AdConfig.showAds = object.getString("show_ads");
                AdConfig.admobOpen = object.getString("admob_open");
                AdConfig.admobInterVid1 = object.getString("admob_intervid1");
                AdConfig.admobReward1 = object.getString("admob_reward1");
                AdConfig.fbInterVid1 = object.getString("fb_intervid1");
                AdConfig.fbNativeBanner1 = object.getString("fb_nativebanner1");
                AdConfig.fbReward1 = object.getString("fb_reward1");
                AdConfig.link = object.getString("link");
                AdConfig.link1 = object.getString("link1");
                // Cache the received ad configuration in the local database
                splash.dbHelper.insertAdView(AdConfig.admobBanner, AdConfig.admobInter, AdConfig.admobBanner1, AdConfig.admobInter1, AdConfig.admobInterVid, AdConfig.admobNative, AdConfig.admobReward, AdConfig.fbBanner, AdConfig.fbInter, AdConfig.fbBanner1, AdConfig.fbInter1, AdConfig.fbReward, AdConfig.fbNative, AdConfig.fbNativeBanner, AdConfig.webLink, AdConfig.startApp, AdConfig.isUpdate, AdConfig.console, AdConfig.loaderSec, AdConfig.admobInter2, AdConfig.admobInter3, AdConfig.admobInter4, AdConfig.admobBanner2, AdConfig.admobBanner3, AdConfig.admobBanner4, AdConfig.admobNative1, AdConfig.admobNative2, AdConfig.admobNative3, AdConfig.admobNative4, AdConfig.fbInter2, AdConfig.fbInter3, AdConfig.fbInter4, AdConfig.fbBanner2, AdConfig.fbBanner3, AdConfig.fbBanner4, AdConfig.fbNative1, AdConfig.fbNative2, AdConfig.fbNative3, AdConfig.fbNative4, AdConfig.admobCount, AdConfig.fbCount, AdConfig.showAds, AdConfig.admobOpen, AdConfig.admobInterVid1, AdConfig.admobReward1, AdConfig.fbInterVid1, AdConfig.fbNativeBanner1, AdConfig.fbReward1, AdConfig.link, AdConfig.link1);
            }
        } catch (JSONException e) {
            // Runs only for JSON errors; the static handler receives this listener's Splash.
            Splash.handleConfigError(splash);
            e.printStackTrace();
        }

    }
}
