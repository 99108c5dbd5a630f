package com.github.ralmelia.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MixWebTest {

    private static Object call(String name, Class<?>[] types, Object... args) throws Exception {
        return Class.forName("com.github.ralmelia.parser.MixWeb").getMethod(name, types).invoke(null, args);
    }

    /** The hidden flag names are empty, so a rule is enabled when its "" entry is "". */
    @Test
    public void enabledRulesAreCachedForTheKeyAndTheirPageIsServed() throws Exception {
        LinkedHashMap<String, HashMap<String, String>> db = new LinkedHashMap<>();
        HashMap<String, String> on = new HashMap<>();
        on.put("", "");
        HashMap<String, String> off = new HashMap<>();
        off.put("", "x");
        db.put("on", on);
        db.put("off", off);
        Class<?>[] types = {LinkedHashMap.class, String.class, String.class, String.class};
        JSONObject result = (JSONObject) call("parse", types, db, "k", "m", "http://x");
        assertEquals("", result.getString(""));
        Map<?, ?> cache = (Map<?, ?>) Class.forName("com.github.ralmelia.parser.MixWeb").getField("resultCache").get(null);
        assertEquals(Arrays.asList(""), cache.get("m"));

        db.remove("on");
        cache.clear();
        assertEquals("{}", call("parse", types, db, "k", "n", "http://x").toString());
        assertEquals(null, cache.get("n"));

        // a rule without the flag is skipped; the rules after it still count
        LinkedHashMap<String, HashMap<String, String>> mixed = new LinkedHashMap<>();
        mixed.put("bare", new HashMap<>());
        mixed.put("on", on);
        assertEquals("", ((JSONObject) call("parse", types, mixed, "k", "p", "http://x")).getString(""));
        assertEquals(Arrays.asList(""), cache.get("p"));

        // the page's charset is a hidden name too, and an empty one is no charset
        assertNull(call("loadHtml", new Class<?>[]{String.class, String.class}, "m", "aHR0cDovL3g"));
    }
}
