/*
 * Classifies a URL as video or subtitle by comparing its extension, taken as the text after the
 * last occurrence of a marker from decode, with two fixed lists. It also formats a byte count as a
 * size string in binary units. No member holds state, and the lists never change after class load.
 */
package com.github.ralmelia.spider.merge;

import static com.github.ralmelia.spider.merge.StringDecoder.decode;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaFileUtil {
    public static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    );
    public static final List<String> SUBTITLE_EXTENSIONS = Arrays.asList(decode(""), decode(""), decode(""), decode(""));

    /**
     * When the marker is absent the whole input comes back, so such a URL only matches a list
     * entry equal to the entire string.
     */
    public static String getExtension(String url) {
        String result = url;
        if (result.contains(decode(""))) {
            result = result.substring(result.lastIndexOf(decode("")) + 1);
        }
        return result;
    }

    /**
     * Sizes of zero or below give "". Each threshold is strictly greater-than, so exactly 1 << 20
     * (1048576) falls to the last branch and prints 1024.0. Values under 1024 are still divided by
     * 1024, so 512 prints as 0.5.
     */
    public static String formatSize(double size) {
        String result = "";
        if (size <= 0.0) return result;
        if (size > (1L << 40)) {
            result = String.format(Locale.getDefault(), decode(""), size / (1L << 40), decode(""));
        } else if (size > (1 << 30)) {
            result = String.format(Locale.getDefault(), decode(""), size / (1L << 30), decode(""));
        } else if (size > (1 << 20)) {
            result = String.format(Locale.getDefault(), decode(""), size / (1L << 20), decode(""));
        } else {
            result = String.format(Locale.getDefault(), decode(""), size / (1024), decode(""));
        }
        return result;
    }

    /**
     * The match uses List.contains, so it is exact and case-sensitive.
     */
    public static boolean isVideoFile(String url) {
        return VIDEO_EXTENSIONS.contains(getExtension(url));
    }

    public static boolean isSubtitleFile(String url) {
        return SUBTITLE_EXTENSIONS.contains(getExtension(url));
    }
}
