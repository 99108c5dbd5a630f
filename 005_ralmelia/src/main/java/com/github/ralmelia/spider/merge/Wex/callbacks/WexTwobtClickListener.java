/*
 * Handles a dialog button click by calling WexTwobt.onDialogClick on the stored instance.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.WexTwobt;

public final class WexTwobtClickListener implements DialogInterface.OnClickListener {
    public final WexTwobt twobt;

    public WexTwobtClickListener(WexTwobt twobt) {
        this.twobt = twobt;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The same call is made whichever button was pressed.
        WexTwobt.onDialogClick(twobt);
    }
}
