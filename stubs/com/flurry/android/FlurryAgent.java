// Stand-in for Flurry's FlurryAgent (not available here): the session calls and each event are
// logged, with no network.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static final String EVENT_TAG = "Flurry";

	public static void setContinueSessionMillis(long millis) {
		Log.d(TAG, "continue session millis " + millis);
	}

	/** Sets whether uncaught exceptions are reported. */
	public static void a(boolean report) {
		Log.d(TAG, "report uncaught exceptions " + report);
	}

	/**
	 * The real agent starts or resumes a session and later sends events to Flurry's servers; this
	 * stub only logs and keeps no session state.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session start " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end");
	}

	public static void logEvent(String event) {
		Log.i(EVENT_TAG, "event " + event);
	}

	public static void logEvent(String event, boolean timed) {
		Log.i(EVENT_TAG, "event " + event + " timed " + timed);
	}

	public static void logEvent(String event, Map<String, String> params, boolean timed) {
		Log.i(EVENT_TAG, "event " + event + " " + params + " timed " + timed);
	}

	public static void endTimedEvent(String event) {
		Log.i(EVENT_TAG, "end " + event);
	}

	public static void onError(String errorId, String message, String errorClass) {
		Log.i(EVENT_TAG, "error " + errorId + " " + message + " " + errorClass);
	}
}
