// Stand-in for Google's analytics service (com.google.android.gms.analytics), which no reachable
// registry serves: the members this app calls; hits are logged, not sent. See README.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Logs each hit under the tag "Tracker". */
public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", "hit for '" + trackingId + "': " + hit);
    }
}
