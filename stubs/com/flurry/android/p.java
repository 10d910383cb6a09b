// Stand-in for Flurry's ad launch request (not available here): what A.java uses.
package com.flurry.android;

import android.content.Context;

final class p {
	String a;
	Context b;
	G c;
	G d;
}
