/*
 * Creates and destroys the GL view's EGL contexts. It requests an OpenGL ES 1 context that shares
 * with no other context, and logs the EGL error state through BravaLioJNIView.checkEglError both
 * before and after creation.
 */
package com.bravalio.StoneWars;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

final class ContextFactory implements GLSurfaceView.EGLContextFactory {

	private static int contextClientVersion = 0x3098; /* Know as EGL_CONTEXT_CLIENT_VERSION */

	public EGLContext createContext(EGL10 egl, EGLDisplay display,
			EGLConfig eglConfig) {
		Log.w(BravaLioJNIView.TAG, "creating OpenGL ES 1.0 context");
		BravaLioJNIView.checkEglError("Before eglCreateContext", egl);
		// The attribute list is a key/value pair, client version 1, followed by the EGL_NONE
		// terminator.
		int[] contextAttribs = {
				contextClientVersion, 1, EGL10.EGL_NONE 
        };

		EGLContext context = egl.eglCreateContext(display, eglConfig,
				EGL10.EGL_NO_CONTEXT, contextAttribs);
		BravaLioJNIView.checkEglError("After eglCreateContext", egl);

		// On failure EGL returns EGL_NO_CONTEXT, and that value is handed back as is.
		return context;
	}

	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
		egl.eglDestroyContext(display, context);
	}
}
