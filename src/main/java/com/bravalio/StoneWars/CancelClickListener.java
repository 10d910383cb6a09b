/*
 * Dialog button handler that only cancels the dialog it was clicked in. The activity argument is
 * accepted but not kept.
 */
package com.bravalio.StoneWars;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(StoneWars activity) {
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
