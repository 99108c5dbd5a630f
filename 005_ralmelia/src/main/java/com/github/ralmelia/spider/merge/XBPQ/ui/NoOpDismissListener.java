/*
 * Singleton dismiss listener with an empty handler; the private constructor makes INSTANCE the
 * only object.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
  public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

  private NoOpDismissListener() {}

  @Override
  public void onDismiss(final DialogInterface dialog) {}
}
