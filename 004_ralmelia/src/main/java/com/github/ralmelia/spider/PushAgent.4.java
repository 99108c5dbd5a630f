package com.github.ralmelia.spider;

import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HtmlElement2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.SourceUtil;
import com.github.ralmelia.spider.merge.StringDecoder2;
import java.io.File;
import java.io.FileWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushAgent extends Spider {

    private static String accessToken = "";
    private static String cachedUrl = "";
    private static boolean fileSaved = true;
    private static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static SharedPreferences prefs;
    public static Pattern aliPattern = Pattern.compile(StringDecoder2.d(""));
    private static boolean autoRefreshC = true;

    @Override
    public String detailContent(List<String> list) {
        String episodeSep = StringDecoder2.d("");
        String tvOx = "";
        try {
            String xx = list.get(0).trim();
            if (xx.startsWith(StringDecoder2.d("")) && xx.endsWith(StringDecoder2.d("")) && xx.contains(StringDecoder2.d(""))) {
                return hikerpush(list);
            }
            String playPrefix = StringDecoder2.d("");
            String contentKey = StringDecoder2.d("");
            String imgURL = StringDecoder2.d("");
            String playFromKey = StringDecoder2.d("");
            String remarksKey = StringDecoder2.d("");
            String picKey = StringDecoder2.d("");
            String nameKey = StringDecoder2.d("");
            String idKey = StringDecoder2.d("");
            String listKey = StringDecoder2.d("");
            String playUrlKey = StringDecoder2.d("");
            String nameUrlSep = StringDecoder2.d("");

            if (xx.startsWith(StringDecoder2.d("")) || xx.startsWith(StringDecoder2.d(""))) {
                String urls = "";
                if (xx.startsWith(StringDecoder2.d(""))) {
                    Matcher m = Pattern.compile(StringDecoder2.d("")).matcher(URLDecoder.decode(xx));
                    if (m.find()) {
                        urls = m.group(1);
                    }
                } else {
                    Matcher m = Pattern.compile(StringDecoder2.d("")).matcher(URLDecoder.decode(xx));
                    if (m.find()) {
                        urls = m.group(2);
                    }
                }
                JSONObject vodAtom = new JSONObject();
                JSONObject vod = new JSONObject();
                vod.put(idKey, xx);
                urls = urls.equals("") ? xx : urls;
                vod.put(nameKey, urls);
                vod.put(picKey, imgURL);
                vod.put(remarksKey, StringDecoder2.d(""));
                vod.put(contentKey, xx);
                vod.put(playFromKey, StringDecoder2.d(""));
                vod.put(playUrlKey, playPrefix + xx);
                vodAtom.put(listKey, new JSONArray().put(vod));
                return vodAtom.toString();
            } else if (!xx.contains(StringDecoder2.d(""))) {
                if ((xx.startsWith(StringDecoder2.d("")) || xx.startsWith(StringDecoder2.d(""))) && xx.contains(StringDecoder2.d(""))) {
                    JSONObject vodAtom = new JSONObject();
                    JSONObject vod = new JSONObject();
                    vod.put(idKey, xx);
                    vod.put(nameKey, StringDecoder2.d(""));
                    vod.put(picKey, imgURL);
                    vod.put(remarksKey, StringDecoder2.d(""));
                    vod.put(playFromKey, StringDecoder2.d(""));
                    vod.put(playUrlKey, xx.startsWith(StringDecoder2.d("")) ? playPrefix + xx : StringDecoder2.d("") + xx);
                    vodAtom.put(listKey, new JSONArray().put(vod));
                    return vodAtom.toString();
                }
                if (xx.contains(StringDecoder2.d("")) || xx.contains(episodeSep) || xx.contains(nameUrlSep) || (SourceUtil.isBlocked(xx.split(StringDecoder2.d(""))[0]) &&
                        !xx.startsWith(StringDecoder2.d(""))
                )) {
                    JSONObject vodAtom = new JSONObject();
                    JSONObject vod = new JSONObject();
                    vod.put(idKey, xx);
                    vod.put(nameKey, StringDecoder2.d(""));
                    vod.put(picKey, imgURL);
                    vod.put(remarksKey, StringDecoder2.d(""));
                    vod.put(playFromKey, StringDecoder2.d(""));
                    String push_urls = repl(xx);
                    if (!push_urls.contains(nameUrlSep)) {
                        push_urls = StringDecoder2.d("") + push_urls;
                    }
                    vod.put(playUrlKey, push_urls);
                    vodAtom.put(listKey, new JSONArray().put(vod));
                    return vodAtom.toString();
                }
                // hikernetpush
                if (xx.contains(StringDecoder2.d(""))) {
                    return hikernetpush(list);
                }
                String playFrom = StringDecoder2.d("");
                String directorKey = StringDecoder2.d("");
                String actorKey = StringDecoder2.d("");
                String areaKey = StringDecoder2.d("");
                String yearKey = StringDecoder2.d("");
                String typeKey = StringDecoder2.d("");

                if (SourceUtil.isSpecialHost(xx) && !xx.contains(StringDecoder2.d("")) && !xx.contains(StringDecoder2.d(""))) {
                    JSONObject vodAtom = new JSONObject();
                    JSONObject vod = new JSONObject();
                    vod.put(idKey, xx);
                    vod.put(nameKey, xx);
                    vod.put(picKey, imgURL);
                    vod.put(remarksKey, StringDecoder2.d(""));
                    vod.put(typeKey, "");
                    vod.put(yearKey, "");
                    vod.put(areaKey, "");
                    vod.put(actorKey, "");
                    vod.put(directorKey, "");
                    vod.put(contentKey, "");
                    vod.put(playFromKey, playFrom);
                    vod.put(playUrlKey, playPrefix + xx);
                    vodAtom.put(listKey, new JSONArray().put(vod));
                    return vodAtom.toString();
                }

                // episodes read from the fetched page
                if (SourceUtil.isSpecialHost(xx) && xx.contains(StringDecoder2.d(""))) {
                    List<String> urls = new ArrayList<>();
                    JSONObject vodAtom = new JSONObject();
                    JSONObject vod = new JSONObject();
                    HtmlElement2 html = HtmlParser.parse(HttpClient.fetch(xx, buildMinimalHeaders()));
                    String title = html.select(StringDecoder2.d("")).ownText();
                    ArrayList<HtmlElement2> sources = html.select(StringDecoder2.d(""));
                    if (!sources.isEmpty()) {
                        for (int i = 0; i < sources.size(); i++) {
                            HtmlElement2 source = sources.get(i);
                            String srcName = source.select(StringDecoder2.d("")).text(StringDecoder2.d(""));
                            String links = source.select(StringDecoder2.d("")).text(StringDecoder2.d(""));
                            String splitName = StringDecoder2.d("") + links + StringDecoder2.d("") + srcName;
                            String text = source.select(StringDecoder2.d("")).ownText();
                            urls.add(text + nameUrlSep + splitName);
                        }
                        vod.put(playUrlKey, TextUtils.join(episodeSep, urls));
                    } else {
                        vod.put(playUrlKey, playPrefix + xx);
                    }
                    vod.put(idKey, xx);
                    vod.put(nameKey, title);
                    vod.put(picKey, StringDecoder2.d(""));
                    vod.put(remarksKey, StringDecoder2.d(""));
                    vod.put(typeKey, "");
                    vod.put(yearKey, "");
                    vod.put(areaKey, "");
                    vod.put(actorKey, "");
                    vod.put(directorKey, "");
                    vod.put(contentKey, xx);
                    vod.put(playFromKey, playFrom);
                    vodAtom.put(listKey, new JSONArray().put(vod));
                    return vodAtom.toString();
                }

                // episodes read from the JSON answer of the address taken from the input
                if (SourceUtil.isSpecialHost(xx) && xx.contains(StringDecoder2.d(""))) {
                    List<String> episodes = new ArrayList<>();
                    JSONObject vodAtom = new JSONObject();
                    JSONObject vod = new JSONObject();
                    String title = "";
                    Matcher m = Pattern.compile(StringDecoder2.d("")).matcher(xx);
                    if (m.find()) {
                        String apiUrl = StringDecoder2.d("") + m.group(2);
                        JSONObject data = new JSONObject(HttpClient.fetch(apiUrl, buildMinimalHeaders()));
                        String name = data.getJSONObject(StringDecoder2.d("")).getJSONObject(StringDecoder2.d("")).getString(StringDecoder2.d(""));
                        JSONArray items = new JSONArray(data.getJSONObject(StringDecoder2.d("")).getString(listKey));
                        if (items.length() > 0) {
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                if (item.getString(StringDecoder2.d("")).equals(StringDecoder2.d(""))) {
                                    String itemName = item.getString(StringDecoder2.d(""));
                                    String itemId = item.getString(StringDecoder2.d(""));
                                    String playUrl = StringDecoder2.d("") + m.group(1) + StringDecoder2.d("") + itemId + StringDecoder2.d("");
                                    episodes.add(itemName + nameUrlSep + playUrl);
                                }
                            }
                            vod.put(playUrlKey, TextUtils.join(episodeSep, episodes));
                        } else {
                            vod.put(playUrlKey, playPrefix + xx);
                        }
                        title = name;
                    }
                    vod.put(idKey, xx);
                    vod.put(nameKey, title);
                    vod.put(picKey, StringDecoder2.d(""));
                    vod.put(remarksKey, StringDecoder2.d(""));
                    vod.put(typeKey, "");
                    vod.put(yearKey, "");
                    vod.put(areaKey, "");
                    vod.put(actorKey, "");
                    vod.put(directorKey, "");
                    vod.put(contentKey, xx);
                    vod.put(playFromKey, playFrom);
                    vodAtom.put(listKey, new JSONArray().put(vod));
                    return vodAtom.toString();
                }

                if (aliPattern.matcher(xx).find()) {
                    return getAliContent(list);
                }

                if (xx.startsWith(StringDecoder2.d("")) && xx.contains(StringDecoder2.d(""))) {
                    return tvOx;
                }
                JSONObject vodAtom = new JSONObject();
                JSONObject vod = new JSONObject();
                vod.put(idKey, xx);
                vod.put(nameKey, xx);
                vod.put(picKey, imgURL);
                vod.put(remarksKey, StringDecoder2.d(""));
                vod.put(playFromKey, StringDecoder2.d(""));
                String push_urls = StringDecoder2.d("") + xx + StringDecoder2.d("") + xx + StringDecoder2.d("") + xx;
                vod.put(playUrlKey, push_urls);
                vodAtom.put(listKey, new JSONArray().put(vod));
                return vodAtom.toString();
            } else {
                String[] tokens = xx.split(StringDecoder2.d(""));
                String status;
                // a 32-character token is stored in the preferences and written to storage
                if (tokens.length == 2 && tokens[1].length() == 32) {
                    accessToken = "";
                    autoRefreshC = true;
                    prefs.edit().remove(StringDecoder2.d("")).apply();
                    prefs.edit().putString(StringDecoder2.d(""), tokens[1]).apply();

                    try {
                        File dir = new File(storageDir + StringDecoder2.d(""));
                        if (!dir.exists()) dir.mkdirs();
                        File file = new File(dir, StringDecoder2.d(""));
                        FileWriter fw = new FileWriter(file);
                        fw.write(tokens[1]);
                        fw.flush();
                        fw.close();
                    } catch (Exception e) {
                        SpiderDebug.log(e);
                    }
                    fileSaved = true;

                    status = StringDecoder2.d("");
                } else {
                    status = StringDecoder2.d("");
                }
                String driveName = status.contains(StringDecoder2.d("")) ? StringDecoder2.d("") : StringDecoder2.d("");

                JSONObject vodAtom = new JSONObject();
                JSONObject vod = new JSONObject();
                vod.put(idKey, StringDecoder2.d(""));
                vod.put(nameKey, StringDecoder2.d(""));
                vod.put(picKey, imgURL);
                vod.put(remarksKey, StringDecoder2.d(""));
                vod.put(contentKey, xx);
                vod.put(playFromKey, StringDecoder2.d(""));
                vod.put(playUrlKey, status + nameUrlSep + driveName);
                vodAtom.put(listKey, new JSONArray().put(vod));
                return vodAtom.toString();
            }
        } catch (Exception ex) {
            SpiderDebug.log(ex);
        }
        return tvOx;
    }
}
