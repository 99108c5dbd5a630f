/*
 * Every alias below funnels into initialize, update or finish, so a change to those three changes
 * the hashes of every caller. The default seed is 0.
 */
package com.github.ralmelia.spider.merge;

/**
 * MurmurHash 3 (32 bit), in steps: start a hash, update it with each value, then finish it with
 * the number of values. The parts call the steps under several names.
 */
public final class HashUtil {
    private static final int DEFAULT_SEED = 0;

    private HashUtil() {
    }

    public static int initialize() {
        return initialize(DEFAULT_SEED);
    }

    public static int initialize(int seed) {
        return seed;
    }

    public static int seed() {
        return initialize();
    }

    public static int init() {
        return initialize();
    }

    public static int start() {
        return initialize();
    }

    public static int start(int seed) {
        return initialize(seed);
    }

    public static int update(int hash, int value) {
        // The value is scrambled by a multiply, a left rotate by 15 and a second multiply before
        // it is xored into the hash. These are MurmurHash3's standard constants, and different
        // constants would give different hashes.
        int k = value * 0xCC9E2D51;
        k = Integer.rotateLeft(k, 15) * 0x1B873593;
        hash ^= k;
        // All the arithmetic wraps modulo 2^32, as Java int overflow does, and the algorithm
        // relies on that.
        return Integer.rotateLeft(hash, 13) * 5 + 0xE6546B64;
    }

    public static int update(int hash, Object value) {
        // A null value hashes as 0, the same as an Integer 0, so the arrays [null] and [0] give
        // equal results.
        return update(hash, value != null ? value.hashCode() : 0);
    }

    public static int mix(int hash, int value) {
        return update(hash, value);
    }

    public static int combine(int hash, int value) {
        return update(hash, value);
    }

    public static int combine(int hash, Object value) {
        return update(hash, value);
    }

    public static int mixInt(int hash, int value) {
        return update(hash, value);
    }

    public static int updateInt(int hash, int value) {
        return update(hash, value);
    }

    public static int mixObject(int hash, Object value) {
        return update(hash, value);
    }

    public static int updateObject(int hash, Object value) {
        return update(hash, value);
    }

    public static int finish(int hash, int count) {
        // count * 4 is the byte length of count four-byte values, which Murmur3 mixes in at the
        // end; for example, 3 values xor in 12.
        hash ^= count * 4;
        // These shifts and multiplies are Murmur3's fmix32 avalanche, which spreads every input
        // bit over the whole result.
        hash ^= hash >>> 16;
        hash *= 0x85EBCA6B;
        hash ^= hash >>> 13;
        hash *= 0xC2B2AE35;
        return hash ^ (hash >>> 16);
    }

    public static <T> int hashArray(T[] data, int seed) {
        int hash = initialize(seed);
        // data must not be null. An empty array skips the loop and gives finish(seed, 0).
        for (T value : data) {
            hash = update(hash, value);
        }
        return finish(hash, data.length);
    }
}
