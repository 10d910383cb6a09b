// Stand-in for Google Analytics' Logger (its service is not reached here).
package com.google.android.gms.analytics;

public final class Logger {
	int logLevel;

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}
}
