/*
 * Launches StoneWars in landscape, through create, start and resume. Then the renderer is called
 * directly with a null GL, because no GL thread runs here. The fake clock is moved 16 ms before
 * each frame, so every update gets a real time step. Last, it prints the laid-out children of the
 * GL view's parent and the recorded engine calls.
 */
package com.bravalio.StoneWars;

import android.widget.RelativeLayout;

import com.bravalio.jni.ShadowBravalioJNI;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts StoneWars with Robolectric as its host (mvn test -Dtest=StartGame): launches the
 * activity, does the GL thread's part (the first surface size, then a few frames) and prints what
 * the screen holds and what the engine stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class StartGame {
	@Test
	public void start() {
		StoneWars game = Robolectric.buildActivity(StoneWars.class).setup().get();
		BravaLioJNIView view = game.bravaLioView;
		RelativeLayout screen = (RelativeLayout) view.getParent();
		// The surface size is the laid-out parent's size, so the engine is initialised for the
		// whole landscape screen.
		view.renderer.onSurfaceChanged(null, screen.getWidth(), screen.getHeight());
		for (int frame = 0; frame < 3; frame++) {
			// Without this step the clock would stand still and each frame's update would get no
			// elapsed time.
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			view.renderer.onDrawFrame(null);
		}

		System.out.println("Screen " + screen.getWidth() + "x" + screen.getHeight() + ":");
		for (int i = 0; i < screen.getChildCount(); i++) {
			android.view.View child = screen.getChildAt(i);
			int[] rules = ((RelativeLayout.LayoutParams) child.getLayoutParams()).getRules();
			// Dividing the pixel text size by scaledDensity gives it in sp. A child counts as at
			// the bottom when its ALIGN_PARENT_BOTTOM rule is non-zero.
			System.out.println("  " + child.getClass().getSimpleName() + " at (" + child.getLeft() + ","
					+ child.getTop() + ") " + child.getWidth() + "x" + child.getHeight()
					+ (rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 ? ", at the bottom" : "")
					+ (child instanceof android.widget.TextView
							? ", text size " + ((android.widget.TextView) child).getTextSize() / game.getResources().getDisplayMetrics().scaledDensity : ""));
		}
		System.out.println("The engine received:");
		for (String call : ShadowBravalioJNI.calls) {
			// Leaves out the reads that every frame repeats, so only calls that hand the engine
			// something are printed.
			if (!call.startsWith("numberOf") && !call.startsWith("getFontText")) {
				System.out.println("  " + call);
			}
		}
	}
}
