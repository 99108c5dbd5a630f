/*
 * Shows a modal dialog hosting a WebView that loads the given URL with the given cookies. When
 * captchaHint contains "验证码", the dialog is a titled form with the page above a code field and
 * 取消/确定 buttons; otherwise it is a borderless, transparent panel sized to 75% by 90% of the
 * display, with two small buttons floating over the page. All state is static: showDialog sets
 * activity, and createContentView sets webView, codeInput, cookieManager and the overlay, which
 * the confirm, cancel, release and resize methods read later, so only one dialog can be live at a
 * time. Confirming reads the page's cookies, wipes them, reports user agent, cookie and typed code
 * to the CaptchaHolder, and destroys the WebView; cancelling reports "0" instead.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.XBPQ;

public final class WebVerifyDialog {
    /**
     * Each layout decision in this class tests this for "验证码"; it is also the code field's hint
     * text.
     */
    public static String captchaHint = "";
    static View rootView;
    static WebView webView;
    static AlertDialog dialog;
    static Activity activity;
    static Button stopButton;
    private static Button cancelButton;
    static EditText codeInput;
    static int sequence;
    static long startTimeMillis;
    static long endTimeMillis;
    static boolean wideScreen;
    /**
     * Set to true in showDialog when the display is narrower than it is tall.
     */
    static boolean portrait;
    static FrameLayout overlayLayout;
    /**
     * Obtained in createContentView; onConfirm and onDialogConfirm read it, so they must only run
     * after a content view was built.
     */
    private static CookieManager cookieManager;

    public static void showDialog(String title, String url, String cookies, CaptchaHolder captchaHolder) {
        // Any exception while building or showing is only printed, and the caller gets no signal
        // that no dialog appeared.
        try {
            activity = Init.getActivity();
            Display display = activity.getWindowManager().getDefaultDisplay();
            // A negative width minus height means portrait, e.g. 1080x1920 gives -840.
            if (display.getWidth() - display.getHeight() < 0) {
                portrait = true;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            DialogInterface.OnCancelListener cancelHandler;
            if (captchaHint.indexOf("验证码") >= 0) {
                builder.setTitle(title);
                // createContentView returns its LinearLayout in captcha mode and its FrameLayout
                // otherwise, so each cast matches the branch chosen by the same captchaHint test.
                LinearLayout contentLayout = (LinearLayout) createContentView(activity, url, cookies);
                builder.setView(contentLayout);
                builder.setNegativeButton("取消", DismissClickListener.INSTANCE);
                builder.setPositiveButton("确定", new UrlClickListener(url, captchaHolder));
                cancelHandler = new CaptchaCancelListener(captchaHolder);
            } else {
                FrameLayout contentLayout = (FrameLayout) createContentView(activity, url, cookies);
                builder.setView(contentLayout);
                // The panel mode gets no dialog buttons; its own floating buttons replace them.
                cancelHandler = new UrlCancelListener(url, captchaHolder);
            }

            builder.setOnCancelListener(cancelHandler);

            dialog = builder.create();

            dialog.setOnDismissListener(NoOpDismissListener.INSTANCE);

            dialog.show();
            // Set after show(); with both flags false, the back key and outside touches no longer
            // close the dialog, leaving its buttons or cancelDialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            if (captchaHint.indexOf("验证码") < 0) {
                // Only the panel mode gets the transparent window and the 75% by 90% size, applied
                // after show().
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                resizeDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void cancelDialog() {
        // dialog is null until showDialog has built one; cancel() runs whichever OnCancelListener
        // showDialog installed.
        dialog.cancel();
    }

    // Reports "userAgent#cookie$$$code" (or just the code when no cookie is present) to the holder.
    public static void onConfirm(String url, CaptchaHolder captchaHolder, DialogInterface dialog) {
        // The cookie store is synced before reading, so cookies the page set are visible to
        // getCookie.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }

        String userAgent = webView.getSettings().getUserAgentString();

        String cookie = cookieManager.getCookie(url);
        // Wiping right after the read means the next dialog starts without this page's cookies.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        String credentialInfo = "";
        // The length check skips null, empty and one-character values, leaving credentialInfo
        // empty.
        if (cookie != null && cookie.length() > 1) {
            // The added ';' lets the regex also remove the pair when it is last; "a=1" becomes
            // "a=1;", nothing matches, and the trailing ';' is cut again, giving "a=1".
            cookie = cookie + ";";
            cookie = cookie.replaceAll("mac_history_mxpro=[^;]+?;", "");
            if (cookie.endsWith(";")) {
                cookie = cookie.substring(0, cookie.length() - 1);
            }
            // With user agent UA and cookie "a=1" this gives "UA#a=1$$$", and the code is appended
            // after the "$$$".
            credentialInfo = userAgent + "#" + cookie + "$$$";
        }

        if (captchaHolder != null) {
            String codeText = "1";
            // length() counts typed characters, so an entry of one character is ignored and "1" is
            // sent; with no cookie the holder gets only "1" or the code.
            if (codeInput != null && codeInput.length() > 1) {
                codeText = codeInput.getText().toString();
            }
            captchaHolder.vertifyCode(credentialInfo + codeText);
        }
        // The WebView is destroyed before the dismiss; the webView field still points at it until
        // the next createContentView.
        releaseWebView();
        dialog.dismiss();
    }

    public static void onCancel(CaptchaHolder captchaHolder, DialogInterface dialog) {
        if (captchaHolder != null) {
            // "0" tells the holder the user cancelled, unlike the "1" default sent on confirm.
            captchaHolder.vertifyCode("0");
        }
        releaseWebView();
        dialog.dismiss();
    }

    /**
     * Does the same steps and produces the same string as onConfirm; keep both alike when changing
     * either.
     */
    public static void onDialogConfirm(String url, CaptchaHolder captchaHolder, DialogInterface dialog) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }

        String userAgent = webView.getSettings().getUserAgentString();

        String cookie = cookieManager.getCookie(url);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        String credentialInfo = "";
        if (cookie != null && cookie.length() > 1) {
            cookie = cookie + ";";
            cookie = cookie.replaceAll("mac_history_mxpro=[^;]+?;", "");
            if (cookie.endsWith(";")) {
                cookie = cookie.substring(0, cookie.length() - 1);
            }
            credentialInfo = userAgent + "#" + cookie + "$$$";
        }

        if (captchaHolder != null) {
            String codeText = "1";
            if (codeInput != null && codeInput.length() > 1) {
                codeText = codeInput.getText().toString();
            }
            captchaHolder.vertifyCode(credentialInfo + codeText);
        }
        releaseWebView();
        dialog.dismiss();
    }

    private static void releaseWebView() {
        // The null check covers calls made before any content view was built.
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            // The page is blanked and paused before destroy(), since a WebView must not be used
            // after it is destroyed.
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
            webView.destroyDrawingCache();
        }
    }

    /**
     * Builds the WebView, its cookies and the code field, and returns a LinearLayout in captcha
     * mode or a FrameLayout otherwise, hence the Object return type. It also replaces the static
     * webView, codeInput, overlayLayout, cookieManager and, in panel mode, both buttons; cookies
     * must not be null, since its length is read.
     */
    public static Object createContentView(Context context, String url, String cookies) {
        LinearLayout container = new LinearLayout(context);
        FrameLayout codeLayout = new FrameLayout(context);
        // Created in both modes but only added to a layout in the panel mode, where it starts
        // hidden.
        overlayLayout = new FrameLayout(context);
        LinearLayout buttonPanel = new LinearLayout(context);

        if (captchaHint.indexOf("验证码") >= 0) {
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.setGravity(Gravity.CENTER);
        } else {
            container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            codeLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            codeLayout.setBackgroundColor(Color.TRANSPARENT);
            overlayLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overlayLayout.setBackgroundColor(Color.TRANSPARENT);
            overlayLayout.setVisibility(View.GONE);
            buttonPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            buttonPanel.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }

        webView = new WebView(context);
        webView.setWebChromeClient(new FullscreenChromeClient());
        webView.setWebViewClient(new CaptchaWebViewClient());

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setEnabled(true);

        WebSettings webSettings = webView.getSettings();
        // Mixed content mode exists only from Lollipop on, so older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        // Text is drawn at 66 percent of normal size.
        webSettings.setTextZoom(66);

        // A user agent of zero or one characters leaves the WebView's default in place.
        if (XBPQ.userAgent.length() > 1) {
            webSettings.setUserAgentString(XBPQ.userAgent);
        }

        CookieSyncManager.createInstance(context);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Cookies left from earlier dialogs are removed before the supplied ones are set.
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        if (cookies.length() > 0) {
            // Splits on ';' only, so each piece keeps any leading space: "a=1; b=2" sets "a=1" and
            // " b=2" for the URL.
            String[] cookieParts = cookies.split(";");
            for (String s : cookieParts) {
                cookieManager.setCookie(url, s);
            }
            // Synced before loadUrl, so the first request can carry the new cookies.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        }
        webView.loadUrl(url);

        codeInput = new EditText(context);
        codeInput.setHint(captchaHint);
        codeInput.setHintTextColor(Color.DKGRAY);
        codeInput.setTextColor(Color.BLACK);
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);

        // In captcha mode the page sits above the code field in a vertical column.
        if (captchaHint.indexOf("验证码") >= 0) {
            container.addView(webView);
            container.addView(codeInput);
            codeInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        } else {
            // In the panel mode the container is hidden and left unused; codeLayout is returned
            // instead.
            container.setVisibility(View.GONE);
            Display display = activity.getWindowManager().getDefaultDisplay();
            // On a 1920x1080 display this gives 1440x972, the same fractions resizeDialog applies
            // to the window.
            webView.setLayoutParams(new FrameLayout.LayoutParams((int) ((double) display.getWidth() * 0.75), (int) ((double) display.getHeight() * 0.9)));

            stopButton = new Button(context, null, 0);
            // Padding is in raw pixels, while the button size goes through dpToPx(30).
            stopButton.setPadding(20, 20, 0, 0);
            stopButton.setEnabled(true);
            stopButton.setFocusable(true);
            stopButton.setFocusableInTouchMode(true);
            stopButton.setText("■");
            stopButton.setTextColor(Color.LTGRAY);
            stopButton.setShadowLayer(5, 5, 5, Color.GRAY);
            stopButton.setLayoutParams(new FrameLayout.LayoutParams(MiscUtil.dpToPx(30), MiscUtil.dpToPx(30)));
            stopButton.setOnClickListener(new FullscreenToggleClickListener());

            cancelButton = new Button(context, null, 0);
            cancelButton.setPadding(30, 20, 0, 0);
            cancelButton.setEnabled(true);
            cancelButton.setFocusable(true);
            cancelButton.setFocusableInTouchMode(true);
            cancelButton.setText("☒");
            cancelButton.setTextColor(Color.LTGRAY);
            cancelButton.setShadowLayer(4, 4, 4, Color.GRAY);
            cancelButton.setLayoutParams(new FrameLayout.LayoutParams(MiscUtil.dpToPx(30), MiscUtil.dpToPx(30)));
            cancelButton.setOnClickListener(new CancelClickListener());

            buttonPanel.addView(cancelButton);
            buttonPanel.addView(stopButton);

            // A FrameLayout draws later children on top, so this order puts the page over the code
            // field and overlay, and the buttons over the page.
            codeLayout.addView(codeInput);
            codeLayout.addView(overlayLayout);
            codeLayout.addView(webView);
            codeLayout.addView(buttonPanel);

            // The page takes focus and the soft keyboard is forced up so the user can type into
            // its fields.
            webView.requestFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(webView, InputMethodManager.SHOW_FORCED);
            return codeLayout;
        }
    }

    /**
     * Needs activity and dialog from showDialog; the display size is read at call time, so a later
     * rotation is not followed unless this runs again.
     */
    static void resizeDialog() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) ((double) display.getWidth() * 0.75);
        layoutParams.height = (int) ((double) display.getHeight() * 0.9);
        dialog.getWindow().setAttributes(layoutParams);
    }
}
