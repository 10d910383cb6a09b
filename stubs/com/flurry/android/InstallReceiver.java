// Stand-in for Flurry's InstallReceiver (not available here): what F.java uses.
package com.flurry.android;

import java.io.File;

public final class InstallReceiver {
	/** The file that keeps the install referrer. */
	File b;
}
