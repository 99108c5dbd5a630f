/*
 * Holds process-wide state for the spider: the application context and the activity the host is
 * currently showing, tracked through lifecycle callbacks. init has to run first, since context(),
 * getPackage() and showMessage use the stored context without checking it. Work that touches the
 * UI goes through run, which posts it to the main looper.
 */
package com.github.ralmelia.spider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.github.ralmelia.crawler.SpiderDebug;

public class Init {
    /**
     * Each decoded character is one of these shorts XORed with a key and narrowed to a char.
     */
    private static short[] encodedTable = {-4018, 10814, 16365, 904, -2097, 16199, 2469, 8964, -295, 5044, 9019, -29019};

    /**
     * Decodes the entries from start up to but not including end, so the result has end - start
     * characters; end below start throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedTable[start + i] ^ key);
        }
        return new String(chars);
    }

    private static Context context;

    private static Activity activity;

    public static void init(Context context) {
        // The application context is stored rather than the caller's, so an activity passed in is
        // not held after it closes.
        Init.context = context.getApplicationContext();
        // Activity tracking works only when the application context is an Application; otherwise
        // activity stays null.
        if (Init.context instanceof Application) {
            ((Application) Init.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity created, Bundle state) { activity = created; }
                public void onActivityStarted(Activity started) { }
                public void onActivityResumed(Activity resumed) { activity = resumed; }
                public void onActivityPaused(Activity paused) { }
                public void onActivityStopped(Activity stopped) { }
                public void onActivitySaveInstanceState(Activity saved, Bundle state) { }
                // Cleared only if the destroyed activity is the one stored, so closing an older
                // activity leaves the current one set.
                public void onActivityDestroyed(Activity destroyed) { if (activity == destroyed) activity = null; }
            });
        }
        // post only queues these tasks; when init runs on the main thread they start after init
        // returns, and so after the log line below.
        run(InitRunnable.instance);
        run(StartupTaskTwo.instance);
        SpiderDebug.log(decode(0, 12, 0x71a4));
    }

    public static Context context() {
        return context;
    }

    /** The host app's package name. */
    public static String getPackage() {
        return context.getPackageName();
    }

    /** The accessors that Init's tasks (StartupTaskTwo, InitRunnable) read its kept state by. */
    static Context access$000() {
        // Returns the same field as context().
        return context;
    }

    static Activity access$100() {
        // Returns the same field as getActivity().
        return activity;
    }

    /** The activity that the host shows now, or null: dialogs are built on it. */
    public static Activity getActivity() {
        return activity;
    }

    /** Runs the task on the main thread, where views and toasts are made. */
    public static void run(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void show(String message) {
        // Hands the message to ShowRunnable on the main thread, whereas showMessage builds the
        // toast on the calling thread.
        run(new ShowRunnable(message));
    }

    public static void showMessage(String message) {
        // Uses the stored application context, so it fails with a NullPointerException if init has
        // not run.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
