// Stand-in for FMOD's Android audio device (not available here): start and stop are logged, no sound.
package org.fmod;

import android.util.Log;

public class FMODAudioDevice {
	private static final String TAG = "FMOD";

	/** Starts the audio device. */
	public synchronized void a() {
		Log.d(TAG, "audio device started");
	}

	/** Stops the audio device. */
	public synchronized void b() {
		Log.d(TAG, "audio device stopped");
	}
}
