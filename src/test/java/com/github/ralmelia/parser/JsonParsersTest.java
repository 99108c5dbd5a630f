package com.github.ralmelia.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.ralmelia.spider.merge.ViewUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class JsonParsersTest {

    /** Two services, both at a closed port of this machine, under the key that the parsers read. */
    private static LinkedHashMap<String, String> services() {
        LinkedHashMap<String, String> services = new LinkedHashMap<>();
        services.put("a", "{\"\":\"http://127.0.0.1:9/a?url=\",\"User-Agent\":\"t\"}");
        services.put("b", "not json");
        return services;
    }

    private static String parse(String parser, LinkedHashMap<String, String> services) throws Exception {
        return Class.forName("com.github.ralmelia.parser." + parser)
                .getMethod("parse", LinkedHashMap.class, String.class)
                .invoke(null, services, "http://example.com/v/1").toString();
    }

    @Test
    public void jsonParallelGivesAnEmptyResultWhenNoServiceAnswers() throws Exception {
        assertEquals("{}", parse("JsonParallel", services()));
        assertEquals("{}", parse("JsonParallel", new LinkedHashMap<>()));
    }

    @Test
    public void jsonSequenceGivesAnEmptyResultWhenNoServiceAnswers() throws Exception {
        assertEquals("{}", parse("JsonSequence", services()));
        assertEquals("{}", parse("JsonSequence", new LinkedHashMap<>()));
    }

    @Test
    public void aServiceSettingAndAnswerAreReadAsJson() {
        assertEquals("http://127.0.0.1:9/a?url=", JsonBasic.getReqHeader(services().get("a")).get(""));
        assertEquals(0, JsonBasic.getReqHeader("not json").size());
        JSONObject answer = ViewUtil.parseJson("http://example.com/v/1", "{\"url\":\"http://example.com/1.m3u8\"}");
        assertEquals("http://example.com/1.m3u8", answer.optString("url"));
        assertNull(ViewUtil.parseJson("http://example.com/v/1", ""));
    }
}
