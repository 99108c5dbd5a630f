package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;

/** A Wex spider of which only its input dialog's callbacks are in the repo: the text typed is kept. */
public class WexIktv extends Spider {
    String text = "";

    public void onPositive(String text) {
        handleText(this, text);
    }

    public static void handleText(WexIktv spider, String text) {
        spider.text = text;
        Init.context().getSharedPreferences("WexIktv", Context.MODE_PRIVATE).edit().putString("text", text).apply();
    }
}
