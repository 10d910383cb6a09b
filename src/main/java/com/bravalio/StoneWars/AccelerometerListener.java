/*
 * Passes accelerometer readings to the view's input state. The x and y axes are rotated to match
 * the display's current rotation, and z is passed through unchanged. GameRenderer.handleInputEvent
 * later sends the stored accelX, accelY and accelZ to the engine.
 */
package com.bravalio.StoneWars;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;

final class AccelerometerListener implements SensorEventListener {
	private StoneWars activity;

	AccelerometerListener(StoneWars activity) {
		this.activity = activity;
	}

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // we don't care about this
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
		synchronized (this) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			// remap the axes to the current screen rotation
			int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

			// Worked example: at ROTATION_90, a raw reading of x=2, y=5 is stored as (-5, 2). If
			// the rotation matches none of the four constants, this event stores nothing.
			if (rotation == Surface.ROTATION_0) {
				activity.bravaLioView.inputState.setAcceleration(x, y, z);
			} else if (rotation == Surface.ROTATION_90){
				activity.bravaLioView.inputState.setAcceleration(-y, x, z);
			} else if (rotation == Surface.ROTATION_180) {
				activity.bravaLioView.inputState.setAcceleration(-x, -y, z);
			} else if (rotation == Surface.ROTATION_270) {
				activity.bravaLioView.inputState.setAcceleration(y, -x, z);
			}
		}
	}
}
