/*
 * Drives the home toolbar of a MainActivity through its search, send-feedback and navigation
 * actions, and checks the results through Robolectric's shadows. Before each test,
 * StandIns.start() runs first, then the activity is built and its toolbar is looked up once for
 * all the test's steps. Work posted to the main looper is flushed by idling it. Results that
 * arrive from other threads are awaited with StandIns.waitFor, which idles the looper again on
 * each pass.
 */
package com.lanlevan.streaming.youtube;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanlevan.streaming.youtube.developer.Developer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-8: search, send feedback and the menu drawer, from the home toolbar. */
@RunWith(RobolectricTestRunner.class)
public class HomeToolbarTest {

    private MainActivity activity;
    private Toolbar toolbar;

    /**
     * Runs before each test. StandIns.start() must come before the activity is built, so the
     * system properties it sets are already in place when MainActivity begins loading.
     */
    @Before
    public void start() throws Exception {
        StandIns.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
    }

    @Test
    public void searchListsMatchesPlaysTappedOneAndIgnoresEmptyQuery() throws Exception {
        // performIdentifierAction runs the menu handler directly, without opening any overflow.
        // The idle then lets the search screen attach, so its views can be found from the
        // activity.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        shadowOf(getMainLooper()).idle();
        TextView query = (TextView) activity.findViewById(R.id.et_search_query);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_search_result);
        // A query of only spaces must start no search. So after a full second of idling, the
        // result list must still be empty.
        query.setText("  ");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A request for an empty q would list every video of the stand-in.
        long until = System.currentTimeMillis() + 1000;
        // waitFor idles the main looper on every pass, so any response that came in during that
        // second would be delivered before the count is read.
        StandIns.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(0, list.getAdapter().getItemCount());

        query.setText("mira sol");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Position 1 is the second match. Waiting for its holder means the results are both loaded
        // and laid out.
        StandIns.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap starts the playback service with the whole result list and the tapped index: two
        // matches, position 1.
        Intent play = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(2, play.getParcelableArrayListExtra("PLAYLIST").size());
        assertEquals(1, play.getIntExtra("POSITION", -1));

        // Going back from search must bring the home screen, and its tab layout, back into the
        // view hierarchy.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.tabLayout));
    }

    @Test
    public void feedbackDialogSendsMailChooserOrCancels() {
        toolbar.getMenu().performIdentifierAction(R.id.action_send_feedback, 0);
        // The support AlertDialog is no platform AlertDialog: Robolectric tracks it as a Dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Send feedback", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.send_feed_back_suggest),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A touch outside the dialog must not dismiss it, so it has to be showing after the event.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());
        // The positive button starts a chooser. The intent inside it is an email send whose body
        // is the text Developer.deviceInfo builds for this activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"feedback@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Stream Music feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Developer.deviceInfo(activity), mail.getStringExtra(Intent.EXTRA_TEXT));

        // Reopening gives a new dialog. Its negative button dismisses it and starts no activity,
        // so the started-activity queue is empty.
        toolbar.getMenu().performIdentifierAction(R.id.action_send_feedback, 0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuButtonOpensAndClosesDrawer() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The toolbar's first child is its navigation button.
        toolbar.getChildAt(0).performClick();
        // Without settle, the drawer would still be mid-slide, and isDrawerOpen would not yet
        // report the new state.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        toolbar.getChildAt(0).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Robolectric draws no frames: runs the drawer's slide as a frame would. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the looper clock by a second moves past the slide's duration. computeScroll
        // then applies the finished scroll position, and idle runs what the drawer posts once it
        // settles.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
    }
}
