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

	// Pointers beyond the fifth are ignored.
	synchronized void touchDown(int pointerId, float x1, float y1, float x2, float y2) {
		if (pointerId < 5) {
			downX1[pointerId] = x1;
			downY1[pointerId] = y1;
			downX2[pointerId] = x2;
			downY2[pointerId] = y2;
			downPending[pointerId] = true;
		}
	}

	synchronized void touchMove(int pointerId, float x1, float y1, float x2, float y2) {
		if (pointerId < 5) {
			dragX1[pointerId] = x1;
			dragY1[pointerId] = y1;
			dragX2[pointerId] = x2;
			dragY2[pointerId] = y2;
			dragPending[pointerId] = true;
		}
	}

	synchronized void touchUp(int pointerId, float x1, float y1, float x2, float y2) {
		if (pointerId < 5) {
			upX1[pointerId] = x1;
			upY1[pointerId] = y1;
			upX2[pointerId] = x2;
			upY2[pointerId] = y2;
			upPending[pointerId] = true;
		}
	}

	synchronized void setAcceleration(float x, float y, float z) {
		accelX = x;
		accelY = y;
		accelZ = z;
		accelChanged = true;
	}
}
