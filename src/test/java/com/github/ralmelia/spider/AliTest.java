/*
 * Exercises Ali and AliYunPan loaded with the token "my-token". Ali's detail accepts only
 * aliyundrive share addresses. Its static proxy, called by reflection, answers a "token" request
 * with the token given at load. AliYunPan gives a fixed class list and an empty listing for its
 * sign-in category.
 */
package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.ralmelia.crawler.Spider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AliTest {

    private static Object[] proxy(Map<String, String> params) throws Exception {
        // Reflection reaches the static Ali.proxy(Map); the array it returns holds the status at
        // index 0 and a body stream at index 2.
        return (Object[]) Class.forName("com.github.ralmelia.spider.Ali").getMethod("proxy", Map.class).invoke(null, params);
    }

    @Test
    public void aliReadsAShareAddressAndServesItsToken() throws Exception {
        Spider spider = Spiders.load("Ali", "my-token");
        // The same "/s/abc" path on another host gives "", so detail checks the share host and not
        // just the path.
        assertEquals("", spider.detailContent(Arrays.asList("https://example.com/s/abc")));
        JSONObject vod = new JSONObject(spider.detailContent(Arrays.asList("https://www.aliyundrive.com/s/abc"))).getJSONArray("list").getJSONObject(0);
        assertEquals("https://www.aliyundrive.com/s/abc", vod.getString("vod_id"));
        // The two play sources are joined with "$$$" in one field.
        assertEquals("原画$$$普画", vod.getString("vod_play_from"));
        assertEquals(0, new JSONObject(spider.playerContent("原画", "abc+def", null)).getInt("parse"));

        Map<String, String> params = new HashMap<>();
        params.put("type", "token");
        // The proxy answers with the token passed to Spiders.load above, so this call relies on
        // that load having run first in the same test.
        Object[] answer = proxy(params);
        assertEquals(200, answer[0]);
        assertEquals("my-token", new String(((InputStream) answer[2]).readAllBytes(), "UTF-8"));
        params.put("type", "sub");
        // With only the type changed to "sub" and no other parameters, the proxy returns null
        // instead of an answer array.
        assertNull(proxy(params));
    }

    @Test
    public void aliYunPanListsItsSignInPage() throws Exception {
        Spider spider = Spiders.load("AliYunPan", "my-token");
        assertEquals(3, new JSONObject(spider.homeContent(true)).getJSONArray("class").length());
        JSONObject page = new JSONObject(spider.categoryContent("0", "1", false, new HashMap<>()));
        assertEquals(0, page.getJSONArray("list").length());
        // Category "0" gives a page with an empty list, while category "2" gives "" instead of a
        // page.
        assertEquals("", spider.categoryContent("2", "1", false, new HashMap<>()));
    }
}
