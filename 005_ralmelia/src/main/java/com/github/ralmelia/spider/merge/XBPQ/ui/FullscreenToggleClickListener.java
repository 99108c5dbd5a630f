/*
 * Flips the shared wideScreen flag. Leaving wide-screen calls resizeDialog and labels stopButton
 * "■"; entering it stretches the dialog window to fill the screen and labels it "ー".
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Toggles the captcha popup between full-window and resized mode. */
final class FullscreenToggleClickListener implements View.OnClickListener {
  @Override
  public void onClick(final View v) {
    if (WebVerifyDialog.wideScreen) {
      WebVerifyDialog.wideScreen = !WebVerifyDialog.wideScreen;
      ((TextView) WebVerifyDialog.stopButton).setText("■");
      WebVerifyDialog.resizeDialog();
    } else {
      WebVerifyDialog.wideScreen = !WebVerifyDialog.wideScreen;
      ((TextView) WebVerifyDialog.stopButton).setText("ー");
      WebVerifyDialog.dialog
          .getWindow()
          .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    // Either way the WebView fills its parent and takes focus, so key events such as back presses
    // reach it.
    WebVerifyDialog.webView.setLayoutParams(
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    WebVerifyDialog.webView.requestFocus();
  }
}
