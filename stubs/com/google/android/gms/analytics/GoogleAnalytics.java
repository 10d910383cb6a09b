// Stand-in for Google Analytics' GoogleAnalytics (its service is not reached here): makes
// trackers that log their hits, with no network.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
	private final Logger logger = new Logger();

	public static GoogleAnalytics getInstance(Context context) {
		// New each call here; the real getInstance returns a singleton.
		return new GoogleAnalytics();
	}

	public Logger getLogger() {
		return logger;
	}

	/** A tracker for a property id. */
	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/** A tracker for an xml configuration resource. */
	public Tracker newTracker(int configResId) {
		return new Tracker("xml/" + Integer.toHexString(configResId));
	}
}
