// Stand-in for Flurry's ad (not available here): what E.java uses.
package com.flurry.android;

final class a {
	/** The image. */
	byte[] e;
	/** Width and height in dp. */
	int b;
	int c;
}
