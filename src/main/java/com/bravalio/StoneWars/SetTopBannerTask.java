/*
 * Runnable that calls setTopBanner on JNIManager's main activity, logging first when
 * JNIManager.DEBUG is set.
 */
package com.bravalio.StoneWars;

import android.util.Log;

final class SetTopBannerTask implements Runnable {
	@Override
	public final void run() {
		if (JNIManager.DEBUG) {
			Log.d("JNIManager", "--------------------setTopBanner.Run()");
		}
		JNIManager.mainActivity.setTopBanner();
	}
}
