// Stand-in for Google Mobile Ads' AdRequest (its service is not reached here).
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
