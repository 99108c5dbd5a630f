/*
 * A button-click listener that calls Wexconfig.onDismissClick; it is kept apart from onDialogClick
 * so each button can do something different.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;

import com.github.ralmelia.spider.Wexconfig;

public final class WexconfigDismissClickListener implements DialogInterface.OnClickListener {
    public final Wexconfig wexconfig;

    public WexconfigDismissClickListener(Wexconfig wexconfig) {
        this.wexconfig = wexconfig;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are not passed on.
        Wexconfig.onDismissClick(wexconfig);
    }
}
