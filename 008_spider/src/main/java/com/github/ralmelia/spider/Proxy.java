package com.github.ralmelia.spider;

import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.JsonMapCodec;
import com.github.ralmelia.spider.merge.MergeSpider;
import com.github.ralmelia.spider.merge.PackedStrings;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.io.ByteArrayInputStream;
import java.util.Map;

public class Proxy extends Spider {
    public static int port = -1;
    public static int state;
    // Ddrk's subtitle types and key: the slice 77..89 of part 002's table
    private static final short[] subTable = {3096, 3073, 3080, 3083, 3083, 3020, 3019, 3029, 3011, 3011, 3029, 3020};

    static void findFreePort() {
        // Check if a port has already been found
        if (port > 0) return;

        // Probe the ports within the range 9978-9999
        for (int i = 9978; i < 10000; i++) {
            // Request the current port and compare the answer with the expected one
            if (HttpClient.get(StringDecoder.decode("") + i + StringDecoder.decode(""), null).equals(StringDecoder.decode(""))) {
                SpiderDebug.log(StringDecoder.decode("") + i);
                // Remember the port and stop probing
                port = i;
                return;
            }
        }
    }

    public static String localProxyUrl() {
        // Find the port
        findFreePort();
        // Return the URL of the local proxy server with the found port
        return StringDecoder.decode("") + port + StringDecoder.decode("");
    }

    public static Object[] proxy(Map<String, String> params) {
        try {
            // Get the proxy mode
            String mode = params.get(StringDecoder.decode(""));

            if (mode.equals(StringDecoder.decode(""))) {
                // Load the image using the Nekk spider
                return Nekk.loadPic(params.get(StringDecoder.decode("")));
            }

            boolean encodedMode = mode.equals(StringDecoder.decode(""));
            String charset = StringDecoder.decode("");

            if (encodedMode) {
                if (params.get(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
                    // Decode the Base64 data to text and build a response object
                    String encodedData = params.get(StringDecoder.decode(""));
                    String decodedData = new String(Base64.decode(encodedData, Base64.CRLF | Base64.URL_SAFE), charset);

                    return JsonMapCodec.buildResponse(decodedData);
                }
                return null;
            }

            if (mode.equals(StringDecoder.decode(""))) {
                // Return a fixed response object
                return new Object[]{200, StringDecoder.decode(""), new ByteArrayInputStream(StringDecoder.decode("").getBytes(charset))};
            }

            if (mode.equals(StringDecoder.decode(""))) {
                // Load the Kmys video data
                return Kmys.vod(params);
            }

            if (mode.equals(StringDecoder.decode(""))) {
                return null;
            }

            if (mode.equals(StringDecoder.decode(""))) {
                // Load the merged video data
                return MergeSpider.handleProxy(params);
            }

            if (mode.equals(StringDecoder.decode(""))) {
                // Load the subtitle data from the Czzy spider
                return Czzy.loadVtt(params.get(StringDecoder.decode("")));
            }

            // Both of Ddrk's subtitle types read the same key
            if (mode.equals(XorHexStrings.decodeShorts(subTable, 0, 5, 3195)) || mode.equals(JsonKeyStrings.decodeShorts(subTable, 8, 4, 2983))) {
                return Ddrk.loadsub(params.get(PackedStrings.decodeShorts(subTable, 5, 3, 3001)));
            }
        } catch (Throwable th) {
            return null;
        }

        // Return null if no valid proxy request is found
        return null;
    }
}
