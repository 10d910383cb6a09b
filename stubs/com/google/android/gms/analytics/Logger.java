// Stand-in for Google Analytics' Logger (not available here).
package com.google.android.gms.analytics;

public final class Logger {
	int logLevel;

	/** Sets the log level. */
	public void a(int logLevel) {
		this.logLevel = logLevel;
	}
}
