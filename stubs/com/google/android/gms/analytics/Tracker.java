// Stand-in for the Google Play services analytics library (play-services-analytics), which no
// registry here serves: only the members that the game calls. A sent hit is written to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", "tracker " + trackingId + " screen \"" + screenName + "\" hit " + hit);
    }
}
