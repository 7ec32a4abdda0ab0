// Stand-in for Google Mobile Ads InterstitialAd: showing only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** An interstitial ad that only logs when shown. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** Logs that an ad was shown. */
    public void show() {
        Log.i("InterstitialAd", "interstitial ad shown");
    }
}
