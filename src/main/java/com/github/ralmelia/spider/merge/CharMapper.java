package com.github.ralmelia.spider.merge;

/**
 * The name mapping of a file's title into the play list; the mapping itself is not in the repo, so
 * a name stays as it is.
 */
public class CharMapper {
    public static String convert(String name) {
        return name;
    }
}
