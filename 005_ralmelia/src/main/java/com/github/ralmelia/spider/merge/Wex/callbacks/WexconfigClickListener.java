/*
 * Handles a dialog button click by calling Wexconfig.onDialogClick on the stored instance.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.Wexconfig;

public final class WexconfigClickListener implements DialogInterface.OnClickListener {
    public final Wexconfig wexconfig;

    public WexconfigClickListener(Wexconfig wexconfig) {
        this.wexconfig = wexconfig;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so every button this listener is attached to acts the same.
        Wexconfig.onDialogClick(wexconfig);
    }
}
