/*
 * Gson fills these fields from a JSON object by the names in the SerializedName annotations. The
 * getters then hand them out with null turned into an empty string or an empty list, so callers
 * need no null checks. A page of children comes in items, and nextPage holds next_marker.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A file or folder of a drive share, and the page of its children that the share's list gives.
 */
public class MediaItem {
    @SerializedName("items")
    private List<MediaItem> items;
    @SerializedName("next_marker")
    private String nextPage;
    @SerializedName("file_id")
    private String fileId;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("category")
    private String category;
    @SerializedName("file_extension")
    private String extension;
    @SerializedName("path")
    private String path;
    /**
     * A primitive, so it stays 0 when Gson finds no size in the JSON.
     */
    @SerializedName("size")
    private long size;

    public MediaItem(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Maps null to "" for every string getter.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    public List<MediaItem> getItems() {
        // A null list gives a new empty ArrayList on each call, so anything added to that list is
        // not kept.
        return items == null ? new ArrayList<>() : items;
    }

    public String getNextPage() {
        return text(nextPage);
    }

    public String getFileId() {
        return text(fileId);
    }

    public String getName() {
        return text(name);
    }

    /**
     * Same value as getName.
     */
    public String getFileName() {
        return text(name);
    }

    public String getType() {
        return text(type);
    }

    public String getCategory() {
        return text(category);
    }

    public String getExtension() {
        return text(extension);
    }

    public String getPath() {
        return text(path);
    }

    public long getSize() {
        return size;
    }
}
