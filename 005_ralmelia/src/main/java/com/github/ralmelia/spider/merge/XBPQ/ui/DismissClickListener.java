package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.content.DialogInterface;

/**
 * Shared stateless instance; every button index just calls WebVerifyDialog.cancelDialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
  public static final DismissClickListener INSTANCE = new DismissClickListener();

  private DismissClickListener() {}

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    WebVerifyDialog.cancelDialog();
  }
}
