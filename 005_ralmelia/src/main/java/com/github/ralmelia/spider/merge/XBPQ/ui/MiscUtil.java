/*
 * Static helpers that convert dp to device pixels using the display metrics of Init's context, mix
 * ints into hash values with wrapping multiplies, shifts and rotations, and forward config lookups
 * to SpiderRegistry.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.util.TypedValue;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.merge.XBPQ.config.SpiderConfig;
import com.github.ralmelia.spider.merge.XBPQ.registry.SpiderRegistry;

public final class MiscUtil {
    public static int dpToPx(int dp) {
        // Init.context() must already be set; the float result is cut toward zero by the cast, so
        // 1.9 px becomes 1.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Init.context().getResources().getDisplayMetrics()
        );
    }

    public static int hashPair(int a, int b) {
        // Mix both ints
        int h = a ^ (b * 4);

        // Murmur3-style finalizer
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        h ^= h >>> 16;

        return h;
    }

    public static SpiderConfig lookupConfig(String key) {
        return SpiderRegistry.lookup(key);
    }

    public static int combineHash(int hash1, int hash2) {
        hash2 *= 0xcc9e2d51;
        // A 32-bit left rotation by 15; hash1 is rotated by 13 the same way below.
        hash2 = (hash2 << 15) | (hash2 >>> 17);
        hash2 *= 0x1b873593;

        hash1 ^= hash2;
        hash1 = (hash1 << 13) | (hash1 >>> 19);
        hash1 = hash1 * 5 + 0xe6546b64;

        return hash1;
    }

    public static int combineHashWithObject(int hash, Object obj) {
        // A null object adds 0, which still changes the result through the rotate and multiply-add
        // steps.
        int objHash = (obj != null) ? obj.hashCode() : 0;
        return combineHash(hash, objHash);
    }
}
