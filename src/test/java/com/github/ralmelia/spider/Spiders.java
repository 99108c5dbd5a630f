package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/** Loads a spider as the host does (Init.init, the class by its name, then init(context, ext)) and serves its site's page. */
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

    // a server on a free port of this machine that answers every path with page (404 when it is empty)
    static HttpServer serve(String page) throws IOException {
        byte[] body = page.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
