/*
 * Main-thread poller that reschedules itself every 100 ms. On each pass it asks the native engine
 * for pending requests: a URL, an app store address, pop-up text and the current position. It acts
 * on each non-empty string and shows a loaded full-page ad when the activity's static flag is set.
 * It also opens a promo link when the engine's position changes to one of four known values, and
 * tracks the last position in a static field on the activity.
 */
package com.bravalio.StoneWars;

import android.os.Handler;
import android.os.Message;

import com.bravalio.jni.BravalioJNI;

final class GamePollHandler extends Handler {
	private StoneWars activity;

	GamePollHandler(StoneWars activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// poll again in 100 ms
		this.removeMessages(0);

		// Removing any queued message 0 before sending keeps a single pending poll. Extra calls to
		// handleMessage therefore do not stack up into faster polling.
		this.sendMessageDelayed(this.obtainMessage(0), 100);
		
		String httpAddress = BravalioJNI.getHTTPAddress();
		// An empty string means no request. Any other value is acted on in each poll that returns
		// it.
		if (!httpAddress.equals("")) {
			activity.openUrl(httpAddress);
		}
		
		String appStoreAddress = BravalioJNI.getAppStoreAddress();
		if (!appStoreAddress.equals("")) {
			activity.openUrlNewTask(appStoreAddress);
		}

		String popUpDialogBoxMsg = BravalioJNI.getPopUpDialogBoxText();
		if (!popUpDialogBoxMsg.equals("")) {
			// Dialog id 3 is passed to the activity. The pop-up text itself is not used here.
			activity.showDialog(3);
		}

		// This is retried on each poll until the full-page ad is loaded; then it is shown once
		// and the flag clears.
		if (StoneWars.fullPageReady) {
			if(activity.fullPageAd.isLoaded()) {
				activity.fullPageAd.show();
				StoneWars.fullPageReady = false;
			}
		}

		int currentPos = BravalioJNI.getCurrentPos();
		// Comparing against lastCurrentPos opens at most one link per change. For example, staying
		// on a promo position for fifty polls opens its URL once.
		if(currentPos != StoneWars.lastCurrentPos) {
			if(currentPos == StoneWars.chocChocPopPromoPos) {
				activity.openUrlNewTask(activity.getResources().getString(R.string.url_chocchocpop));
			}else if(currentPos == StoneWars.superLaserPromoPos) {
				activity.openUrlNewTask(activity.getResources().getString(R.string.url_superlaser));
			}else if(currentPos == StoneWars.stoneWarsPromoPos) {
				activity.openUrlNewTask(activity.getResources().getString(R.string.url_stonewars));
			}else if(currentPos == StoneWars.iFighterPromoPos) {
				activity.openUrlNewTask(activity.getResources().getString(R.string.url_ifighter));
			}
			// Updated for every position change, so leaving a promo position and coming back opens
			// its link again.
			StoneWars.lastCurrentPos = currentPos;
		}
	}
}
