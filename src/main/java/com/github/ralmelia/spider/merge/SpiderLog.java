/*
 * Sends text to the Android debug log under the tag "spider".
 */
package com.github.ralmelia.spider.merge;

import android.util.Log;

public class SpiderLog {
    public static void print(String text) {
        Log.d("spider", text);
    }
}
