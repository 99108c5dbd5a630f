/*
 * Button handler that ignores which button was pressed and calls WebVerifyDialog.onConfirm with
 * the URL and CaptchaHolder fixed at construction.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.content.DialogInterface;

public final class UrlClickListener implements DialogInterface.OnClickListener {
  public final String url;
  public final CaptchaHolder owner;

  public UrlClickListener(final String url, final CaptchaHolder owner) {
    this.url = url;
    this.owner = owner;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    WebVerifyDialog.onConfirm(url, owner, dialog);
  }
}
