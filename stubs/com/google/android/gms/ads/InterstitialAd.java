// Stand-in for Google Mobile Ads' InterstitialAd (its service is not reached here): a load
// succeeds at once, with no network; showing reports the ad opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "InterstitialAd";

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		Log.d(TAG, "ad unit " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		Log.d(TAG, "load");
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.d(TAG, "show");
		loaded = false;
		// The real ad reports closed only after the user dismisses it.
		if (listener != null) {
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
