/*
 * Turns the rule's category URL template into a concrete URL for one category page. Filter values
 * are substituted first, then the category id and page number. Finally any placeholder still left
 * in the string is removed, so filters the caller did not set leave no trace in the result.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.TextUtil;
import com.github.ralmelia.spider.merge.StringDecoder;
import com.github.ralmelia.spider.merge.UrlBuilder;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XPathMacFilter extends XPathMac {
    @Override
    protected final String buildUrl(String categoryId, String page, boolean useFilters, HashMap<String, String> filters) {
        String dm = super.rule.categoryUrl();
        if (useFilters && filters != null && filters.size() > 0) {
            Iterator<String> it = filters.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = filters.get(key);
                // Empty values are skipped, which leaves their placeholders for the cleanup loop
                // below to remove.
                if (value.length() > 0) {
                    StringBuilder placeholder = new StringBuilder();
                    TextUtil.appendDecoded(new byte[]{}, new byte[]{}, placeholder, key);
                    dm = dm.replace(UrlBuilder.build(new byte[]{}, new byte[]{}, placeholder), URLEncoder.encode(value));
                }
            }
        }
        String url = dm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), categoryId).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), page);
        Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(url);
        // strip the placeholders that were left unfilled
        while (matcher.find()) {
            // The matcher keeps scanning the string as it was before this loop; each removal edits
            // url only, so later matches still come from the unmodified text.
            String name = matcher.group(0).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            StringBuilder placeholder = new StringBuilder();
            TextUtil.appendDecoded(new byte[]{}, new byte[]{}, placeholder, name);
            placeholder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            url = url.replace(matcher.group(0), "").replace(placeholder.toString(), "");
        }
        return url;
    }
}
