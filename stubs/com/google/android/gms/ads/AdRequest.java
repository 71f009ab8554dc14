// Stand-in for Google's ad service (com.google.android.gms.ads), which no reachable registry
// serves: the members this app calls, with no network. See README.
package com.google.android.gms.ads;

/** A request for an ad; the stand-in's carries nothing. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
