/*
 * Checks Splash's three jobs: copying the bundled databases when they are absent, moving to the
 * start screen after a delay unless back was pressed, and loading the ad configuration. The config
 * path runs through listener classes that fill the static AdConfig fields and the adview row. On
 * failure, they either retry or fall back to that row. Tests call the listeners directly with
 * built replies, and poll the main looper only where a retry request has to fail before the cache
 * is read.
 */
package com.GarraFen.DesiJokes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import app.ui.AdConfigErrorListener;
import app.ui.AdConfigSaveListener;
import app.ui.AdConfigSuccessHandler;
import app.ui.SplashErrorListener;
import app.ui.ads.AdDbHelper;
import app.ui.config.AdConfig;

import com.android.volley.VolleyError;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /** Idles the main looper, where Volley delivers, until done holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds with a 50 ms sleep each, about five seconds of real time, wait for
        // the background request to answer. Sleeping before each idle lets a reply posted during
        // the sleep be delivered in the same round.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * One value per column, the prefix plus its index, so a read-back value names its column; for
     * example, values("cached")[0] is "cached0", for admob_banner.
     */
    static String[] values(String prefix) {
        String[] values = new String[AdDbHelper.COLUMNS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = prefix + i;
        }
        return values;
    }

    @Test
    public void copiesTheBundledDatabasesOnlyWhenMissing() throws Exception {
        // Only create runs, which is enough for the copy; the delayed start is not needed here.
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        File snacks = splash.getDatabasePath("snacks");
        File newjokes = splash.getDatabasePath("newjokes");
        assertArrayEquals(splash.getAssets().open("snacks").readAllBytes(), Files.readAllBytes(snacks.toPath()));
        assertArrayEquals(splash.getAssets().open("newjokes").readAllBytes(), Files.readAllBytes(newjokes.toPath()));

        // Overwriting snacks and deleting newjokes before a second create shows that an existing
        // file is kept, whatever its contents, and a missing one is copied again.
        Files.write(snacks.toPath(), "kept".getBytes());
        newjokes.delete();
        Robolectric.buildActivity(Splash.class).create();
        assertEquals("kept", Files.readString(snacks.toPath()));
        assertArrayEquals(splash.getAssets().open("newjokes").readAllBytes(), Files.readAllBytes(newjokes.toPath()));
    }

    @Test
    public void opensStartScreenAfterFourSecondsUnlessBackWasPressed() {
        ActivityController<Splash> waiting = Robolectric.buildActivity(Splash.class).setup();
        // Nothing has started at 3.9 s, but a start has happened by 4.1 s, which pins the delay
        // inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(waiting.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(waiting.get()).getNextStartedActivity();
        assertEquals(StartScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(waiting.get().isFinishing());

        Splash left = Robolectric.buildActivity(Splash.class).setup().get();
        // Back during the wait cancels the pending start, and Splash stays open rather than
        // finishing.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(left).getNextStartedActivity());
        assertFalse(left.isFinishing());
    }

    @Test
    public void goodReplyFillsTheConfigAndTheCacheThatLoadBringsBack() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        JSONObject entry = new JSONObject();
        for (int i = 0; i < AdDbHelper.COLUMNS.length; i++) {
            entry.put(AdDbHelper.COLUMNS[i], "good" + i);
        }
        // The reply carries one entry in a "message" array. Each key gets a distinct value, so a
        // shifted mapping between columns and fields would show.
        new AdConfigSaveListener(splash).onResponse(new JSONObject().put("message", new JSONArray().put(entry)).toString());
        assertEquals("good0", AdConfig.admobBanner);
        assertEquals("good49", AdConfig.link1);

        // Exactly one adview row must exist after a single save, with each column holding its own
        // value.
        Cursor rows = splash.dbHelper.getReadableDatabase().rawQuery("select * from adview", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        for (int i = 0; i < AdDbHelper.COLUMNS.length; i++) {
            assertEquals("good" + i, rows.getString(rows.getColumnIndex(AdDbHelper.COLUMNS[i])));
        }
        rows.close();

        // Clearing the first, a middle and the last field before reloading shows that loadAdConfig
        // refills them from the cached row.
        AdConfig.admobBanner = AdConfig.fbNative4 = AdConfig.link1 = null;
        splash.loadAdConfig();
        assertEquals("good0", AdConfig.admobBanner);
        assertEquals("good38", AdConfig.fbNative4);
        assertEquals("good49", AdConfig.link1);
    }

    @Test
    public void failedRepliesRetryAndAFailedRetryLoadsTheCache() throws Exception {
        // Built without onCreate, so that no request of its own is under way.
        Splash splash = Robolectric.buildActivity(Splash.class).get();
        // The listeners read the cache through this helper, so it is set and seeded by hand with
        // "cached" values.
        splash.dbHelper = new AdDbHelper(splash);
        splash.dbHelper.insertAdView(values("cached"));

        AdConfig.admobBanner = "stale";
        // A network error and an unparseable success both restore the cache at once, before the
        // call returns.
        new SplashErrorListener(splash).onErrorResponse(new VolleyError());
        assertEquals("cached0", AdConfig.admobBanner);
        AdConfig.admobBanner = "stale";
        new AdConfigSuccessHandler(splash).onResponse("not json");
        assertEquals("cached0", AdConfig.admobBanner);

        // The first request's failures go through sendAppCheck's request, whose own failure then
        // brings the cache back.
        AdConfig.admobBanner = "stale";
        // A reply without the "message" array counts as a failure of the first request.
        new AdConfigSaveListener(splash).onResponse("{}");
        assertEquals("stale", AdConfig.admobBanner);
        idleUntil(() -> "cached0".equals(AdConfig.admobBanner));
        AdConfig.admobBanner = "stale";
        // A network error on the first request takes the same delayed path.
        new AdConfigErrorListener(splash).onErrorResponse(new VolleyError());
        assertEquals("stale", AdConfig.admobBanner);
        idleUntil(() -> "cached0".equals(AdConfig.admobBanner));
    }
}
