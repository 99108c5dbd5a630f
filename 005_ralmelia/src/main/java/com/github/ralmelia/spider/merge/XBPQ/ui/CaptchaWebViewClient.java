/*
 * Controls navigation inside the verification WebView. The back-press state lives in
 * WebVerifyDialog's static fields sequence, startTimeMillis and endTimeMillis, which this client
 * reads and resets. Most links load in place, and marked URLs become POST requests. Finished pages
 * adjust layout and focus according to captchaHint.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.net.URLEncoder;

/** WebViewClient for the verification page; handles back-key presses and ";post;" URLs. */
final class CaptchaWebViewClient extends WebViewClient {
  @Override
  public void onPageFinished(final WebView view, final String url) {
    super.onPageFinished(view, url);
    try {
      // When the hint contains "人机", the view is raised to 240 pixels of height; a taller view is
      // left alone.
      if (WebVerifyDialog.captchaHint.indexOf("人机") >= 0 && WebVerifyDialog.webView.getHeight() < 240) {
        WebVerifyDialog.webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 240));
      }
      if (WebVerifyDialog.captchaHint.indexOf("验证码") >= 0) {
        WebVerifyDialog.codeInput.requestFocus();
      } else {
        // Without "验证码", every finished page resets the back-press counter, so a press pair cannot
        // span a page load.
        WebVerifyDialog.sequence = 0;
        WebVerifyDialog.startTimeMillis = 0;
        WebVerifyDialog.endTimeMillis = 0;
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onReceivedError(
      final WebView view, final WebResourceRequest request, final WebResourceError error) {
    super.onReceivedError(view, request, error);
  }

  @Override
  public void onReceivedSslError(
      final WebView view, final SslErrorHandler handler, final SslError error) {
    // Any SSL error aborts the load instead of proceeding.
    handler.cancel();
  }

  @Override
  public boolean shouldOverrideKeyEvent(final WebView view, final KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      // Key-down and other non-up actions are consumed, so only a release counts as a press.
      if (event.getAction() != KeyEvent.ACTION_UP) {
        return true;
      }
      // With history, back navigates the page and discards a half-finished press pair.
      if (view.canGoBack()) {
        if (WebVerifyDialog.sequence > 0) {
          WebVerifyDialog.sequence = 0;
          WebVerifyDialog.startTimeMillis = 0;
          WebVerifyDialog.endTimeMillis = 0;
        }
        view.goBack();
        return true;
      }
      // Two back presses within one second cancel the dialog
      WebVerifyDialog.sequence += 1;
      if (WebVerifyDialog.sequence == 1) {
        WebVerifyDialog.startTimeMillis = System.currentTimeMillis();
      } else if (WebVerifyDialog.sequence == 2) {
        WebVerifyDialog.endTimeMillis = System.currentTimeMillis();
        // Example: releases at 0 ms and 700 ms give 700 < 1000 and cancel; at 0 ms and 1500 ms
        // nothing happens and the counter resets.
        if (WebVerifyDialog.endTimeMillis - WebVerifyDialog.startTimeMillis < 1000) {
          WebVerifyDialog.dialog.cancel();
        }
        WebVerifyDialog.sequence = 0;
        WebVerifyDialog.startTimeMillis = 0;
        WebVerifyDialog.endTimeMillis = 0;
        return true;
      }
    }
    // Non-back keys and a first back release fall through to default handling.
    return super.shouldOverrideKeyEvent(view, event);
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    // Returning true in both branches keeps every navigation inside this WebView.
    if (url.indexOf(";post;") < 0) {
      view.loadUrl(url);
    } else {
      // Form "url;post;key=value&key2=value2": values are URL-encoded and posted to url
      final String weburl = url.split(";post;")[0];
      byte[] bytes = null;
      // split drops trailing empty pieces, so "u;post;" has length 1 and bytes stays null.
      if (url.split(";post;").length > 1) {
        final String params = url.split(";post;")[1];
        if (params.indexOf("=") >= 0) {
          String result = "";
          final StringBuilder builder = new StringBuilder(result);
          try {
            final String[] tmps = params.split("\\&");
            for (final String tmp : tmps) {
              // Keys stay raw; only the text between the first and second '=' is encoded, e.g.
              // "a=1 2&b" builds "a=1+2&b=&".
              builder.append(tmp.split("=")[0]);
              builder.append("=");
              builder.append(
                  (tmp.split("=").length > 1
                      ? URLEncoder.encode(tmp.split("=")[1], "UTF-8")
                      : ""));
              builder.append("&");
            }
            result = builder.toString();
            // Drops the trailing '&', giving "a=1+2&b="; any exception yields an empty body.
            result = result.substring(0, result.length() - 1);
          } catch (final Exception e) {
            result = "";
          }
          // The body bytes use the platform default charset.
          bytes = result.getBytes();
        } else {
          final String result = "";
          bytes = result.getBytes();
        }
      }
      view.postUrl(weburl, bytes);
    }
    return true;
  }
}
