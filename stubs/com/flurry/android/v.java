// Stand-in for Flurry's recorded event (not available here): what A.java uses.
package com.flurry.android;

final class v {
	final byte a;
	final long b;

	v(byte type, long time) {
		a = type;
		b = time;
	}
}
