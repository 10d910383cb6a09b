/*
 * Dialog button handler that ends the owning activity by calling finish() on it. It does this for
 * whichever button index is passed in.
 */
package com.bravalio.StoneWars;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	private StoneWars activity;

	ExitClickListener(StoneWars activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
