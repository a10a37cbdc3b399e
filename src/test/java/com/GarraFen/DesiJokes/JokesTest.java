/*
 * Drives the joke screens in Robolectric against the databases that Splash copies. It covers the
 * menu's buttons, and compares each list row by row with a direct SQL query on its table. It also
 * covers the reader's paging, copying, sharing and closing, and the reader's behaviour with an
 * unknown type or an empty permission result. Lists and reader share the list classes' static
 * jokes fields, so a list screen must be built before the reader that pages through it.
 */
package com.GarraFen.DesiJokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import app.jokes.core.model.Joke;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JokesTest {
    /**
     * The text the reader appends, after a newline, to every joke it copies or shares.
     */
    static final String STORE_LINK = "\nhttps://play.google.com/store/apps/details?id=com.GarraFen.DesiJokes";

    /**
     * Creating Splash copies the bundled databases into the app's database folder, where the lists
     * and the direct queries below read them.
     */
    @Before
    public void copyTheDatabases() {
        Robolectric.buildActivity(Splash.class).create();
    }

    /**
     * Pops the next started intent from the screen and checks which activity it targets, returning
     * it for checks on its extras.
     */
    Intent opened(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The list is built first because the reader pages through that list's static jokes, not
     * through its own query, as the assertSame checks show.
     */
    joks reader(Class<? extends Activity> list, String jokeType, int pos) {
        Robolectric.buildActivity(list, new Intent().putExtra("jokeType", jokeType)).setup();
        Intent intent = new Intent().putExtra("jokeType", jokeType).putExtra("pos", pos);
        return Robolectric.buildActivity(joks.class, intent).setup().get();
    }

    @Test
    public void menuOpensBothListsAndTheStories() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.jokesVegButton.performClick();
        assertEquals("simple", opened(menu, Vegjoks.class).getStringExtra("jokeType"));
        menu.jokesNonvegButton.performClick();
        assertEquals("nonveg", opened(menu, NonvegJokes.class).getStringExtra("jokeType"));
        menu.fab.performClick();
        opened(menu, Second.class);
    }

    /**
     * Builds the list screen and queries its table directly. It then checks that the counts match,
     * that every row shows the first query column at the same position, and that tapping row 1
     * opens the reader with that row's data.
     */
    void assertListShowsTableAndOpensTappedJoke(Class<? extends Activity> list, String jokeType, String database, String query) {
        Activity screen = Robolectric.buildActivity(list, new Intent().putExtra("jokeType", jokeType)).setup().get();
        ListView rows = screen.findViewById(R.id.lvsweetracipes);
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(database).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor table = db.rawQuery(query, null);
        // More than one row is required so that position 1, used for the tap below, exists.
        assertTrue(table.getCount() > 1);
        assertEquals(table.getCount(), rows.getAdapter().getCount());
        while (table.moveToNext()) {
            // With no recycled view, getView inflates a fresh row for that cursor position.
            TextView row = rows.getAdapter().getView(table.getPosition(), null, rows).findViewById(R.id.joke_text);
            assertEquals(table.getString(0), row.getText().toString());
        }
        // The cursor and the click both use position 1, so the tapped title can be compared with
        // that row's text; the click passes no view and uses the position as the id.
        table.moveToPosition(1);
        rows.performItemClick(null, 1, 1);
        Intent tapped = opened(screen, joks.class);
        assertEquals(1, tapped.getIntExtra("pos", -1));
        assertEquals(jokeType, tapped.getStringExtra("jokeType"));
        assertEquals(table.getString(0), tapped.getStringExtra("title"));
        table.close();
        db.close();
    }

    @Test
    public void eachListShowsEveryRowOfItsTableAndATapOpensTheReader() {
        // The first list reads column hindi of table jokes in snacks; the second reads column
        // Jokes of JokesTab in newjokes.
        assertListShowsTableAndOpensTappedJoke(Vegjoks.class, "simple", "snacks", "select hindi from jokes");
        assertListShowsTableAndOpensTappedJoke(NonvegJokes.class, "nonveg", "newjokes", "select Jokes from JokesTab");
    }

    @Test
    public void readerOpensOnTheTappedJokeAndPagesWithinTheList() {
        joks reader = reader(Vegjoks.class, "simple", 1);
        // assertSame proves the reader holds the very list object of the list screen.
        assertSame(Vegjoks.jokes, reader.jokes);
        reader = reader(NonvegJokes.class, "nonveg", 1);
        ArrayList<Joke> list = NonvegJokes.jokes;
        assertSame(list, reader.jokes);
        assertEquals(1, reader.viewPager.getCurrentItem());
        boolean shown = false;
        // The pager keeps only pages near the current one as children, so the joke is searched for
        // among them rather than at a fixed child index.
        for (int i = 0; i < reader.viewPager.getChildCount(); i++) {
            TextView page = reader.viewPager.getChildAt(i).findViewById(R.id.joke_text);
            shown |= page.getText().toString().equals(list.get(1).text);
        }
        assertTrue(shown);

        // Two steps back from page 1 must stop at 0.
        reader.previousButton.performClick();
        reader.previousButton.performClick();
        assertEquals(0, reader.viewPager.getCurrentItem());
        // size + 1 steps forward from 0 is two more than needed to reach the end, and must stop at
        // the last page; with 10 jokes it ends on 9.
        for (int i = 0; i <= list.size(); i++) {
            reader.nextButton.performClick();
        }
        assertEquals(list.size() - 1, reader.viewPager.getCurrentItem());
    }

    @Test
    public void readerCopiesSharesAndClosesOnUp() {
        joks reader = reader(Vegjoks.class, "simple", 2);
        // The joke at position 2 followed by the appended line is what copy, share and the next
        // button must all produce.
        String expected = Vegjoks.jokes.get(2).text + STORE_LINK;
        reader.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        reader.shareButton.performClick();
        Intent share = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(expected, share.getStringExtra(Intent.EXTRA_TEXT));
        // No package is set, so the system decides who receives the plain share.
        assertNull(share.getPackage());

        reader.whatsappButton.performClick();
        Intent whatsapp = shadowOf(reader).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(expected, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        // From here, an intent with no registered receiver fails to start. The second tap on the
        // same button must then end in a toast instead of an exception.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        reader.whatsappButton.performClick();
        assertEquals("WhatApp not installed.", ShadowToast.getTextOfLatestToast());

        // The home (up) item finishes the reader.
        reader.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void readerWithAnUnknownTypeOrADismissedPermissionDialogStaysOpen() {
        // An unrecognised type and a missing extra both leave the pager empty. The permission
        // request still starts, and copy and share then start nothing.
        for (String jokeType : new String[] {"other", null}) {
            joks reader = Robolectric.buildActivity(joks.class, new Intent().putExtra("jokeType", jokeType)).setup().get();
            assertEquals(0, reader.viewPager.getAdapter().getCount());
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(reader).getNextStartedActivity().getAction());
            reader.copyButton.performClick();
            reader.shareButton.performClick();
            assertNull(shadowOf(reader).getNextStartedActivity());
        }
        joks reader = reader(Vegjoks.class, "simple", 0);
        // An empty result for request code 1, as when the dialog is dismissed, must leave the
        // reader open.
        reader.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(reader.isFinishing());
    }
}
