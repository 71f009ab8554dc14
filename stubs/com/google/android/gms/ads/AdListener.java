// Stand-in for Google's ad service (com.google.android.gms.ads), which no reachable registry
// serves: the members this app calls, with no network. See README.
package com.google.android.gms.ads;

/** Told by InterstitialAd when its ad has loaded. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
