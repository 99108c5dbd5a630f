package com.github.ralmelia.spider.merge;

public class Slots {

    /** A slot at a level. */
    public static class Slot {

        public final int level;

        public Slot(int level) {
            this.level = level;
        }
    }
}
