/*
 * Handles a dialog being dismissed, whatever the cause, by calling Wexconfig.onDialogDismiss on
 * the stored instance.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.Wexconfig;

public final class WexconfigDismissListener implements DialogInterface.OnDismissListener {
    public final Wexconfig wexconfig;

    public WexconfigDismissListener(Wexconfig wexconfig) {
        this.wexconfig = wexconfig;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // On Android, dismiss also follows a cancel, so the cancel and dismiss handlers can both
        // run.
        Wexconfig.onDialogDismiss(wexconfig);
    }
}
