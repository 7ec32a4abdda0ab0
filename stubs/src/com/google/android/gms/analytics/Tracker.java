// Stand-in for Google Analytics Tracker: logs each hit instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Logs analytics hits. */
public class Tracker {
    /** Logs the hit. */
    public void send(Map<String, String> hit) {
        Log.i("Tracker", "hit " + hit);
    }
}
