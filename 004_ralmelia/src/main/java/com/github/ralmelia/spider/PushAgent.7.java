package com.github.ralmelia.spider;

import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushAgent extends Spider {

    private static String authKey    = "";
    private static String cacheKey   = "";
    private static String apiBaseUrl = "";

    public void listFiles(Map<String, String> shareMap, ArrayList<String> mediaFiles,
                          String shareId, String driveId, String parentId) {
        String delimiter   = StringDecoder2.d("");
        String segmentMark = StringDecoder2.d("");
        String typeKey     = StringDecoder2.d("");
        String idKey       = StringDecoder2.d("");
        String nameKey     = StringDecoder2.d("");
        try {
            String endpoint = StringDecoder2.d("");
            HashMap<String, String> headers = buildBaseHeaders();
            headers.put(StringDecoder2.d(""), driveId);
            headers.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            JSONObject body = new JSONObject();
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            body.put(StringDecoder2.d(""), 100);
            body.put(StringDecoder2.d(""), nameKey);
            body.put(StringDecoder2.d(""), StringDecoder2.d(""));
            body.put(StringDecoder2.d(""), parentId);
            body.put(StringDecoder2.d(""), shareId);
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));

            String nextToken              = "";
            ArrayList<String> subFolderIds = new ArrayList<>();
            int page = 1;

            // Page through the listing (at most 50 pages), then descend into the collected folders
            while (page <= 50 && (page <= 1 || !TextUtils.isEmpty(nextToken))) {
                body.put(StringDecoder2.d(""), nextToken);
                String responseStr = postSync(endpoint, body.toString(), headers);
                if (!responseStr.contains(idKey)) {
                    break;
                }
                JSONObject resObj = new JSONObject(responseStr);
                JSONArray items = resObj.getJSONArray(StringDecoder2.d(""));
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    boolean isFolder = item.getString(StringDecoder2.d(""))
                            .equals(StringDecoder2.d(""));
                    if (isFolder) {
                        subFolderIds.add(item.getString(idKey));
                    } else {
                        boolean isValidType = item.getString(typeKey).equals(StringDecoder2.d(""));
                        if (isValidType || item.getString(typeKey).equals(StringDecoder2.d(""))) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(item.getString(nameKey)
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d("")));
                            sb.append(StringDecoder2.d(""));
                            sb.append(getSize(item.getDouble(StringDecoder2.d(""))));
                            sb.append(StringDecoder2.d(""));
                            String shareMapKey = sb.toString();
                            StringBuilder mv = new StringBuilder();
                            mv.append(shareId);
                            mv.append(segmentMark);
                            mv.append(driveId);
                            mv.append(segmentMark);
                            mv.append(item.getString(idKey));
                            mv.append(segmentMark);
                            mv.append(item.getString(typeKey));
                            shareMap.put(shareMapKey, mv.toString());
                        }
                        String name = item.getString(nameKey).toLowerCase();
                        if (name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))) {
                            String fullName = item.getString(nameKey);
                            String shortName = fullName.substring(0,
                                            fullName.lastIndexOf(StringDecoder2.d("")))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""));
                            StringBuilder ml = new StringBuilder();
                            ml.append(shortName);
                            ml.append(delimiter);
                            ml.append(item.getString(StringDecoder2.d("")));
                            ml.append(delimiter);
                            ml.append(item.getString(idKey));
                            mediaFiles.add(ml.toString());
                        }
                    }
                }
                nextToken = resObj.getString(StringDecoder2.d(""));
                page++;
            }
            for (String folderId : subFolderIds) {
                try {
                    listFiles(shareMap, mediaFiles, shareId, driveId, folderId);
                } catch (Exception e) {
                    SpiderDebug.log(e);
                }
            }
        } catch (Exception e2) {
            SpiderDebug.log(e2);
        }
    }

    public void listSelfFiles(Map<String, String> shareMap, ArrayList<String> mediaFiles,
                              String driveId, String parentId) {
        String delimiter  = StringDecoder2.d("");
        String typeKey    = StringDecoder2.d("");
        String idKey      = StringDecoder2.d("");
        String nameKey    = StringDecoder2.d("");
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder2.d(""), driveId);
            body.put(StringDecoder2.d(""), parentId);
            body.put(StringDecoder2.d(""), 100);
            body.put(StringDecoder2.d(""), true);
            body.put(StringDecoder2.d(""), 14400);
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            body.put(StringDecoder2.d(""),
                    StringDecoder2.d(""));
            body.put(StringDecoder2.d(""), StringDecoder2.d(""));
            body.put(StringDecoder2.d(""), nameKey);
            body.put(StringDecoder2.d(""), StringDecoder2.d(""));

            String nextToken = "";
            int page = 1;

            while (page <= 50 && (page <= 1 || !TextUtils.isEmpty(nextToken))) {
                body.put(StringDecoder2.d(""), nextToken);
                String responseStr = postJsonB(StringDecoder2.d(""), body);
                if (!responseStr.contains(idKey)) {
                    break;
                }
                JSONObject resObj = new JSONObject(responseStr);
                JSONArray items = resObj.getJSONArray(StringDecoder2.d(""));
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    boolean isFolder = item.getString(StringDecoder2.d(""))
                            .equals(StringDecoder2.d(""));
                    if (!isFolder) {
                        boolean isValidType = item.getString(typeKey).equals(StringDecoder2.d(""));
                        if (isValidType || item.getString(typeKey).equals(StringDecoder2.d(""))) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(item.getString(nameKey)
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d("")));
                            sb.append(StringDecoder2.d(""));
                            sb.append(getSize(item.getDouble(StringDecoder2.d(""))));
                            sb.append(StringDecoder2.d(""));
                            String shareMapKey = sb.toString();
                            StringBuilder mv = new StringBuilder();
                            mv.append(item.getString(typeKey));
                            mv.append(StringDecoder2.d(""));
                            mv.append(item.getString(idKey));
                            shareMap.put(shareMapKey, mv.toString());
                        }
                        String name = item.getString(nameKey).toLowerCase();
                        if (name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))
                                || name.endsWith(StringDecoder2.d(""))) {
                            String fullName = item.getString(nameKey);
                            String shortName = fullName.substring(0,
                                            fullName.lastIndexOf(StringDecoder2.d("")))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""))
                                    .replace(StringDecoder2.d(""), StringDecoder2.d(""));
                            StringBuilder ml = new StringBuilder();
                            ml.append(shortName);
                            ml.append(delimiter);
                            ml.append(item.getString(StringDecoder2.d("")));
                            ml.append(delimiter);
                            ml.append(item.getString(idKey));
                            mediaFiles.add(ml.toString());
                        }
                    }
                }
                nextToken = resObj.getString(StringDecoder2.d(""));
                page++;
            }
        } catch (Exception e) {
            SpiderDebug.log(e);
        }
    }

    @Override
    public boolean manualVideoCheck() {
        return (apiBaseUrl.equals(StringDecoder2.d(""))
                || apiBaseUrl.equals(StringDecoder2.d(""))
                || apiBaseUrl.equalsIgnoreCase(StringDecoder2.d("")));
    }
}
