/*
 * Cancels the shared verification dialog whenever the attached view is clicked.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
  @Override
  public void onClick(final View v) {
    WebVerifyDialog.dialog.cancel();
  }
}
