/*
 * Acts as a spider entry point for a local HTTP proxy. localProxyUrl gets a port from probePort
 * and builds the address around it, and proxy dispatches requests by their type parameter. Every
 * literal is a slice of shortTable, decoded by a decodeShorts call with its own offset, length and
 * mask. The accepted port is cached in the static port field.
 */
package com.github.ralmelia.spider;

import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.parser.ConfigConstants;
import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.SuffixStrings;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.parser.XorHexStrings;
import com.github.ralmelia.spider.merge.CipherStrings;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.MapSigner;
import com.github.ralmelia.spider.merge.PackedStrings;
import com.github.ralmelia.spider.merge.ProxyHandler;
import com.github.ralmelia.spider.merge.ResultStrings;
import com.github.ralmelia.spider.merge.ValueProbe;

import java.io.ByteArrayInputStream;
import java.util.Map;

public class Proxy extends Spider {

    public static int port = -1;

    public Proxy() {
        if (ItemStrings.offset() >= 0) {
            Integer value = Integer.decode(ProxyStrings.decodeHex("NGGgwAsnh"));
            System.out.println(value);
        }
    }

    public static String localProxyUrl() {
        probePort();
        // Assembles the prefix from slice 0–16, then the port, then the suffix from slice 17–22.
        // If no port was accepted, the URL carries -1.
        return ResultStrings.decodeShorts(shortTable, 0, 17, 1271) + port + ProxyStrings.decodeShorts(shortTable, 17, 6, 2954);
    }

    /**
     * Slices sit back to back, each decoded with the mask given at its call site, so resizing one
     * slice shifts every later offset.
     */
    private static final short[] shortTable = { 1183, 1155, 1155, 1159, 1229, 1240, 1240, 1222, 1221, 1216, 1241, 1223, 1241, 1223, 1241, 1222, 1229, 2981, 3066, 3064, 3045, 3058, 3059, 2620, 2615, 1877, 1872, 1871, 1884, 313, 312, 298, 321, 340, 415, 402, 411, 398, 889, 885, 889, 2909, 2880, 2892, 867, 875, 2782, 2767, 2770, 2782, 2693, 2778, 2758, 2763, 2755, 2756, 2705, 2698, 2761, 2754, 2763, 2776, 2777, 2767, 2782, 2711, 2783, 2782, 2764, 2695, 2706, 616, 620, 625, 628, 626, 617, 3096, 3073, 3080, 3083, 3083, 3020, 3019, 3029, 3011, 3011, 3029, 3020, 1892, 1912, 1912, 1916, 1846, 1827, 1827, 1853, 1854, 1851, 1826, 1852, 1826, 1852, 1826, 1853, 1846, 628, 555, 553, 564, 547, 546, 612, 575, 564, 614, 568, 560, 2485, 2481, 467, 506, 480, 507, 497, 437, 505, 506, 502, 500, 505, 437, 486, 496, 487, 483, 496, 487, 437, 485, 506, 487, 481, 437 };

    static void probePort() {
        // Any positive port means a probe already succeeded, so the scan is skipped.
        if (port > 0) {
            if (ItemStrings.offset() >= 0) {
                float value = Float.parseFloat(CipherStrings.decodeHex("7cLU3DsMaPjf3VCY0h"));
                System.out.println(value);
            }
            return;
        }
        // Tries 9978..9999 and keeps the first value the check accepts
        for (int i = 9978; i < 10000; ++i) {
            // For each candidate, the text built around i is signed by MapSigner.sign with a null
            // second argument. The port is accepted only when the signature equals a fixed
            // two-character slice. If none of the 22 candidates match, port stays -1 and the next
            // call scans again.
            String sign = MapSigner.sign(XorHexDecoder.decodeShorts(shortTable, 89, 17, 1804) + i + KeyHasher.decodeShorts(shortTable, 106, 12, 603), null);
            if (sign.equals(XorHexStrings.decodeShorts(shortTable, 118, 2, 2522))) {
                SpiderDebug.log(KeyHasher.decodeShorts(shortTable, 120, 24, 405) + i);
                port = i;
                return;
            }
        }
    }

    public static Object[] proxy(Map<String, String> params) {
        try {
            // A missing type parameter makes type null, so the equals call below throws
            // NullPointerException, which the catch turns into a null result.
            String type = params.get(ValueProbe.decodeShorts(shortTable, 23, 2, 2648));
            String charset = JsonKeyStrings.decodeShorts(shortTable, 29, 5, 364);
            if (type.equals(ConfigConstants.decodeShorts(shortTable, 25, 4, 1849))) {
                if (params.get(SuffixStrings.decodeShorts(shortTable, 34, 4, 491)).equals(HexXorDecoder.decodeShorts(shortTable, 38, 3, 781))) {
                    String base64 = params.get(ShortTableDecoder.decodeShorts(shortTable, 41, 3, 2872));
                    // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, so the parameter must use the
                    // URL-safe alphabet.
                    byte[] decode = Base64.decode(base64, 10);
                    String buffer = new String(decode, charset);
                    // The text decoded with the charset slice goes to ProxyHandler.handle, whose
                    // array is returned as is. A second parameter that does not match yields null.
                    return ProxyHandler.handle(buffer);
                }
                return null;
            }
            if (type.equals(ShortTableDecoder.decodeShorts(shortTable, 44, 2, 768))) {
                String contentType = PackedStrings.decodeShorts(shortTable, 46, 25, 2730);
                String body = HexXorDecoder.decodeShorts(shortTable, 71, 2, 519);
                ByteArrayInputStream inputStream = new ByteArrayInputStream(body.getBytes(charset));
                // The response array holds the status code, the content type and then the body
                // stream; here that is 200 with a fixed two-character body encoded in the same
                // charset.
                return new Object[] { 200, contentType, inputStream };
            } else {
                if (type.equals(SuffixStrings.decodeShorts(shortTable, 73, 4, 513))) {
                    return PushAgent.vod(params);
                } else {
                    String subKey = PackedStrings.decodeShorts(shortTable, 82, 3, 3001);
                    // Two different type values both load subtitles through Ddrk.loadsub with the
                    // parameter named by subKey.
                    if (type.equals(XorHexStrings.decodeShorts(shortTable, 77, 5, 3195))) {
                        return Ddrk.loadsub(params.get(subKey));
                    } else if (type.equals(JsonKeyStrings.decodeShorts(shortTable, 85, 4, 2983))) {
                        return Ddrk.loadsub(params.get(subKey));
                    } else {
                        return null;
                    }
                }
            }
        } catch (Throwable e) {
            return null;
        }
    }
}
