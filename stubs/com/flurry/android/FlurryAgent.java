// Stand-in for Flurry's FlurryAgent (not available here): the session calls are logged, with no
// network.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	/** Sets how long a session may pause and still continue. */
	public static void a(long millis) {
		Log.d(TAG, "continue session millis " + millis);
	}

	/** Sets whether uncaught exceptions are reported. */
	public static void a(boolean report) {
		Log.d(TAG, "report uncaught exceptions " + report);
	}

	/** Starts a session. */
	public static void a(Context context, String apiKey) {
		Log.i(TAG, "session start " + apiKey);
	}

	/** Ends the session. */
	public static void a(Context context) {
		Log.i(TAG, "session end");
	}
}
