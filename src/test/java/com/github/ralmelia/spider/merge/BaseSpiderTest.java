/*
 * Subclasses BaseSpider with hooks that echo their arguments, to show that each public call
 * reaches its matching fetch hook. It also shows that init stores ext in the extend field, and
 * that a hook that throws gives "".
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseSpiderTest {

    static class Site extends BaseSpider {
        String token = "";

        @Override
        protected void loadToken() {
            token = "t";
        }

        @Override
        protected String fetchCategory(String tid, String pg, boolean filter, HashMap<String, String> extend) {
            return token + tid + pg + filter + extend;
        }

        @Override
        protected String fetchDetail(String id) {
            return extend + id;
        }

        @Override
        protected String fetchPlayer(String flag, String id, List<String> vipFlags) throws Exception {
            throw new Exception("site down");
        }
    }

    @Test
    public void eachCallGoesToItsHookAndAFailureGivesEmptyText() {
        Site site = new Site();
        site.init((Context) null, "ext:");
        // The leading t shows loadToken has run before fetchCategory; after it come tid, pg,
        // filter and the map printed as {}.
        assertEquals("t2p1true{}", site.categoryContent("2", "p1", true, new HashMap<>()));
        // Only the first of the two ids reaches fetchDetail, placed after the ext text that init
        // stored.
        assertEquals("ext:9", site.detailContent(Arrays.asList("9", "10")));
        assertEquals("", site.playerContent("f", "1", null));
        assertEquals("", site.homeContent(false));
        // Home, with no hook of its own here, and an empty id list both give "".
        assertEquals("", site.detailContent(Arrays.<String>asList()));
    }
}
