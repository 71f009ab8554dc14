/*
 * Tests of the four sections opened from grid cells 2 to 5: their list of headings
 * (SimpleFragment) and the rows of one heading (DoubleListFragment). They cover the headings'
 * numbers and colours, Urdu shown right to left, the back arrow and drawer, single-row and
 * play-all audio, pausing for calls and for the stop broadcast, and opening a word from a
 * notification's extras. Clip names follow cell, heading plus one and row, for example cell 3,
 * heading 0, row 2 giving audio_3_1_2.
 */
package com.melsavia.learnpersian;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Vocabulary, Grammar, Phrases and Conversation: headings (SimpleFragment) and rows (DoubleListFragment). */
public class SectionTest extends AppTestBase {

    /**
     * Starts the app, taps a grid cell and then a heading, and returns the rows fragment; the cast
     * fails if the heading did not open one.
     */
    DoubleListFragment openHeading(int cell, int heading) {
        start();
        tap(cell);
        tap(heading);
        return (DoubleListFragment) shown();
    }

    @Test
    public void sectionListsItsHeadingsNumberedAndColourCoded() {
        start();
        tap(2);
        assertTrue(shown() instanceof SimpleFragment);
        assertEquals("Vocabulary", title());
        // Vocabulary has three headings; heading 1 carries the number "2", its position plus one.
        assertEquals(3, list().getCount());
        assertEquals("خانواده", rowText(1, R.id.list_pashto));
        assertEquals("Family", rowText(1, R.id.list_English));
        assertEquals("2", rowText(1, R.id.textlist_img));
        // Each heading's badge takes its colour from colorarray at the heading's position.
        int[] colours = activity.getResources().getIntArray(R.array.colorarray);
        assertEquals(colours[1], ((ColorDrawable) row(1).findViewById(R.id.textlist_img).getBackground()).getColor());
    }

    @Test
    public void headingOpensItsRowsAndTheBackArrowReturnsToTheDrawerScreens() {
        openHeading(2, 1);
        assertEquals("Vocabulary", title());
        assertEquals(3, list().getCount());
        assertEquals("پدر", rowText(1, R.id.list_pashto));
        assertEquals("Father", rowText(1, R.id.list_English));
        // On the rows screen the toggle shows the back arrow instead of the drawer icon.
        assertFalse(activity.mDrawerToggle.isDrawerIndicatorEnabled());

        // The first tap goes back to the headings; the second, with the drawer indicator on again,
        // opens the drawer instead of leaving the screen.
        tapToolbarIcon();
        assertTrue(shown() instanceof SimpleFragment);
        tapToolbarIcon();
        assertTrue(shown() instanceof SimpleFragment);
        assertTrue(drawerOpen());
    }

    @Test
    public void urduModeShowsUrduHeadingsAndRowsRightToLeft() {
        // Set before start, so the first screens already use Urdu.
        GlobalClass.selectedindex = 0;
        start();
        tap(4);
        assertEquals("جملے", title());
        // In Urdu mode the heading's Urdu text fills the list_English view.
        assertEquals("سلام دعا", rowText(0, R.id.list_English));
        tap(0);
        assertEquals(View.LAYOUT_DIRECTION_RTL, list().getLayoutDirection());
        assertEquals("خدا حافظ", rowText(1, R.id.list_English));
        // Urdu rows hide the transliteration.
        assertEquals(View.GONE, row(1).findViewById(R.id.list_transletration).getVisibility());
    }

    @Test
    public void tappingARowPlaysItsSectionClipUntilItEnds() {
        DoubleListFragment rows = openHeading(3, 0);
        tapRowAndHearItToTheEnd(2, () -> rows.mp, R.raw.audio_3_1_2);
    }

    @Test
    public void playAllSkipsRowsWithoutPersianAndResetsAfterTheLast() {
        DoubleListFragment rows = openHeading(3, 1);
        // Row 1 of this heading has no Persian: tapping it highlights nothing, and its play image
        // is hidden.
        tap(1);
        assertEquals(-1, DoubleListFragment.highlightPos);
        assertEquals(View.GONE, row(1).findViewById(R.id.list_img).getVisibility());

        tapPlayAll();
        // Play all begins at row 0 and, after one clip, skips row 1 and goes on to row 2.
        assertEquals(R.raw.audio_3_2_0, clip(rows.mpAll));
        pass(CLIP_MS);
        assertEquals(R.raw.audio_3_2_2, clip(rows.mpAll));
        assertEquals(colour(R.color.itempressed), rowColour(2));
        pass(CLIP_MS);
        assertEquals(State.PLAYBACK_COMPLETED, state(rows.mpAll));
        // After the last row the counter goes back to 0 and the highlight clears, so the next play
        // all starts from the top.
        assertEquals(0, rows.count);
        assertEquals(-1, DoubleListFragment.highlightPos);
        assertEquals(R.drawable.toolbar_playwhite, playIcon());
    }

    @Test
    public void playAllEndsWhenItsLastRowHasNoPersian() {
        DoubleListFragment rows = openHeading(3, 0);
        tapPlayAll();
        pass(CLIP_MS);
        pass(CLIP_MS);
        // Rows 0, 1 and 2 play in turn, one clip each; the next completion ends play all rather
        // than moving on, and a new tap starts again from row 0's clip.
        assertEquals(R.raw.audio_3_1_2, clip(rows.mpAll));
        pass(CLIP_MS);
        assertEquals(-1, DoubleListFragment.highlightPos);
        assertEquals(R.drawable.toolbar_playwhite, playIcon());
        tapPlayAll();
        assertEquals(R.raw.audio_3_1_0, clip(rows.mpAll));
    }

    @Test
    public void callsAndTheStopBroadcastPausePlayAll() {
        // Conversation (cell 5), heading 1: a ringing call pauses play all and the idle state
        // resumes it, while the stop broadcast pauses it and brings back the play icon.
        DoubleListFragment rows = openHeading(5, 1);
        tapPlayAll();
        call(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(State.PAUSED, state(rows.mpAll));
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(State.STARTED, state(rows.mpAll));

        sendStopBroadcast();
        assertEquals(State.PAUSED, state(rows.mpAll));
        assertEquals(R.drawable.toolbar_playwhite, playIcon());
    }

    @Test
    public void notificationOpensTheWordAndPlaysIt() {
        // The extras name heading 1 and row 2 of Vocabulary; the activity goes straight to that
        // row, highlights it and plays audio_2_2_2 on the single-row player.
        start(new Intent(Intent.ACTION_MAIN).putExtra("checkAlarmactivity", true)
                .putExtra("Position", 1).putExtra("ListPosition", 2));
        DoubleListFragment rows = (DoubleListFragment) shown();
        assertEquals("Vocabulary", title());
        assertEquals("برادر", rowText(2, R.id.list_pashto));
        assertEquals(colour(R.color.itempressed), rowColour(2));
        assertEquals(R.raw.audio_2_2_2, clip(rows.mp));
        assertEquals(State.STARTED, state(rows.mp));
    }
}
