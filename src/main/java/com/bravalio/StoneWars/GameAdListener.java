/*
 * Ad lifecycle callbacks that pause the native engine while an ad is open. Ad load success and
 * failure are ignored.
 */
package com.bravalio.StoneWars;

import com.bravalio.jni.BravalioJNI;
import com.google.android.gms.ads.AdListener;

final class GameAdListener extends AdListener {
	GameAdListener(StoneWars activity) {
    	super();
	}
	
	@Override
	public final void onAdLoaded() {
	}
	
	@Override
	public final void onAdFailedToLoad(int errorCode) {
	}
	
	/**
	 * Pauses the engine; onAdClosed() resumes it with gameAppResume().
	 */
	@Override
	public final void onAdOpened() {
		BravalioJNI.gameAppPause();
	}
	
	@Override
	public final void onAdClosed() {
		BravalioJNI.gameAppResume();
	}
}
