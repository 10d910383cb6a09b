// Stand-in for Google Mobile Ads' AdView (its service is not reached here): a plain grey box of
// the ad size; a load succeeds at once, with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "AdView";

	private AdSize adSize = AdSize.BANNER;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdUnitId(String adUnitId) {
		Log.d(TAG, "ad unit " + adUnitId);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.d(TAG, "load");
		// The real AdView loads asynchronously, so its listener may hear onAdFailedToLoad later
		// instead.
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public void destroy() {
		Log.d(TAG, "destroy");
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void resume() {
		Log.d(TAG, "resume");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
