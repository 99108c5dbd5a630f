package com.github.ralmelia.spider.merge.Ali.bean;

import com.google.gson.annotations.SerializedName;

/** A day of the drive's sign-in rewards, shown to the host as an item of a list. */
public class AliSignInDay {
    @SerializedName("vod_id")
    private String day;
    @SerializedName("vod_remarks")
    private String date;
    @SerializedName("vod_pic")
    private String background;
    @SerializedName("vod_name")
    private String name;

    public void setDay(String day) {
        this.day = day;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setName(String name) {
        this.name = name;
    }
}
