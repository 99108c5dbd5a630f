/*
 * Starts a local HttpServer before each test and stops it after, then checks HttpClient's text
 * requests, header capture on a redirect, its cookie store and its callback requests. The server
 * echoes one line of method, header X, Cookie, query and body separated by spaces, so each
 * assertion reads back what the client sent. HttpClient keeps cookieStore and cache as static
 * fields shared across tests, and the cookie tests clear cache when they finish.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/** Requests to a small server on this machine, which the JVM's proxy settings leave out. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // echoes the method, the header X, the Cookie and the body; /go redirects and sets a cookie;
        // /set sets the cookie of its query
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/go")) {
                exchange.getResponseHeaders().add("Location", "/there");
                exchange.getResponseHeaders().add("Set-Cookie", "k=v");
                // The 302 has no body, only the Location and Set-Cookie headers.
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            if (exchange.getRequestURI().getPath().equals("/set")) {
                // The raw query, such as s=1, becomes the Set-Cookie value.
                exchange.getResponseHeaders().add("Set-Cookie", exchange.getRequestURI().getQuery());
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // An absent header, cookie or query prints as null, as in "GET h null null ".
            byte[] out = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X") + " "
                    + exchange.getRequestHeaders().getFirst("Cookie") + " " + exchange.getRequestURI().getQuery() + " " + body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void textRequestsSendHeadersAndBodiesAndGiveEmptyTextOnFailure() {
        Map<String, String> headers = Collections.singletonMap("X", "h");
        // With no body the line ends in the space that follows the query.
        assertEquals("GET h null null ", HttpClient.get(base + "/a", headers));
        assertEquals("POST null null null {\"a\":1}", HttpClient.post(base + "/a", "{\"a\":1}", null));
        // A refused port and an empty address both give "" rather than throwing.
        assertEquals("", HttpClient.get("http://127.0.0.1:9/", null));
        assertEquals("", HttpClient.get("", null));
    }

    @Test
    public void aRedirectIsKeptForItsLocationAndItsCookieIsSentBack() {
        HashMap<String, List<String>> responseHeaders = new HashMap<>();
        // fetchHeaders fills the given map with the response headers; the 302 is kept, not
        // followed, so its Location is still there.
        HttpClient.fetchHeaders(base + "/go", null, responseHeaders);
        assertEquals("/there", HttpClient.getLocation(responseHeaders));
        assertNull(HttpClient.getLocation(new HashMap<>()));
        // The cookie is stored under the host name alone, without the port.
        assertEquals("[k=v]", HttpClient.cookieStore.get("127.0.0.1").toString());
        assertTrue(HttpClient.get(base + "/a", null).contains(" k=v "));
        HttpClient.cache.clear();
    }

    @Test
    public void aLaterCookieOfTheHostIsSentWithTheEarlierOnes() {
        HttpClient.get(base + "/set?s=1", null);
        HttpClient.get(base + "/set?t=2", null);
        // The second cookie is added to the first, and both are sent in order as "s=1; t=2".
        assertTrue(HttpClient.get(base + "/a", null).contains(" s=1; t=2 "));
        HttpClient.cache.clear();
    }

    @Test
    public void aCallbackGetsTheResponseBeforeTheCallReturnsOrTheFailure() throws Exception {
        Callback2 callback = new ResponseCallback(0);
        Map<String, String> form = Collections.singletonMap("f", "1");
        // get puts the form map in the query, while request below sends it as the POST body.
        HttpClient.get(HttpClient.client(), base + "/a", form, null, callback);
        assertEquals("GET null null f=1 ", ((Response) callback.getResult()).body().string());
        HttpClient.request(HttpClient.client(), base + "/a", form, null, callback);
        assertEquals("POST null null null f=1", ((Response) callback.getResult()).body().string());
        Exception[] failure = new Exception[1];
        Callback<String> text = new Callback.StringCallback() {
            @Override
            protected void onFailure(Call call, Exception e) {
                failure[0] = e;
            }

            @Override
            protected void onResponse(String data) {
            }
        };
        HttpClient.post(HttpClient.client(), "http://127.0.0.1:9/", "x", null, text);
        // On failure the callback's result is "" and onFailure receives the exception.
        assertEquals("", text.getResult());
        assertTrue(failure[0] != null);
    }
}
