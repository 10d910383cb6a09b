// Stand-in for Google Mobile Ads' AdSize (its service is not reached here).
package com.google.android.gms.ads;

public final class AdSize {
	/** The 320x50 dp banner. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
