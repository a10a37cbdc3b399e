/*
 * Checks the start screen and the screens reached from it: the drawer and its four rows, the exit
 * dialog's three buttons, the privacy policy's two boxes, and the language screen. Each test
 * starts from a freshly set up start screen. Started activities are read back from the Robolectric
 * shadow, one at a time.
 */
package com.GarraFen.DesiJokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.core.view.GravityCompat;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The common tail of the store addresses checked below, used with both the store scheme and
     * the web address.
     */
    static final String STORE = "details?id=com.GarraFen.DesiJokes";
    /**
     * JUnit creates a new instance per test method, so every test gets its own fully set up start
     * screen.
     */
    final StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();

    Intent next() {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Runs the drawer's slide, which a device moves on each frame it draws. */
    void settleDrawer() {
        // Ten steps of 100 ms, one second in all, call computeScroll after each step so the
        // drawer's scroller moves as it would on drawn frames.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.drawerLayout.computeScroll();
        }
    }

    @Test
    public void menuImageOpensTheDrawerAndStartOpensLanguage() {
        screen.findViewById(R.id.ib_menu_drawer).performClick();
        settleDrawer();
        assertTrue(screen.drawerLayout.isDrawerOpen(GravityCompat.START));

        screen.startButton.performClick();
        assertEquals(Language.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void drawerRowsDoTheirActions() {
        // Opened without animation so that row 0 can be seen closing it.
        screen.drawerLayout.openDrawer(GravityCompat.START, false);
        screen.drawerList.performItemClick(null, 0, 0);
        settleDrawer();
        assertFalse(screen.drawerLayout.isDrawerOpen(GravityCompat.START));

        screen.drawerList.performItemClick(null, 1, 1);
        assertEquals("market://" + STORE, next().getDataString());
        // Where no store app answers, the web page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, only intents with a registered receiver start. The store-scheme
        // intent fails, and the web fallback starts only because a browser is registered for its
        // exact address.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        String web = "http://play.google.com/store/apps/" + STORE;
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        screen.drawerList.performItemClick(null, 1, 1);
        assertEquals(web, next().getDataString());
        // Checks are turned off again, so the later rows can start intents without registered
        // receivers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Row 2 wraps a plain-text send in a chooser, with the web store address at the end of the
        // text.
        screen.drawerList.performItemClick(null, 2, 2);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/" + STORE));

        screen.drawerList.performItemClick(null, 3, 3);
        assertEquals(PrivacyPolicy.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Pressing back shows the exit alert and returns it. Each button closes the dialog, so every
     * case asks for a new one.
     */
    AlertDialog exitDialog() {
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.exit_app), shadowOf(dialog).getMessage());
        return dialog;
    }

    @Test
    public void backShowsTheExitDialog() {
        AlertDialog dialog = exitDialog();
        // The positive button is labelled "No" and only dismisses, so buttons are clicked by role
        // and their labels checked.
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal posted by the click take effect before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        dialog = exitDialog();
        assertEquals("Rate Us", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://" + STORE, next().getDataString());
        assertFalse(screen.isFinishing());

        dialog = exitDialog();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // The negative button, labelled "Yes", is the one that finishes the screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyPolicyMovesOnOnlyWithBothBoxesTicked() throws Exception {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // The loaded page is looked up in the assets by its last path segment; open throws if it
        // is missing.
        String page = Uri.parse(shadowOf(policy.webView).getLastLoadedUrl()).getLastPathSegment();
        policy.getAssets().open(page).close();

        // With only one box ticked, accepting shows a toast, starts nothing and keeps the screen
        // open.
        policy.firstCheck.setChecked(true);
        policy.acceptButton.performClick();
        assertEquals("Check above options to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertFalse(policy.isFinishing());

        policy.secondCheck.setChecked(true);
        policy.acceptButton.performClick();
        assertEquals(StartScreen.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        // The flag is read with a default of true, so this check fails unless the accept wrote
        // false.
        assertFalse(policy.getSharedPreferences("PREFERENCE", 0).getBoolean("isFirstRun", true));
        assertTrue(policy.isFinishing());
    }

    @Test
    public void languageOpensMainActivityAndUpGoesBack() {
        Language language = Robolectric.buildActivity(Language.class).setup().get();
        // The Hindi button opens the main menu.
        language.hindiButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        language.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(language.isFinishing());
    }
}
