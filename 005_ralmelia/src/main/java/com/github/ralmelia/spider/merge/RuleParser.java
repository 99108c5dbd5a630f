/*
 * Evaluates text rules against a parsed HTML tree (Element2) to pick nodes and pull out strings.
 * It also has helpers that fetch pages, resolve relative URLs and cut text between two markers.
 * evalRule splits a rule into parts, and evalJoined concatenates the quoted literals with the
 * evaluated parts. evalSegment chains selectNode over every segment except the last, then
 * evalExpression tries alternatives through evalOne on that last segment. evalAll and evalRange
 * return element lists, which can be sliced by start and end indexes. Every separator and keyword
 * in this grammar comes from decode.
 */
package com.github.ralmelia.spider.merge;

import static com.github.ralmelia.spider.merge.StringDecoder.decode;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.crawler.SpiderDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class RuleParser {
    /**
     * A selector equal to any of these makes selectNode return the current node unchanged.
     */
    private static String[] SKIP_TOKENS = new String[]{
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    /**
     * Puts a prefix from decode before every occurrence of each listed token, so findMatches can
     * place marker text inside a regex. Each pass works on the output of the one before, and an
     * empty rule is returned as it is.
     */
    private static String escapeTokens(String rule) {
        String escaped = rule;
        if (!escaped.isEmpty()) {
            String[] tokens = new String[]{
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
                    decode(""),
                    decode("")
            };
            for (String token : tokens) {
                if (escaped.contains(token)) {
                    escaped = escaped.replace(token, (decode("")) + token);
                }
            }
        }
        return escaped;
    }

    /**
     * getResult is read right after HttpClient.get returns, so the code relies on that call having
     * already passed the response to the callback. Any failure, including a null result or an
     * unknown charset, is printed and turns into a null return.
     */
    public static String fetchText(String urlStr, String charset, Map<String, String> vipHeaders) {
        try {
            Callback<Response> responseCallback = new Callback.RawCallback() {
                @Override
                protected void onFailure(Call call, Exception e) {
                }

                @Override
                protected void onResponse(Response data) {

                }
            };
            HttpClient.get(HttpClient.client(), urlStr, null, vipHeaders, responseCallback);
            byte[] bytes = responseCallback.getResult().body().bytes();
            String html = new String(bytes, charset);
            // Removes every match of the regex from decode before the text is returned.
            html = html.replaceAll(decode(""), "");
            return html;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow as fetchText, but sends params with HttpClient.post; any failure gives null.
     */
    public static String postText(String urlStr, Map<String, String> params, String charset, Map<String, String> vipHeaders) {
        try {
            Callback<Response> responseCallback = new Callback.RawCallback() {
                @Override
                protected void onFailure(Call call, Exception e) {
                }

                @Override
                protected void onResponse(Response data) {

                }
            };
            HttpClient.post(HttpClient.client(), urlStr, params, vipHeaders, responseCallback);
            byte[] bytes = responseCallback.getResult().body().bytes();
            String html = new String(bytes, charset);
            html = html.replaceAll(decode(""), "");
            return html;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Branches are tried in order, and the first whose prefix test matches rewrites the URL from
     * the base URL's scheme and encoded authority. A URL that matches none is returned unchanged.
     * Exceptions are logged and the input comes back as it was, so a null url returns null.
     */
    public static String resolveUrl(String baseUrl, String url) {
        try {
            if (url.startsWith(decode(""))) {
                url = Uri.parse(baseUrl).getScheme() + decode("") + url;
            } else if (url.startsWith(decode("")) && url.contains(decode(""))) {
                Uri baseUri = Uri.parse(baseUrl);
                url = baseUri.getScheme() + decode("") + baseUri.getEncodedAuthority() + url;
            } else if (url.startsWith(decode(""))) {
                url = url.replace(decode(""), Uri.parse(baseUrl).getScheme() + decode(""));
            } else if (!url.contains(decode(""))) {
                Uri baseUri = Uri.parse(baseUrl);
                url = baseUri.getScheme() + decode("") + baseUri.getEncodedAuthority() + (url.startsWith(decode("")) ? url : decode("") + url);
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return url;
    }

    /**
     * Splits by the delimiter, which is treated as a regex. A part wrapped in either quote pair
     * from decode is kept as literal text, and every other part is evaluated. Results are joined
     * with no separator, so a literal between two evaluated parts lands between their outputs.
     */
    private static String evalJoined(Element2 element, String rule, String delimiter) {
        String[] parts = rule.split(delimiter);
        List<String> results = new ArrayList<>();
        for (String part : parts) {
            part = part.trim();
            if (part.startsWith(decode("")) && part.endsWith(decode("")) || part.startsWith(decode("")) && part.endsWith(decode(""))) {
                // Drops exactly one character from each end, whatever the length of the quote
                // markers.
                results.add(part.substring(1, part.length() - 1).replace(decode(""), decode("")));
            } else {
                results.add(evalSegment(element, part));
            }
        }
        return joinList(results, "");
    }

    /**
     * For segments a, b, c the code selects a from the element, selects b within it, then
     * evaluates c as an expression. With two segments only the first is selected. With one segment
     * the expression runs on the element itself.
     */
    private static String evalSegment(Element2 element, String rule) {
        Element2 node = element;
        String expr = rule;
        String[] segments = expr.split(decode(""));
        if (segments.length != 1) {
            node = selectNode(segments[0], node);
        }
        for (int i = 1; i < segments.length - 1; i++) {
            node = selectNode(segments[i], node);
        }
        return evalExpression(node, segments[segments.length - 1]);
    }

    /**
     * A one-entry map that extractUrl sends as request headers.
     */
    private static HashMap<String, String> buildReplaceMap() {
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put(decode(""), decode(""));

        return requestHeaders;
    }

    /**
     * A rule equal to the decode keyword returns a fixed value. Otherwise each alternative is
     * tried in order, and the first non-empty result wins. Exceptions and empty results are
     * skipped. If every alternative fails, the whole unsplit rule gets one last try through
     * evalOne.
     */
    public static String evalExpression(Element2 element, String rule) {
        if (decode("").equals(rule)) {
            return decode("");
        }
        String[] ruleList = rule.split(decode(""));
        if (ruleList.length > 1) {
            for (int i = 0; i < ruleList.length; i++) {
                String result = null;
                try {
                    result = evalOne(element, ruleList[i]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (TextUtils.isEmpty(result)) {
                    continue;
                }
                return result;
            }
        }
        return evalOne(element, rule);
    }

    /**
     * Null, empty and the decode keyword all give "". The delimiter is picked by the first test
     * that matches, with the last one as the default. A rule without that delimiter splits into a
     * single part and is evaluated whole.
     */
    public static String evalRule(Element2 element, String rule) {
        if (rule == null || rule.length() == 0 || decode("").equals(rule)) {
            return "";
        }
        if (rule.contains(decode(""))) {
            return evalJoined(element, rule, decode(""));
        }
        if (rule.contains(decode(""))) {
            return evalJoined(element, rule, decode(""));
        }
        return evalJoined(element, rule, decode(""));
    }

    /**
     * Only the text before the first separator is used, and anything after it is ignored. The
     * first item picks the source: text, Base64-decoded text, html, an attribute whose name has a
     * marker removed, or the attribute named by the item. Any exception is logged and gives null.
     */
    private static String evalOne(Element2 element, String rule) {
        String realRule = rule;
        try {
            String[] segments = realRule.split(decode(""));
            String segments1 = null;
            if (segments.length > 1) {
                segments1 = segments[0];
            } else {
                segments1 = realRule;
            }
            String[] rules = segments1.split(decode(""));
            String content = null;
            String regex = decode("");
            String replacement = decode("");
            // Both branches pick the source the same way; only this branch then strips the extra
            // items.
            if (rules.length > 1) {
                if (rules[0].equals(decode(""))) {
                    content = element.text();
                } else if (decode("").equals(rules[0])) {
                    // Invalid Base64 throws IllegalArgumentException, which the catch below turns
                    // into null. The bytes are read in the platform's default charset.
                    content = new String(Base64.decode(element.text(), Base64.DEFAULT));
                } else if (decode("").equals(rules[0])) {
                    content = element.html();
                } else if (rules[0].contains(decode(""))) {
                    content = element.attr(rules[0].replace(decode(""), ""));
                } else {
                    content = element.attr(rules[0]);
                }
                // This compares the whole first segment, not just rules[0], so in this branch the
                // regex cleanup is skipped only when the entire segment equals the keyword.
                if (!decode("").equals(segments1))
                    content = content.replaceAll(regex, replacement);
                // Each extra item is removed literally, not as a regex, and in order, so removing
                // "X" from "abcX" leaves "abc".
                for (int i = 1; i < rules.length; i++) {
                    String realReplacement = rules[i];
                    content = content.replace(realReplacement, "");
                }
                return content;
            } else {
                if (segments1.equals(decode(""))) {
                    content = element.text();
                } else if (decode("").equals(segments1)) {
                    content = new String(Base64.decode(element.text(), Base64.DEFAULT));
                } else if (decode("").equals(segments1)) {
                    content = element.html();
                } else if (segments1.contains(decode(""))) {
                    content = element.attr(segments1.replace(decode(""), ""));
                } else {
                    content = element.attr(segments1);
                }
                if (!decode("").equals(segments1))
                    content = content.replaceAll(regex, replacement);
                return content;
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return null;
    }

    public static Element2 selectNode(String selector, Element2 root) {
        String rule = selector;
        Element2 node = root;
        if (rule.startsWith(decode("")) || rule.startsWith(decode(""))) {
            return node;
        }
        for (String token : SKIP_TOKENS) {
            if (token.equals(rule)) {
                return node;
            }
        }
        String[] rules = rule.split(decode(""));
        if (rules.length > 1) {
            // select the first part, then cut the html of every further part out of it
            Element2 prev = selectNode(rules[0], node);
            // The html is captured once and trimmed cumulatively, then reparsed after each cut, so
            // every later part searches the already trimmed tree.
            String html = prev.outerHtml();
            for (int i = 1; i < rules.length; i++) {
                Element2 newElement = selectNode(rules[i], prev);
                html = html.replace(newElement.outerHtml(), "");
                prev = HtmlParser.parse(html);
            }
            return prev;
        } else {
            // Alternatives are tried in order, and the first non-null node wins, with exceptions
            // printed and skipped. If none matches, control falls through to index or plain
            // selection on the full rule.
            String[] rulesOr = rule.split(decode(""));
            if (rulesOr.length > 1) {
                for (int i = 0; i < rulesOr.length; i++) {
                    Element2 item = null;
                    try {
                        item = selectNode(rulesOr[i], node);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    if (item == null) {
                        continue;
                    }
                    return item;
                }

            }
            // A selector with an index picks one match. A negative index counts from the end, so
            // -1 on 5 matches gives get(4). An index out of range throws IndexOutOfBoundsException
            // to the caller.
            String[] rules0 = rule.split(decode(""));
            Element2 retNode = null;
            if (rules0.length > 1) {
                int index = Integer.parseInt(rules0[1]);
                ArrayList<Element2> elements = node.select(rules0[0]);
                if (index < 0) {
                    retNode = elements.get(elements.size() + index);
                    return retNode;
                } else {
                    return node.select(rules0[0]).get(index);
                }
            } else {
                // Without an index, the first match is used.
                return node.select(rule).first();
            }
        }
    }

    /**
     * Null or empty gives false. Because && binds tighter than ||, the fourth prefix counts only
     * when the text before the first separator also ends with the suffix from decode.
     */
    public static boolean isMediaUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.toLowerCase();
        } else {
            return false;
        }
        if (url.startsWith(decode("")) || url.startsWith(decode("")) ||
                url.startsWith(decode("")) || url.startsWith(decode("")) && url.split(decode(""))[0].endsWith(decode("")) ||
                url.startsWith(decode("")) || url.startsWith(decode("")) || url.startsWith(decode("")) || url.startsWith(decode(""))) {
            return true;
        }
        return false;
    }

    /**
     * Null or empty gives "", and a single element is returned as it is. Otherwise elements are
     * joined, so [a, b, c] with "," gives "a,b,c".
     */
    public static String joinList(List<String> list, String delimiter) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            if (list.size() <= 1) {
                return list.get(0);
            }
            sb.append(list.get(0));
            for (int i = 1; i < list.size(); i++) {
                sb.append(delimiter);
                sb.append(list.get(i));
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Cuts the URL at the first occurrence of each marker in turn, so later markers search the
     * already shortened string.
     */
    public static String trimSuffix(String url) {
        String[] items = new String[]{decode(""), decode(""), decode("")};
        for (String item : items) {
            if (url.contains(item)) {
                url = url.substring(0, url.indexOf(item));
            }
        }
        return url;
    }

    /**
     * Uses the first block that findMatches finds in removeRule, which is "" when there is none,
     * and splits it into items. Only items that contain the marker act: with fewer than two pieces
     * the first piece is removed, otherwise the first is replaced by the second. Replacements are
     * literal and hit every occurrence. Empty content is returned unchanged.
     */
    public static String applyRemoveRule(String content, String removeRule) {
        String result = content;
        if (!result.isEmpty()) {
            String[] removeList = findMatches(removeRule, decode(""), decode("")).get(0).split(decode(""));
            for (String removeItem : removeList) {
                if (removeItem.contains(decode(""))) {
                    if (removeItem.split(decode("")).length < 2) {
                        String realRemoveItem = removeItem.split(decode(""))[0];
                        result = result.replace(realRemoveItem, "");
                    } else {
                        String realRemoveItem = removeItem.split(decode(""))[0];
                        String replacement = removeItem.split(decode(""))[1];
                        result = result.replace(realRemoveItem, replacement);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Results from each part are appended in order, and duplicates are kept. A part that throws is
     * printed and skipped, so the other parts still contribute.
     */
    public static HtmlText<Element2> evalAll(Element2 root, String selector) {
        String[] rules = selector.split(decode(""));
        HtmlText<Element2> elements = new HtmlText<>();
        for (int i = 0; i < rules.length; i++) {
            try {
                HtmlText<Element2> temps = evalRange(root, rules[i]);
                elements.addAll(temps);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return elements;
    }

    private static HtmlText<Element2> evalRange(Element2 root, String rule) {
        String[] rules = rule.split(decode(""));
        if (rules.length > 1) {
            // start and end of the slice; an end of zero or below counts from the list's end
            String[] rules1 = rules[1].split(decode(""), -1);
            int start = 0;
            int end = 0;
            if (!TextUtils.isEmpty(rules1[0])) {
                try {
                    start = Integer.parseInt(rules1[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(rules1[1])) {
                try {
                    end = Integer.parseInt(rules1[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            ArrayList<Element2> allList = root.select(rules[0]);
            if (end > allList.size()) {
                end = allList.size();
            }
            if (end <= 0) {
                end = end + allList.size();
            }
            HtmlText<Element2> elements = new HtmlText<>();
            for (int i = start; i < end; i++) {
                elements.add(allList.get(i));
            }
            return elements;
        }
        // With no slice, every match is returned.
        return root.select(rule);
    }

    /**
     * The domain is the text before the first separator. One of two patterns is chosen depending
     * on whether the fetched page contains a marker, and group 1 of the first match is trimmed. If
     * that lacks the marker, the domain is prefixed. When nothing matches or anything throws, the
     * given URL is returned.
     */
    public static String extractUrl(String baseUrl) {
        try {
            String domain = baseUrl.split(decode(""))[0];
            Map<String, String> header = buildReplaceMap();
            String html = HttpClient.fetch(baseUrl, header).replace(decode(""), decode(""));
            String url = null;
            if (html.indexOf(decode("")) != -1) {
                Pattern pattern = Pattern.compile(decode(""));
                Matcher matcher = pattern.matcher(html);
                if (matcher.find()) {
                    url = matcher.group(1).trim();
                    if (url.indexOf(decode("")) == -1)
                        url = domain + url;
                }
            } else {
                Pattern pattern = Pattern.compile(decode(""));
                Matcher matcher = pattern.matcher(html);
                if (matcher.find()) {
                    url = matcher.group(1).trim();
                    if (url.indexOf(decode("")) == -1)
                        url = domain + url;
                }
            }
            if (url != null)
                baseUrl = url;
        } catch (Exception e) {
            // keep the given url on failure
        }
        return baseUrl;
    }

    /**
     * With both markers empty, the whole html is the only item. Otherwise each marker gets its
     * regex replacement and escaping, and the two are joined by a middle pattern from decode.
     * Group 1 of each match is trimmed and collected. An empty result list gets "" added, so
     * callers can always call get(0) safely.
     */
    public static ArrayList<String> findMatches(String html, String startPattern, String endPattern) {
        final String TAG = decode("");
        final String REGEX = decode("");
        ArrayList<String> urlList = new ArrayList<>();
        if (startPattern.isEmpty() && endPattern.isEmpty()) {
            urlList.add(html);
            return urlList;
        }
        try {
            String regexPattern = escapeTokens(startPattern.replaceAll(REGEX, TAG))
                    + decode("")
                    + escapeTokens(endPattern.replaceAll(REGEX, TAG));
            Pattern pattern = Pattern.compile(regexPattern);
            Matcher matcher = pattern.matcher(html);
            while (matcher.find()) {
                String extractedContent = matcher.group(1).trim();
                urlList.add(extractedContent);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (urlList.isEmpty()) {
            urlList.add("");
        }
        return urlList;
    }

    /**
     * The piece before the first separator is skipped, and each remaining piece is read as hex and
     * cast to char, so "41" becomes 65, which is 'A'. Text that is not hex throws
     * NumberFormatException to the caller.
     */
    public static String hexToString(String input) {
        StringBuffer result = new StringBuffer();
        String[] digits = input.split(decode(""));
        for (int i = 1; i < digits.length; i++) {
            int digit = Integer.parseInt(digits[i], 16);
            result.append((char) digit);
        }
        return result.toString();
    }
}
