/*
 * Moves WebView custom content, such as fullscreen video, into overlayLayout and back, sharing
 * rootView, portrait and wideScreen with WebVerifyDialog. onHideCustomView removes the view that
 * onShowCustomView stored in rootView, so showing must come first.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** WebChromeClient that shows custom views (such as fullscreen video) in the overlay layout. */
final class FullscreenChromeClient extends WebChromeClient {
  @Override
  public void onHideCustomView() {
    // Until a view is stored and an overlay exists this does nothing; otherwise it reverses each
    // step of showing.
    if (WebVerifyDialog.rootView != null && WebVerifyDialog.overlayLayout != null) {
      ((ViewGroup) WebVerifyDialog.overlayLayout).removeView(WebVerifyDialog.rootView);
      WebVerifyDialog.overlayLayout.setVisibility(View.GONE);
      WebVerifyDialog.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      // Restores the portrait orientation that showing switched to landscape.
      if (WebVerifyDialog.portrait) {
        WebVerifyDialog.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
      // A wide-screen dialog keeps its full-window size; otherwise resizeDialog recomputes it.
      if (!WebVerifyDialog.wideScreen) {
        WebVerifyDialog.resizeDialog();
      }
    }
  }

  @Override
  public boolean onJsAlert(
      final WebView view, final String url, final String message, final JsResult result) {
    // Returning false leaves alerts to the WebView's default handling.
    return false;
  }

  @Override
  public void onShowCustomView(final View view, final WebChromeClient.CustomViewCallback callback) {
    // Without an overlay the view is not placed here, but super is still called.
    if (WebVerifyDialog.overlayLayout != null) {
      WebVerifyDialog.rootView = view;
      WebVerifyDialog.overlayLayout.setVisibility(View.VISIBLE);
      ((ViewGroup) WebVerifyDialog.overlayLayout).addView(WebVerifyDialog.rootView);
      WebVerifyDialog.overlayLayout.bringToFront();
      if (WebVerifyDialog.portrait) {
        WebVerifyDialog.activity.setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
      WebVerifyDialog.webView.setLayoutParams(
          new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      // A wide-screen dialog already fills the window, so only the other mode expands it.
      if (!WebVerifyDialog.wideScreen) {
        WebVerifyDialog.dialog
            .getWindow()
            .setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
      WebVerifyDialog.activity
          .getWindow()
          .setFlags(
              WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    super.onShowCustomView(view, callback);
  }
}
