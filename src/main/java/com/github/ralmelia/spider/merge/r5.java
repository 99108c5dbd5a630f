package com.github.ralmelia.spider.merge;

/**
 * The hash steps of {@link HashUtil} under the names some files use.
 */
final class r5 {

    static int a() {
        return HashUtil.initialize();
    }

    static int ID(int hash, int value) {
        return HashUtil.update(hash, value);
    }

    static int C(int hash, int count) {
        return HashUtil.finish(hash, count);
    }
}
