/*
 * Checks and prepares a play address: parseResult reads it from a JSON reply, normalises its
 * prefix, rejects it through the hasMarker, isBlocked and isSpecialHost checks, and attaches
 * headers built from the reply and from addHeaders. isAvailable asks a remote endpoint about an
 * address, and md5 hashes text to lowercase hex. Markers, host fragments, keys and header values
 * all come from StringDecoder2.
 */
package com.github.ralmelia.spider.merge;

import android.net.Uri;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SourceUtil {
    /**
     * Both charsets are looked up when the class loads; Charset.forName throws on an unsupported
     * name, which would fail class initialisation.
     */
    public static Charset altCharset = Charset.forName(StringDecoder2.decode(""));
    public static Charset defaultCharset = Charset.forName(StringDecoder2.decode(""));

    private static final String[] extraMarkers = {StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode("")};
    private static final String[] hostMarkers = {StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode("")};

    /**
     * Creates a headers object when given null. At most one branch applies, checked in order: a
     * marker in url or in playUrl sets one fixed pair of values, another url marker sets a
     * different pair under the same two keys, replacing values already there.
     */
    public static JSONObject addHeaders(JSONObject headers, String url, String playUrl) throws JSONException {
        if (headers == null) {
            headers = new JSONObject();
        }
        boolean contains = url.contains(StringDecoder2.decode(""));
        String secondValue = StringDecoder2.decode("");
        String firstValue = StringDecoder2.decode("");
        String secondKey = StringDecoder2.decode("");
        String firstKey = StringDecoder2.decode("");
        if (contains) {
            headers.put(firstKey, firstValue);
            headers.put(secondKey, secondValue);
        } else if (playUrl.contains(StringDecoder2.decode(""))) {
            headers.put(firstKey, firstValue);
            headers.put(secondKey, secondValue);
        } else if (url.contains(StringDecoder2.decode(""))) {
            headers.put(firstKey, StringDecoder2.decode(""));
            headers.put(secondKey, StringDecoder2.decode(""));
        }
        return headers;
    }

    public static boolean hasMarker(String url, String playUrl) {
        return playUrl.contains(StringDecoder2.decode("")) || playUrl.contains(StringDecoder2.decode(""));
    }

    /**
     * Returns false only when the reply contains one of two decoded markers; every other path
     * returns true, including a url without the marker (indexing the split throws), an id shorter
     * than 11 characters, and a failed request or null result.
     */
    public static boolean isAvailable(String url) {
        String marker = StringDecoder2.decode("");
        boolean found;
        try {
            HashMap headers = new HashMap();
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            // The callback bodies are empty; the reply is read afterwards through getResult.
            Callback cb = new Callback.StringCallback() {
                @Override
                public void onFailure(Call call, Exception e) {
                }

                @Override
                public void onResponse(String res) {
                }
            };
            String apiUrl = StringDecoder2.decode("");
            // The id is the 11 characters right after the first marker occurrence.
            String id = url.split(marker)[1].substring(0, 11);
            JSONObject body = new JSONObject();
            body.put(StringDecoder2.decode(""), id);
            if (!url.contains(marker) || url.isEmpty()) {
                return true;
            }
            HttpClient.post(HttpClient.client(), apiUrl, body.toString(), headers, cb);
            String result = (String) cb.getResult();
            if (result.contains(StringDecoder2.decode(""))) {
                return false;
            }
            found = result.contains(StringDecoder2.decode(""));
        } catch (Exception e) {
            return true;
        }
        if (!found) {
            return true;
        }
        return false;
    }

    /**
     * Works on the lowercased url. The host scan runs when neither of two decoded markers is
     * present, or when both parts of a decoded pair are; the first host marker found decides:
     * false if an extra marker is present unless the pair and a third decoded part all are,
     * otherwise true.
     */
    public static boolean isBlocked(String url) {
        String lowerCase = url.toLowerCase();
        boolean contains = lowerCase.contains(StringDecoder2.decode(""));
        String pairSecond = StringDecoder2.decode("");
        String pairFirst = StringDecoder2.decode("");
        if (!contains && !lowerCase.contains(StringDecoder2.decode("")) || lowerCase.contains(pairFirst) && lowerCase.contains(pairSecond)) {
            for (String hostMarker : hostMarkers) {
                if (lowerCase.contains(hostMarker)) {
                    for (String extraMarker : extraMarkers) {
                        if (lowerCase.contains(extraMarker) && (!lowerCase.contains(pairFirst) || !lowerCase.contains(pairSecond)
                                || !lowerCase.contains(StringDecoder2.decode("")))) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSpecialHost(String url) {
        boolean present = false;
        String firstHost = StringDecoder2.decode("");
        try {
            // Android's Uri.getHost returns null for a url without a host; contains then throws
            // and the catch returns false.
            String host = Uri.parse(url).getHost();
            String[] hosts = {firstHost, StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode(""), StringDecoder2.decode("")};
            for (String hostFragment : hosts) {
                if (host.contains(hostFragment)) {
                    // the first host only counts together with extra parts of the address
                    if (!firstHost.equals(hostFragment) || url.contains(StringDecoder2.decode("")) || url.contains(StringDecoder2.decode(""))) {
                        return true;
                    }
                    if (url.contains(StringDecoder2.decode(""))) {
                        return true;
                    }
                }
            }
            return present;
        } catch (Exception ignored) {
            return present;
        }
    }

    /**
     * Throws JSONException if json is malformed or lacks the address key, at the top level or
     * inside the nested object.
     */
    public static JSONObject parseResult(String url, String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String nestedKey = StringDecoder2.decode("");
        String urlKey = StringDecoder2.decode("");
        String string = jsonObject.has(nestedKey) ? jsonObject.getJSONObject(nestedKey).getString(urlKey) : jsonObject.getString(urlKey);
        // An address starting with one decoded prefix gets another prepended; anything then not
        // starting with the required prefix is rejected.
        if (string.startsWith(StringDecoder2.decode(""))) {
            string = StringDecoder2.decode("") + string;
        }
        if (!string.startsWith(StringDecoder2.decode(""))) {
            return null;
        }
        // An address identical to the input is rejected when it is a special host or not blocked,
        // so only a blocked, non-special echo of the input passes.
        if (string.equals(url) && (isSpecialHost(string) || !isBlocked(string))) {
            return null;
        }
        if (hasMarker(url, string)) {
            return null;
        }
        JSONObject headers = new JSONObject();
        // Two optional reply fields, when non-blank, become headers sharing a decoded value
        // prefix; blank or missing ones add nothing.
        String optString = jsonObject.optString(StringDecoder2.decode(""), "");
        String valuePrefix = StringDecoder2.decode("");
        if (optString.trim().length() > 0) {
            headers.put(StringDecoder2.decode(""), valuePrefix + optString);
        }
        String optString2 = jsonObject.optString(StringDecoder2.decode(""), "");
        if (optString2.trim().length() > 0) {
            headers.put(StringDecoder2.decode(""), valuePrefix + optString2);
        }
        JSONObject fullHeaders = addHeaders(headers, url, string);
        JSONObject resultObject = new JSONObject();
        // The result holds the merged headers under one decoded key and the address under the same
        // key it was read from.
        resultObject.put(StringDecoder2.decode(""), fullHeaders);
        resultObject.put(urlKey, string);
        return resultObject;
    }

    /**
     * Hashes with the digest algorithm named by a decoded string and returns an empty string if
     * the platform lacks it.
     */
    public static String md5(String str, Charset charset) {
        try {
            byte[] digest = MessageDigest.getInstance(StringDecoder2.decode("")).digest(str.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                String hexString = Integer.toHexString(b & 255);
                // Pads so each byte yields two hex characters, e.g. 0x0a gives a, padded to 0a.
                if (hexString.length() < 2) {
                    sb.append(0);
                }
                sb.append(hexString);
            }
            return sb.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
