// Stand-in for Flurry's helpers (not available here): what E.java and F.java use.
package com.flurry.android;

import android.content.Context;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.IOException;

final class b {
	/** Dp to pixels. */
	static int a(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** Gives the image view its size in pixels. */
	static void a(Context context, ImageView imageView, int width, int height) {
		imageView.setMinimumWidth(width);
		imageView.setMinimumHeight(height);
	}

	/** Closes, ignoring failure. */
	static void a(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
