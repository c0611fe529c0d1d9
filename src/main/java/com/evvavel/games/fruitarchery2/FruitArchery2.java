/*
 * Hands out Google Analytics trackers, building each one lazily on its first request and caching
 * it per TrackerType so later calls return the same instance.
 */
package com.evvavel.games.fruitarchery2;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class FruitArchery2 extends Application {

    /**
     * One tracker per type, filled only by getTracker.
     */
    HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	/**
	 * Enum used to identify the tracker that needs to be used for tracking.
	 */
	public enum TrackerType {
		APP_TRACKER,		// Tracker used only in this app.
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

    /**
     * Synchronized so two threads asking for a missing type cannot build two trackers; the app
     * tracker comes from a property id, the other two from XML configs.
     */
    synchronized public Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if(trackerId == TrackerType.APP_TRACKER) {
                t = analytics.newTracker("UA-00000000-0");
            } else if(trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }

            trackers.put(trackerId, t);

        }
        return trackers.get(trackerId);
    }

    @Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
