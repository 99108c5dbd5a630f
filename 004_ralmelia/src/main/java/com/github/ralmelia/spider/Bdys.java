package com.github.ralmelia.spider;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.ByteDecoder;
import com.github.ralmelia.spider.merge.HtmlElement2;
import com.github.ralmelia.spider.merge.HtmlParser;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.Callback;
import com.github.ralmelia.spider.merge.SourceUtil;
import com.github.ralmelia.spider.merge.StringDecoder2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bdys extends Spider {
    private JSONObject config;
    private String cookie = "";
    private String currentUrl = "";
    String playUrl = "";

    @Override
    public void init(Context context) {
        super.init(context);
        try {
            config = new JSONObject(StringDecoder2.decode(""));
        } catch (JSONException e) {
            SpiderDebug.log(e);
        }
    }

    @Override
    public String homeContent(boolean filter) {
        try {
            String url = StringDecoder2.decode("");
            loadCookie();
            HtmlElement2 doc = HtmlParser.parse(HttpClient.get(url, buildRequestHeaders(url, currentUrl)));
            currentUrl = StringDecoder2.decode("");
            JSONObject result = new JSONObject();
            JSONArray classes = new JSONArray();
            String clsJson = StringDecoder2.decode("");
            JSONObject clsObject = new JSONObject(clsJson);
            Iterator<String> i = clsObject.keys();
            while (i.hasNext()) {
                JSONObject clazz = new JSONObject();
                String key = i.next();
                clazz.put(StringDecoder2.decode(""), key);
                clazz.put(StringDecoder2.decode(""), clsObject.getString(key));
                classes.put(clazz);
            }
            result.put(StringDecoder2.decode(""), classes);
            if (filter)
                result.put(StringDecoder2.decode(""), config);
            try {
                ArrayList<HtmlElement2> list = doc.selectAll(StringDecoder2.decode("")).get(0).selectAll(StringDecoder2.decode(""));
                JSONArray videos = new JSONArray();
                for (int j = 0; j < list.size(); j++) {
                    HtmlElement2 li = list.get(j);
                    String name = li.selectFirst(StringDecoder2.decode("")).text();
                    String pic = li.selectFirst(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                    String mark = li.selectFirst(StringDecoder2.decode("")).text();
                    String sid;
                    sid = li.selectFirst(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                    JSONObject vod = new JSONObject();
                    vod.put(StringDecoder2.decode(""), sid);
                    vod.put(StringDecoder2.decode(""), name);
                    vod.put(StringDecoder2.decode(""), pic);
                    vod.put(StringDecoder2.decode(""), mark);
                    videos.put(vod);
                }
                result.put(StringDecoder2.decode(""), videos);
            } catch (Exception ex) {
                SpiderDebug.log(ex);
            }
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String categoryContent(String type, String page, boolean filter, HashMap<String, String> ext) {
        try {
            String trailing = StringDecoder2.decode("");
            String placeholder = StringDecoder2.decode("");
            String baseUrl = StringDecoder2.decode("");
            String separator = StringDecoder2.decode("");
            String specialType = StringDecoder2.decode("");
            String url;
            if (ext != null && !ext.isEmpty() && ext.size() > 0) {
                String pagePath = StringDecoder2.decode("");
                if (type.equals(specialType)) {
                    url = baseUrl + pagePath + page + StringDecoder2.decode("");
                } else {
                    url = baseUrl + pagePath + page + separator + type + StringDecoder2.decode("");
                }

                for (String key : ext.keySet()) {
                    String value = ext.get(key);
                    if (value.length() > 0) {
                        url = url.replace(StringDecoder2.decode("") + key + StringDecoder2.decode(""), URLEncoder.encode(value));
                    }
                }

                // strip the filter placeholders that were not filled in
                for (int i = 0; i < 4; i++) {
                    if (url.contains(placeholder)) {
                        url = url.replace(placeholder, StringDecoder2.decode(""));
                    } else if (url.contains(StringDecoder2.decode(""))) {
                        url = url.replace(StringDecoder2.decode(""), "");
                    } else if (url.contains(StringDecoder2.decode(""))) {
                        url = url.replace(StringDecoder2.decode(""), "");
                    } else if (url.contains(trailing)) {
                        url = url.replace(trailing, StringDecoder2.decode(""));
                    }
                }
            } else {
                String pagePath = StringDecoder2.decode("");
                if (type.equals(specialType)) {
                    url = baseUrl + pagePath + page + StringDecoder2.decode("");
                } else {
                    url = baseUrl + pagePath + page + separator + type + StringDecoder2.decode("");
                }
            }

            currentUrl = StringDecoder2.decode("");
            String html = HttpClient.get(url, buildRequestHeaders(url, currentUrl));
            currentUrl = url;
            HtmlElement2 doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            if (!html.contains(StringDecoder2.decode(""))) {
                ArrayList<HtmlElement2> list = doc.selectAll(StringDecoder2.decode(""));
                for (int j = 0; j < list.size(); j++) {
                    HtmlElement2 li = list.get(j);
                    String name = li.selectFirst(StringDecoder2.decode("")).text();
                    String pic = li.selectFirst(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                    String mark = li.selectFirst(StringDecoder2.decode("")).text();
                    String sid = li.selectFirst(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                    if (sid.contains(StringDecoder2.decode(""))) {
                        sid = sid.substring(0, sid.indexOf(StringDecoder2.decode("")));
                    }
                    JSONObject vod = new JSONObject();
                    vod.put(StringDecoder2.decode(""), sid);
                    vod.put(StringDecoder2.decode(""), name);
                    vod.put(StringDecoder2.decode(""), pic);
                    vod.put(StringDecoder2.decode(""), mark);
                    videos.put(vod);
                }
            }
            int page_result = Integer.parseInt(page);
            result.put(StringDecoder2.decode(""), page_result);
            if (videos.length() == 24)
                result.put(StringDecoder2.decode(""), page_result + 1);
            else
                result.put(StringDecoder2.decode(""), page_result);
            result.put(StringDecoder2.decode(""), videos.length());
            result.put(StringDecoder2.decode(""), Integer.MAX_VALUE);
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public String detailContent(List<String> ids) {
        String tag = StringDecoder2.decode("");
        String allow = StringDecoder2.decode("");
        String titles = "";
        try {
            String url = StringDecoder2.decode("") + ids.get(0);
            HtmlElement2 doc = HtmlParser.parse(HttpClient.get(url, buildRequestHeaders(url, currentUrl)));
            currentUrl = url;
            JSONObject result = new JSONObject();
            JSONObject vod = new JSONObject();

            String pic = doc.selectFirst(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
            String title = doc.selectFirst(StringDecoder2.decode("")).text();
            String desc = doc.selectAll(StringDecoder2.decode("")).ownText();
            String area = doc.selectAll(StringDecoder2.decode("")).ownText().replace(StringDecoder2.decode(""), "").split(StringDecoder2.decode(""))[0];
            HtmlElement2 descriptionList = doc.selectAll(StringDecoder2.decode("")).get(0);
            ArrayList<HtmlElement2> elementSpans = descriptionList.selectAll(StringDecoder2.decode(""));
            String blockpic = "", blockTitle = "", blockmark = "", blocky = blockTitle, blockzhuyan = blockTitle;


            for (int i = 0; i < elementSpans.size(); i++) {
                HtmlElement2 Spans = elementSpans.get(i);
                String label = Spans.selectFirst(StringDecoder2.decode("")).text();
                String joiner = StringDecoder2.decode("");
                String linkSelector = StringDecoder2.decode("");
                if (label.equals(allow)) {
                    ArrayList<String> actorList = new ArrayList<>();
                    ArrayList<HtmlElement2> aList = Spans.selectAll(linkSelector);
                    for (int j = 0; j < aList.size(); j++) {
                        actorList.add(aList.get(j).text());
                    }
                    String actorText = TextUtils.join(joiner, actorList);
                    blockTitle = allow + actorText;
                } else if (label.contains(StringDecoder2.decode(""))) {
                    int pl = Spans.text().indexOf(StringDecoder2.decode(""));
                    int pl2 = Spans.text().indexOf(StringDecoder2.decode(""));
                    String js = Spans.text().substring(pl + 1, pl2);
                    blockpic = js;
                } else if (label.contains(StringDecoder2.decode(""))) {
                    blocky = StringDecoder2.decode("") + Spans.text();
                } else if (label.contains(StringDecoder2.decode(""))) {
                    blockmark = Spans.selectFirst(linkSelector).text();
                } else if (label.contains(StringDecoder2.decode(""))) {
                    ArrayList<String> nameList = new ArrayList<>();
                    ArrayList<HtmlElement2> aList = Spans.selectAll(linkSelector);
                    for (int j = 0; j < aList.size(); j++) {
                        nameList.add(aList.get(j).text());
                    }
                    blockzhuyan = TextUtils.join(joiner, nameList);
                }
            }
            vod.put(StringDecoder2.decode(""), ids.get(0));
            vod.put(StringDecoder2.decode(""), title);
            vod.put(StringDecoder2.decode(""), pic);
            vod.put(StringDecoder2.decode(""), blockTitle);
            vod.put(StringDecoder2.decode(""), area);
            vod.put(StringDecoder2.decode(""), blockpic);
            vod.put(StringDecoder2.decode(""), blocky);
            vod.put(StringDecoder2.decode(""), blockzhuyan);
            vod.put(StringDecoder2.decode(""), blockmark);
            vod.put(StringDecoder2.decode(""), desc);

            Map<String, String> urls = new TreeMap<>();
            ArrayList<HtmlElement2> elements = doc.selectAll(StringDecoder2.decode(""));
            String tabName = StringDecoder2.decode("");
            List<String> vodItems = new ArrayList<>();
            for (int j = 0; j < elements.size(); j++) {
                HtmlElement2 ele = elements.get(j);
                String playUrl = ele.attr(StringDecoder2.decode(""));
                if (playUrl.contains(StringDecoder2.decode(""))) {
                    playUrl = playUrl.substring(0, playUrl.indexOf(StringDecoder2.decode("")));
                }
                vodItems.add(ele.text() + StringDecoder2.decode("") + playUrl);
            }
            urls.put(tabName, vodItems.size() > 0 ? TextUtils.join(StringDecoder2.decode(""), vodItems) : titles);
            if (urls.size() > 0) {
                String playFrom = TextUtils.join(tag, urls.keySet());
                String playUrl = TextUtils.join(tag, urls.values());
                vod.put(StringDecoder2.decode(""), playFrom);
                vod.put(StringDecoder2.decode(""), playUrl);
            }
            JSONArray list = new JSONArray();
            list.put(vod);
            result.put(StringDecoder2.decode(""), list);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return titles;
    }

    @Override
    public String searchContent(String key, boolean quick) {
        try {
            HttpClient.cache.clear();
            String url = StringDecoder2.decode("") + key + StringDecoder2.decode("") + URLEncoder.encode(StringDecoder2.decode("")) + StringDecoder2.decode("");
            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            String html = HttpClient.get(url, headers);
            HtmlElement2 doc = HtmlParser.parse(html);
            JSONObject result = new JSONObject();
            JSONArray videos = new JSONArray();
            ArrayList<HtmlElement2> list = doc.selectAll(StringDecoder2.decode(""));
            for (int j = 0; j < list.size(); j++) {
                HtmlElement2 ele = list.get(j);
                String name = ele.selectAll(StringDecoder2.decode("")).ownText();
                String img = ele.selectFirst(StringDecoder2.decode("")).attr(StringDecoder2.decode(""));
                if (img.contains(StringDecoder2.decode("")) || img.contains(StringDecoder2.decode("")) || img.contains(StringDecoder2.decode("")) || img.contains(StringDecoder2.decode("")) || img.contains(StringDecoder2.decode(""))) {
                    continue;
                }
                String id = img.replace(StringDecoder2.decode(""), "");
                if (name.contains(key)) {
                    JSONObject vod = new JSONObject();
                    vod.put(StringDecoder2.decode(""), name);
                    vod.put(StringDecoder2.decode(""), "");
                    vod.put(StringDecoder2.decode(""), id);
                    vod.put(StringDecoder2.decode(""), "");
                    videos.put(vod);
                }
            }
            result.put(StringDecoder2.decode(""), videos);
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @TargetApi(19)
    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) {
        String urlsKey = StringDecoder2.decode("");
        String fromKey = StringDecoder2.decode("");
        String urlKey = StringDecoder2.decode("");
        String validatingTheParsing = StringDecoder2.decode("");
        String scriptMarker = StringDecoder2.decode("");
        String salt = StringDecoder2.decode("");
        try {
            String vodId = StringDecoder2.decode("") + id;
            ArrayList<? extends HtmlElement2> rightSideBar = HtmlParser.parse(HttpClient.get(vodId, buildRequestHeaders(vodId, currentUrl))).selectAll(StringDecoder2.decode(""));
            JSONObject result = new JSONObject();
            String token = "";
            for (int j = 0; j < rightSideBar.size(); j++) {
                HtmlElement2 e = rightSideBar.get(j);
                String url = e.toString();
                if (url.contains(scriptMarker)) {
                    String vod_url = url.substring(url.indexOf(scriptMarker), url.lastIndexOf(StringDecoder2.decode("")) + 1);
                    String vodUrl = vod_url.substring(vod_url.indexOf(StringDecoder2.decode("")) + 2, vod_url.lastIndexOf(StringDecoder2.decode("")));
                    token = vodUrl;
                    break;
                }
            }

            long t = System.currentTimeMillis();
            String sign = SourceUtil.md5(token + salt + t, StandardCharsets.UTF_8).substring(0, 16);
            String encrypted = encryptAes(token + salt + t, sign);
            String apiUrl = StringDecoder2.decode("") + t + StringDecoder2.decode("") + encrypted + StringDecoder2.decode("") + token;
            JSONObject vod = new JSONObject(HttpClient.get(apiUrl, buildRequestHeaders(apiUrl, ""))).getJSONObject(StringDecoder2.decode(""));
            List<String> vodArray = new ArrayList<>();
            playUrl = "";

            String postReferer = StringDecoder2.decode("");
            String idKey = StringDecoder2.decode("");
            String signKey = StringDecoder2.decode("");
            String timeKey = StringDecoder2.decode("");
            String playurl = StringDecoder2.decode("");
            String headerKey = StringDecoder2.decode("");
            String resultUrlKey = StringDecoder2.decode("");
            String jxKey = StringDecoder2.decode("");
            String parseKey = StringDecoder2.decode("");

            // the site may hand out the address through its own parsing endpoint
            if (!vod.isNull(validatingTheParsing)) {
                if (vod.optString(validatingTheParsing).equals(StringDecoder2.decode(""))) {
                    t = System.currentTimeMillis();
                    sign = SourceUtil.md5(token + salt + t, StandardCharsets.UTF_8).substring(0, 16);
                    encrypted = encryptAes(token + salt + t, sign);
                    String postUrl = playurl + token + StringDecoder2.decode("");
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put(timeKey, Long.toString(t));
                    paramsMap.put(signKey, encrypted);
                    paramsMap.put(idKey, StringDecoder2.decode(""));
                    HttpClient.post(HttpClient.getBaseUrl(), postUrl, paramsMap, buildRequestHeaders(postUrl, postReferer), new Callback.StringCallback() {
                        @Override
                        protected void onFailure(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(response);
                                playUrl = json.getString(StringDecoder2.decode(""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    if (playUrl.length() > 0) {
                        String directUrl = playUrl;
                        result.put(parseKey, 0);
                        result.put(jxKey, "");
                        result.put(resultUrlKey, directUrl);
                        result.put(headerKey, "");
                        return result.toString();
                    }
                }
            }

            if (!vod.isNull(urlKey))
                vodArray.add(vod.optString(urlKey));
            String replacement = StringDecoder2.decode("");
            String escaped = StringDecoder2.decode("");
            if (!vod.isNull(fromKey))
                vodArray.add(vod.optString(fromKey).replace(escaped, replacement));
            if (!vod.isNull(urlsKey)) {
                String[] parts = vod.optString(urlsKey).split(StringDecoder2.decode(""));
                for (int i = 0; i < parts.length; i++) {
                    vodArray.add(parts[i].replace(escaped, replacement));
                }
            }
            if (vodArray.isEmpty()) {
                t = System.currentTimeMillis();
                sign = SourceUtil.md5(token + salt + t, StandardCharsets.UTF_8).substring(0, 16);
                encrypted = encryptAes(token + salt + t, sign);
                String postUrl = playurl + token;
                HashMap<String, String> jpostData = new HashMap<>();
                jpostData.put(timeKey, Long.toString(t));
                jpostData.put(signKey, encrypted);
                jpostData.put(idKey, StringDecoder2.decode(""));
                HttpClient.post(HttpClient.getBaseUrl(), postUrl, jpostData, buildRequestHeaders(postUrl, postReferer), new Callback.StringCallback() {
                    @Override
                    protected void onFailure(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            playUrl = json.getString(StringDecoder2.decode(""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                String finalUrl;
                if (playUrl.contains(StringDecoder2.decode(""))) {
                    long now = System.currentTimeMillis();
                    finalUrl = playUrl.replace(StringDecoder2.decode(""), now + StringDecoder2.decode(""));
                } else {
                    long now = System.currentTimeMillis();
                    finalUrl = playUrl.replace(StringDecoder2.decode(""), StringDecoder2.decode("")) + StringDecoder2.decode("") + now + StringDecoder2.decode("");
                }
                result.put(parseKey, 0);
                result.put(jxKey, "");
                result.put(resultUrlKey, finalUrl);
                result.put(headerKey, "");
                return result.toString();
            }
            String vod_url = vodArray.get(new Random().nextInt(vodArray.size()));
            if (vod_url.contains(StringDecoder2.decode(""))) {
                result.put(parseKey, 0);
                result.put(jxKey, "");
                result.put(resultUrlKey, vod_url);
                result.put(headerKey, "");
                return result.toString();
            }
            HashMap<String, String> header1 = new HashMap<>();
            HttpClient.fillParams(vod_url, buildRequestHeaders(vod_url, ""), header1);
            String vod_url2 = HttpClient.buildQuery(header1);

            Callback callback = new Callback.RawCallback() {
                @Override
                protected void onFailure(Call call, Exception e) {
                }

                @Override
                protected void onResponse(Response response) {
                }
            };
            HttpClient.request(HttpClient.getBaseUrl(), vod_url2, null, buildRefererHeaders(vod_url2), callback);
            String vodJson;
            if (((Response) callback.getResult()).code() != 200) {
                vodJson = "";
            } else {
                InputStream stream = ((Response) callback.getResult()).body().byteStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] data = new byte[4];
                int nRead;
                while ((nRead = stream.read(data, 0, 4)) != -1) {
                    buffer.write(data, 0, nRead);
                }
                buffer.flush();
                byte[] fg_data = buffer.toByteArray();
                stream.close();
                // the playlist starts after a fixed-size prefix
                fg_data = Arrays.copyOfRange(fg_data, 0xd1a, fg_data.length);
                String tagString = ByteDecoder.decode(fg_data);

                String[] tags = tagString.split(StringDecoder2.decode(""));
                for (int i = 0; i < tags.length; i++) {
                    if (tags[i].contains(StringDecoder2.decode(""))) {
                        tags[i] = StringDecoder2.decode("") + tags[i];
                    }
                }
                vodJson = TextUtils.join(StringDecoder2.decode(""), tags);
            }
            String vod_urlcs = Base64.encodeToString(vodJson.getBytes(), Base64.NO_WRAP);
            result.put(resultUrlKey, StringDecoder2.decode("") + vod_urlcs);
            result.put(parseKey, 0);
            result.put(jxKey, "");
            JSONObject jheards = new JSONObject(buildRefererHeaders(StringDecoder2.decode("")));
            result.put(headerKey, jheards.toString());
            return result.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    protected String toHex(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    protected String encryptAes(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), StringDecoder2.decode("")));
            return toHex(cipher.doFinal(text.getBytes())).toUpperCase();
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return null;
    }

    protected void loadCookie() {
        cookie = "";
        Map<String, List<String>> headers = new HashMap<>();
        String dum = StringDecoder2.decode("");
        HttpClient.fetchValues(dum, buildRequestHeaders(dum, ""), headers);
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey().equals(StringDecoder2.decode(""))) {
                List<String> list = entry.getValue();
                cookie = TextUtils.join(StringDecoder2.decode(""), list);
                break;
            }
        }
    }

    protected HashMap<String, String> buildRequestHeaders(String url, String referer) {
        HashMap<String, String> header = new HashMap<>();
        header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        if (!referer.equals(StringDecoder2.decode(""))) {
            header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            if (referer.length() > 0) {
                if (referer.equals(StringDecoder2.decode(""))) {
                    header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
                } else {
                    header.put(StringDecoder2.decode(""), referer);
                }
            }
            if (cookie.length() > 0) {
                header.put(StringDecoder2.decode(""), cookie);
            }
        }
        header.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        return header;
    }

    protected HashMap<String, String> buildRefererHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        String replace = url.replace(StringDecoder2.decode(""), "");
        String[] parts = replace.split(StringDecoder2.decode(""));
        String refererUrl = parts[0];
        headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        headers.put(StringDecoder2.decode(""), refererUrl);
        headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        headers.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
        return headers;
    }
}
