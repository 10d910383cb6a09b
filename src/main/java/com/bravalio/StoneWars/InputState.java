/*
 * Holds input between the threads that receive it and the frame that uses it. Setters write under
 * this object's lock. Down, drag and up each have their own per-slot arrays, so one pointer's
 * down, drag and up can all wait for the same frame. A newer event of the same kind for a slot
 * overwrites the older one.
 */
package com.bravalio.StoneWars;

/**
 * Input waiting for the next frame: per pointer slot (5 of them) the latest down, drag and up with
 * both coordinate pairs, the latest accelerometer values and one key press. GameRenderer reads and
 * clears the pending flags.
 */
final class InputState {
	boolean[] downPending = new boolean[5];
	float[] downX1 = new float[5], downY1 = new float[5], downX2 = new float[5], downY2 = new float[5];

	boolean[] dragPending = new boolean[5];
	float[] dragX1 = new float[5], dragY1 = new float[5], dragX2 = new float[5], dragY2 = new float[5];

	boolean[] upPending = new boolean[5];
	float[] upX1 = new float[5], upY1 = new float[5], upX2 = new float[5], upY2 = new float[5];

	boolean accelChanged;
	float accelX, accelY, accelZ;

	boolean keyPending;
	int keyCode;

	synchronized void touchDown(int pointerId, float x1, float y1, float x2, float y2) {
		store(pointerId, x1, y1, x2, y2, downPending, downX1, downY1, downX2, downY2);
	}

	synchronized void touchMove(int pointerId, float x1, float y1, float x2, float y2) {
		store(pointerId, x1, y1, x2, y2, dragPending, dragX1, dragY1, dragX2, dragY2);
	}

	synchronized void touchUp(int pointerId, float x1, float y1, float x2, float y2) {
		store(pointerId, x1, y1, x2, y2, upPending, upX1, upY1, upX2, upY2);
	}

	// Pointers beyond the fifth are ignored.
	private static void store(int pointerId, float x1, float y1, float x2, float y2,
			boolean[] pending, float[] x1s, float[] y1s, float[] x2s, float[] y2s) {
		if (pointerId < 5) {
			x1s[pointerId] = x1;
			y1s[pointerId] = y1;
			x2s[pointerId] = x2;
			y2s[pointerId] = y2;
			// The flag is set after the coordinates, inside the caller's lock, so a reader holding
			// the same lock never sees the flag with the previous event's coordinates.
			pending[pointerId] = true;
		}
	}

	synchronized void setAcceleration(float x, float y, float z) {
		accelX = x;
		accelY = y;
		accelZ = z;
		// Readings that arrive between two frames overwrite each other, and only the last one
		// stays.
		accelChanged = true;
	}
}
