/*
 * Handles the positive button of a dialog that has a text field by passing the field's current
 * text to WexIktv.onPositive.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.github.ralmelia.spider.WexIktv;

public final class WexIktvClickListener implements DialogInterface.OnClickListener {
    public final WexIktv iktv;
    public final EditText input;

    public WexIktvClickListener(WexIktv iktv, EditText input) {
        this.iktv = iktv;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is read when the click happens, not when the listener is built; dialog and
        // which are ignored.
        iktv.onPositive(input.getText().toString());
    }
}
