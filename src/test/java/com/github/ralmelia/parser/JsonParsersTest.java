/*
 * Tests the JsonSequence and JsonParallel parsers through reflection, along with the JSON readers
 * of JsonBasic and ViewUtil. The failure cases use one unreachable service and one setting that is
 * not JSON, or no services at all. A local HTTP server checks that an answer without a play
 * address is passed over for a later one, and that a relative address is resolved against the
 * page.
 */
package com.github.ralmelia.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.ralmelia.spider.merge.ViewUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class JsonParsersTest {

    /** Two services, both at a closed port of this machine, under the key that the parsers read. */
    private static LinkedHashMap<String, String> services() {
        LinkedHashMap<String, String> services = new LinkedHashMap<>();
        // Setting a also carries a User-Agent entry; setting b is not JSON at all.
        services.put("a", "{\"\":\"http://127.0.0.1:9/a?url=\",\"User-Agent\":\"t\"}");
        services.put("b", "not json");
        return services;
    }

    /**
     * Loads the parser class by name from this package and calls its static parse with the
     * services and a fixed page address, returning the result's text.
     */
    private static String parse(String parser, LinkedHashMap<String, String> services) throws Exception {
        return Class.forName("com.github.ralmelia.parser." + parser)
                .getMethod("parse", LinkedHashMap.class, String.class)
                .invoke(null, services, "http://example.com/v/1").toString();
    }

    @Test
    public void jsonParallelGivesAnEmptyResultWhenNoServiceAnswers() throws Exception {
        // Both a failing set and an empty map give an empty JSON object, not null or an exception.
        assertEquals("{}", parse("JsonParallel", services()));
        assertEquals("{}", parse("JsonParallel", new LinkedHashMap<>()));
    }

    @Test
    public void jsonSequenceGivesAnEmptyResultWhenNoServiceAnswers() throws Exception {
        assertEquals("{}", parse("JsonSequence", services()));
        assertEquals("{}", parse("JsonSequence", new LinkedHashMap<>()));
    }

    // a answers at once without a play address, b later with a relative one: both parsers give b's
    @Test
    public void anAnswerWithoutAPlayAddressIsSkipped() throws Exception {
        // Port 0 lets the system pick a free port. A cached pool serves each request on its own
        // thread, so b's delay does not hold back a.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            boolean b = exchange.getRequestURI().getPath().equals("/b");
            byte[] out = (b ? "{\"url\":\"/1.m3u8\"}" : "{\"code\":404,\"msg\":\"video not found\"}").getBytes();
            try {
                // The delay makes a's unusable answer arrive first, so a parser that took the
                // first answer would fail.
                if (b) Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            LinkedHashMap<String, String> services = new LinkedHashMap<>();
            services.put("a", "{\"\":\"" + base + "/a?url=\"}");
            services.put("b", "{\"\":\"" + base + "/b?url=\"}");
            for (String parser : new String[]{"JsonSequence", "JsonParallel"}) {
                JSONObject result = new JSONObject(parse(parser, services));
                assertEquals(parser, "http://example.com/1.m3u8", result.getString("url"));
                assertEquals(parser, "b", result.getString(""));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aServiceSettingAndAnswerAreReadAsJson() {
        // The service setting parses into a map, and text that is not JSON gives an empty map.
        assertEquals("http://127.0.0.1:9/a?url=", JsonBasic.getReqHeader(services().get("a")).get(""));
        assertEquals(0, JsonBasic.getReqHeader("not json").size());
        JSONObject answer = ViewUtil.parseJson("http://example.com/v/1", "{\"url\":\"http://example.com/1.m3u8\"}");
        assertEquals("http://example.com/1.m3u8", answer.optString("url"));
        assertNull(ViewUtil.parseJson("http://example.com/v/1", ""));
    }
}
