// Stand-in for Google Mobile Ads' InterstitialAd (not available here): a load succeeds at once,
// with no network; showing reports the ad opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "InterstitialAd";

	private a_2 listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		Log.d(TAG, "ad unit " + adUnitId);
	}

	/** Loads an ad. */
	public void a(AdRequest request) {
		Log.d(TAG, "load");
		loaded = true;
		if (listener != null) {
			listener.a();
		}
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad. */
	public void b() {
		Log.d(TAG, "show");
		loaded = false;
		if (listener != null) {
			listener.b();
			listener.c();
		}
	}
}
