// Stand-in for Flurry's log (not available here): what A.java and F.java use.
package com.flurry.android;

import android.util.Log;

final class m {
	static void b(String tag, String message) {
		Log.e(tag, message);
	}

	static void b(String tag, String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}

	static void d(String tag, String message) {
		Log.w(tag, message);
	}
}
