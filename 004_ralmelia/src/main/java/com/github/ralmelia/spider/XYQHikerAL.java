/*
 * Rewrites the detail JSON returned by the parent spider so that episodes whose address matches
 * linkPattern are taken out of their own lines and resolved through linkSpider instead. The parent
 * result is parsed, and the play-URL and play-from fields of the first list entry are split into
 * lines and episodes. Non-matching episodes are regrouped per line. Each matching address is
 * passed on its own to linkSpider.detailContent, and the returned lines are added as one extra
 * group with numbered names. Empty groups are dropped before both fields are written back, and any
 * failure returns the parent result unchanged.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XYQHikerAL extends XYQHiker {

    @Override
    public String detailContent(List<String> ids) {
        // The keys and separators are decoded once here and used by both the splitting and the
        // rebuilding steps, so both sides always work with the same values.
        String playFromKey = StringDecoder2.d("");
        String detailPlayUrlSplit = StringDecoder2.d("");
        String listKey = StringDecoder2.d("");
        // Only a non-empty parent result that contains the play-URL key is rewritten; anything
        // else is returned as it is at the end.
        String original = super.detailContent(ids);
        if (original.length() > 0) {
            String detailPlayUrlKey = StringDecoder2.d("");
            if (original.contains(detailPlayUrlKey)) {
                try {
                    List<String> urlSplit = new ArrayList<>();
                    List<String> lineUrls = new ArrayList<>();
                    List<String> quality = new ArrayList<>();
                    List<String> temp2 = new ArrayList<>();
                    List<String> temp3 = new ArrayList<>();
                    List<String> finalQuality = new ArrayList<>();
                    List<String> finalUrl = new ArrayList<>();
                    JSONObject jhj = new JSONObject(original);
                    // Only the first entry of the list array is examined, and it is the one
                    // overwritten at the end.
                    JSONObject nasDd = jhj.optJSONArray(listKey).getJSONObject(0);
                    String[] arrayUrl = nasDd.optString(detailPlayUrlKey).split(detailPlayUrlSplit);
                    // Line names are split with the same separator as the line URLs, so
                    // arrayQuality[i] is taken as the name of line i.
                    String[] arrayQuality = nasDd.optString(playFromKey).split(detailPlayUrlSplit);
                    String playSeparator = StringDecoder2.d("");
                    if (arrayUrl.length > 0) {
                        for (int i = 0; i < arrayUrl.length; i++) {
                            String[] arrayUrlSplit = arrayUrl[i].split(StringDecoder2.d(""));
                            if (arrayUrlSplit.length > 0) {
                                List<String> temp1 = new ArrayList<>();
                                for (int j = 0; j < arrayUrlSplit.length; j++) {
                                    // The second part of each episode entry is treated as its
                                    // address; an entry without that inner separator fails at
                                    // index 1 and sends control to the catch block.
                                    String item = arrayUrlSplit[j].split(StringDecoder2.d(""))[1];
                                    // Episodes pointing to another site are resolved separately below
                                    if (!item.isEmpty() && linkPattern.matcher(item).find()) {
                                        urlSplit.add(item);
                                    } else {
                                        temp1.add(arrayUrlSplit[j]);
                                    }
                                }
                                // The kept episodes of one line are joined back together, so a
                                // line whose episodes all went to linkSpider becomes an empty
                                // string here.
                                String urlLink = TextUtils.join(StringDecoder2.d(""), temp1);
                                lineUrls.add(urlLink);
                            }
                            quality.add(arrayQuality[i]);
                        }
                        // All own lines form the first group: their names are joined into one
                        // element of finalQuality, and their URLs into the element at the same
                        // index of finalUrl.
                        finalQuality.add(TextUtils.join(playSeparator, quality));
                        finalUrl.add(TextUtils.join(playSeparator, lineUrls));
                    }
                    if (urlSplit.size() > 0) {
                        for (int i = 0; i < urlSplit.size(); i++) {
                            List<String> itemVod = new ArrayList<>();
                            itemVod.add(urlSplit.get(i));
                            // Each linked address is resolved with a one-element id list.
                            // Responses that are empty, lack the play-URL key or have an empty URL
                            // field add nothing, which keeps temp2 and temp3 the same length.
                            String response = super.linkSpider.detailContent(itemVod);
                            if (response.length() > 0 && response.contains(detailPlayUrlKey)) {
                                JSONObject jhj1 = new JSONObject(response);
                                JSONObject nasDd1 = jhj1.optJSONArray(listKey).getJSONObject(0);
                                String q = nasDd1.optString(playFromKey);
                                String u = nasDd1.optString(detailPlayUrlKey);
                                if (!u.isEmpty()) {
                                    temp2.add(u);
                                    temp3.add(q);
                                }
                            }
                        }
                        // The linked line names are joined and split again so that each resulting
                        // element gets its 1-based position appended: the first gets 1, the second
                        // gets 2, and so on.
                        String[] arrayQuality2 = TextUtils.join(playSeparator, temp3).split(detailPlayUrlSplit);
                        List<String> newArray = new ArrayList<>();
                        for (int i = 0; i < arrayQuality2.length; i++) {
                            newArray.add(arrayQuality2[i] + "" + (i + 1));
                        }
                        finalQuality.add(TextUtils.join(playSeparator, newArray));
                        finalUrl.add(TextUtils.join(playSeparator, temp2));
                    }
                    // Groups with an empty URL string are dropped together with the name at the
                    // same index; i-- makes the loop recheck the position that the next group slid
                    // into.
                    for (int i = 0; i < finalUrl.size(); i++) {
                        if (finalUrl.get(i).isEmpty()) {
                            finalUrl.remove(i);
                            finalQuality.remove(i);
                            i--;
                        }
                    }
                    String qualityLink = TextUtils.join(playSeparator, finalQuality);
                    String urlLink = TextUtils.join(playSeparator, finalUrl);
                    // Both rebuilt fields are put back into the parsed parent object, and that
                    // object is what the method returns.
                    jhj.optJSONArray(listKey).getJSONObject(0).put(detailPlayUrlKey, urlLink);
                    jhj.optJSONArray(listKey).getJSONObject(0).put(playFromKey, qualityLink);
                    return jhj.toString();
                } catch (Exception e) {
                    // On any parse or lookup failure the error is logged and is shown only in
                    // debug mode; the untouched parent result is then returned below.
                    SpiderDebug.log(e);
                    if (super.debugMode)
                        Init.show(StringDecoder2.d("") + e.toString());
                }
            }
        }
        return original;
    }
}
