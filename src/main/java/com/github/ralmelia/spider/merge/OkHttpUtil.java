package com.github.ralmelia.spider.merge;

import java.util.Map;

public class OkHttpUtil {
    public static String fetchNoRedirect(String text, Map map1, Map map2) {
        return null;
    }

    public static String postFetch(String text1, String text2, Map map) {
        return null;
    }
}
