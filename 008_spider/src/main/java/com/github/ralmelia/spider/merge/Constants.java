/*
 * Static helpers for a crawler. They resolve a link against its parent page, hex-encode a message
 * digest of a string, test a URL's host against a block list, check a stored license string
 * against a cached list of digest values, and build a JSON request object from posted data.
 * buildPayload ties several of them together: it normalizes the target URL, screens it through
 * isBlockedUrl, matchesPattern and containsMarker, and then adds fixed parameters through
 * fillParams. hashList is shared state that getHashes fills on first use and that every
 * checkLicense call reads.
 */
package com.github.ralmelia.spider.merge;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.github.ralmelia.crawler.SpiderDebug;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Constants {
    /**
     * Public and mutable, so any caller can replace it. digestHex takes its charset as an argument
     * instead of reading this field.
     */
    public static Charset fallbackCharset = Charset.forName(StringDecoder.decode(""));
    public static Charset charset = Charset.forName(StringDecoder.decode(""));
    /**
     * Filled by getHashes the first time it is found empty, then returned as the same live list on
     * every later call.
     */
    private static ArrayList<String> hashList = new ArrayList<>();
    /**
     * Compiled once at class load and read only by matchesPattern.
     */
    private static final Pattern hostPattern = Pattern.compile(StringDecoder.decode(""));

    /**
     * Chooses one of three cases. A link with the leading prefix gets only the parent's scheme and
     * a separator put in front. A link containing the marker is returned as is. Any other link is
     * joined to the parent's scheme, authority and directory. Any exception, including a null
     * argument, is logged, and nxtUrl is returned unchanged.
     */
    public static String resolveUrl(String parentUrl, String nxtUrl) {
        try {
            if (nxtUrl.startsWith(StringDecoder.decode(""))) {
                Uri resolvedUri = Uri.parse(parentUrl);
                return resolvedUri.getScheme() + StringDecoder.decode("") + nxtUrl;
            } else if (nxtUrl.contains(StringDecoder.decode(""))) {
                return nxtUrl;
            } else {
                Uri resolvedUri = Uri.parse(parentUrl);
                String path = resolvedUri.getEncodedPath();
                // The directory is the parent's encoded path up to and including its last slash,
                // or "/" when there is no path. Example: parent path "/a/b.html" gives dir "/a/",
                // so "c.html" resolves under "/a/c.html", while "/c.html" skips dir and is rooted
                // at the authority.
                int slash = path == null ? -1 : path.lastIndexOf('/');
                String dir = slash < 0 ? "/" : path.substring(0, slash + 1);
                return resolvedUri.getScheme() + StringDecoder.decode("") + resolvedUri.getEncodedAuthority() + (nxtUrl.startsWith("/") ? "" : dir) + nxtUrl;
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
            return nxtUrl;
        }
    }

    /**
     * Digests the content's bytes in the given charset and writes each byte as two hex digits.
     * Masking with 0xff removes the sign, so byte -1 becomes "ff", and byte 5 becomes "5", which
     * is padded to "05". If the algorithm is unavailable, the stack trace is printed and "" is
     * returned.
     */
    public static String digestHex(String content, Charset ch) {
        byte[] encodedHash;
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest mDigest = MessageDigest.getInstance(StringDecoder.decode(""));
            encodedHash = mDigest.digest(content.getBytes(ch));
            for (byte hash : encodedHash) {
                String hex = Integer.toHexString(0xff & hash);
                if (hex.length() < 2) hexString.append(0);
                hexString.append(hex);
            }
            return hexString.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns true as soon as the host contains any listed substring, subject to the extra test on
     * the first entry. A URL without a host makes getHost return null, so contains throws, and the
     * catch turns that into false.
     */
    public static boolean isBlockedUrl(String url) {
        String primaryPart = StringDecoder.decode("");
        String[] blockedSubstrings = new String[]{primaryPart, StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")};
        try {
            Uri parsedUri = Uri.parse(url);
            String host = parsedUri.getHost();
            for (String blockedPart : blockedSubstrings) {
                if (host.contains(blockedPart)) {
                    // the primary entry only blocks when the URL also carries one of the markers
                    if (!primaryPart.equals(blockedPart) || url.contains(StringDecoder.decode(""))
                            || url.contains(StringDecoder.decode(""))) {
                        return true;
                    }
                    // When the first entry matched but neither of the two markers above is
                    // present, this third marker can still block. Otherwise the loop goes on to
                    // the remaining entries.
                    if (url.contains(StringDecoder.decode(""))) return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Uses the same byte-to-hex loop as digestHex, but looks up the charset by name. An unknown
     * name raises UnsupportedEncodingException and yields false, just as a missing algorithm does.
     */
    private static boolean isHashListed(String input, ArrayList<String> validHashes) {
        MessageDigest mDigest;
        try {
            mDigest = MessageDigest.getInstance(StringDecoder.decode(""));
            byte[] encodedHash = mDigest.digest(input.getBytes(StringDecoder.decode("")));
            StringBuilder hex = new StringBuilder();
            for (byte encodedHashInstance : encodedHash) {
                String ch = Integer.toHexString(0xff & encodedHashInstance);
                if (ch.length() < 2) hex.append(0);
                hex.append(ch);
            }
            return validHashes.contains(hex.toString().toLowerCase());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return false;
        }
    }

    /**
     * Reads the license from a private preferences file named after the package plus a suffix. It
     * returns 0 when the license is accepted and Integer.MIN_VALUE otherwise. Three candidates are
     * tried in order, and any one whose digest is listed is accepted: the text up to the first
     * delimiter, the whole string, and the text up to the second delimiter.
     */
    public static int checkLicense(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName() + StringDecoder.decode(""), Context.MODE_PRIVATE);
        String prefKey = StringDecoder.decode("");
        if (prefs.contains(prefKey) && prefs.getString(prefKey, "").trim().length() > 0) {
            String license = prefs.getString(prefKey, "").trim();
            if (license.isEmpty()) return Integer.MIN_VALUE;
            // io starts two characters after the start of the marker. Example: a marker at index 4
            // gives io 6. An absent marker gives indexOf -1, so io is 1.
            int io = license.indexOf(StringDecoder.decode("")) + 2;
            String delimiter = StringDecoder.decode("");
            int eo = license.indexOf(delimiter, io);
            String licensePortion1 = license.substring(io, eo);
            if (isHashListed(licensePortion1, getHashes())) return 0;
            if (isHashListed(license, getHashes())) return 0;
            // Only this last candidate is guarded. With no second delimiter, indexOf returns -1,
            // substring throws, and the result is Integer.MIN_VALUE.
            try {
                // second candidate runs from the same start up to the next delimiter
                String licensePortion2 = license.substring(io, license.indexOf(delimiter, eo + 1));
                return isHashListed(licensePortion2, getHashes()) ? 0 : Integer.MIN_VALUE;
            } catch (Throwable e) {
                return Integer.MIN_VALUE;
            }
        } else return Integer.MIN_VALUE;
    }

    /**
     * On the first call, when the list is empty, nine entries are added. Callers receive the
     * shared list itself, so any change they make alters what checkLicense accepts.
     */
    public static ArrayList<String> getHashes() {
        if (hashList.isEmpty()) {
            hashList.add(StringDecoder.decode(""));
            hashList.add(StringDecoder.decode(""));
            hashList.add(StringDecoder.decode(""));
            hashList.add(StringDecoder.decode(""));
            hashList.add(StringDecoder.decode(""));
            hashList.add(StringDecoder.decode(""));
            hashList.add(StringDecoder.decode(""));
            hashList.add(StringDecoder.decode(""));
            hashList.add(StringDecoder.decode(""));
        }
        return hashList;
    }

    /**
     * Throws JSONException when postedData is not a JSON object or lacks the URL key. Returns null
     * when the normalized sub-URL lacks the required prefix, when it equals url and is blocked or
     * fails matchesPattern, or when containsMarker matches. The result holds the parameters object
     * under one key and the sub-URL under urlKey.
     */
    public static JSONObject buildPayload(String url, String postedData) throws JSONException {
        JSONObject payload = new JSONObject(postedData);
        String urlKey = StringDecoder.decode("");
        String subUrl = payload.getString(urlKey);
        // Prepending the fixed text lets a sub-URL with this short prefix pass the required-prefix
        // test on the next line.
        if (subUrl.startsWith(StringDecoder.decode(""))) subUrl = StringDecoder.decode("") + subUrl;
        if (!subUrl.startsWith(StringDecoder.decode(""))) return null;
        // The block and pattern tests run only when the sub-URL equals url. A different sub-URL
        // skips them.
        if (subUrl.equals(url)) if (isBlockedUrl(subUrl) || !matchesPattern(subUrl)) return null;
        if (containsMarker(url, subUrl)) return null;
        JSONObject parameters = new JSONObject();
        String value = payload.optString(StringDecoder.decode(""), "");
        String prefix = StringDecoder.decode("");
        String prefixedValue;
        // Each optional field is copied with the prefix only when it is non-blank after trimming.
        // optString turns a missing field into "", which is skipped.
        if (value.trim().length() > 0) {
            prefixedValue = prefix;
            prefixedValue += value;
            parameters.put(StringDecoder.decode(""), prefixedValue);
        }
        value = payload.optString(StringDecoder.decode(""), "");
        if (value.trim().length() > 0) {
            prefixedValue = prefix;
            prefixedValue += value;
            parameters.put(StringDecoder.decode(""), prefixedValue);
        }
        parameters = fillParams(parameters, url, subUrl);
        JSONObject extraData = new JSONObject();
        extraData.put(StringDecoder.decode(""), parameters);
        extraData.put(urlKey, subUrl);
        return extraData;
    }

    /**
     * A null jobj is replaced with a new object. The first branch that matches wins: a marker in
     * url, or another in nextUrl, writes the first pair of values, and a third marker in url
     * writes an alternate pair. If no branch matches, jobj is left unchanged. put overwrites keys
     * that already exist.
     */
    public static JSONObject fillParams(JSONObject jobj, String url, String nextUrl) throws JSONException {
        if (jobj == null) jobj = new JSONObject();
        boolean urlMatches = url.contains(StringDecoder.decode(""));
        String secondValue = StringDecoder.decode("");
        String firstValue = StringDecoder.decode("");
        String secondKey = StringDecoder.decode("");
        String firstKey = StringDecoder.decode("");
        if (urlMatches) {
            jobj.put(firstKey, firstValue);
            jobj.put(secondKey, secondValue);
        } else if (nextUrl.contains(StringDecoder.decode(""))) {
            jobj.put(firstKey, firstValue);
            jobj.put(secondKey, secondValue);
        } else if (url.contains(StringDecoder.decode(""))) {
            jobj.put(firstKey, StringDecoder.decode(""));
            jobj.put(secondKey, StringDecoder.decode(""));
        }
        return jobj;
    }

    /**
     * Returns true when the second argument contains either of two markers.
     */
    public static boolean containsMarker(String nextUrl, String url) {
        return url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode(""));
    }

    /**
     * The else binds to the inner if. When the pattern is found, the result is false if url
     * contains both markers and true otherwise. When the pattern is not found, the result is
     * false.
     */
    public static boolean matchesPattern(String url) {
        Matcher matcher = hostPattern.matcher(url);
        if (matcher.find()) if (url.contains(StringDecoder.decode("")) &&
                url.contains(StringDecoder.decode(""))) return false;
        else return true;
        return false;
    }
}
