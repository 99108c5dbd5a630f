/*
 * Orders string keys of the owning Wmkk's siteConfig by an integer field read from each key's
 * nested object, smaller values first. The field name comes from decodeString over this class's
 * own two-entry table. siteConfig is reached through Wmkk.AC, so the spider's init must have
 * filled it before any comparison.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Comparator;

import org.json.JSONException;

class Wmkk$1 implements Comparator<String> {
    private static short[] encodedStrings = new short[]{(short) 14215, (short) 14234};
    final Wmkk spider;

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    Wmkk$1(Wmkk spider) {
        this.spider = spider;
    }

    @Override
    public int compare(String first, String second) {
        try {
            int firstValue = Wmkk.AC(this.spider).getJSONObject(first).getInt(decodeString(0, 2, 14312));
            int secondValue = Wmkk.AC(this.spider).getJSONObject(second).getInt(decodeString(0, 2, 14312));
            // Equal values return 1 rather than 0. A missing key or field throws JSONException,
            // which is logged and also gives 1.
            if (firstValue == secondValue) {
                return 1;
            }
            if (firstValue - secondValue > 0) {
                return 1;
            }
            return -1;
        } catch (JSONException e) {
            SpiderDebug.log(e);
            return 1;
        }
    }
}
