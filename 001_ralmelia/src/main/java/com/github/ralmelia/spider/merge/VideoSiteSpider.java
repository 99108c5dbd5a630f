package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.Dora;
import com.github.ralmelia.spider.Proxy;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoSiteSpider extends Dora
{
    private String cookie;
    protected Pattern titlePattern;
    protected Pattern idPattern;
    protected Pattern pagePattern;
    protected Pattern namePattern;
    protected Pattern remarkPattern;

    static {
        StringDecoder.decode(new byte[] {}, new byte[] {});
        StringDecoder.decode(new byte[] {}, new byte[] {});
    }
    
    public VideoSiteSpider() {
        this.cookie = "";
        this.titlePattern = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.idPattern = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.pagePattern = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.namePattern = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.remarkPattern = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    
    protected static HashMap<String, String> createHeaders() {
        final HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        return hashMap;
    }
    
    private static String matchFirstGroup(final Pattern pattern, final String s) {
        if (pattern == null) {
            return s;
        }
        try {
            final Matcher matcher = pattern.matcher(s);
            if (!matcher.find()) {
                return s;
            }
            return matcher.group(1).trim();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return s;
        }
    }
    
    public static Object[] decodeProxyStream(final String url) {
        try {
            final Callback2 responseCallback = new ResponseCallback(1);
            HttpClient.request(HttpClient.client(), url, createHeaders(), responseCallback);
            final Response response = (Response)responseCallback.getResult();
            if (response.code() == 404) {
                return new Object[] { 200, 
                        StringDecoder.decode(new byte[] {}, new byte[] {}), 
                        new ByteArrayInputStream(StringDecoder.decode(new byte[] {}, new byte[] {}).getBytes()) };
            }
            final byte[] bytes = response.body().bytes();
            // the first 16 bytes serve as both key and IV for the rest of the body
            final byte[] copyOfRange = Arrays.copyOfRange(bytes, 0, 16);
            final BufferedReader bufferedReader = new BufferedReader(new StringReader(BitmapUtil.toText(CipherUtil.decrypt(Arrays.copyOfRange(bytes, 16, bytes.length), copyOfRange, copyOfRange, CipherUtil.cipherMode)).replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}))));
            final ArrayList<String> list = new ArrayList<String>();
            String line = bufferedReader.readLine();
            int n = 1;
            while (line != null) {
                // number each block that follows an empty line
                if (line.matches(StringDecoder.decode(new byte[] {}, new byte[] {})) && list.get(list.size() - 1).trim().isEmpty()) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append(n);
                    sb.append("");
                    list.add(sb.toString());
                    ++n;
                }
                list.add(line);
                line = bufferedReader.readLine();
            }
            return new Object[] { 200, 
                    StringDecoder.decode(new byte[] {}, new byte[] {}), 
                    new ByteArrayInputStream(TextUtils.join(EncodedTableDecoder.decode("59"), list).getBytes()) };
        }
        catch (Exception ex) {
            ex.printStackTrace();
            SpiderDebug.log(ex);
            return null;
        }
    }
    
    protected final HashMap<String, String> createRequestHeaders(final String s) {
        final HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (this.cookie.length() > 0 && !s.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            hashMap.put(StringDecoder.decode(new byte[] {}, new byte[] {}), this.cookie);
        }
        return hashMap;
    }
    
    @Override
    public final String categoryContent(final String tid, final String pg, final boolean filter, final HashMap<String, String> extend) {
        try {
            String baseUrl;
            if (extend != null && extend.size() > 0) {
                final Iterator<String> iterator = extend.keySet().iterator();
                baseUrl = "";
                // every entry rebuilds the url, so only the last one takes effect
                while (iterator.hasNext()) {
                    final String value = extend.get(iterator.next());
                    if (value != null && value.length() != 0 && value != EncodedTableDecoder.decode("73")) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(new byte[] { 20, -25, -6, 17, 18, -37, -69, -49, 24, -9, -9, 18, 79, -107, -30, -49, 31, -14, -6, 4, 6, -114, -26, -103, 83 }, new byte[] { 124, -109, -114, 97, 97, -31, -108, -32 }));
                        sb.append(tid);
                        sb.append(StringDecoder.decode(new byte[] { 115 }, new byte[] { 92, -11, -103, 112, 126, 71, -18, 105 }));
                        sb.append(value);
                        baseUrl = sb.toString();
                    }
                    else {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(new byte[] { -48, -3, 50, -85, 126, 24, 26, -62, -36, -19, 63, -88, 35, 86, 67, -62, -37, -24, 50, -66, 106, 77, 71, -108, -105 }, new byte[] { -72, -119, 70, -37, 13, 34, 53, -19 }));
                        sb.append(tid);
                        baseUrl = sb.toString();
                    }
                }
            }
            else {
                final StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[] { 94, 57, 25, -3, 16, 108, 94, 15, 82, 41, 20, -2, 77, 34, 7, 15, 85, 44, 25, -24, 4, 57, 3, 89, 25 }, new byte[] { 54, 77, 109, -115, 99, 86, 113, 32 }));
                sb.append(tid);
                baseUrl = sb.toString();
            }
            final StringBuilder sb;
            final String suffix;
            if (pg.equals(StringDecoder.decode(new byte[] { 66 }, new byte[] { 115, -39, -33, 113, -91, 16, -114, 70 }))) {
                sb = new StringBuilder();
                sb.append(baseUrl);
                suffix = StringDecoder.decode(new byte[] { 75 }, new byte[] { 100, 42, -29, -11, 50, 35, -91, 85 });
            }
            else {
                sb = new StringBuilder();
                sb.append(baseUrl);
                sb.append(StringDecoder.decode(new byte[] { 10, -38, 127, 48, 29, -111 }, new byte[] { 37, -86, 30, 87, 120, -66, 124, -60 }));
                sb.append(pg);
                suffix = StringDecoder.decode(new byte[] { -35 }, new byte[] { -14, -49, 66, 50, -70, -44, 28, -98 });
            }
            sb.append(suffix);
            final String url = sb.toString();
            final String html = HttpClient.fetch(url, this.createRequestHeaders(url));
            final HtmlElement doc = StringDecoder.parseHtml(html);
            final JSONObject json = new JSONObject();
            final Elements pager = doc.select(StringDecoder.decode(new byte[] { 90, 56, 66, 82, 85, -1, -17, -84, 82, 56, 90, 23, 72 }, new byte[] { 62, 81, 52, 124, 59, -98, -103, -127 }));
            int page;
            int pageCount;
            if (pager.size() != 0) {
                page = -1;
                pageCount = 0;
                for (int i = 0; i < pager.size(); ++i) {
                    final HtmlElement item = (HtmlElement)pager.get(i);
                    if (item.selectFirst(StringDecoder.decode(new byte[] { 29 }, new byte[] { 124, -73, -71, 16, -84, 90, 125, -4 })) == null) {
                        continue;
                    }
                    final HtmlElement lastLink = doc.select(StringDecoder.decode(new byte[] { -79, 111, -24, 51, 102, -96, -121, -83, -71, 111, -16, 118, 123, -31, -112 }, new byte[] { -43, 6, -98, 29, 8, -63, -15, -128 })).last();
                    final String lastHref = lastLink.attr(StringDecoder.decode(new byte[] { -63, -45, 15, 26 }, new byte[] { -87, -95, 106, 124, -30, -75, 94, -100 }));
                    page = Integer.parseInt(doc.select(StringDecoder.decode(new byte[] { -21, 72, 122, -19, -121, 78, -104, -73, -22, 93, 117, -9 }, new byte[] { -104, 56, 27, -125, -87, 45, -19, -59 })).text().trim());
                    final Matcher matcher = this.pagePattern.matcher(lastHref);
                    if (matcher.find()) {
                        pageCount = Integer.parseInt(matcher.group(1));
                    }
                    break;
                }
            }
            else {
                page = Integer.parseInt(pg);
                pageCount = page;
            }
            final JSONArray jsonArray = new JSONArray();
            if (!html.contains(StringDecoder.decode(new byte[] { -128, 35, -35, 108, -79, -45, -92, 88, -40, 116, -12, 58, -53, -40, -22, 55, -27, 34, -108, 44, -84, -67, -40, 85, -127, 42, -17, 108, -77, -58, -89, 66, -64 }, new byte[] { 102, -111, 124, -118, 45, 90, 66, -47 }))) {
                final Elements items = doc.select(StringDecoder.decode(new byte[] { -20, 34, -88, 21, 104, -95, -12, 10, -91, 41, -79, 67, 53, -83, -24, 16, -4, 42, -73, 85, 125, -68 }, new byte[] { -120, 75, -34, 59, 24, -50, -121, 126 }));
                for (int i = 0; i < items.size(); ++i) {
                    final HtmlElement item = (HtmlElement)items.get(i);
                    final String text = item.selectFirst(StringDecoder.decode(new byte[] { 121, 46, -85, -5, -81, 113, -59, 94, 47, 115, -80, -31, -81, 48, -62, 17, 54 }, new byte[] { 87, 94, -60, -120, -37, 92, -89, 49 })).text();
                    if (text.contains(StringDecoder.decode(new byte[] { 56 }, new byte[] { 16, 102, 124, -84, -63, 108, -51, -118 }))) {
                        final String[] split = text.split(StringDecoder.decode(new byte[] { -120, -11 }, new byte[] { -44, -35, 36, -90, -34, 69, -105, -19 }));
                        final String name = split[0];
                        final String rest = split[1];
                        final String remarks = rest.replace(StringDecoder.decode(new byte[] { -32 }, new byte[] { -55, -73, -56, -96, -59, 118, 74, -55 }), "");
                        final Pattern pattern = this.namePattern;
                        final HtmlElement node = item.selectFirst(StringDecoder.decode(new byte[] { -32, -41, -95, 25, 47, -49, 73, -21, -74, -118, -89, 7, 58, -123, 78 }, new byte[] { -50, -89, -50, 106, 91, -30, 43, -124 }));
                        final String cover = matchFirstGroup(pattern, node.attr(StringDecoder.decode(new byte[] { -122, -16, 56, 42, -95 }, new byte[] {})));
                        final Matcher matcher = this.idPattern.matcher(item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        if (matcher.find()) {
                            final String id = matcher.group(1);
                            final JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)id);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)name);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)cover);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)remarks);
                            jsonArray.put((Object)jsonObject);
                        }
                    }
                    else {
                        final String cover = matchFirstGroup(this.namePattern, item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        final String remarks = matchFirstGroup(this.remarkPattern, item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).text());
                        final Matcher matcher = this.idPattern.matcher(item.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                        if (matcher.find()) {
                            final String id = matcher.group(1);
                            final JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)id);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)text);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)cover);
                            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)remarks);
                            jsonArray.put((Object)jsonObject);
                        }
                    }
                }
            }
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), page);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), pageCount);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 24);
            final String totalKey = StringDecoder.decode(new byte[] {}, new byte[] {});
            int total;
            if (pageCount <= 1) {
                total = jsonArray.length();
            }
            else {
                total = pageCount * 24;
            }
            json.put(totalKey, total);
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)jsonArray);
            return json.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
    
    @Override
    public final String detailContent(final List<String> ids) {
        try {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            sb.append(ids.get(0));
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String string = sb.toString();
            final HtmlElement k = StringDecoder.parseHtml(HttpClient.fetch(string, this.createRequestHeaders(string)));
            final JSONObject jsonObject = new JSONObject();
            final JSONObject jsonObject2 = new JSONObject();
            final String pic = k.select(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String title = k.select(StringDecoder.decode(new byte[] {}, new byte[] {})).text();
            if (title.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                final String[] split = title.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
                final String name = split[0];
                final String s = split[1].replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
                jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)name);
                jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)s);
            }
            else {
                jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)title);
                k.select(StringDecoder.decode(new byte[] {}, new byte[] {})).text().getClass();
                jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            final String replace = k.select(StringDecoder.decode(new byte[] {}, new byte[] {})).text().replace(EncodedTableDecoder.decode("73"), "").replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "").replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            final String matchFirstGroup = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), replace);
            final String matchFirstGroup2 = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), replace);
            final String matchFirstGroup3 = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), replace);
            final String matchFirstGroup4 = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), replace);
            final String matchFirstGroup5 = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), replace);
            final String matchFirstGroup6 = matchFirstGroup(Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {})), replace);
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)ids.get(0));
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)pic);
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup);
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup2);
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup3);
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup4);
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup5);
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup6);
            final ArrayList<String> list2 = new ArrayList<String>();
            final ArrayList<String> list3 = new ArrayList<String>();
            final ArrayList<String> list4 = new ArrayList<String>();
            final ArrayList<String> list5 = new ArrayList<String>();
            final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            final Elements k2 = k.select(StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String firstSource = StringDecoder.decode(new byte[] {}, new byte[] {});
            for (int i = 0; i < k2.size(); ++i) {
                final String trim = ((HtmlElement)k2.get(i)).text().trim();
                final JSONObject jsonObject3 = new JSONObject(trim.substring(trim.indexOf(123), 1 + trim.lastIndexOf(125)));
                final JSONArray jsonArray = jsonObject3.getJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
                for (int j = 0; j < jsonArray.length(); ++j) {
                    final JSONObject jsonObject4 = jsonArray.getJSONObject(j);
                    final String string2 = jsonObject4.getString(StringDecoder.decode(new byte[] {}, new byte[] { -93, 43, 119, 42, -7, -82, 20, 110 }));
                    final String string3 = jsonObject4.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb2.append(string2);
                    sb2.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String string4 = sb2.toString();
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append(StringDecoder.decode(new byte[] {}, new byte[] { -14, -123, -16, 94, -128, -120, 48, 37 }));
                    sb3.append(jsonObject4.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                    final String string5 = sb3.toString();
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append(string4);
                    sb4.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb4.append(string5);
                    final String string6 = sb4.toString();
                    final StringBuilder sb5 = new StringBuilder();
                    sb5.append(string3);
                    sb5.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb5.append(string6);
                    list2.add(sb5.toString());
                }
                for (int k3 = 0; k3 < jsonArray.length(); ++k3) {
                    final JSONObject jsonObject5 = jsonArray.getJSONObject(k3);
                    final String string7 = jsonObject5.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String string8 = jsonObject5.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String string9 = jsonObject5.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final StringBuilder sb6 = new StringBuilder();
                    sb6.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb6.append(string7);
                    sb6.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb6.append(string8);
                    final String string10 = sb6.toString();
                    final StringBuilder sb7 = new StringBuilder();
                    sb7.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb7.append(jsonObject5.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                    final String string11 = sb7.toString();
                    final StringBuilder sb8 = new StringBuilder();
                    sb8.append(string10);
                    sb8.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb8.append(string11);
                    final String string12 = sb8.toString();
                    final StringBuilder sb9 = new StringBuilder();
                    sb9.append(string9);
                    sb9.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb9.append(string12);
                    list4.add(sb9.toString());
                }
                linkedHashMap.put(firstSource, TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)list2));
                final StringBuilder sb10 = new StringBuilder();
                sb10.append(firstSource);
                sb10.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                linkedHashMap.put(sb10.toString(), TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)list4));
            }
            final Elements k4 = k.select(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (!k4.isEmpty()) {
                for (int l = 0; l < k4.size(); ++l) {
                    final HtmlElement element2 = (HtmlElement)k4.get(l);
                    final StringBuilder sb11 = new StringBuilder();
                    sb11.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb11.append(element2.text());
                    sb11.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String string13 = sb11.toString();
                    final StringBuilder sb12 = new StringBuilder();
                    sb12.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb12.append(ids.get(0));
                    sb12.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    sb12.append(element2.text());
                    sb12.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String string14 = sb12.toString();
                    final Elements k5 = ((HtmlElement)StringDecoder.parseHtml(HttpClient.fetch(string14, this.createRequestHeaders(string14)))).select(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    for (int n = 0; n < k5.size(); ++n) {
                        final String trim2 = ((HtmlElement)k5.get(n)).text().trim();
                        final JSONArray jsonArray2 = new JSONObject(trim2.substring(trim2.indexOf(123), 1 + trim2.lastIndexOf(125))).getJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        for (int n3 = 0; n3 < jsonArray2.length(); ++n3) {
                            final JSONObject jsonObject6 = jsonArray2.getJSONObject(n3);
                            final String string15 = jsonObject6.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final String string16 = jsonObject6.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final StringBuilder sb13 = new StringBuilder();
                            sb13.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            sb13.append(string15);
                            sb13.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final String string17 = sb13.toString();
                            final StringBuilder sb14 = new StringBuilder();
                            sb14.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            sb14.append(jsonObject6.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                            final String string18 = sb14.toString();
                            final StringBuilder sb15 = new StringBuilder();
                            sb15.append(string17);
                            sb15.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            sb15.append(string18);
                            final String string19 = sb15.toString();
                            final StringBuilder sb16 = new StringBuilder();
                            sb16.append(string16);
                            sb16.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            sb16.append(string19);
                            list3.add(sb16.toString());
                        }
                        for (int n2 = 0; n2 < jsonArray2.length(); ++n2) {
                            final JSONObject jsonObject7 = jsonArray2.getJSONObject(n2);
                            final String string20 = jsonObject7.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final String string21 = jsonObject7.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final String string22 = jsonObject7.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            final StringBuilder sb17 = new StringBuilder();
                            sb17.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            sb17.append(string20);
                            sb17.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            sb17.append(string21);
                            final String string23 = sb17.toString();
                            final StringBuilder sb18 = new StringBuilder();
                            sb18.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            sb18.append(jsonObject7.getString(StringDecoder.decode(new byte[] {}, new byte[] {})));
                            final String string24 = sb18.toString();
                            final StringBuilder sb19 = new StringBuilder();
                            sb19.append(string23);
                            sb19.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            sb19.append(string24);
                            final String string25 = sb19.toString();
                            final StringBuilder sb20 = new StringBuilder();
                            sb20.append(string22);
                            sb20.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                            sb20.append(string25);
                            list5.add(sb20.toString());
                        }
                        linkedHashMap.put(string13, TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)list3));
                        final StringBuilder sb21 = new StringBuilder();
                        sb21.append(string13);
                        sb21.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        linkedHashMap.put(sb21.toString(), TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)list5));
                    }
                    list3.removeAll(list3);
                    list5.removeAll(list5);
                }
            }
            final String join = TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)linkedHashMap.keySet());
            final String join2 = TextUtils.join(StringDecoder.decode(new byte[] {}, new byte[] {}), (Iterable)linkedHashMap.values());
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)join);
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)join2);
            final JSONArray jsonArray3 = new JSONArray();
            jsonArray3.put((Object)jsonObject2);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)jsonArray3);
            return jsonObject.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
    
    @Override
    public final String homeContent(final boolean b) {
        HtmlElement k;
        JSONObject jsonObject2;
        try {
            final String i = StringDecoder.decode(new byte[] { 68, 6, 66, 16, -88, -74, 106, -83, 72, 22, 79, 19, -11, -8, 51, -83 }, new byte[] { 44, 114, 54, 96, -37, -116, 69, -126 });
            this.cookie = "";
            final HashMap<String, List<String>> value = new HashMap<String, List<String>>();
            k = StringDecoder.parseHtml(HttpClient.fetchWithHeaders(i, this.createRequestHeaders(i), (HashMap)value));
            for (final Map.Entry<String, List<String>> entry : value.entrySet()) {
                if (entry.getKey().equals(StringDecoder.decode(new byte[] { 113, 19, -94, -16, 47, -9, -24, 56, 107, 19 }, new byte[] { 2, 118, -42, -35, 76, -104, -121, 83 }))) {
                    this.cookie = TextUtils.join(StringDecoder.decode(new byte[] { 83 }, new byte[] { 104, 125, 113, -78, 30, -38, 102, -6 }), (Iterable)entry.getValue());
                    break;
                }
            }
            final Elements k2 = k.select(StringDecoder.decode(new byte[] { -92, 27, -76, -102, 28, 39, 46, 106, -95, 6, -1, -102, 89, 40 }, new byte[] { -56, 114, -102, -9, 121, 73, 91, 71 }));
            final JSONArray jsonArray = new JSONArray();
            final ArrayList<String> list = new ArrayList<String>();
            final Iterator iterator = k2.iterator();
            while (iterator.hasNext()) {
                final HtmlElement element = (HtmlElement)iterator.next();
                final String c = element.attr(StringDecoder.decode(new byte[] { -48, -84, -69, -106, -76 }, new byte[] { -92, -59, -49, -6, -47, 29, -72, 114 }));
                boolean include;
                if (b) {
                    include = c.equals(StringDecoder.decode(new byte[] { 91, 64, -60, -102, 75, 21, 22, -102, 17 }, new byte[] { -68, -61, 105, 124, -45, -75, -14, 34 }))
                            || c.equals(StringDecoder.decode(new byte[] { 97, -23, 43, 16, 122, 86, 24, -29, 32 }, new byte[] { -121, 69, -116, -9, -60, -40, -3, 106 }))
                            || c.equals(StringDecoder.decode(new byte[] { 61, -76, 47, -35, 19, -31 }, new byte[] { -37, 35, -118, 56, -102, 70, 110, 21 }))
                            || c.equals(StringDecoder.decode(new byte[] { -21, -4, -37, -98, -64, -98 }, new byte[] { 2, 99, 114, 123, 73, 57, 40, 64 }))
                            || c.equals(StringDecoder.decode(new byte[] { 81, 34, 78, -24, 80, 86, -116, 20, 19 }, new byte[] { -76, -81, -64, 0, -1, -5, 105, -99 }))
                            || c.equals(StringDecoder.decode(new byte[] { 32, 91, -21, 70, 78, 125, -6, -51, 117, 59, -47, 24 }, new byte[] { -59, -34, 93, -94, -11, -21, 31, 81 }))
                            || c.equals(StringDecoder.decode(new byte[] { 119, 111, -91, -62, -89, 119 }, new byte[] { -110, -22, 13, 43, 36, -33, -78, -114 }))
                            || c.equals(StringDecoder.decode(new byte[] { 49, -114, 17, 6, 22, -95, -48, -32, 98, -57, 11, 80 }, new byte[] { -41, 34, -74, -31, -88, 47, 55, 116 }))
                            || c.equals(StringDecoder.decode(new byte[] { 90, 2, 121, -88, -8, 91, 106, 96, 9, 112, 97, -16 }, new byte[] { -68, -107, -36, 65, 103, -14, -115, -12 }))
                            || c.equals(StringDecoder.decode(new byte[] { -74, -84, 38, 126, -63, 95, 41, 109, -26, -60, 21, 39 }, new byte[] { 83, 33, -88, -106, 110, -14, -50, -7 }))
                            || c.equals(StringDecoder.decode(new byte[] { -84, -76, -2, -61, 69, -107 }, new byte[] { 74, 34, 78, 36, -48, 63, 21, -87 }))
                            || c.equals(StringDecoder.decode(new byte[] { -75, -72, -111, 3, -114, -81 }, new byte[] { 80, 50, 57, -28, 26, 20, 39, -18 }))
                            || c.equals(StringDecoder.decode(new byte[] { 125, -41, 106, -20, -39, -111, -125, -70, 29 }, new byte[] { -102, 109, -64, 9, 100, 4, 100, 51 }))
                            || c.equals(StringDecoder.decode(new byte[] { -36, 124, -23, 105, -52, -118 }, new byte[] { 59, -57, 85, -127, 69, 48, 16, 75 }));
                }
                else {
                    include = true;
                }
                if (list.contains(c)) {
                    include = false;
                }
                if (include) {
                    list.add(c);
                    final Matcher matcher = this.titlePattern.matcher(element.attr(StringDecoder.decode(new byte[] { 50, 10, 92, 99 }, new byte[] { 90, 120, 57, 5, -8, -13, 59, -74 })));
                    if (matcher.find()) {
                        final String trim = matcher.group(1).trim();
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder.decode(new byte[] { 19, -73, -31, 11, 22, 115, 90 }, new byte[] { 103, -50, -111, 110, 73, 26, 62, 60 }), (Object)trim);
                        jsonObject.put(StringDecoder.decode(new byte[] { 1, -108, 59, -53, -20, 86, 61, 41, 16 }, new byte[] { 117, -19, 75, -82, -77, 56, 92, 68 }), (Object)c);
                        jsonArray.put((Object)jsonObject);
                    }
                }
            }
            jsonObject2 = new JSONObject();
            if (b) {
                jsonObject2.put(StringDecoder.decode(new byte[] { 82, -107, 6, -127, 57, 42, -29 }, new byte[] { 52, -4, 106, -11, 92, 88, -112, -107 }), (Object)null);
            }
            jsonObject2.put(StringDecoder.decode(new byte[] { 93, -124, -86, 60, -110 }, new byte[] { 62, -24, -53, 79, -31, -39, 48, 54 }), (Object)jsonArray);
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
        try {
            final Elements k3 = k.select(StringDecoder.decode(new byte[] { 123, -4, 63, -4, 88, 17, 121, -86, 50, -9, 38, -86, 5, 29, 101, -80, 107, -12, 32, -68, 77, 12 }, new byte[] { 31, -107, 73, -46, 40, 126, 10, -34 }));
            final JSONArray jsonArray2 = new JSONArray();
            for (int i2 = 0; i2 < k3.size(); ++i2) {
                final HtmlElement element2 = (HtmlElement)k3.get(i2);
                final String text = element2.selectFirst(StringDecoder.decode(new byte[] { -58, 69, 57, -75, 82, 8, -1, 4, -112, 24, 34, -81, 82, 73, -8, 75, -119 }, new byte[] { -24, 53, 86, -58, 38, 37, -99, 107 })).text();
                if (text.contains(StringDecoder.decode(new byte[] { 125 }, new byte[] { 85, -62, 11, 7, -36, -93, 66, -23 }))) {
                    final String[] split = text.split(StringDecoder.decode(new byte[] { -28, 24 }, new byte[] { -72, 48, 68, 1, 95, -38, -118, -92 }));
                    final String name = split[0];
                    final String rest = split[1];
                    final String replace = rest.replace(StringDecoder.decode(new byte[] { 118 }, new byte[] { 95, 79, -79, 99, -28, -58, 17, -11 }), "");
                    final Pattern namePattern = this.namePattern;
                    final HtmlElement node = element2.selectFirst(StringDecoder.decode(new byte[] { 55, 59, -7, 23, 110, 78, 7, 117, 97, 102, -1, 9, 123, 4, 0 }, new byte[] { 25, 75, -106, 100, 26, 99, 101, 26 }));
                    final String matchFirstGroup = matchFirstGroup(namePattern, node.attr(StringDecoder.decode(new byte[] { 120, -111, 34, -96, 125 }, new byte[] {})));
                    final Matcher matcher2 = this.idPattern.matcher(element2.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                    if (matcher2.find()) {
                        final String group = matcher2.group(1);
                        final JSONObject jsonObject4 = new JSONObject();
                        jsonObject4.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)group);
                        jsonObject4.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)name);
                        jsonObject4.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup);
                        jsonObject4.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)replace);
                        jsonArray2.put((Object)jsonObject4);
                    }
                }
                else {
                    final String matchFirstGroup2 = matchFirstGroup(this.namePattern, element2.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                    final String matchFirstGroup3 = matchFirstGroup(this.remarkPattern, element2.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).text());
                    final Matcher matcher3 = this.idPattern.matcher(element2.selectFirst(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {})));
                    if (matcher3.find()) {
                        final String group2 = matcher3.group(1);
                        final JSONObject jsonObject5 = new JSONObject();
                        jsonObject5.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)group2);
                        jsonObject5.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)text);
                        jsonObject5.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup2);
                        jsonObject5.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)matchFirstGroup3);
                        jsonArray2.put((Object)jsonObject5);
                    }
                }
            }
            jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)jsonArray2);
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
        }
        try {
            return jsonObject2.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
    
    @Override
    public final String playerContent(final String flag, final String id, final List<String> vipFlags) {
        try {
            final JSONObject l = new JSONObject();
            final String[] split = id.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String str = split[0];
            final String s3 = split[1];
            final String s4;
            if (str.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                final HashMap hashMap = new HashMap();
                HttpClient.fetchHeaders(str, this.createRequestHeaders(str), hashMap);
                s4 = HttpClient.getLocation(hashMap);
            }
            else {
                s4 = new JSONObject(HttpClient.fetch(str, this.createRequestHeaders(str))).optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            l.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
            l.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)"");
            l.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)s4);
            l.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)"");
            l.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)StringDecoder.decode(new byte[] {}, new byte[] {}));
            final String subtitleKey = StringDecoder.decode(new byte[] {}, new byte[] {});
            l.put(subtitleKey, (Object)new StringBuilder().append(Proxy.localProxyUrl()).append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(URLEncoder.encode(s3)).toString());
            return l.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
    
    @Override
    public final String searchContent(final String key, final boolean quick) {
        try {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
            sb.append(URLEncoder.encode(key));
            final String string = sb.toString();
            final HtmlElement k = StringDecoder.parseHtml(HttpClient.fetch(string, this.createRequestHeaders(string)));
            final JSONObject jsonObject = new JSONObject();
            final JSONArray jsonArray = new JSONArray();
            if (k.select(StringDecoder.decode(new byte[] {}, new byte[] {})).text().contains(key)) {
                final String f = k.select(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {}));
                final HtmlElement detail = StringDecoder.parseHtml(HttpClient.fetch(f, this.createRequestHeaders(f)));
                final String c = detail.select(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {}));
                final Matcher matcher = this.idPattern.matcher(c);
                if (matcher.find()) {
                    final JSONObject jsonObject2 = new JSONObject();
                    final String group = matcher.group(1);
                    final String i = detail.select(StringDecoder.decode(new byte[] {}, new byte[] {})).text();
                    final String c2 = detail.select(StringDecoder.decode(new byte[] {}, new byte[] {})).attr(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    final String remarks;
                    final String remarksKey;
                    if (i.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                        final String[] split = i.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        final String s2 = split[0];
                        remarks = split[1].replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
                        jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)s2);
                        remarksKey = StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                    else {
                        jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)i);
                        remarks = StringDecoder.decode(new byte[] {}, new byte[] {});
                        remarksKey = StringDecoder.decode(new byte[] {}, new byte[] { 51, 27, 126, -53, -88, 112, 57, -64 });
                    }
                    jsonObject2.put(remarksKey, (Object)remarks);
                    jsonObject2.put(StringDecoder.decode(new byte[] { 72, 117, -96, 121, 14, -66 }, new byte[] {}), (Object)group);
                    jsonObject2.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)c2);
                    jsonArray.put((Object)jsonObject2);
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), (Object)jsonArray);
            return jsonObject.toString();
        }
        catch (Exception ex) {
            SpiderDebug.log(ex);
            return "";
        }
    }
}
