/*
 * Builds category URLs and single-item detail results for a rule-driven HTML scraper. buildUrl
 * fills the rule's category template with filter values, category id and page, then strips
 * placeholders that were not filled. detailContent fetches one detail page and reads each
 * configured field through the rule's selectors and post-processing hooks. It then packs the
 * fields, together with the first available play entry, into a one-element JSON list. Every
 * selector and hook comes from super.rule, so the output depends on that rule's configuration.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.TextUtil;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.HtmlDocument;
import com.github.ralmelia.spider.merge.HtmlElement;
import com.github.ralmelia.spider.merge.UrlBuilder;
import com.github.ralmelia.spider.merge.ViewUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class XPbd extends XPath {
    @Override
    protected final String buildUrl(String categoryId, String page, boolean useFilters, HashMap<String, String> filters) {
        String dm = super.rule.categoryUrl();
        if (useFilters && filters != null && filters.size() > 0) {
            Iterator<String> it = filters.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = filters.get(key);
                // An empty value leaves the placeholder in place, and the removal loop below
                // deletes it.
                if (value.length() > 0) {
                    StringBuilder placeholder = new StringBuilder();
                    // XPathMacFilter uses appendDecoded at this point, while this class builds the
                    // key's placeholder with appendDigest.
                    TextUtil.appendDigest(new byte[]{}, new byte[]{}, placeholder, key);
                    dm = dm.replace(UrlBuilder.build(new byte[]{}, new byte[]{}, placeholder), URLEncoder.encode(value));
                }
            }
        }
        String url = dm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), categoryId).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(url);
        // strip the placeholders that were left unfilled
        while (matcher.find()) {
            // group(0) is the full match; two decoded tokens are removed from it to leave the bare
            // name, which is rebuilt into a second placeholder form that is also deleted from url.
            String name = matcher.group(0).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            StringBuilder placeholder = new StringBuilder();
            TextUtil.appendDigest(new byte[]{}, new byte[]{}, placeholder, name);
            placeholder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url = url.replace(matcher.group(0), "").replace(placeholder.toString(), "");
        }
        return url;
    }

    @Override
    public String detailContent(List<String> tids) {
        try {
            // Only the first id is used; an empty list throws here and the outer catch turns that
            // into an empty string.
            String url = super.rule.detailUrl().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), tids.get(0));
            HtmlDocument document = HtmlDocument.parse(fetch(url));
            // All field selectors below run inside this one node, but the play list is selected
            // from the whole document.
            HtmlElement doc = document.selectFirst(super.rule.detailNode());
            JSONObject result = new JSONObject();
            // Name and image have no local catch, so if either lookup throws, the whole call
            // returns an empty string.
            String title = doc.selectFirst(super.rule.detailName()).text().trim();
            String name = super.rule.processDetailName(title);
            String img = doc.selectFirst(super.rule.detailImage()).text().trim();
            // The processed image text is handed to ViewUtil.resolveUrl together with the detail
            // page URL.
            String pic = ViewUtil.resolveUrl(url, super.rule.processDetailImage(img));
            // optional fields: a failed post-processing step keeps the raw value
            String desc = "";
            // A field whose selector is empty in the rule is never looked up and stays an empty
            // string; the same guard repeats for each optional field below.
            if (!super.rule.detailDesc().isEmpty()) {
                try {
                    desc = doc.selectFirst(super.rule.detailDesc()).text().trim();
                    desc = super.rule.processDetailDesc(desc);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }
            String actor = "";
            if (!super.rule.detailActor().isEmpty()) {
                try {
                    actor = doc.selectFirst(super.rule.detailActor()).text().trim();
                    actor = super.rule.processDetailActor(actor);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }
            String director = "";
            if (!super.rule.detailDirector().isEmpty()) {
                try {
                    director = doc.selectFirst(super.rule.detailDirector()).text().trim();
                    director = super.rule.processDetailDirector(director);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }
            String area = "";
            if (!super.rule.detailArea().isEmpty()) {
                try {
                    area = doc.selectFirst(super.rule.detailArea()).text().trim();
                    area = super.rule.processDetailArea(area);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }
            String year = "";
            if (!super.rule.detailYear().isEmpty()) {
                try {
                    year = doc.selectFirst(super.rule.detailYear()).text().trim();
                    year = super.rule.processDetailYear(year);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }
            String remark = "";
            if (!super.rule.detailRemark().isEmpty()) {
                try {
                    remark = doc.selectFirst(super.rule.detailRemark()).text().trim();
                    remark = super.rule.processDetailRemark(remark);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }
            String type = "";
            if (!super.rule.detailType().isEmpty()) {
                try {
                    type = doc.selectFirst(super.rule.detailType()).text().trim();
                    type = super.rule.processDetailType(type);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }
            // Every field is written even when empty, so the keys are the same whether or not a
            // field was configured.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pic);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actor);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), director);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), area);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), year);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), remark);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            List<HtmlElement> nodes = document.select(super.rule.playListNode());
            // Play list nodes are tried in document order; the first one with at least one item
            // supplies the play entry and ends the method.
            for (int i = 0; i < nodes.size(); i++) {
                HtmlElement node = nodes.get(i);
                LinkedList<HtmlElement> li = (LinkedList) node.select(super.rule.playItemNode());
                if (li.size() > 0) {
                    // Only the first item of that list is read, and its processed text becomes the
                    // play value.
                    String playText = li.get(0).selectFirst(super.rule.playItemUrl()).text().trim();
                    String playValue = super.rule.processPlayItemUrl(playText);
                    JSONObject json2 = new JSONObject();
                    JSONArray list = new JSONArray();
                    // The play entries go into the same object that holds the detail fields, and
                    // that object becomes the only element of a JSON array under a decoded key.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), playValue);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + playValue);
                    list.put(result);
                    json2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), list);
                    return json2.toString();
                }
            }
            // If no play list contains an item, the collected detail fields are discarded and an
            // empty string is returned.
            return "";
        } catch (Exception e) {
            // Fetch, parse and required-field failures all end here and yield an empty string
            // instead of propagating.
            e.printStackTrace();
        }
        return "";
    }
}
