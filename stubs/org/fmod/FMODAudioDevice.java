// Stand-in for FMOD's Android audio device (not available here): start and stop are logged, no sound.
package org.fmod;

import android.util.Log;

public class FMODAudioDevice {
	private static final String TAG = "FMOD";

	public synchronized void start() {
		Log.d(TAG, "audio device started");
	}

	public synchronized void stop() {
		Log.d(TAG, "audio device stopped");
	}
}
