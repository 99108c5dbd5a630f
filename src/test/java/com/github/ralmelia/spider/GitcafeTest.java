package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.ralmelia.crawler.Spider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GitcafeTest {

    @Test
    public void withoutItsListingsEveryCallGivesItsFailureResult() throws Exception {
        Init.init(RuntimeEnvironment.getApplication());
        Spider spider = (Spider) Class.forName("com.github.ralmelia.spider.Gitcafe").getDeclaredConstructor().newInstance();
        spider.init(RuntimeEnvironment.getApplication(), "");
        assertEquals("", spider.homeContent(true));
        assertEquals("", spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals("", spider.searchContent("a", false));
        assertNull(spider.detailContent(Arrays.asList("1")));
    }
}
