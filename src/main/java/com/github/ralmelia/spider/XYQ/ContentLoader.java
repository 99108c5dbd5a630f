package com.github.ralmelia.spider.XYQ;

import com.github.ralmelia.spider.merge.HttpClient;

import java.util.Map;

/** The text of a channel list: fetched when it is an address, with the channel addresses mapped. */
class ContentLoader {
    static String load(String content, Map<String, String> channelUriMap) {
        String text = content.startsWith("http") ? HttpClient.get(content, null) : content;
        if (channelUriMap != null) {
            for (Map.Entry<String, String> entry : channelUriMap.entrySet()) {
                text = text.replace(entry.getKey(), entry.getValue());
            }
        }
        return text;
    }
}
