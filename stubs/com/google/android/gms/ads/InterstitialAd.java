// Stand-in for Google's ad service (com.google.android.gms.ads), which no reachable registry
// serves: the members this app calls, with no network. See README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A full-screen ad. loadAd "loads" at once and tells the listener later on the main thread, as
 * the real service does; show() logs under the tag "InterstitialAd" instead of showing anything.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (loaded) {
            Log.i("InterstitialAd", "shown: " + adUnitId);
        }
    }
}
