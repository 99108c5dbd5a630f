/*
 * Parses an HTTP response body as a document and selects its result entries. For each entry it
 * reads a title, an id and a regex match taken from an attribute, then appends one JSON object per
 * matched entry to a caller-supplied array. The owning Nmvod instance and that array come in
 * through the constructor, so the caller reads the array after the callback runs. The failure path
 * leaves the array untouched.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.JsonKeyStrings;
import com.github.ralmelia.parser.QueryStrings;
import com.github.ralmelia.parser.SeedHolder;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.merge.HttpRequests;
import com.github.ralmelia.spider.merge.ItemStrings;
import com.github.ralmelia.spider.merge.JsonElement;
import com.github.ralmelia.spider.merge.JsonQueryParser;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ShortArrayDecoder;

import java.util.ArrayList;
import java.util.regex.Matcher;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Nmvod$1 extends HttpRequests.StringCallback {

    /**
     * Caller-owned array that onResponse appends to; nothing here clears it.
     */
    final JSONArray results;
    
    @Override
    public String onResponse(String res) {
        try {
            JsonElement jsoup = JsonQueryParser.parse(res);
            // Each decode call takes a slice of encodedStrings by start and length, plus a key.
            // The slices run back to back (0+15, 15+23, 38+13, and so on), so resizing one slice
            // shifts every later offset.
            ArrayList elements = jsoup.select(QueryStrings.decode(encodedStrings, 0, 15, 1801));

            for (int i = 0, size = elements.size(); i < size; i++) {
                JsonElement a = (JsonElement) elements.get(i);
                String title = a.select(JsonKeyStrings.decode(encodedStrings, 15, 23, 470)).text();
                String id = a.select(ShortTableDecoder.decode(encodedStrings, 38, 13, 2522)).field(TitleStrings.decode(encodedStrings, 51, 3, 2881));
                // Applies the owner's pattern to an attribute of the first selected element and
                // later reads group 1, so the pattern needs a capturing group and the selection at
                // least one element.
                Matcher matcher = this.owner.pattern.matcher(a.select(StringTableDecoder.decode(encodedStrings, 54, 9, 505)).get(0).attr(XorHexDecoder.decode(encodedStrings, 63, 4, 1288)));
                // Entries whose attribute does not match are skipped, so results can gain fewer
                // items than there are elements.
                if (matcher.find()) {
                    String cid = matcher.group(1);
                    JSONObject item = new JSONObject();
                    item.put(TitleStrings.decode(encodedStrings, 67, 6, 2736), cid);
                    item.put(JsonKeyStrings.decode(encodedStrings, 73, 8, 955), title);
                    item.put(KeyHasher.decode(encodedStrings, 81, 7, 2153), id);
                    // The fourth field is always set to an empty string.
                    item.put(ShortArrayDecoder.decode(encodedStrings, 88, 11, 3161), "");
                    results.put(item);
                }
            }
        } catch (JSONException ignored) {
        }
        // A JSONException stops the loop but keeps the items already appended; the raw body is
        // returned either way.
        return res;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Only prints; results is not modified on failure.
        int flag = ItemStrings.flag();
        if (flag >= 0) {
            String value = KeyHasher.decode("HYFu5IfP5yvxNsplG");
            System.out.println(value);
        }
    }

private static final short[] encodedStrings = {
    1916, 1893, 1834, 1901, 1896, 1917, 1896, 1878, 1893, 1888, 1914, 1917, 1833, 1893, 1888, 434, 447, 416, 504, 418, 430, 418, 414, 435, 447, 433, 446, 418, 502, 421, 422, 439, 440, 504, 421, 386, 447, 418, 2494, 2483, 2476, 2548, 2474, 2483, 2489, 2554, 2491, 2554, 2483, 2487, 2493, 2866, 2867, 2850, 413, 400, 399, 471, 393, 400, 410, 473, 408, 1376, 1402, 1389, 1390, 2758, 2783, 2772, 2799, 2777, 2772, 973, 980, 991, 996, 981, 986, 982, 990, 2079, 2054, 2061, 2102, 2073, 2048, 2058, 3119, 3126, 3133, 3078, 3115, 3132, 3124, 3128, 3115, 3122, 3114
};
    final Nmvod owner;

     Nmvod$1(Nmvod outer, JSONArray array) {
         super();
         this.owner = outer;
         this.results = array;
         int isSeedValid = SeedHolder.seed();
         // flattened control flow: prints a decoded value only when the seed is not positive
         int state = 1616;
         while(true) {
             // Starting at 1616, XOR with 0x661 gives 49. A non-positive seed sets 1709, which
             // becomes 204 and prints, then falls into 14 and sets 1678, which becomes 239 and
             // returns. A positive seed goes straight to 1678 and returns.
             state ^= 0x661;
             switch (state) {
                 case 49:
                     if(isSeedValid <= 0) {
                         state = 1709;
                         continue;
                     } else {
                         state = 1678;
                         continue;
                     }
                 case 239:
                     return;
                 case 204:
                     Long test = Long.decode(ShortTableDecoder.decode("Z50fyV6ugo9IZt4YD7WS5X9vmQ6x"));
                     System.out.println(test);

                 case 14:
                     state = 1678;
                     continue;
                 default:
             }
         }

     }
    
}
