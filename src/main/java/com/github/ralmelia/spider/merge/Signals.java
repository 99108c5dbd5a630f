/*
 * Groups eight nested classes under one name. Branch has a fragment accessor and Group has a
 * resolve accessor. The other six classes declare no members.
 */
package com.github.ralmelia.spider.merge;

public class Signals {

    public static class Action {
    }

    public static class Branch {
        public Fragment fragment() {
            return null;
        }
    }

    public static class Event {
    }

    public static class Filter {
    }

    public static class Fragment {
    }

    public static class Group {
        public Result resolve() {
            return null;
        }
    }

    public static class Handle {
    }

    public static class Result {
    }
}
