/*
 * Tests of the first screen: the title and the six grid headings, the language drawer and the way
 * its choice lasts across a restart, the two-second delay of interstitial ads, and the analytics
 * hits sent when a list opens and plays all.
 */
package com.melsavia.learnpersian;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestBase {

    /**
     * Reads each cell's heading from a freshly built cell view, in grid order.
     */
    List<String> gridHeadings() {
        List<String> headings = new ArrayList<>();
        for (int i = 0; i < list().getCount(); i++) {
            headings.add(rowText(i, R.id.move_heading));
        }
        return headings;
    }

    @Test
    public void startShowsTitleAndTheSixSections() {
        start();
        assertTrue(shown() instanceof PlaceholderFragment);
        assertEquals("Persian Language Learning App", title());
        assertEquals(Arrays.asList("Alphabets", "Numbers", "Vocabulary", "Grammar", "Phrases", "Conversation"),
                gridHeadings());
    }

    @Test
    public void pickingUrduSavesItRefreshesTheGridAndHoldsAfterARestart() {
        start();
        tapToolbarIcon();
        assertTrue(drawerOpen());
        ListView languages = activity.findViewById(R.id.drawer);
        // Item 0 picks Urdu; a null view is enough because the drawer's listener uses only the
        // position.
        languages.performItemClick(null, 0, 0);
        idle();

        assertFalse(drawerOpen());
        assertEquals(0, GlobalClass.selectedindex);
        // The Urdu headings are taken from R.array.listdata, so the expectation follows the
        // resources rather than fixed text.
        List<String> urdu = Arrays.asList(activity.getResources().getStringArray(R.array.listdata));
        assertEquals(urdu, gridHeadings());

        // A restart: the application and the activity are created anew.
        GlobalClass.selectedindex = 1;
        RuntimeEnvironment.getApplication().onCreate();
        start();
        assertEquals("فارسی سیکھیں\u200e ", title());
        assertEquals(urdu, gridHeadings());
    }

    @Test
    public void interstitialIsShownTwoSecondsAfterTheGridOpens() {
        start();
        // 1900 ms with no ad log, then 200 ms more with one, brackets the two-second delay.
        pass(1900);
        assertTrue(logs("InterstitialAd").isEmpty());
        pass(200);
        assertEquals(1, logs("InterstitialAd").size());
    }

    @Test
    public void leavingTheGridSoonerCancelsItsInterstitialAndTheSectionShowsItsOwn() {
        start();
        // One second in, leaving for Vocabulary must drop the grid's pending ad: at 2.9 s nothing
        // has been logged, and the section's own ad comes about two seconds after it opened.
        pass(1000);
        tap(2);
        pass(1900);
        assertTrue(logs("InterstitialAd").isEmpty());
        pass(200);
        assertEquals(1, logs("InterstitialAd").size());
    }

    @Test
    public void openingAListAndPlayAllSendAnalyticsEvents() {
        start();
        tap(0);
        tapPlayAll();
        List<String> hits = logs("Tracker");
        // Exactly two hits are logged, in order: one for opening Alphabets and one for play all.
        assertEquals(2, hits.size());
        assertTrue(hits.get(0), hits.get(0).contains("category=Alphabets, action=Tapped"));
        assertTrue(hits.get(1), hits.get(1).contains("category=play all, action=alphabets play all"));
    }
}
