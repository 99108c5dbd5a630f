package com.github.ralmelia.spider;

import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void keepsTheApplicationContext() {
        Application app = RuntimeEnvironment.getApplication();
        Init.init(app);
        assertSame(app, Init.context());
    }
}
