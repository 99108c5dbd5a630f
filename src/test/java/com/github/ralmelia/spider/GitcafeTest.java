/*
 * With no listings available, Gitcafe returns its failure value from each call: "" for home,
 * category and search, and null for detail.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.ralmelia.crawler.Spider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GitcafeTest {

    @Test
    public void withoutItsListingsEveryCallGivesItsFailureResult() throws Exception {
        Spider spider = Spiders.load("Gitcafe", "");
        assertEquals("", spider.homeContent(true));
        assertEquals("", spider.categoryContent("1", "1", false, new HashMap<>()));
        assertEquals("", spider.searchContent("a", false));
        // Detail fails with null, unlike the "" the other calls return.
        assertNull(spider.detailContent(Arrays.asList("1")));
    }
}
