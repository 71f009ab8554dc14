/*
 * Tests of the Alphabets and Numbers lists, opened from grid cells 0 and 1. They check row texts
 * in English and Urdu, single-row playback on mp, and play all on mpAll. Play all is followed as
 * it steps clip by clip, pauses and resumes on the same row, jumps to a tapped row, pauses for
 * calls and the stop broadcast, and resets countsl and the highlight after the last row. Some
 * steps make the shadow player assert on invalid calls, so any call on a released player fails the
 * test.
 */
package com.melsavia.learnpersian;

import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Alphabets and Numbers (SimpleListFragment): the rows, playing one, playing all. */
public class WordListTest extends AppTestBase {

    /**
     * Opens the list behind a grid cell and returns its fragment; the cast fails if that cell
     * opens something else.
     */
    SimpleListFragment openList(int cell) {
        start();
        tap(cell);
        return (SimpleListFragment) shown();
    }

    @Test
    public void numbersListShowsPersianEnglishAndTransliteration() {
        openList(1);
        assertEquals("Numbers", title());
        // Numbers has five rows here; row 2 carries the Persian, English and transliteration
        // texts.
        assertEquals(5, list().getCount());
        assertEquals("سه", rowText(2, R.id.list_pashto));
        assertEquals("Three", rowText(2, R.id.list_English));
        assertEquals("se", rowText(2, R.id.list_transletration));
        assertEquals(View.VISIBLE, playButton().getVisibility());
    }

    @Test
    public void urduModeShowsTheUrduFieldsAndTitle() {
        GlobalClass.selectedindex = 0;
        openList(0);
        assertEquals("حروف تہجی", title());
        assertEquals("ب", rowText(1, R.id.list_pashto));
        // In Urdu mode the Urdu text fills the list_English view.
        assertEquals("بے", rowText(1, R.id.list_English));
    }

    @Test
    public void tappingARowPlaysItsClipUntilItEnds() {
        SimpleListFragment list = openList(0);
        // Alphabets row 3 plays audio_0_3: the clip name is the cell, then the row.
        tapRowAndHearItToTheEnd(3, () -> list.mp, R.raw.audio_0_3);
    }

    @Test
    public void playAllStepsThroughTheRowsPausesResumesAndResetsAfterTheLast() {
        SimpleListFragment list = openList(1);
        tapPlayAll();
        assertEquals(R.raw.audio_1_0, clip(list.mpAll));
        pass(CLIP_MS);
        assertEquals(R.raw.audio_1_1, clip(list.mpAll));
        assertEquals(colour(R.color.itempressed), rowColour(1));

        // A second tap pauses; two clip lengths later nothing has moved on and countsl still
        // points at row 1, which the next tap resumes.
        tapPlayAll();
        assertEquals(State.PAUSED, state(list.mpAll));
        assertEquals(R.drawable.toolbar_playwhite, playIcon());
        pass(2 * CLIP_MS);
        assertEquals(1, list.countsl);
        tapPlayAll();
        assertEquals(State.STARTED, state(list.mpAll));
        assertEquals(R.raw.audio_1_1, clip(list.mpAll));
        assertEquals(R.drawable.pause, playIcon());

        // Rows 1 to 4 take four clips; once row 4 completes, the counter and the highlight reset.
        pass(4 * CLIP_MS);
        assertEquals(R.raw.audio_1_4, clip(list.mpAll));
        assertEquals(State.PLAYBACK_COMPLETED, state(list.mpAll));
        assertEquals(0, list.countsl);
        assertEquals(-1, SimpleListFragment.highlightPos);
        assertEquals(R.drawable.toolbar_playwhite, playIcon());
    }

    @Test
    public void tappingARowDuringPlayAllContinuesFromThatRow() {
        SimpleListFragment list = openList(0);
        tapPlayAll();
        // A row tapped during play all moves play all to that row, and it then carries on to the
        // next one.
        tap(3);
        assertEquals(R.raw.audio_0_3, clip(list.mpAll));
        pass(CLIP_MS);
        assertEquals(R.raw.audio_0_4, clip(list.mpAll));
    }

    @Test
    public void aCallPausesPlayAllAndItsEndResumesIt() {
        SimpleListFragment list = openList(0);
        tapPlayAll();
        call(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(State.PAUSED, state(list.mpAll));
        // Going through OFFHOOK before IDLE still ends with play all resumed.
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(State.STARTED, state(list.mpAll));
        pass(CLIP_MS);
        // The resumed clip completes row 0, and play all moves on to row 1.
        assertEquals(R.raw.audio_0_1, clip(list.mpAll));

        // Left during play-all, the list no longer answers calls: a device would refuse to
        // pause its released player.
        shadowOf(list.mpAll).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
        // Leaving releases mpAll (END); with ASSERT set, the ringing call below would fail the
        // test if the list still tried to pause it.
        activity.onBackPressed();
        idle();
        assertEquals(State.END, state(list.mpAll));
        call(TelephonyManager.CALL_STATE_RINGING);
    }

    @Test
    public void theEndOfACallDoesNotResumeWhatTheUserPaused() {
        SimpleListFragment list = openList(0);
        tapPlayAll();
        // The user's pause before the call stays in place when the call ends.
        tapPlayAll();
        call(TelephonyManager.CALL_STATE_RINGING);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(State.PAUSED, state(list.mpAll));

        // Nor a play-all that a row tapped during the call released.
        tapPlayAll();
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        // Tapping row 2 during the call releases mpAll; ASSERT makes any later resume of it fail,
        // and the row's own clip keeps playing.
        shadowOf(list.mpAll).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
        tap(2);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(State.STARTED, state(list.mp));
    }

    @Test
    public void stopBroadcastStopsTheClipAndPausesPlayAll() {
        SimpleListFragment list = openList(0);
        tap(2);
        // A stop during a single clip releases mp and brings back the play icon.
        sendStopBroadcast();
        assertEquals(State.END, state(list.mp));
        assertEquals(R.drawable.toolbar_playwhite, playIcon());

        tapPlayAll();
        // During play all the stop only pauses mpAll, so its place is kept.
        sendStopBroadcast();
        assertEquals(State.PAUSED, state(list.mpAll));
        assertEquals(R.drawable.toolbar_playwhite, playIcon());
    }
}
