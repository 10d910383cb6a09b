// Stand-in for Flurry's CatalogActivity (not available here): what E.java uses.
package com.flurry.android;

import android.app.Activity;

public class CatalogActivity extends Activity {
	G agent;
}
