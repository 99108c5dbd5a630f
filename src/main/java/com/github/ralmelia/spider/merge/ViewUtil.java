/*
 * Android helpers that act through Init's context and activity. They read play-address JSON
 * answers and make the url absolute, create a WebView with JavaScript on, add and remove views in
 * the activity's content frame, and check subtitle extensions and give their MIME types.
 */
package com.github.ralmelia.spider.merge;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.github.ralmelia.spider.Init;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewUtil {
    public static final String DEFAULT_TEXT = "";
    private static final List<String> SUBTITLES = Arrays.asList("srt", "ass", "ssa", "vtt");

    /**
     * The answer of a play-address service as JSON, its play address resolved against input, or
     * null when it is not a JSON object or carries no play address.
     */
    public static JSONObject parseJson(String input, String text) {
        try {
            JSONObject json = new JSONObject(text);
            String url = json.optString("url");
            // optString gives "" for a missing key, so a missing url and an empty one both yield
            // null; otherwise the url is replaced in place and the same object is returned.
            return url.isEmpty() ? null : json.put("url", resolveUrl(input, url));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Loads url into a new WebView with JavaScript on, on the main thread; client gets its events.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void loadWebView(String url, WebViewClient client) {
        Init.run(() -> {
            // The WebView is not attached to any layout here; only client receives its events.
            WebView view = new WebView(Init.context());
            view.getSettings().setJavaScriptEnabled(true);
            view.setWebViewClient(client);
            view.loadUrl(url);
        });
    }

    public static String resolveUrl(String base, String url) {
        try {
            return new java.net.URL(new java.net.URL(base), url).toString();
        } catch (Exception e) {
            return url;
        }
    }

    public static String keyOf(String name) {
        return name;
    }

    public static void addView(View view, FrameLayout.LayoutParams params) {
        ((ViewGroup) Init.getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).addView(view, params);
    }

    public static void removeView(View view) {
        // Does nothing for a null view or for one whose parent is not a ViewGroup.
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public static boolean isSubtitle(String extension) {
        // The check ignores case, so "SRT" matches; a null extension throws NullPointerException.
        return SUBTITLES.contains(extension.toLowerCase());
    }

    public static String getMimeType(String extension) {
        switch (extension.toLowerCase()) {
            case "srt":
                return "application/x-subrip";
            case "vtt":
                return "text/vtt";
            default:
                // ass, ssa and any unknown extension all get the SSA type.
                return "text/x-ssa";
        }
    }
}
