/*
 * Values reach the settings by two routes: applyKeyValue changes only the in-memory map, while
 * updateKeyValue also writes the pair to the "wexconfig" preferences. JSON text, fetched request
 * bodies and the dialog's EditText all feed into one of these two. The dialog field is cleared on
 * cancel or dismiss, so a later dismiss click finds null and does nothing.
 */
package com.github.ralmelia.spider;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.Wex.net.Request2;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of the Wex spiders: keys and values held here and kept in the plug-in's preferences, and
 * the dialog that edits the value of one key. Only the members that its callbacks call are in the repo.
 */
public class Wexconfig extends Spider {
    /**
     * LinkedHashMap keeps keys in first-insertion order; putting an existing key replaces its
     * value without moving it.
     */
    final Map<String, String> settings = new LinkedHashMap<>();
    Dialog dialog;
    String key = "";

    private static SharedPreferences prefs() {
        return Init.context().getSharedPreferences("wexconfig", Context.MODE_PRIVATE);
    }

    public static void applyKeyValue(Wexconfig config, String key, String value) {
        config.settings.put(key, value);
    }

    /**
     * The config argument is not read; every instance writes to the same preferences file, and
     * apply() saves in the background without reporting failure.
     */
    public static void storeKeyValue(Wexconfig config, String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void updateKeyValue(Wexconfig config, String key, String value) {
        applyKeyValue(config, key, value);
        storeKeyValue(config, key, value);
    }

    /**
     * Keys and values go through String.valueOf, so a null key or value is stored as the text
     * "null".
     */
    public static void applyMap(Wexconfig config, Map map) {
        for (Object entry : map.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            applyKeyValue(config, String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
        }
    }

    /** Settings given as a JSON object. */
    public static void handleText(Wexconfig config, String text) {
        // If the text is not a JSON object, the constructor throws before anything is applied, so
        // settings stay unchanged and the error is only logged.
        try {
            JSONObject json = new JSONObject(text);
            Map<String, String> map = new LinkedHashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Numbers and nested values come back as their text, so {"a":1} puts "1" under the
                // key a.
                map.put(key, json.optString(key));
            }
            applyMap(config, map);
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
    }

    public static void handleRequest(Wexconfig config, Request2 request) {
        handleText(config, request.fetch());
    }

    public static void handleKeyedRequest(Wexconfig config, String key, Request2 request) {
        updateKeyValue(config, key, request.fetch());
    }

    /**
     * Only the in-memory value changes here; onInputConfirm also persists it under the same key.
     */
    public static void onInputClick(Wexconfig config, EditText input) {
        applyKeyValue(config, config.key, input.getText().toString());
    }

    public static void onInputConfirm(Wexconfig config, EditText input) {
        updateKeyValue(config, config.key, input.getText().toString());
    }

    public static void onDialogClick(Wexconfig config) {
        onDismissClick(config);
    }

    public static void onDismissClick(Wexconfig config) {
        // The null check makes a click after the dialog was cancelled or dismissed do nothing.
        if (config.dialog != null) config.dialog.dismiss();
    }

    /**
     * Dropping the reference lets onDismissClick skip a dialog that is already gone.
     */
    public static void onDialogCancel(Wexconfig config) {
        config.dialog = null;
    }

    public static void onDialogDismiss(Wexconfig config) {
        config.dialog = null;
    }
}
