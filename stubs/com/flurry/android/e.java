// Stand-in for Flurry's event logger (not available here): each event is logged, with no network.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class e {
	private static final String TAG = "Flurry";

	/** Logs an event. */
	public static void a(String event) {
		Log.i(TAG, "event " + event);
	}

	/** Logs an event, timed or not. */
	public static void a(String event, boolean timed) {
		Log.i(TAG, "event " + event + " timed " + timed);
	}

	/** Logs an event with its parameters, timed or not. */
	public static void a(String event, Map<String, String> params, boolean timed) {
		Log.i(TAG, "event " + event + " " + params + " timed " + timed);
	}

	/** Ends a timed event. */
	public static void b(String event) {
		Log.i(TAG, "end " + event);
	}

	/** Logs an error. */
	public static void a(String errorId, String message, String errorClass) {
		Log.i(TAG, "error " + errorId + " " + message + " " + errorClass);
	}
}
