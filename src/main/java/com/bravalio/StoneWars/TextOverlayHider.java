/*
 * UI-thread task posted by GameRenderer that makes its text overlay invisible. It leaves the
 * view's text and padding unchanged.
 */
package com.bravalio.StoneWars;

import android.view.View;

final class TextOverlayHider implements Runnable {
	private GameRenderer renderer;

	TextOverlayHider(GameRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public final void run() {
		renderer.textView.setVisibility(View.INVISIBLE);
	}
}
