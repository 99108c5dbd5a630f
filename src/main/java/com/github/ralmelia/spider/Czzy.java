package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.HttpClient;

import java.io.ByteArrayInputStream;

/** The Czzy site's part of the local proxy: a subtitle, served as WebVTT text. */
public class Czzy {

    public static Object[] loadVtt(String url) {
        String text = HttpClient.get(url, null);
        if (text.isEmpty()) return null;
        return new Object[]{200, "text/vtt", new ByteArrayInputStream(text.getBytes())};
    }
}
