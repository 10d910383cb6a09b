/*
 * Static entry points that forward requests to the activity stored in mainActivity, which
 * StoneWars.onCreate assigns. Banner and full-page requests are wrapped in task objects and handed
 * to runOnUiThread. openURL starts the browser intent directly on the calling thread. Every method
 * does nothing while mainActivity is null.
 */
package com.bravalio.StoneWars;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class JNIManager {

	private static final String TAG = "JNIManager";
	public static StoneWars mainActivity = null;
	
	/**
	 * Gates only the debug log lines.
	 */
	static boolean DEBUG = false;

	public static void openURL(String url) {
		if (DEBUG) Log.d(TAG, "openURL=" + url);
		
		if (mainActivity != null) {
			// Open Browser
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			mainActivity.startActivity(intent);
		}
	}
	
	public static void hideBanner() {
		if (DEBUG) Log.d(TAG,"--------------------hideBanner");
		if (mainActivity != null) {
			// runOnUiThread runs the task at once if already on the UI thread, and otherwise posts
			// it to the UI thread's queue.
			mainActivity.runOnUiThread(new HideBannerTask());
		}
	}
	
	public static void showBanner() {
		if (DEBUG) Log.d(TAG,"--------------------showBanner");
		if (mainActivity != null) {
			mainActivity.runOnUiThread(new ShowBannerTask());
		}
	}
	
	public static void setTopBanner() {
		if (DEBUG) Log.d(TAG,"--------------------setTopBanner");
		if (mainActivity != null) {
			mainActivity.runOnUiThread(new SetTopBannerTask());
		}
	}
	
	public static void setBottomBanner() {
		if (DEBUG) Log.d(TAG,"--------------------setBottomBanner");
		if (mainActivity != null) {
			mainActivity.runOnUiThread(new SetBottomBannerTask());
		}
	}
	
	public static void showFullPage() {
		if (DEBUG) Log.d(TAG,"--------------------showFullPage");
		if (mainActivity != null) {
			mainActivity.runOnUiThread(new ShowFullPageTask());
		}
	}
}
