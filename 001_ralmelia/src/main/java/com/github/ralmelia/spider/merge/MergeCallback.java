/*
 * Parses a response as JSON, decrypts a key and then a payload with CryptoHelper, and copies
 * fields of the decrypted data object into one result entry. A second encrypted list of groups is
 * also decrypted. For each group, its links are turned into strings that carry a Base64 body,
 * built from each link's filter, the first prefix, the group's filter and another link field.
 * Group names and the joined link strings become two template values on the same entry. That entry
 * is wrapped in an array and written to the caller's result object only as the last step, so a
 * failure anywhere earlier leaves that object untouched.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class MergeCallback extends BaseCallback {
    /**
     * Owned by the caller and filled in place, so the caller reads it after onResponse returns
     * rather than getting a return value.
     */
    final JSONObject result;
    final CryptoHelper crypto;
    /**
     * A raw list of which only element 0 is read, cast to String; an empty list or a non-String
     * element throws and is swallowed by the catch, so nothing is stored.
     */
    final List prefixes;

    MergeCallback(CryptoHelper crypto, List prefixes, JSONObject result)  {
        this.crypto = crypto;
        this.prefixes = prefixes;
        this.result = result;
    }

    /**
     * Failures are dropped silently, leaving the result exactly as the caller passed it.
     */
    @Override
    public final void onFailure(Exception e)
    {
    }

    @Override
    public final void onResponse(String rsp)
    {


        try  {
            JSONObject responseObject = new JSONObject(rsp);

            // The key comes from decryptKey on a fixed decoded value plus one field of the
            // response; getString throws if that field is absent, which ends the whole method.
            String key = crypto.decryptKey(

                    StringDecoder.decode(
                            new byte[]{16, -113, -44, -110, -4, -53, -56, -35, 30, -107, -30, -77, -30, -61, -102, -87, 25, -105, -42, -74, -16, -37, -83, -37, 28, -14, -44, -70, -16, -50, -69, -40, 52, -105, -40, -74, -42, -37, -69, -13, 4, -116, -90, -95, -9, -32, -99, -33, 58, -93, -58, -99, -124, -13, -106, -42, 22, -82, -7, -63, -12, -57, -66, -86, 87, -11, -32, -107, -58, -34, -127, -37, 22, -87, -61, -106, -41, -33, -69, -55, 7, -100, -62, -63, -32, -18, -118, -46, 53, -76, -38, -70, -42, -19, -118, -61, 37, -126, -25, -74, -98, -34, -81, -62, 50, -73, -64, -78, -102, -56, -78, -54, 101, -13, -43, -60, -57, -5, -64, -40, 107, -95, -36, -123, -9, -35, -112, -47, 114, -52, -94, -92, -8, -63, -99, -88, 42, -115, -1, -90, -29, -1, -94, -55, 18, -94, -58, -114, -6, -91, -53, -20, 39, -108, -37, -103, -29, -71, -78, -87, 22, -127, -31, -126, -1, -16, -114, -19, 28, -108, -37, -52, -42, -19, -64, -30, 7, -84, -15, -121, -48, -26, -101, -75, 58, -124, -8, -105, -25, -14, -85, -30, 26, -94, -103, -52, -37, -78, -118, -48, 105, -105, -5, -69, -30, -52, -112, -93, 27, -2, -47, -58, -58, -61, -68, -37, 12, -121, -47},
                            new byte[]{93, -58, -109, -12, -79, -118, -8, -102}
                    ),
                    responseObject.getString(StringDecoder.decode(new byte[]{-115, -33, -55, -93, 91, 5}, new byte[]{-7, -74, -86, -56, 62, 113, 47, 8})

                    ));

            // The first 32 characters of the key hold the key and the IV for the payload.
            JSONObject responseObject2 = new JSONObject(crypto.decrypt(key.substring(0,16),
                    key.substring(16,32),
                    responseObject.getString(StringDecoder.decode(new byte[]{-83, -104, -12, 31}, new byte[]{-49, -9, -112, 102, 40, 10, 50, -43})
                    )));

            // Every later field read goes through this data object, so a missing object aborts
            // before any result is written.
            JSONObject data = responseObject2.getJSONObject(StringDecoder.decode(new byte[]{18, -11, -124, 79}, new byte[]{118, -108, -16, 46, 27, -69, -84, -3}));

            JSONArray resultDtos = new JSONArray();
            // Each getString below throws JSONException when its field is missing, so one absent
            // field abandons the entire entry rather than leaving a partial one.
            JSONObject resultDto = new JSONObject();
            resultDto.put(StringDecoder.decode(new byte[]{-98, -98, -99, -27, -22, -58}, new byte[]{-24, -15, -7, -70, -125, -94, 106, -111}), data.getString(StringDecoder.decode(new byte[]{-36, 105}, new byte[]{-75, 13, -38, 120, 32, -72, 10, -7})));
            resultDto.put(StringDecoder.decode(new byte[]{87, -115, 126, -108, 53, 35, 90, 24}, new byte[]{33, -30, 26, -53, 91, 66, 55, 125}), data.getString(StringDecoder.decode(new byte[]{-94, -68, -63, 92}, new byte[]{-52, -35, -84, 57, -75, -57, 112, -63})));
            resultDto.put(StringDecoder.decode(new byte[]{-17, 26, 30, -16, -88, -55, 84}, new byte[]{-103, 117, 122, -81, -40, -96, 55, -82}), data.getString(StringDecoder.decode(new byte[]{-43, -24, -36}, new byte[]{-91, -127, -65, -114, 89, -2, -91, 124})));
            resultDto.put(StringDecoder.decode(new byte[]{-107, 46, 6, -50, 2, -112, -44, 41}, new byte[]{-29, 65, 98, -111, 123, -11, -75, 91}), data.getString(StringDecoder.decode(new byte[]{7, 6, 52, 67}, new byte[]{126, 99, 85, 49, 55, 51, -101, -116})));
            resultDto.put(StringDecoder.decode(new byte[]{-18, -89, 32, -86, 93, -84, 26, -108, -22, -93, 55}, new byte[]{-104, -56, 68, -11, 47, -55, 119, -11}), data.getString(StringDecoder.decode(new byte[]{-126, -115, -97, -69, -72, -105, -97, 91}, new byte[]{-14, -1, -16, -36, -54, -14, -20, 40})));
            resultDto.put(StringDecoder.decode(new byte[]{-42, 116, 87, -128, -76, -2, -73, 55, -46}, new byte[]{-96, 27, 51, -33, -43, -99, -61, 88}), data.getString(StringDecoder.decode(new byte[]{52, 118, -1, 96, -8}, new byte[]{85, 21, -117, 15, -118, 115, 21, 56})));
            resultDto.put(StringDecoder.decode(new byte[]{-84, -94, -102, 61, -72, -128, 27, 61, -71, -71, -111, 16}, new byte[]{-38, -51, -2, 98, -36, -23, 105, 88}), data.getString(StringDecoder.decode(new byte[]{20, -13, -83, 110, 10, -75, 0, 44}, new byte[]{112, -102, -33, 11, 105, -63, 111, 94})));
            // Only this copied value is trimmed; the others are stored as received.
            resultDto.put(StringDecoder.decode(new byte[]{-3, 62, -126, 98, 72, -21, 42, -66, -18, 63, -110}, new byte[]{-117, 81, -26, 61, 43, -124, 68, -54}), data.getString(StringDecoder.decode(new byte[]{123, 70, 23, 49, 15, -76, 32}, new byte[]{24, 41, 121, 69, 106, -38, 84, -69})).trim());


            // Unlike the payload, the group list is decrypted with fixed key and IV strings, not
            // with the key derived from the response.
            JSONArray list = new JSONArray( crypto.decrypt(
                    StringDecoder.decode(new byte[]{-31, 26, 46, -75, 46, -123, -11, 68, -26, 78, 41, -75, 42, -114, -11, 77}, new byte[]{-44, 47, 27, -124, 75, -73, -108, 124}),
                    StringDecoder.decode(new byte[]{-12, 19, 117, 24, -50, -115, -91, 89, -93, 20, 125, 24, -52, -118, -12, 8}, new byte[]{-107, 38, 77, 46, -83, -72, -105, 106}),
                    data.getString(StringDecoder.decode(new byte[]{42, -79, 0, -27, -27, 26, 22, 71, 37, -73, 28}, new byte[]{68, -44, 119, -75, -119, 123, 111, 37}))
            ));


            // Insertion order is kept so that the keys joined at 100 and the values joined at 101
            // line up position by position. A repeated class name overwrites the earlier value but
            // keeps its first position.
            LinkedHashMap<String, String> result2 = new LinkedHashMap<>();
            for (int j = 0 ; j < list.length(); ++ j) {
                JSONObject object = list.getJSONObject(j);

                String className = object.getString(StringDecoder.decode(new byte[]{64, 34, -34, 25}, new byte[]{46, 67, -77, 124, 117, -70, 41, -32}));
                String urlFilter = object.getString(StringDecoder.decode(new byte[]{-45, 19}, new byte[]{-70, 119, 24, 123, -48, -78, 22, -126}));
                JSONArray classLinks = object.getJSONArray(StringDecoder.decode(new byte[]{-99, 66, -2, -24, -83, -7, 68, 21}, new byte[]{-8, 50, -105, -101, -62, -99, 33, 102}));
                List<String> result3 = new ArrayList<>();
                for (int k = 0 ; k < classLinks.length() ; ++k)  {
                    JSONObject classlink = classLinks.getJSONObject(k);
                    // This value is used twice: inside the encoded text and again in plain form
                    // ahead of it at 95.
                    String linkFilter = classlink.getString(StringDecoder.decode(new byte[]{-81, -70, -32, -73, -124}, new byte[]{}));
                    StringBuilder builder = new StringBuilder();
                    builder.append(linkFilter);
                    builder.append(StringDecoder.decode(new byte[]{-87}, new byte[]{}));
                    // Only the first prefix is ever used, the same one for every link of every
                    // group.
                    builder.append((String) prefixes.get(0));
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(urlFilter);
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(classlink.getString(StringDecoder.decode(new byte[]{},new byte[]{})));
                    // URL_SAFE with NO_WRAP gives a single line that uses '-' and '_' instead of
                    // '+' and '/', so it fits in a URL unescaped; getBytes with a charset name
                    // throws for an unknown charset, which the catch absorbs.
                    String content = Base64.encodeToString(builder.toString().getBytes(StringDecoder.decode(new byte[]{},new byte[]{})), Base64.URL_SAFE|Base64.NO_WRAP);
                    result3.add(linkFilter +  StringDecoder.decode(new byte[]{},new byte[]{}) + content);

                }
                // One joined string per group, so a group whose link array is empty still gets an
                // entry, with an empty string.
                result2.put(className, TextUtils.join(StringDecoder.decode(new byte[]{},new byte[]{}), result3));
            }
            // Both joins walk the same map, so the nth name and the nth link string belong to the
            // same group.
            String classTmpl = TextUtils.join(StringDecoder.decode(new byte[]{},new byte[]{}), result2.keySet());
            String showTmpl = TextUtils.join(StringDecoder.decode(new byte[]{},new byte[]{}), result2.values());

            resultDto.put(StringDecoder.decode(new byte[]{},new byte[]{}), classTmpl);
            resultDto.put(StringDecoder.decode(new byte[]{},new byte[]{}), showTmpl);


            resultDtos.put(resultDto);
            // The only write to the shared result, done after every step above has succeeded.
            result.put(StringDecoder.decode(new byte[]{},new byte[]{}), resultDtos);

        } catch (Throwable t) {
            // Malformed responses are ignored.
        }
    }
}
