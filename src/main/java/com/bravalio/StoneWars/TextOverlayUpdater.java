/*
 * UI-thread task that shows engine text in the renderer's TextView, centred horizontally and
 * placed vertically from an engine Y coordinate. The Y is on a 320-high scale and is converted to
 * view pixels. Padding, not layout position, sets where the text appears.
 */
package com.bravalio.StoneWars;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.StringTokenizer;

final class TextOverlayUpdater implements Runnable {
	private GameRenderer renderer;
	private final float textY;
	private final String text;

	TextOverlayUpdater(GameRenderer renderer, float textY, String text) {
		this.renderer = renderer;
		this.textY = textY;
		this.text = text;
	}

	@Override
	public final void run() {
		// Example: a viewHeight of 720 and a textY of 160 give top = 2.25 * 160 = 360.
		int top = (int) ((renderer.viewHeight / 320.0f) * textY);

		renderer.textView.setText(text);
		renderer.textView.setTextColor(Color.WHITE);

		// width of the widest line of the displayed text
		int width = 0;
		Rect bounds = new Rect();
		Paint textPaint = renderer.textView.getPaint();
		String text = (String) renderer.textView.getText();
		if (!text.equals("")) {
			if (text.contains("\n")) {
				StringTokenizer tokenizer = new StringTokenizer(text, "\n");
				while (tokenizer.hasMoreTokens()) {
					String textLine = tokenizer.nextToken();
					textPaint.getTextBounds(textLine, 0, textLine.length(), bounds);
					int textLineWidth = bounds.width();
					// For multi-line text the widest line's width is kept, so that line is the one
					// centred.
					if (textLineWidth >= width) {
						width = textLineWidth;
					}
				}
			} else {
				textPaint.getTextBounds(text, 0, text.length(), bounds);
				width = bounds.width();
			}
		}

		// Example: a viewWidth of 1280 and a widest line of 400 give left = 440.
		int left = (renderer.viewWidth - width) / 2;
		renderer.textView.setPadding(left, top, 0, 0);

		renderer.textView.setVisibility(View.VISIBLE);
	}
}
