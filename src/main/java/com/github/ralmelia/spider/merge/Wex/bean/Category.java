package com.github.ralmelia.spider.merge.Wex.bean;

import com.google.gson.annotations.SerializedName;

/** A category of a site's home page, as the host reads it. */
public class Category {
    @SerializedName("type_id")
    private final String typeId;
    @SerializedName("type_name")
    private final String typeName;
    @SerializedName("type_flag")
    private final String typeFlag;

    public Category(String typeId, String typeName, String typeFlag) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.typeFlag = typeFlag;
    }
}
