/*
 * Picks the EGL framebuffer configuration for the GL view. chooseConfig first asks EGL how many
 * configs meet a loose minimum: at least 4 bits each of red, green and blue, any alpha, and
 * renderable with the ES bit. It then fetches those configs and scans them for the first one that
 * meets the depth and stencil minimums given to the constructor. That config must also match the
 * constructor's red, green, blue and alpha sizes exactly.
 */
package com.bravalio.StoneWars;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

final class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

	private static int glesBit = 1; // EGL_OPENGL_ES_BIT
	private static int[] configSpec = {
			EGL10.EGL_RED_SIZE, 4,
			EGL10.EGL_GREEN_SIZE, 4,
			EGL10.EGL_BLUE_SIZE, 4,
			EGL10.EGL_ALPHA_SIZE, 0,
			EGL10.EGL_RENDERABLE_TYPE, glesBit, EGL10.EGL_NONE };

	/**
	 * Colour and alpha sizes are later required to match exactly, while depth and stencil are only
	 * lower bounds.
	 */
	public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
		redSize = r;
		greenSize = g;
		blueSize = b;
		alphaSize = a;
		depthSize = depth;
		stencilSize = stencil;
	}

	/*
	 * We use a minimum size of 4 bits for red/green/blue and none for alpha,
	 * but will perform actual matching in chooseConfig() below.
	 */

	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		/*
		 * Get the number of EGLConfigs that match specified attributes
		 */
		int[] num_config = new int[1];
		// With a null array and size 0, this call only writes the number of matching configs into
		// num_config[0].
		egl.eglChooseConfig(display, configSpec, null, 0, num_config);

		int numConfigs = num_config[0];

		// Having no candidate at all is an exception, while having candidates that all fail the
		// exact match returns null further down.
		if (numConfigs <= 0)
			throw new IllegalArgumentException("No configs match configSpec");

		/*
		 * Allocate then read the array of minimally configured EGLConfigs
		 */
		EGLConfig[] configs = new EGLConfig[numConfigs];
		egl.eglChooseConfig(display, configSpec, configs, numConfigs,
				num_config);

		/*
		 * Now return the "best" one
		 */
		return chooseConfig(egl, display, configs);
	}

	private EGLConfig chooseConfig(EGL10 egl, EGLDisplay display,
			EGLConfig[] configs) {
		// The first match in EGL's order wins. For example, with (5,6,5,0,16,0), a 5/6/5/0 config
		// with a 24-bit depth buffer passes, but an 8/8/8/8 config is skipped.
		for (EGLConfig config : configs) {
			int d = findConfigAttrib(egl, display, config,
					EGL10.EGL_DEPTH_SIZE, 0);
			int s = findConfigAttrib(egl, display, config,
					EGL10.EGL_STENCIL_SIZE, 0);
			if ((d >= depthSize) && (s >= stencilSize)) {
				int r = findConfigAttrib(egl, display, config,
						EGL10.EGL_RED_SIZE, 0);
				int g = findConfigAttrib(egl, display, config,
						EGL10.EGL_GREEN_SIZE, 0);
				int b = findConfigAttrib(egl, display, config,
						EGL10.EGL_BLUE_SIZE, 0);
				int a = findConfigAttrib(egl, display, config,
						EGL10.EGL_ALPHA_SIZE, 0);
				if ((r == redSize) && (g == greenSize) && (b == blueSize)
						&& (a == alphaSize)) {
					return config;
				}
			}
		}
		// Returns null when no candidate fits.
		return null;
	}

	private int findConfigAttrib(EGL10 egl, EGLDisplay display,
			EGLConfig config, int attribute, int defaultValue) {

		// Reuses the one-element mValue buffer for every query. A failed query yields
		// defaultValue, which every caller here passes as 0, so an unreadable attribute counts as
		// zero bits.
		if (egl.eglGetConfigAttrib(display, config, attribute, mValue)) {
			return mValue[0];
		}
		return defaultValue;
	}

	private int redSize;
	private int greenSize;
	private int blueSize;
	private int alphaSize;
	private int depthSize;
	private int stencilSize;
	private int[] mValue = new int[1];
}
