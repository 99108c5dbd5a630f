/*
 * A dialog cancel is routed to WebVerifyDialog.onDialogConfirm with the URL and CaptchaHolder
 * fixed at construction and the cancelled dialog.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.content.DialogInterface;

public final class UrlCancelListener implements DialogInterface.OnCancelListener {
  public final String url;
  public final CaptchaHolder owner;

  public UrlCancelListener(final String url, final CaptchaHolder owner) {
    this.url = url;
    this.owner = owner;
  }

  @Override
  public void onCancel(final DialogInterface dialog) {
    WebVerifyDialog.onDialogConfirm(url, owner, dialog);
  }
}
