/*
 * Gathers the parts of a reply in fields named by their JSON keys and writes them with Gson. Each
 * static builder makes a fresh instance, fills one part and serializes it at once; the many
 * same-purpose names all lead to ofClasses, ofList or ofVod. The instance setters let a caller
 * build up a play or paged result before calling toString. Gson leaves null fields out, so only
 * the parts that were set appear in the text.
 */
package com.github.ralmelia.spider.merge.Wex.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The text that a spider hands back to the host: categories, videos, paging or a play address. */
public class ResultBuilder {
    @SerializedName("class")
    protected List<Category> classes;
    @SerializedName("list")
    private List<VodInfo> list;
    @SerializedName("filters")
    private JsonElement filters;
    @SerializedName("page")
    private Integer page;
    @SerializedName("pagecount")
    private Integer pageCount;
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("total")
    private Integer total;
    /**
     * Stays null, and so absent from the output, until setParse stores 1.
     */
    @SerializedName("parse")
    protected Integer parse;
    @SerializedName("url")
    private String url;
    /**
     * Held as JSON text, so the reply carries the header map as a string value, not as a nested
     * object.
     */
    @SerializedName("header")
    private String header;

    public static String ofClasses(List<Category> classes, JsonElement filters) {
        ResultBuilder result = new ResultBuilder();
        result.classes = classes;
        result.filters = filters;
        return result.toString();
    }

    public static String ofList(List list) {
        ResultBuilder result = new ResultBuilder();
        result.setList(list);
        return result.toString();
    }

    public static String vodList(List list) {
        return ofList(list);
    }

    public static String listResult(List list) {
        return ofList(list);
    }

    public static String fromList(List list) {
        return ofList(list);
    }

    public static String toJsonList(List list) {
        return ofList(list);
    }

    public static String ofVod(VodInfo vod) {
        // A detail reply is a list holding the one video.
        return ofList(Arrays.asList(vod));
    }

    public static String vod(VodInfo vod) {
        return ofVod(vod);
    }

    public static String vodResult(VodInfo vod) {
        return ofVod(vod);
    }

    public static String fromVod(VodInfo vod) {
        return ofVod(vod);
    }

    public static String toJsonDetail(VodInfo vod) {
        return ofVod(vod);
    }

    public void setList(List list) {
        this.list = list;
    }

    public void addAll(List list) {
        // Created on first use; otherwise the list given to setList is appended to in place, so it
        // must accept additions, which a fixed-size one such as Arrays.asList does not.
        if (this.list == null) this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    /**
     * The four values are boxed, so once this is called all four keys appear, zeros included.
     */
    public void setPage(int page, int pageCount, int limit, int total) {
        this.page = page;
        this.pageCount = pageCount;
        this.limit = limit;
        this.total = total;
    }

    public void setPaging(int page, int pageCount, int limit, int total) {
        setPage(page, pageCount, limit, total);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The host is to parse the page at the url to find the video. */
    public void setParse() {
        this.parse = 1;
    }

    public void parse() {
        setParse();
    }

    public void setHeader(Map<String, String> header) {
        this.header = new Gson().toJson(header);
    }

    public void setHeaders(Map<String, String> headers) {
        setHeader(headers);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
