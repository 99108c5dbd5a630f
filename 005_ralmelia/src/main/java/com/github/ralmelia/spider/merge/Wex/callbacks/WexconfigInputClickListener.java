/*
 * Handles a button click on a dialog with an input field by giving Wexconfig.onInputClick the
 * EditText itself rather than its text.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.Wexconfig;

public final class WexconfigInputClickListener implements DialogInterface.OnClickListener {
    public final Wexconfig wexconfig;
    public final EditText input;

    public WexconfigInputClickListener(Wexconfig wexconfig, EditText input) {
        this.wexconfig = wexconfig;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The handler gets the widget, so it reads the field's contents when it runs.
        Wexconfig.onInputClick(wexconfig, input);
    }
}
