/*
 * Runnable that calls setBottomBanner on JNIManager's main activity, logging first when
 * JNIManager.DEBUG is set.
 */
package com.bravalio.StoneWars;

import android.util.Log;

final class SetBottomBannerTask implements Runnable {
	@Override
	public final void run() {
		if (JNIManager.DEBUG) {
			Log.d("JNIManager", "--------------------setBottomBanner.Run()");
		}
		JNIManager.mainActivity.setBottomBanner();
	}
}
