// Stand-in for Google Analytics' Tracker (its service is not reached here): a sent hit is
// logged, with no network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
	private static final String TAG = "Tracker";

	private final String trackingId;
	boolean enabled;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	public void send(Map<String, String> hit) {
		Log.i(TAG, trackingId + " " + hit);
	}
}
