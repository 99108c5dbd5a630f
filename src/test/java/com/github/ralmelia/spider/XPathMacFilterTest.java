package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class XPathMacFilterTest {

    @Test
    public void aCategoryPageThatCantBeFetchedListsNothing() throws Exception {
        Spider spider = (Spider) Class.forName("com.github.ralmelia.spider.XPathMacFilter").getDeclaredConstructor().newInstance();
        spider.init(RuntimeEnvironment.getApplication(), "{\"categoryUrl\":\"http://127.0.0.1:9/list/{tid}-{pg}.html\",\"listNode\":\"li\"}");
        JSONObject result = new JSONObject(spider.categoryContent("1", "2", false, new HashMap<>()));
        assertEquals("2", result.getString("page"));
        assertEquals(0, result.getJSONArray("list").length());
    }
}
