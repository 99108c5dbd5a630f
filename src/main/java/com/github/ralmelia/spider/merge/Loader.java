package com.github.ralmelia.spider.merge;

import java.util.HashMap;

public class Loader {
    public static String fetch(String text, HashMap<Object,Object> hashMap) {
        return null;
    }
    public static String fetch(String text, HashMap<String,String> hashMap) {
        return null;
    }
}
