/*
 * Handles a dialog button click by calling WexXb6v.onDialogClick on the stored instance.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.WexXb6v;

public final class WexXb6vClickListener implements DialogInterface.OnClickListener {
    public final WexXb6v xb6v;

    public WexXb6vClickListener(WexXb6v xb6v) {
        this.xb6v = xb6v;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are not passed on.
        WexXb6v.onDialogClick(xb6v);
    }
}
