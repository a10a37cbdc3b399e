/*
 * Serves the stories from files under stubs/stories through a local HTTP server started before
 * each test and stopped after it. The JVM's HTTP proxy properties point at that server for the
 * duration, so Second's plain HTTP request is answered from those files. One test walks the loaded
 * list and opens the first two stories; the other stops the server first to force a failure.
 */
package com.GarraFen.DesiJokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import stories.StoriesServer;

/** Second reaches the stories server stand-in through the JVM's proxy settings. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    static final Path DATA = Paths.get("stubs/stories");
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for the proxy setting.
        server = StoriesServer.start(0, DATA);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the properties keeps later tests in the same JVM from routing through a stopped
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void listsTheStoriesAndOpensEachOnItsText() throws Exception {
        Second second = Robolectric.buildActivity(Second.class).setup().get();
        // The progress dialog shows while the request is under way; the adapter stays null until
        // the reply has been parsed.
        assertTrue(second.progressDialog.a.isShowing());
        SplashTest.idleUntil(() -> second.adapter != null);
        assertFalse(second.progressDialog.a.isShowing());

        // The expected list is read from 2.json in the same data folder, and its length must equal
        // the row count.
        JSONArray stories = new JSONArray(Files.readString(DATA.resolve("2.json")));
        assertEquals(stories.length(), second.listView.getAdapter().getCount());
        for (int row = 0; row < stories.length(); row++) {
            JSONObject story = stories.getJSONObject(row);
            TextView title = second.listView.getAdapter().getView(row, null, second.listView).findViewById(R.id.text);
            assertEquals(story.getString("name"), title.getText().toString());
            // Only rows 0 and 1 are opened, one even and one odd, which covers both ways the story
            // screen is started.
            if (row > 1) {
                continue;
            }
            // Even rows start the story screen directly, odd ones through the launcher.
            second.listView.performItemClick(null, row, row);
            Intent open = shadowOf(second).getNextStartedActivity();
            // The started intent's extras carry the story, so the screen's title and text must
            // match the row's name and detail.
            MainActivity1 screen = Robolectric.buildActivity(MainActivity1.class, open).setup().get();
            assertEquals(story.getString("name"), screen.toolbar.getTitle().toString());
            assertEquals(story.getString("detail"), screen.messageView.getText().toString());
            // Row 0 leaves with back and row 1 with the up arrow; both must finish the screen.
            if (row == 0) {
                screen.onBackPressed();
            } else {
                screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            }
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void unreachableServerShowsServerError() throws Exception {
        // With the server stopped, the proxy points at a closed port, so the request fails and a
        // "Server Error!!!" toast reports it.
        server.stop(0);
        Second second = Robolectric.buildActivity(Second.class).setup().get();
        SplashTest.idleUntil(() -> "Server Error!!!".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog must also be dismissed on failure.
        assertFalse(second.progressDialog.a.isShowing());
    }
}
