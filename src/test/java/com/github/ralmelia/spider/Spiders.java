package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.Iterator;

/** Loads a spider as the host does: Init.init, the class by its name, then init(context, ext). */
final class Spiders {

    static Spider load(String name, String ext) throws Exception {
        Init.init(RuntimeEnvironment.getApplication());
        Spider spider = (Spider) Class.forName("com.github.ralmelia.spider." + name).getDeclaredConstructor().newInstance();
        spider.init(RuntimeEnvironment.getApplication(), ext);
        return spider;
    }

    // where a spider's keys are hidden strings: the values, in key order, as text
    static String values(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        StringBuilder sb = new StringBuilder();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) sb.append(object.get(keys.next())).append(' ');
        return sb.toString().trim();
    }
}
