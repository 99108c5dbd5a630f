/*
 * Forwards a dialog cancel to WebVerifyDialog.onCancel, passing the CaptchaHolder captured at
 * construction together with the cancelled dialog.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.content.DialogInterface;

public final class CaptchaCancelListener implements DialogInterface.OnCancelListener {
  public final CaptchaHolder owner;

  public CaptchaCancelListener(final CaptchaHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onCancel(final DialogInterface dialog) {
    WebVerifyDialog.onCancel(owner, dialog);
  }
}
