/*
 * Checks that joinMap writes a map of play sources into a VodInfo so that the detail JSON's
 * play-from names and play URLs line up source by source.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

import static org.junit.Assert.assertEquals;

import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class TextBuilderUtilsTest {

    @Test
    public void playSourcesAndTheirEpisodesStayMatchedInTheDetail() throws Exception {
        LinkedHashMap<String, String> sources = new LinkedHashMap<>();
        sources.put("b", "e1$u1#e2$u2");
        sources.put("a", "e1$u3");
        VodInfo vod = new VodInfo("7");
        // The LinkedHashMap keeps b before a, and the expected output keeps that order rather than
        // sorting it, so the nth name matches the nth episode list.
        TextBuilderUtils.joinMap(sources, "$$$", vod, "$$$");
        JSONObject detail = new JSONObject(ResultBuilder.ofVod(vod)).getJSONArray("list").getJSONObject(0);
        assertEquals("b$$$a", detail.getString("vod_play_from"));
        assertEquals("e1$u1#e2$u2$$$e1$u3", detail.getString("vod_play_url"));
    }
}
