/*
 * Holds attribute pairs in insertion order. Keys starting with a slash are kept for lookups but
 * skipped when writing HTML.
 */
package com.github.ralmelia.spider.merge.decoding;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes of an element, in their order; internal keys are kept but not written. */
public class Attributes {
    final Map<String, String> values = new LinkedHashMap<>();

    /**
     * A slash prefix marks a key as internal, so id becomes /id, which both appendHtml and
     * Selector leave out.
     */
    static String internalKey(String key) {
        return "/" + key;
    }

    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    public String get(String key) {
        String value = values.get(key);
        // A missing key reads as an empty string, never null.
        return value == null ? "" : value;
    }

    public String getValue(String key) {
        return get(key);
    }

    public Attributes put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public Attributes duplicate() {
        Attributes copy = new Attributes();
        copy.values.putAll(values);
        return copy;
    }

    void appendHtml(Appendable accum, OutputSettings out) throws IOException {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // Each written pair is a space, the key and the quoted escaped value, so the value a"b
            // under title gives title="a&quot;b".
            if (entry.getKey().startsWith("/")) continue;
            accum.append(' ').append(entry.getKey()).append("=\"").append(StringUtil.escape(entry.getValue(), true)).append('"');
        }
    }
}
