/*
 * Builds a danmaku XML reply for a video player. buildDanmuResponse checks a flag in the saved
 * config. findQqVideoUrl turns a title and episode number into a page URL by searching a video
 * site and reading its episode list. fetchDanmuXml sends that URL to an external danmaku JSON API,
 * and convertToXml rewrites the JSON into XML <d> elements. Each step returns an empty string on
 * any failure, and the caller then serves an empty body.
 */
package com.github.ralmelia.spider.merge.Web.utils;

import android.text.TextUtils;

import com.github.ralmelia.spider.merge.Web.file.FileUtil;
import com.github.ralmelia.spider.merge.Web.net.HttpUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.select.Elements;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class DanmuLoader {
    private static String fetchDanmuXml(String vodUrl){
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("https://dmku.wevip.cc/?ac=dm&type=json&url=");
            // vodUrl is appended as is, without URL encoding. A failed request gives an empty
            // string, which convertToXml turns into "".
            sb.append(vodUrl);
            String json = HttpUtil.getString(sb.toString(), null);
            return convertToXml(json);
        } catch (Exception e){
            return "";
        }
    }

    private static String convertToXml(String json) {

        try {
            if (TextUtils.isEmpty(json)) {
                return "";
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.newDocument();
            doc.setXmlStandalone(true);

            // Root <i> holds fixed header elements followed by one placeholder <d> with empty
            // text, ahead of the real comments.
            Element root = doc.createElement("i");
            doc.appendChild(root);

            Element chatserver = doc.createElement("chatserver");
            chatserver.setTextContent("yszyz");
            root.appendChild(chatserver);

            Element chatid = doc.createElement("chatid");
            chatid.setTextContent("0");
            root.appendChild(chatid);

            Element mission = doc.createElement("mission");
            mission.setTextContent("0");
            root.appendChild(mission);

            Element maxlimit = doc.createElement("maxlimit");
            maxlimit.setTextContent("1500");
            root.appendChild(maxlimit);

            Element state = doc.createElement("state");
            state.setTextContent("0");
            root.appendChild(state);

            Element real_name = doc.createElement("real_name");
            real_name.setTextContent("0");
            root.appendChild(real_name);

            Element source = doc.createElement("source");
            source.setTextContent("k-v");
            root.appendChild(source);

            Element d = doc.createElement("d");
            d.setAttribute("p", "30,1,25,16711680");
            d.setTextContent("");
            root.appendChild(d);

            // Parse original JSON and insert danmaku <d> elements manually
            JSONObject obj = new JSONObject(json);
            // A missing "danmuku" array leaves items null, so the loop throws and the catch
            // returns "".
            JSONArray items = obj.optJSONArray("danmuku");

            // Each item is an array: index 0 becomes the first p field, index 2 the colour and
            // index 4 the text. Example: ["12.5", _, "#00FF00", _, "hi"] gives
            // p="12.5,1,25,65280".
            for (int idx = 0; idx < items.length(); idx++) {
                JSONArray item = items.optJSONArray(idx);
                String text = item.optString(4);
                String colorStr = item.optString(2);
                // Any rgb(...) colour is replaced by white. A colour that is not hex after '#' is
                // removed makes parseInt throw, and the whole conversion returns "".
                if (colorStr.contains("rgb")) {
                    colorStr = "#FFFFFF";
                }
                String colorValue = colorStr.replace("#", "");
                String pAttr = String.format("%s,1,25,%s", item.optString(0), Integer.parseInt(colorValue, 16));

                Element dEl = doc.createElement("d");
                dEl.setAttribute("p", pAttr);
                dEl.setTextContent(text);
                root.appendChild(dEl);
            }

            // Convert to pretty-printed XML
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source1 = new DOMSource(doc);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            StreamResult result = new StreamResult(bos);
            transformer.transform(source1, result);

            return bos.toString();
        } catch (Exception e) {
            Utils.log("生成弹幕出错:" + e);
            return "";
        }
    }


    /**
     * 构建 Danmu 响应
     */
    public static Object[] buildDanmuResponse(Map<String, String> params) {
        // Returns {status, content type, stream}. The return sits in finally, so any exception
        // still gives status 200 with the xml gathered so far, which is empty if none was
        // gathered. params must hold vodName and vodIndex; with the config missing or empty the
        // flag reads false and nothing is fetched.
        String xml = "";
        try {
            JSONObject jsonObject = new JSONObject();
            String jsonStr = FileUtil.read(FileUtil.getFile("config"));
            if (!TextUtils.isEmpty(jsonStr)) {
                jsonObject = new JSONObject(jsonStr);
            }
            boolean danMuOpenStatus = jsonObject.optBoolean("danMuOpenStatus");
            if (danMuOpenStatus){
                String vodName = params.get("vodName");
                String vodIndex = params.get("vodIndex");
                String videoUrl = findQqVideoUrl(vodName, vodIndex);
                // No page URL means no danmaku request at all.
                xml = TextUtils.isEmpty(videoUrl)?"":fetchDanmuXml(videoUrl);
                if (!TextUtils.isEmpty(xml)) {
                    Utils.log(vodName + "-" + vodIndex + " 弹幕加载成功");
                }
            }

        } catch (Exception e) {
        } finally {
            return new Object[]{200, "text/xml; charset=utf-8", new ByteArrayInputStream(xml.getBytes())};
        }
    }

    private static String findQqVideoUrl(String vodName, String vodIndex) {
        String url = "";
        try {
            // 搜索影片
            String vodUrl = "https://v.qq.com/x/search/?q=" + URLEncoder.encode(vodName, "UTF-8") + "&stag=1";
            Elements result = HtmlUtil.parse(HttpUtil.getString(vodUrl, null)).select("div.mix_warp>div>div>div.result_item");
            // No search hit leaves body null, so the next line throws and the catch returns "".
            org.jsoup.nodes.Element body = result.isEmpty() ? null : result.get(0);
            String id = body.attr("data-id");
            // 查询剧集
            String jsonUrl = "https://node.video.qq.com/x/api/float_vinfo2?cid=" + id;
            JSONObject cObj = new JSONObject(HttpUtil.getString(jsonUrl, null)).optJSONObject("c");
            JSONArray videoIds = cObj.getJSONArray("video_ids");
            if (videoIds.length() == 0) return "";
            // A single id, or type "1", is treated as a one-part title and links straight to the
            // first id without checking vodIndex.
            if (videoIds.length() == 1 || "1".equals(cObj.optString("type")))
                return "https://v.qq.com/x/cover/" + id + "/" + videoIds.optString(0) + ".html";
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < videoIds.length(); i++) {
                ids.add(videoIds.get(i).toString());
                // Ids are looked up in batches of at most 30. For 65 ids the lookups run at i =
                // 29, 59 and 64 with 30, 30 and 5 ids.
                if (ids.size() == 30 || ids.size() == videoIds.length() || i == videoIds.length() - 1) {
                    String idListUrl = "https://union.video.qq.com/fcgi-bin/data?otype=json&tid=682&appid=YOUR_APP_ID&appkey=YOUR_APP_KEY&union_platform=1&idlist=" + TextUtils.join(",", ids);
                    idListUrl = HttpUtil.getString(idListUrl, null);
                    // The first 13 characters and the last one are cut off so the rest parses as a
                    // JSON object.
                    JSONArray results = new JSONObject(idListUrl.substring(13, idListUrl.length() - 1)).getJSONArray("results");
                    for (int j = 0; j < results.length(); j++) {
                        JSONObject rObj = results.getJSONObject(j).getJSONObject("fields");
                        // Entries whose title contains 预告 are skipped before matching.
                        if (rObj.optString("title").contains("预告")) continue;
                        String episode = rObj.optString("episode");
                        // Episodes below 10 lose every '0', so "05" matches vodIndex "5". A
                        // non-numeric episode throws and ends the search with "".
                        if (Integer.valueOf(episode) < 10) episode = episode.replace("0", "");
                        // The first matching entry wins; if no batch matches, url stays "".
                        if (vodIndex.equals(episode)) return "https://v.qq.com/x/cover/" + id + "/" + rObj.optString("vid") + ".html";
                    }
                    ids.clear();
                }
            }
            return url;
        } catch (Exception e) {
            return url;
        }
    }
}
