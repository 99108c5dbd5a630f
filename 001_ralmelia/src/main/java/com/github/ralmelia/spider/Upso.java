package com.github.ralmelia.spider;

import android.content.Context;
import android.util.Base64;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.HttpClient;
import com.github.ralmelia.spider.merge.HttpRequest;
import com.github.ralmelia.spider.merge.MergeSpider;
import com.github.ralmelia.spider.merge.StringDecoder;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Upso extends Spider {

    private static final Pattern linkPattern;
    private MergeSpider helper;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        linkPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return headers;
    }

    protected static HashMap<String, String> buildDefaultHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return headers;
    }

    protected final String decodeBase64(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT));
    }

    @Override
    public String detailContent(List<String> ids) throws Exception {
        return helper.detailContent(ids);
    }

    @Override
    public void init(Context context, String extend) {
        helper = new MergeSpider(extend);
    }

    @Override
    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        return helper.playerContent(flag, id);
    }

    @Override
    public String searchContent(String keyword, boolean quick) {
        if (quick) return "";
        try {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(StringDecoder.decode(
                    new byte[]{(byte) 0xAF, '\t', '\\', '\024', '\u0007', 'X', '.', '\u0002', -90, '\r', 'A', 'J', '\u0001', '\u0012', 'x', 'X', -87, '\u000E', 'G', 'J', '\u0017', '\r', 'l', '\u0002', -76, '\u0018', 'I', '\u0016', '\u0017', '\n', '>', 'F', -94, '\u0004', '_', '\u000B', '\u0006', '\u0006', '<'},
                    new byte[]{(byte) 0xC7, '}', '(', 'd', 't', 'b', '\u0001', '-'}
            ));
            urlBuilder.append(URLEncoder.encode(keyword));
            urlBuilder.append(StringDecoder.decode(
                    new byte[]{(byte) 0xEB, '\u0016', (byte) 0xF0, 'c', (byte) 0xF1, 'B', (byte) 0x99, (byte) 0xBB, (byte) 0xBE, '9', (byte) 0xE5, '}', (byte) 0xE4, '\u001A', (byte) 0x95, (byte) 0xAF},
                    new byte[]{(byte) 0xCD, 'f', (byte) 0x91, '\u0004', (byte) 0x94, '\u007F', (byte) 0xA8, (byte) 0x9D}
            ));
            String encryptedJson = HttpClient.get(urlBuilder.toString(), buildDefaultHeaders());
            String decodedJson = decodeBase64(encryptedJson);

            JSONObject responseJson = new JSONObject(decodedJson);
            JSONObject dataJson = responseJson.getJSONObject(StringDecoder.decode(
                    new byte[]{(byte) 0xE8, (byte) 0xBE, (byte) 0xE0, (byte) 0xC6, '\u0010', (byte) 0xF4},
                    new byte[]{(byte) 0x9A, (byte) 0xDB, (byte) 0x93, (byte) 0xB3, '|', (byte) 0x80, '\u0013', 'R'}
            ));
            JSONArray resultArray = dataJson.getJSONArray(StringDecoder.decode(
                    new byte[]{'I', '\u001B', 'F', (byte) 0xED, 'j'},
                    new byte[]{' ', 'o', '#', (byte) 0x80, '\u0019', (byte) 0x9E, (byte) 0x8F, (byte) 0xB3}
            ));
            JSONArray validResults = new JSONArray();

            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject itemJson = resultArray.getJSONObject(i);
                String title = itemJson.optString(StringDecoder.decode(
                        new byte[]{'w', 'n', ')', 'm', '$'},
                        new byte[]{'\u0003', '\u0007', ']', '\u0001', 'A', (byte) 0xFB, '7', (byte) 0x95}
                ));

                if (title.contains(keyword)) {
                    String pic = itemJson.getString(StringDecoder.decode(
                            new byte[]{'\u001C', (byte) 0x94, (byte) 0xF0, (byte) 0xB5, (byte) 0xF0, 'U', 'V', (byte) 0xAA, '\u001C', (byte) 0x97, (byte) 0xE6},
                            new byte[]{'u', (byte) 0xFA, (byte) 0x83, (byte) 0xD0, (byte) 0x82, '!', '\t', (byte) 0xDE}
                    ));
                    String remark = itemJson.getString(StringDecoder.decode(
                            new byte[]{'|', 's', 'e', (byte) 0x97, (byte) 0xCD, '\u0012', (byte) 0xE3, '\u0011'},
                            new byte[]{'\f', '\u0012', '\u0002', (byte) 0xF2, (byte) 0x92, 'g', (byte) 0x91, '}'}
                    ));
                    remark = remark.replaceAll(StringDecoder.decode(
                            new byte[]{'|', (byte) 0x9C, (byte) 0xF8, (byte) 0x9B, (byte) 0xBF},
                            new byte[]{'R', (byte) 0xF4, (byte) 0x8C, (byte) 0xF6, (byte) 0xD3, (byte) 0xD0, '*', 'Q'}
                    ), "");

                    Matcher matcher = linkPattern.matcher(remark);
                    if (matcher.find()) {
                        String code = matcher.group(1);
                        String apiUrl = StringDecoder.decode(
                                new byte[]{(byte) 0x8A, 'D', (byte) 0xBC, (byte) 0x83, '\u0016', 'J', '5', (byte) 0xDB, (byte) 0x83, '@', (byte) 0xA1, (byte) 0xDD, '\u0004', '\u001C', 's', (byte) 0x8D, (byte) 0x97, '^', (byte) 0xAC, (byte) 0x81, '\f', '\u0006', '\u007F', (byte) 0xDA, (byte) 0x81, '_', (byte) 0xA5, (byte) 0xDC, '\u0004', '\u0014', 'h', (byte) 0x9D, (byte) 0x94, 'U', (byte) 0xE7, (byte) 0x85, 'V', '_', 'i', (byte) 0x9C, (byte) 0x83, 'B', (byte) 0xAD, (byte) 0xAC, '\t', '\u0019', 't', (byte) 0x9F, (byte) 0xCD, 'W', (byte) 0xAD, (byte) 0x87, ':', '\u0003', 'r', (byte) 0x95, (byte) 0x90, 'U', (byte) 0x97, (byte) 0x91, '\u001C', '/', '{', (byte) 0x9A, (byte) 0x8D, '^', (byte) 0xB1, (byte) 0x9E, '\n', '\u0005', 'i'},
                            new byte[]{(byte) 0xE2, '0', (byte) 0xC8, (byte) 0xF3, 'e', 'p', '\u001A', (byte) 0xF4}
                        );
                        JSONObject requestBody = new JSONObject();
                        requestBody.put(StringDecoder.decode(
                                new byte[]{'\u007F', '\u0014', (byte) 0xC6, (byte) 0x9E, (byte) 0x89, (byte) 0xD6, (byte) 0x9F, '\u007F'},
                                new byte[]{}
                        ), code);
                        String responseStr = HttpRequest.postJson(apiUrl, requestBody.toString(), buildHeaders());
                        JSONObject resultJson = new JSONObject(responseStr);

                        if (resultJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            JSONObject videoItem = new JSONObject();
                            videoItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), remark);
                            videoItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            videoItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            videoItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pic);
                            validResults.put(videoItem);
                        }
                    }
                }
            }

            JSONObject finalJson = new JSONObject();
            finalJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), validResults);
            return finalJson.toString();
        } catch (Exception e) {
            SpiderDebug.log(e);
            return "";
        }
    }
}
