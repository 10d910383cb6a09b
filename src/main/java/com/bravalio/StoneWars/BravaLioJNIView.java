/*
 * Builds the game's GL surface: a GameRenderer draws through contexts from ContextFactory, on an
 * EGL config that ConfigChooser picks for 5-6-5 colour with no alpha, depth 16 and stencil 0. The
 * view owns the InputState it shares with the renderer, and passes pause, resume and destroy on to
 * the renderer after the surface's own handling.
 */
package com.bravalio.StoneWars;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.widget.TextView;

import javax.microedition.khronos.egl.EGL10;

/**
 * The game's GL view: an OpenGL ES 1 surface drawn by a GameRenderer, with the InputState that
 * the touch and accelerometer listeners fill.
 */
final class BravaLioJNIView extends GLSurfaceView {
	static final String TAG = "BravaLioJNIView";

	final InputState inputState = new InputState();
	final GameRenderer renderer;

	BravaLioJNIView(Context context, TextView textView) {
		super(context);
		renderer = new GameRenderer(inputState, textView);
		// The context factory and config chooser must be set before setRenderer, because
		// GLSurfaceView throws once a renderer has been set.
		setEGLContextFactory(new ContextFactory());
		setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 16, 0));
		setRenderer(renderer);
	}

	final void destroy() {
		renderer.destroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
		renderer.pause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		renderer.resume();
	}

	static void checkEglError(String prompt, EGL10 egl) {
		int error;
		// Loops until EGL_SUCCESS, which logs every pending error.
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log.e(TAG, String.format("%s: EGL error: 0x%x", prompt, error));
		}
	}
}
