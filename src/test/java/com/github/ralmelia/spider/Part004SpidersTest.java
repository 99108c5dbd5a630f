package com.github.ralmelia.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.crawler.Spider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Part 004's spiders, loaded and started as the host does. No site answers here, so each call
 * gives what the spider builds without one (the hidden names are empty, so its keys are ""), or
 * its failure result.
 */
@RunWith(RobolectricTestRunner.class)
public class Part004SpidersTest {

    private void failsWithoutSite(Spider spider) throws Exception {
        assertEquals("", spider.homeVideoContent());
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("", spider.searchContent("a", false));
    }

    @Test
    public void pushAgentListsTheSearchKeyAndPlaysTheIdItself() throws Exception {
        Spider spider = Spiders.load("PushAgent", "");
        assertEquals("a", new JSONObject(spider.searchContent("a", false)).getJSONArray("").getJSONObject(0).getString(""));
        assertEquals("1", new JSONObject(spider.playerContent("f", "1", null)).getString(""));
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("", spider.homeContent(true));
    }

    // nothing answers the token refresh here, so every answer reads as a refused token: one retry, then the answer
    @Test
    public void pushAgentDownloadAddressEndsWhenTheTokenKeepsBeingRefused() throws Exception {
        PushAgent spider = (PushAgent) Spiders.load("PushAgent", "");
        assertEquals("", spider.getDownloadUrl("a", "b", "c"));
    }

    // a media request for a file whose links are not cached fails; the next request still gets the cache
    @Test
    public void pushAgentMediaProxyFailsForAnUncachedFileAndServesTheNextRequest() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("", "not cached");
        for (int i = 0; i < 2; i++) {
            Object[][] results = {{"not run"}, {"not run"}};
            Thread request = new Thread(() -> {
                results[0] = PushAgent.ProxyMedia(params);
                results[1] = PushAgent.ProxyopenMedia(params);
            });
            request.setDaemon(true);
            request.start();
            request.join(10000);
            assertFalse(request.isAlive());
            assertEquals(null, results[0]);
            assertEquals(null, results[1]);
        }
    }

    @Test
    public void apiSpidersPlayTheIdAndFailWithoutTheSite() throws Exception {
        for (String name : new String[]{"IQIYI", "MGTV", "QQ", "Yisou", "Zhaozy", "AliPS"}) {
            Spider spider = Spiders.load(name, "");
            assertEquals(name, "1", new JSONObject(spider.playerContent("f", "1", null)).getString(""));
            failsWithoutSite(spider);
        }
        assertEquals("{}", Spiders.load("IQIYI", "").homeContent(true));
        assertEquals("{}", Spiders.load("MGTV", "").categoryContent("1", "1", false, new HashMap<>()));
    }

    @Test
    public void pageSpidersFailOnTheEmptyPage() throws Exception {
        for (String name : new String[]{"BLSGod", "Duanjuw", "KubaCL", "MeijuMi", "Mp4Mov"}) {
            Spider spider = Spiders.load(name, "");
            assertEquals(name, "", spider.homeContent(true));
            assertEquals(name, "", spider.categoryContent("1", "1", false, new HashMap<>()));
            assertTrue(name, new JSONObject(spider.playerContent("f", "1", null)).has(""));
        }
    }

    @Test
    public void bdysGivesAnEmptyListForAPageWithoutItems() throws Exception {
        Spider spider = Spiders.load("Bdys", "");
        assertEquals(0, new JSONObject(spider.categoryContent("1", "1", false, new HashMap<>())).getJSONArray("").length());
        failsWithoutSite(spider);
        assertEquals("", spider.playerContent("f", "1", null));
    }

    // XYQHiker, the rule spider beneath, is in no part, so the detail stays empty; init goes on to
    // its PushAgent, which reads its token from the address in ext (nothing answers here)
    @Test
    public void xyqHikerAlStartsItsPushAgentAndKeepsTheRuleSpidersEmptyDetail() throws Exception {
        PushAgent.downloadUrl = "not read";
        Spider spider = Spiders.load("XYQHikerAL", "");
        assertEquals("", PushAgent.downloadUrl);
        assertEquals("", spider.detailContent(Arrays.asList("1")));
        assertEquals("", spider.homeContent(true));
    }
}
