/*
 * Gson-mapped search hit, read in bulk from a JSON array into a list. Each hit converts to a
 * DetailResult whose link is a fixed prefix from ByteDecoder followed by key. The title, a second
 * ByteDecoder value and the date are passed through. Getters return fields as stored, so a missing
 * JSON key gives null.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

public final class SearchResult {

    @SerializedName("cat")
    private String category;

    @SerializedName("date")
    private String date;

    @SerializedName("key")
    private String key;

    @SerializedName("title")
    private String title;

    public static List<SearchResult> parseList(String json) {
        // The list element type comes from SearchResultListType's getType, so Gson can build
        // SearchResult elements.
        Type type = new SearchResultListType().getType();
        return (List) new Gson().fromJson(json, type);
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getTitle() {
        return this.title;
    }

    public final DetailResult toItem() {
        StringBuilder sb = new StringBuilder();
        sb.append(ByteDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.key);
        return new DetailResult(sb.toString(), this.title, ByteDecoder.decode(new byte[]{}, new byte[]{}), this.date);
    }
}
