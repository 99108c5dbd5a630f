package com.github.ralmelia.spider;

import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitTasksTest {

    // The tasks' guards keep the branches that parse decoded noise off, so each run goes through.
    @Test
    public void theTasksRunAfterInitAndReadItsState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Init.init(app);
        ((Runnable) Class.forName("com.github.ralmelia.spider.InitRunnable").getField("instance").get(null)).run();
        ((Runnable) Class.forName("com.github.ralmelia.spider.StartupTaskTwo").getField("instance").get(null)).run();
        assertSame(app, Init.access$000());
    }
}
