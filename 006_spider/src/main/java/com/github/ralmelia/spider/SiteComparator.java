/*
 * Compares two site-config keys by looking each one up in the Wmkk instance's siteConfig and
 * reading the same int field from both entries. The field name is rebuilt from the two stored
 * values on every call. The comparison works only after Wmkk.init has filled siteConfig.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.Comparator;

import org.json.JSONException;

// Orders config keys by an int value stored in each key's site config entry.
class SiteComparator implements Comparator<String> {
    /**
     * Two stored values; decode XORs each one with the key to rebuild the field name read in
     * compare.
     */
    private static short[] encodedChars = new short[]{10317, 10320};

    /**
     * Read on every compare call, so the ordering follows whatever siteConfig holds at that
     * moment.
     */
    final Wmkk w;

    SiteComparator(Wmkk wmkk) {
        this.w = wmkk;
    }

    // each char is the stored value XOR key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ encodedChars[start + index]);
        }
        return new String(chars);
    }

    /**
     * A key missing from siteConfig, or an entry without an int in that field, throws
     * JSONException. That exception is logged and the method returns 1.
     */
    @Override
    public int compare(String first, String second) {
        // decode(0, 2, ...) yields a two-char name.
        String sortKey = decode(0, 2, 10274);
        try {
            int firstValue = this.w.siteConfig.getJSONObject(first).getInt(sortKey);
            int secondValue = this.w.siteConfig.getJSONObject(second).getInt(sortKey);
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
