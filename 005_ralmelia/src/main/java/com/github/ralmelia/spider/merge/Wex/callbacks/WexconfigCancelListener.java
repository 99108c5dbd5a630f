/*
 * Handles cancellation of a dialog by calling Wexconfig.onDialogCancel, for example on a back
 * press or a touch outside the dialog.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.Wexconfig;

public final class WexconfigCancelListener implements DialogInterface.OnCancelListener {
    public final Wexconfig wexconfig;

    public WexconfigCancelListener(Wexconfig wexconfig) {
        this.wexconfig = wexconfig;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The dialog argument is not passed on.
        Wexconfig.onDialogCancel(wexconfig);
    }
}
