// Stand-in for Flurry's agent core (not available here): what A.java and E.java use.
package com.flurry.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

final class G {
	static final String a = "FlurryAgent";

	private final long startTime = System.currentTimeMillis();
	private final List<v> events = new ArrayList<v>();
	a ad;

	/** Opens an address in the app market. */
	static void a(G agent, Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Milliseconds since the session started. */
	long d() {
		return System.currentTimeMillis() - startTime;
	}

	/** Reports an error. */
	void c(String error) {
		m.b(a, error);
	}

	/** Records an event. */
	void a(v event) {
		events.add(event);
	}

	/** The current ad. */
	a e() {
		return ad;
	}
}
