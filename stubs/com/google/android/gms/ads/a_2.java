// Stand-in for the Google Mobile Ads listener base (not available here).
package com.google.android.gms.ads;

/**
 * a() loaded, a(int) failed to load, b() opened, c() closed.
 */
public abstract class a_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}
}
