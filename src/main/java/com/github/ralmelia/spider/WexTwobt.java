package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.Spider;

/** A Wex spider of which only its notice dialog's button is in the repo: a click marks the notice as read. */
public class WexTwobt extends Spider {
    public static void onDialogClick(WexTwobt spider) {
        Init.context().getSharedPreferences("WexTwobt", Context.MODE_PRIVATE).edit().putBoolean("notice_read", true).apply();
    }
}
