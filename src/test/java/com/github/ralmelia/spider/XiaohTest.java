package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.crawler.Spider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class XiaohTest {

    private Spider load() throws Exception {
        Spider spider = (Spider) Class.forName("com.github.ralmelia.spider.Xiaoh").getDeclaredConstructor().newInstance();
        spider.init(RuntimeEnvironment.getApplication(), "");
        return spider;
    }

    // its keys are hidden strings: the values, in key order, as text
    private static String values(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        StringBuilder sb = new StringBuilder();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) sb.append(object.get(keys.next())).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void anUnreachableSiteGivesEmptyListsAndNoDetail() throws Exception {
        Spider spider = load();
        assertEquals("[]", values(spider.homeContent(true)));
        assertEquals("1 1 48 0 []", values(spider.categoryContent("1", "1", false, new HashMap<>())));
        assertEquals("[]", values(spider.searchContent("a", false)));
        assertEquals("", spider.homeVideoContent());
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("{}", spider.playerContent("f", "1", null));
    }
}
