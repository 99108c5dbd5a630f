/*
 * Post-processes the detail JSON from the inherited detailContent, so that episodes pointing at
 * further detail pages are grouped into a source of their own. The play-URL field of the first
 * object in the result array is split into sources and then into episodes. Episodes whose value
 * matches the inherited pattern are resolved one at a time through super.spider.detailContent, and
 * the other episodes stay in their source. The rebuilt name and URL fields are then written back.
 * Any exception leaves the response unchanged.
 */
package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XYQHikerAL extends XYQHiker {

    @Override
    public String detailContent(List<String> list) {
        String vod_name = StringDecoder.d("");
        String fm = StringDecoder.d("");
        String jsonArrayStr = StringDecoder.d("");
        String jsonData = super.detailContent(list);
        String vod_play_url = StringDecoder.d("");
        // Only a non-empty response that contains the play-URL key is rewritten; any other
        // response is returned as it came.
        if (jsonData.length() > 0 && jsonData.contains(vod_play_url)) {
            try {
                List<String> vod_play_urls = new ArrayList<>();
                List<String> vod_names = new ArrayList<>();
                List<String> vod_play_from_names = new ArrayList<>();
                List<String> from_names = new ArrayList<>();//各播放源剧集列表
                List<String> from_urls = new ArrayList<>();//所有播放源剧集地址
                // from_vods and from_urls are filled in step, one entry per source group added, so
                // index j means the same group in both lists; the cleanup loop below depends on
                // that.
                List<String> from_news = new ArrayList<>();
                List<String> from_vods = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(jsonData);
                // Sources are split on fm, and the name field is split the same way so that
                // vod_names_s[i] names source i; if there are fewer names than sources, that
                // lookup throws and control falls through to the catch.
                String[] play_urls = jsonObject.optJSONArray(jsonArrayStr).getJSONObject(0).optString(vod_play_url).split(fm);
                String[] vod_names_s = jsonObject.optJSONArray(jsonArrayStr).getJSONObject(0).optString(vod_name).split(fm);
                int size = play_urls.length;
                String vurl = StringDecoder.d("");
                if (size > 0) {
                    for (int i = 0; i < play_urls.length; i++) {
                        String[] playurls = play_urls[i].split(StringDecoder.d(""));
                        if (playurls.length > 0) {
                            List<String> playlist = new ArrayList<>();
                            for (int a = 0; a < playurls.length; a++) {
                                // Element [1] is the part after the episode separator; an episode
                                // without that separator throws here and the whole rewrite is
                                // abandoned.
                                String v = playurls[a].split(StringDecoder.d(""))[1];
                                // Matching episodes are taken out of their source to be resolved
                                // later, so a source whose episodes all match becomes an empty
                                // string in from_names.
                                if (!v.isEmpty() && pattern.matcher(v).find()) {
                                    vod_play_urls.add(v);
                                } else {
                                    playlist.add(playurls[a]);
                                }
                            }
                            from_names.add(TextUtils.join(StringDecoder.d(""), playlist));
                        }
                        from_news.add(vod_names_s[i]);
                    }
                    // All the kept sources go in as one entry in each list, joined with vurl.
                    from_vods.add(TextUtils.join(vurl, from_news));
                    from_urls.add(TextUtils.join(vurl, from_names));
                }
                if (vod_play_urls.size() > 0) {
                    for (int k = 0; k < vod_play_urls.size(); k++) {
                        List<String> lst = new ArrayList<>();
                        lst.add(vod_play_urls.get(k));
                        // Each extracted value is resolved on its own by passing a one-element
                        // list to the delegate spider; replies without the play-URL key, or with
                        // an empty value for it, are skipped.
                        String cityjson = super.spider.detailContent(lst);
                        if (cityjson.length() > 0 && cityjson.contains(vod_play_url)) {
                            JSONObject city = new JSONObject(cityjson);
                            String vod_name_s = city.optJSONArray(jsonArrayStr).getJSONObject(0).optString(vod_name);
                            String vod_url_s = city.optJSONArray(jsonArrayStr).getJSONObject(0).optString(vod_play_url);
                            if (!vod_url_s.isEmpty()) {
                                vod_play_from_names.add(vod_url_s);
                                vod_names.add(vod_name_s);
                            }
                        }
                    }
                    // The resolved names are joined, split again on fm, and numbered from 1 by
                    // position, so names A and B become A1 and B2.
                    String[] vod_name_strs = TextUtils.join(vurl, vod_names).split(fm);
                    List<String> vod_name_s = new ArrayList<>();
                    for (int i = 0; i < vod_name_strs.length; i++) {
                        int s = i + 1;
                        vod_name_s.add(vod_name_strs[i] + "" + s);
                    }
                    from_vods.add(TextUtils.join(vurl, vod_name_s));
                    from_urls.add(TextUtils.join(vurl, vod_play_from_names));
                }
                // Removes empty URL groups together with their names, and j is decremented after
                // each removal so the element that shifted into slot j is also checked; for
                // example, ["", "x"] loses index 0, and then "x" is examined at index 0.
                for (int j = 0; j < from_urls.size(); j++) {
                    String value = from_urls.get(j);
                    if (value.isEmpty()) {
                        from_urls.remove(j);
                        from_vods.remove(j);
                        j--;
                    }
                }
                String vod_name_joins = TextUtils.join(vurl, from_vods);
                String vod_urls_joins = TextUtils.join(vurl, from_urls);
                // Both fields are replaced on the same first object that was read, and the whole
                // JSON is serialized again.
                jsonObject.optJSONArray(jsonArrayStr).getJSONObject(0).put(vod_play_url, vod_urls_joins);
                jsonObject.optJSONArray(jsonArrayStr).getJSONObject(0).put(vod_name, vod_name_joins);
                return jsonObject.toString();
            } catch (Exception e) {
                // On any failure the error is logged and shown through Init.show only when the
                // inherited debug flag is set; the original jsonData is then returned below.
                SpiderDebug.log(e);
                if (super.debug) {
                    Init.show(StringDecoder.d("") + e.toString());
                }
            }
        }
        return jsonData;
    }
}
