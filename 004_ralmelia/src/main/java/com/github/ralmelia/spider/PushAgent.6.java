package com.github.ralmelia.spider;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import com.github.ralmelia.spider.merge.HttpClient;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushAgent extends Spider {
    private static SharedPreferences prefs;
    private static boolean hasAuthToken = false;
    private static String authToken = "";
    public static String downloadUrl = "";
    private static String mbUrl = "";
    private static String mbC = "";
    private static String headerValue = "";
    private static boolean isTvMode = true;
    private static String apiBaseUrl = "";
    private static String apiHostB = "", apiHostC = "", apiHostD = "", apiHostE = "";
    public static Pattern aliPattern = Pattern.compile(StringDecoder2.decode(""));
    private static boolean autoRefreshC = true;

    public String hikerpush(List<String> extend) {
        String tag = StringDecoder2.decode("");
        String oldTag = StringDecoder2.decode("");
        String newTag = StringDecoder2.decode("");
        String newTag2 = StringDecoder2.decode("");
        String iksF = StringDecoder2.decode("");
        String f = StringDecoder2.decode("");
        String em_preview = StringDecoder2.decode("");
        String nani = StringDecoder2.decode("");
        String ghost = StringDecoder2.decode("");
        try {
            String rawinput = extend.get(0).trim();
            String html2 = StringDecoder2.decode("");
            String kiu = StringDecoder2.decode("");
            JSONObject jo = new JSONObject(rawinput);
            String input = "";
            String arrKey = StringDecoder2.decode("");

            if (jo.has(nani)) {
                String output = jo.getString(nani);
                input = repl(output);
            } else {
                if (jo.has(arrKey)) input = repl(rawinput);
            }

            if (jo.has(f)){
                isTvMode = false;
                downloadUrl = jo.optString(f).isEmpty() ? downloadUrl : jo.optString(f);
                String xicikoi = requestField(downloadUrl);
                if (prefs.getString(StringDecoder2.decode(""), "").isEmpty() || !prefs.getString(StringDecoder2.decode(""), "").equals(xicikoi)) {
                    mbC = "";
                    autoRefreshC = true;
                    prefs.edit().remove(StringDecoder2.decode("")).apply();
                    prefs.edit().putString(StringDecoder2.decode(""), downloadUrl).apply();
                }
            }

            if(jo.has(StringDecoder2.decode(""))){
                authToken = jo.getString(StringDecoder2.decode(""));
                hasAuthToken = !authToken.isEmpty();
            }else{
                hasAuthToken = false;
                authToken = "";
            }

            if (jo.has(StringDecoder2.decode(""))){
                headerValue = jo.getString(StringDecoder2.decode(""));
            }else{
                headerValue = "";
            }

            if (input.startsWith(iksF) && aliPattern.matcher(input).find()) {
                return getAliContent(extend);
            }

            if (input.startsWith(iksF) && input.contains(StringDecoder2.decode(""))) {
                return getSelfContent(extend);
            }

            if (input.contains(StringDecoder2.decode("")) && !input.contains(StringDecoder2.decode(""))) {
                return hikernetpush(extend);
            }

            String newTag2Value = jo.has(newTag2) || jo.has(StringDecoder2.decode("")) ? jo.getString(jo.has(newTag2) ? newTag2 : StringDecoder2.decode("")) : "";

            if (jo.has(StringDecoder2.decode(""))) {
                html2 = jo.getString(StringDecoder2.decode(""));
            }

            String extraText = jo.has(StringDecoder2.decode("")) ? jo.getString(StringDecoder2.decode("")) : "";

            if (jo.has(StringDecoder2.decode(""))) {
                kiu = jo.getString(StringDecoder2.decode(""));
            }

            String ghost9719 = "";
            if (jo.has(StringDecoder2.decode(""))) {
                ghost9719 = jo.optString(StringDecoder2.decode(""));
            }
            String separator = StringDecoder2.decode("");
            if (jo.has(ghost)) {
                apiHostB = jo.optString(ghost)
                        .replaceAll(StringDecoder2.decode(""), separator)
                        .replaceAll(StringDecoder2.decode(""), StringDecoder2.decode(""));
            }
            if (jo.has(newTag)){
                apiBaseUrl = jo.optString(newTag).isEmpty() ? apiBaseUrl : jo.optString(newTag);
            }
            if (jo.has(oldTag)){
                apiHostD = jo.optString(oldTag).isEmpty() ? apiHostD : jo.optString(oldTag);
            }
            if (jo.has(tag)){
                apiHostE = jo.optString(tag).isEmpty() ? apiHostE : jo.optString(tag);
            }

            String htmlValue = html2;
            if (html2.contains(StringDecoder2.decode(""))){
                String[] arr = html2.split(StringDecoder2.decode(""));
                if (arr.length>1 && arr[1].startsWith(iksF)){
                    htmlValue = Proxy.localProxyUrl()+StringDecoder2.decode("")+arr[1]+StringDecoder2.decode("")+arr[0];
                }else{
                    htmlValue = arr[0];
                }
            }

            String flagValue = jo.has(StringDecoder2.decode("")) ? jo.getString(StringDecoder2.decode("")) : "";
            if (jo.has(em_preview)){
                apiHostC = jo.getString(em_preview);
            }

            boolean e = input.startsWith(StringDecoder2.decode(""));
            String oldTag3 = StringDecoder2.decode("");
            String oldTag4 = StringDecoder2.decode("");
            String oldTag5 = StringDecoder2.decode("");
            String iks = StringDecoder2.decode("");
            String iks2 = StringDecoder2.decode("");
            String iks3 = StringDecoder2.decode("");
            String iks4 = StringDecoder2.decode("");
            String content;
            if (e && input.endsWith(StringDecoder2.decode(""))) {
                JSONObject json = new JSONObject(input);
                if (json.has(arrKey)) {
                    JSONArray jsonarr = json.getJSONArray(arrKey);
                    input = "";
                    for (int j = 0; j < jsonarr.length(); j++) {
                        String x = jsonarr.getString(j);
                        // Keep the part after the separator when the first part starts with a known prefix
                        if (x.contains(iks3)) {
                            String[] parts = x.split(iks3);
                            x = parts[0].startsWith(oldTag5) || parts[0].startsWith(oldTag4) || parts[0].startsWith(oldTag3) ? parts[1] : parts[0];
                        }
                        String u = x.contains(iks2) ? x.replace(iks4, separator) : x.replace(iks4, iks2);
                        String nameSep = StringDecoder2.decode("");
                        String hksName = json.has(StringDecoder2.decode("")) ? json.getJSONArray(StringDecoder2.decode("")).getString(j).replaceAll(iks4, StringDecoder2.decode("")).replaceAll(nameSep, StringDecoder2.decode("")) : StringDecoder2.decode("")+(j+1);
                        if (json.has(ghost)) {
                            JSONObject x6 = json.getJSONArray(ghost).getJSONObject(j);
                            if (x6 != null) u += iks + x6.toString();
                        }

                        input = j < 1 ? hksName + nameSep + iks + u : input + iks4 + hksName + nameSep + iks + u;
                    }
                } else if (json.has(nani)) {
                    String g = repl(json.getString(nani));
                    if (g.contains(iks3)) {
                        String[] parts = g.split(iks3);
                        g = parts[0].startsWith(oldTag5) || parts[0].startsWith(oldTag4) || parts[0].startsWith(oldTag3) ? parts[1] : parts[0];
                    }
                    String u = g.contains(iks2) ? g.replace(iks4, separator) : g.replace(iks4, iks2);
                    if (json.has(ghost)) {
                        JSONObject x1 = json.getJSONObject(ghost);
                        if (x1!=null) u += iks + x1.toString();
                    }
                    input = iks + u;
                }
                content = input;
                if (json.has(em_preview)){
                    apiHostC = json.getString(em_preview);
                }
            } else if (!input.contains(StringDecoder2.decode("")) && !input.startsWith(StringDecoder2.decode(""))
                    && !input.endsWith(StringDecoder2.decode("")) && input.contains(iks3)) {
                String[] parts = input.split(iks3);
                String g = !parts[0].startsWith(oldTag5) && !parts[0].startsWith(oldTag4) && !parts[0].startsWith(oldTag3) ? parts[0] : parts[1];
                content = g.contains(iks2) ? g.replace(iks4, separator) : g.replace(iks4, iks2);
            } else {
                String marker = StringDecoder2.decode("");
                content = input;
                if (input.contains(marker)) {
                    String[] b = input.split(StringDecoder2.decode(""))[1].split(StringDecoder2.decode(""))[0].split(StringDecoder2.decode(""));
                    String g = input.split(StringDecoder2.decode(""))[0];
                    if (g.contains(iks3)) {
                        String[] parts = g.split(iks3);
                        g = parts[0].startsWith(oldTag5) || parts[0].startsWith(oldTag4) || parts[0].startsWith(oldTag3) ? parts[1] : parts[0];
                    }
                    g = g.contains(iks2) ? g.replace(iks4, separator) : g.replace(iks4, iks2);
                    String iks9719 = "";
                    // Rebuild the query pairs with URL-encoded values
                    for (int i=0;i<b.length;i++){
                        String hks = b[i].split(StringDecoder2.decode(""))[0];
                        String value = b[i].split(StringDecoder2.decode(""))[1];
                        String text = hks + StringDecoder2.decode("") + URLEncoder.encode(value);
                        iks9719 = i<1 ? text : iks9719 + separator + text;
                    }

                    content = iks + g + iks + iks9719;
                }
            }

            String flag;
            String finalUrl;
            if (headerValue.isEmpty() && authToken.isEmpty() || downloadUrl.isEmpty()){
                finalUrl = content;
                flag = flagValue;
            }else if (hasAuthToken){
                flag = StringDecoder2.decode("");
                finalUrl = content + StringDecoder2.decode("") + content;
            }else{
                flag = StringDecoder2.decode("");
                finalUrl = content + StringDecoder2.decode("") + content;
            }

            JSONObject result = new JSONObject();
            JSONArray jsonarr = new JSONArray();
            JSONObject json = new JSONObject();
            json.put(StringDecoder2.decode(""), rawinput);
            json.put(StringDecoder2.decode(""), extraText);
            json.put(StringDecoder2.decode(""), kiu);
            json.put(StringDecoder2.decode(""), newTag2Value);
            json.put(StringDecoder2.decode(""), ghost9719);
            json.put(StringDecoder2.decode(""), htmlValue);
            json.put(StringDecoder2.decode(""), StringDecoder2.decode(""));
            String flagKey = StringDecoder2.decode("");
            json.put(flagKey, flag.isEmpty() ? StringDecoder2.decode("") : flag);
            json.put(StringDecoder2.decode(""), finalUrl);

            jsonarr.put(json);
            result.put(StringDecoder2.decode(""), jsonarr);

            return result.toString();

        } catch (Exception e) {
            SpiderDebug.log(e);
        }
        return "";
    }

    @Override
    public void init(Context context, String key) {
        super.init(context, key);
        prefs = context.getSharedPreferences(Init.context().getPackageName() + StringDecoder2.decode(""), Context.MODE_PRIVATE);
        if (key.startsWith(StringDecoder2.decode(""))) {
            downloadUrl = HttpClient.decode(key, buildBaseHeaders());
        } else {
            downloadUrl = key;
        }
    }

    @Override
    public boolean isVideoFormat(String url) {
        String[] a = apiHostD.replaceAll(StringDecoder2.decode(""), StringDecoder2.decode("")).toLowerCase().split(StringDecoder2.decode(""));
        String[] b = apiHostE.replaceAll(StringDecoder2.decode(""), StringDecoder2.decode("")).toLowerCase().split(StringDecoder2.decode(""));
        url = url.toLowerCase();
        if (url.contains(StringDecoder2.decode("")) || url.contains(StringDecoder2.decode(""))) {
            if (!checkstring(url)) {
                return false;
            }
        }
        for (String s : a) {
            if (url.contains(s)) {
                for (String s1 : b) {
                    if (url.contains(s1)) {
                        if (!checkstring(url)) {
                            return false;
                        }
                    }
                }

                return true;
            }
        }
        return false;
    }

}
