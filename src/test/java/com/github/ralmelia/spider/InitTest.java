/*
 * Init.init keeps the application context and posts its tasks to the main looper. Under
 * Robolectric the main looper does not run them on its own, so they stay pending until idle() runs
 * them.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    // Init's tasks (InitRunnable, StartupTaskTwo) wait on the main thread and run through there
    @Test
    public void keepsTheApplicationContextAndHandsItsTasksToTheMainThread() {
        Application app = RuntimeEnvironment.getApplication();
        Init.init(app);
        assertSame(app, Init.context());
        // The main looper is not idle right after init, so tasks are queued on it.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        // idle() runs every task queued so far on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
