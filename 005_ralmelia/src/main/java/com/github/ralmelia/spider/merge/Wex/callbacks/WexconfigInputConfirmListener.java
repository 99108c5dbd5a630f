/*
 * Handles a confirm button on a dialog with an input field by passing the stored EditText to
 * Wexconfig.onInputConfirm.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.Wexconfig;

public final class WexconfigInputConfirmListener implements DialogInterface.OnClickListener {
    public final Wexconfig wexconfig;
    public final EditText input;

    public WexconfigInputConfirmListener(Wexconfig wexconfig, EditText input) {
        this.wexconfig = wexconfig;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The EditText is passed, not a copy of its text, so the handler reads what was typed when
        // the button was pressed.
        Wexconfig.onInputConfirm(wexconfig, input);
    }
}
