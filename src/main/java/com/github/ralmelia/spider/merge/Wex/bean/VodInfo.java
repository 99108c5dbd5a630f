/*
 * Carries one video's values for Gson, each field bound to the host's key by its annotation. A
 * short setter only forwards to its vod-prefixed twin, so a check added in the twin covers both
 * names; the area has just setArea and the blurb just setVodBlurb. A field never set stays null,
 * which ResultBuilder's Gson writes as no key at all.
 */
package com.github.ralmelia.spider.merge.Wex.bean;

import com.google.gson.annotations.SerializedName;

/** One video of a list or a detail page, as the host reads it; the spiders set it under two sets of names. */
public class VodInfo {
    @SerializedName("vod_id")
    private String vodId;
    @SerializedName("vod_name")
    private String vodName;
    @SerializedName("vod_pic")
    private String vodPic;
    @SerializedName("vod_remarks")
    private String vodRemarks;
    @SerializedName("vod_year")
    private String vodYear;
    @SerializedName("vod_area")
    private String vodArea;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("vod_actor")
    private String vodActor;
    @SerializedName("vod_director")
    private String vodDirector;
    @SerializedName("vod_content")
    private String vodContent;
    @SerializedName("vod_blurb")
    private String vodBlurb;
    @SerializedName("vod_play_from")
    private String vodPlayFrom;
    @SerializedName("vod_play_url")
    private String vodPlayUrl;

    /**
     * Only the id is set; an entry built this way shows nothing else until the setters run.
     */
    public VodInfo(String vodId) {
        this.vodId = vodId;
    }

    /**
     * Fills the four values a list entry shows; VodItem passes null remarks here.
     */
    public VodInfo(String vodId, String vodName, String vodPic, String vodRemarks) {
        this.vodId = vodId;
        this.vodName = vodName;
        this.vodPic = vodPic;
        this.vodRemarks = vodRemarks;
    }

    /**
     * Setters return nothing, so calls cannot be chained; each overwrites the earlier value, and
     * null removes the key from the output.
     */
    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setName(String name) {
        setVodName(name);
    }

    public void setVodPic(String vodPic) {
        this.vodPic = vodPic;
    }

    public void setPic(String pic) {
        setVodPic(pic);
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    public void setVodYear(String vodYear) {
        this.vodYear = vodYear;
    }

    public void setYear(String year) {
        setVodYear(year);
    }

    public void setArea(String area) {
        this.vodArea = area;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setType(String type) {
        setTypeName(type);
    }

    public void setVodActor(String vodActor) {
        this.vodActor = vodActor;
    }

    public void setActor(String actor) {
        setVodActor(actor);
    }

    public void setVodDirector(String vodDirector) {
        this.vodDirector = vodDirector;
    }

    public void setDirector(String director) {
        setVodDirector(director);
    }

    public void setVodContent(String vodContent) {
        this.vodContent = vodContent;
    }

    public void setContent(String content) {
        setVodContent(content);
    }

    public void setVodBlurb(String vodBlurb) {
        this.vodBlurb = vodBlurb;
    }

    public void setVodPlayFrom(String vodPlayFrom) {
        this.vodPlayFrom = vodPlayFrom;
    }

    /** The names of the play sources. */
    public void setKeyList(String keys) {
        setVodPlayFrom(keys);
    }

    public void setVodPlayUrl(String vodPlayUrl) {
        this.vodPlayUrl = vodPlayUrl;
    }

    /** The episodes of each play source. */
    public void setValueList(String values) {
        setVodPlayUrl(values);
    }
}
