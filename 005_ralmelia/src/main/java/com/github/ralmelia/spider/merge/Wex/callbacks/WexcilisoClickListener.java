/*
 * Handles a dialog button click by calling Wexciliso.onDialogClick on the stored instance.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.Wexciliso;

public final class WexcilisoClickListener implements DialogInterface.OnClickListener {
    public final Wexciliso ciliso;

    public WexcilisoClickListener(Wexciliso ciliso) {
        this.ciliso = ciliso;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The same call is made whichever button was pressed.
        Wexciliso.onDialogClick(ciliso);
    }
}
