/*
 * Sends Google Analytics events for the game. The constructor stores itself in the static
 * instance, and the static track methods route through it, so they do nothing until one
 * GoogleTracker exists. Trackers are created lazily, one per TrackerType, and cached in mTrackers.
 * Event category and action strings come from the activity's resources.
 */
package com.bravalio.StoneWars;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleTracker {
	private static final String PROPERTY_ID = "UA-00000000-0";
	private static GoogleTracker instance = null;

	/**
	 * Holds at most one tracker per type; getTracker's synchronized lock guards every access.
	 */
	HashMap<TrackerType, Tracker> mTrackers = new HashMap<TrackerType, Tracker>();

	private Activity mainActivity;

	public GoogleTracker (Activity activity){
		super();
		// The most recently constructed object replaces any earlier one as the target of the
		// static calls.
		instance = this;
		mainActivity = activity;
	}

    /**
     * Returns tracker based on the TrackerType specified in
     * the parameter
     *
     * @param trackerName Type of the tracker that needs to be fetched.
     * @return Tracker
     */
	synchronized Tracker getTracker(TrackerType trackerName) {
		// APP_TRACKER is built from PROPERTY_ID and GLOBAL_TRACKER from the global_tracker XML.
		// Any other type gets the ecommerce_tracker XML.
		if (!mTrackers.containsKey(trackerName)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance (mainActivity);
			analytics.getLogger().setLogLevel(0);
			if (trackerName == TrackerType.APP_TRACKER) {
                Tracker t = analytics.newTracker(PROPERTY_ID);
                    t.a(true);
                    mTrackers.put(trackerName, t);
			} else if (trackerName == TrackerType.GLOBAL_TRACKER) {
					Tracker t = analytics.newTracker (R.xml.global_tracker);
					t.a(true);
					mTrackers.put (trackerName, t);
			} else  {
				Tracker t = analytics.newTracker(R.xml.ecommerce_tracker);
				t.a(true);
				mTrackers.put (trackerName, t);
			}
		}
		return mTrackers.get(trackerName);
	}

    private void doTrackEnterGame() {
        // Goes through the static instance, not this, so the cache used is the latest tracker
        // object's.
        Tracker t = instance.getTracker (TrackerType.APP_TRACKER);
        if (t != null){
            t.a(true);

            HitBuilders.EventBuilder event = new HitBuilders.EventBuilder()
                    .setCategory(mainActivity.getResources().getString (R.string.CAT_GAME))
                    .setAction(mainActivity.getResources().getString (R.string.ACT_START));

            t.send(event.build());
        }
    }


    /**
     * The stage number becomes the event label in decimal, so stage 3 is sent as "3".
     */
    private void doTrackPlayGameStage (int stage) {
        Tracker t = instance.getTracker (TrackerType.APP_TRACKER);
        if (t != null){
            t.a(true);

            HitBuilders.EventBuilder event = new HitBuilders.EventBuilder()
                    .setCategory(mainActivity.getResources().getString (R.string.CAT_GAME))
                    .setAction(mainActivity.getResources().getString (R.string.ACT_PLAY))
                    .setLabel(Integer.toString (stage));

            t.send(event.build());

        }

    }


	/**
	 * Does nothing while no GoogleTracker has been constructed.
	 */
	public static void trackEnterGame() {
		if (instance != null) {
			instance.doTrackEnterGame();
		}
	}

    public static void trackPlayGameStage (int stage){
        if (instance != null) {
            instance.doTrackPlayGameStage (stage);
        }
    }

}
