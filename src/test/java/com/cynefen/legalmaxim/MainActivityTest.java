/*
 * Robolectric tests of the main screen, each starting it through Launcher.start and reading the
 * list through Launcher.rows. settle advances the clock and steps the drawer's animation so its
 * open and closed states can be asserted. tapDrawer opens the drawer, fires a menu entry and
 * returns the intent it started, and answerExit drives the exit dialog. The data checks assume the
 * bundled database holds exactly 20 maxims, among them "Bona fide" and "Mala fide".
 */
package com.cynefen.legalmaxim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected target of the rate entry, the shared text and the exit dialog's neutral button.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.cynefen.legalmaxim";

    /**
     * Depth-first search that returns the first SearchView at or below v, or null; callers pass
     * the decor view so views outside the content frame are searched too.
     */
    private static SearchView searchView(View v) {
        if (v instanceof SearchView)
            return (SearchView) v;
        // A view that is not a ViewGroup ends the loop at once and falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) v).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /** Lets the drawer's animation run to its end, as drawing would. */
    private static DrawerLayout settle(Activity a) {
        DrawerLayout drawer = a.findViewById(R.id.ma_drawerlayout);
        // 100 steps of 20 ms give two seconds of simulated time, and computeScroll after each step
        // moves the drawer on as a drawn frame would.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return drawer;
    }

    /** Taps a drawer entry with the drawer open, and returns what it started. */
    private static Intent tapDrawer(Activity a, int id) {
        ((DrawerLayout) a.findViewById(R.id.ma_drawerlayout)).openDrawer(GravityCompat.START);
        // Checking that the drawer is fully open first means the tap lands after the opening
        // animation, as a user's would.
        assertTrue(settle(a).isDrawerOpen(GravityCompat.START));
        ((NavigationView) a.findViewById(R.id.ma_nav_view)).getMenu().performIdentifierAction(id, 0);
        assertFalse(settle(a).isDrawerOpen(GravityCompat.START));
        // Returns and removes the oldest intent the activity started, or null if it started none.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsEveryMaximOfTheDatabase() throws Exception {
        Activity a = Launcher.start();
        List<String> expected = new ArrayList<>();
        // Reads the table without ORDER BY, so the comparison holds only while the list shows rows
        // in the query's order.
        Cursor cur = new DatabaseHelper(a).openDataBase().rawQuery("SELECT latin FROM maxim", null);
        while (cur.moveToNext())
            expected.add(cur.getString(0));
        cur.close();
        assertEquals(20, expected.size());
        assertEquals(expected, Launcher.rows(a));
    }

    @Test
    public void searchFiltersIgnoringCaseAndClearingRestores() throws Exception {
        Activity a = Launcher.start();
        SearchView sv = searchView(a.getWindow().getDecorView());
        // Upper- and lower-case queries must give the same single row, so the filter ignores case.
        sv.setQuery("BONA", false);
        assertEquals(Arrays.asList("Bona fide"), Launcher.rows(a));
        sv.setQuery("bona", false);
        assertEquals(Arrays.asList("Bona fide"), Launcher.rows(a));
        sv.setQuery("no such maxim", false);
        assertEquals(0, Launcher.rows(a).size());
        // An empty query must bring back all 20 rows.
        sv.setQuery("", false);
        assertEquals(20, Launcher.rows(a).size());
    }

    @Test
    public void tapOnFilteredRowOpensItsDetail() throws Exception {
        Activity a = Launcher.start();
        searchView(a.getWindow().getDecorView()).setQuery("FIDE", false);
        assertEquals(Arrays.asList("Bona fide", "Mala fide"), Launcher.rows(a));
        ((ViewGroup) a.findViewById(R.id.rv_ma)).getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent so that the detail screen receives the same xLatin extra.
        Activity d = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        assertEquals("Mala fide", ((TextView) d.findViewById(R.id.tv_latin_detail)).getText().toString());
        assertEquals("In bad faith; with intent to deceive.",
                ((TextView) d.findViewById(R.id.tv_english_detail)).getText().toString());
        shadowOf(d).clickMenuItem(android.R.id.home);
        assertTrue(d.isFinishing());
    }

    @Test
    public void homeButtonTogglesTheDrawer() throws Exception {
        Activity a = Launcher.start();
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(settle(a).isDrawerOpen(GravityCompat.START));
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertFalse(settle(a).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        Intent rate = tapDrawer(Launcher.start(), R.id.rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void shareOffersTheAppLinkInAChooser() throws Exception {
        Intent chooser = tapDrawer(Launcher.start(), R.id.share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // contains only requires the link to appear somewhere in the shared text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void aboutShowsTheAboutText() throws Exception {
        Activity d = Robolectric.buildActivity(AboutusActivity.class, tapDrawer(Launcher.start(), R.id.about_us)).setup().get();
        // Assumes the about layout's root view is the text itself, the first child of the content
        // frame.
        TextView text = (TextView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(d.getString(R.string.about_text), text.getText().toString());
        shadowOf(d).clickMenuItem(android.R.id.home);
        assertTrue(d.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsThePolicyPage() throws Exception {
        Activity d = Robolectric.buildActivity(PrivacyPolicyActivity.class, tapDrawer(Launcher.start(), R.id.privacy_policy)).setup().get();
        assertEquals("https://policy.example/home", shadowOf((WebView) d.findViewById(R.id.wv_p_policy)).getLastLoadedUrl());
        shadowOf(d).clickMenuItem(android.R.id.home);
        assertTrue(d.isFinishing());
    }

    /** Presses back with the drawer closed and taps one of the exit dialog's buttons. */
    private static void answerExit(Activity a, int button) {
        // With the drawer closed, back shows the exit dialog instead of closing the drawer.
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs work posted by the button handlers, such as the toast, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backClosesTheDrawerElseAsksToExit() throws Exception {
        Activity a = Launcher.start();
        ((DrawerLayout) a.findViewById(R.id.ma_drawerlayout)).openDrawer(GravityCompat.START);
        settle(a);
        // With the drawer open, back only closes it; the null check below shows that no exit
        // dialog was raised.
        a.onBackPressed();
        assertFalse(settle(a).isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());
        // Each answer needs a fresh back press, and the positive answer comes last since it
        // finishes the activity.
        answerExit(a, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("You Tap Over No", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        answerExit(a, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
        answerExit(a, DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
