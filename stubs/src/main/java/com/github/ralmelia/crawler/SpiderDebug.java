// Stand-in for the host app's debug log, which the host hands in at run time: writes to the Android log.
package com.github.ralmelia.crawler;

import android.util.Log;

public class SpiderDebug {
    private static final String TAG = "SpiderLog";

    public static void log(Throwable th) {
        Log.d(TAG, String.valueOf(th), th);
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
