/*
 * Base of the app's Robolectric tests. Each test starts MainActivity, then drives it with taps on
 * the container's list, the play button, the toolbar icon and the drawer, and reads back what a
 * user would see. The main looper runs only when told to, so every action is followed by idle() to
 * run posted work. pass(ms) moves the clock forward so that clip completions and delayed ads fire
 * at chosen times. Every clip lasts CLIP_MS, and the static highlight positions are reset before
 * each test.
 */
package com.melsavia.learnpersian;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does and acts on it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Length given to every clip; tests move time on by multiples of it to step through playback,
     * so 2 * CLIP_MS is two clips.
     */
    static final int CLIP_MS = 500;
    MainActivity activity;

    @Before
    public void knowClips() {
        // The device's part: every clip is known to the host's media player and lasts CLIP_MS.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        // These fields are static, so without the reset a row highlighted in one test would carry
        // into the next.
        SimpleListFragment.highlightPos = -1;
        DoubleListFragment.highlightPos = -1;
    }

    MainActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // container's fragment is attached before idle() runs the posted work.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    MainActivity start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Every screen these tests use keeps its list under R.id.list; the cast fails if the shown
     * fragment has no such AdapterView.
     */
    AdapterView<?> list() {
        return (AdapterView<?>) shown().getView().findViewById(R.id.list);
    }

    /**
     * Builds a fresh row view from the adapter rather than reading one on screen, so texts and
     * colours reflect the adapter's current state even for rows that are not laid out.
     */
    View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    String rowText(int position, int textViewId) {
        return ((TextView) row(position).findViewById(textViewId)).getText().toString();
    }

    int rowColour(int position) {
        return ((ColorDrawable) row(position).getBackground()).getColor();
    }

    int colour(int resId) {
        return activity.getResources().getColor(resId);
    }

    /** Taps a grid cell, heading or row. */
    void tap(int position) {
        // The position is passed as the id as well, which matches adapters whose getItemId returns
        // the position.
        list().performItemClick(row(position), position, position);
        idle();
    }

    ImageView playButton() {
        return activity.findViewById(R.id.actionimg);
    }

    void tapPlayAll() {
        playButton().performClick();
        idle();
    }

    /**
     * The icon is identified by the resource its drawable was created from, for example
     * R.drawable.pause while playing.
     */
    int playIcon() {
        return shadowOf(playButton().getDrawable()).getCreatedFromResId();
    }

    /** Taps the toolbar's navigation icon: the drawer toggle, or the back arrow. */
    void tapToolbarIcon() {
        // Clicks each ImageButton child of the toolbar; the navigation icon, whether drawer toggle
        // or back arrow, is one of them.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** Lets the drawer's slide run to its end (the host draws no frames), then tells if it is open. */
    boolean drawerOpen() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // One second covers the slide; computeScroll then settles the drawer's position, since no
        // frames run it.
        pass(1000);
        drawer.computeScroll();
        idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    static State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    static int clip(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    /** Taps a row: the clip it names plays, the row highlighted under the pause icon, until it ends. */
    void tapRowAndHearItToTheEnd(int position, Supplier<MediaPlayer> player, int clipResId) {
        tap(position);
        assertEquals(clipResId, clip(player.get()));
        assertEquals(State.STARTED, state(player.get()));
        assertEquals(colour(R.color.itempressed), rowColour(position));
        // Checks that the row above stays white, so the position given must be at least 1.
        assertEquals(colour(R.color.white), rowColour(position - 1));
        assertEquals(R.drawable.pause, playIcon());
        // After one clip length the completion runs: the highlight clears and the play icon comes
        // back.
        pass(CLIP_MS);
        assertEquals(colour(R.color.white), rowColour(position));
        assertEquals(R.drawable.toolbar_playwhite, playIcon());
    }

    void call(int state) {
        // Sets the call state on the shadow TelephonyManager, which tells registered listeners;
        // idle lets their work run.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(state);
        idle();
    }

    void sendStopBroadcast() {
        // Sends a broadcast with the action audio_filter, which the tests expect to stop a single
        // clip or pause play all.
        activity.sendBroadcast(new Intent("audio_filter"));
        idle();
    }

    String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /**
     * Collects the messages logged under one tag; the tests use it to count analytics hits
     * (Tracker) and interstitials shown (InterstitialAd).
     */
    List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
