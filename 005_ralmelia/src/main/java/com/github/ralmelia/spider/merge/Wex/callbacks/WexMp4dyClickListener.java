/*
 * Handles a dialog button click by calling WexMp4dy.onDialogClick on the stored instance.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.WexMp4dy;

public final class WexMp4dyClickListener implements DialogInterface.OnClickListener {
    public final WexMp4dy mp4dy;

    public WexMp4dyClickListener(WexMp4dy mp4dy) {
        this.mp4dy = mp4dy;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The same call is made whichever button was pressed.
        WexMp4dy.onDialogClick(mp4dy);
    }
}
