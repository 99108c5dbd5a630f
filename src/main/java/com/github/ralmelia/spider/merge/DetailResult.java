/*
 * Adapts VodInfo with shorter setter names, each forwarding to the matching vod-prefixed setter;
 * only link is stored in this class itself.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;

/**
 * A video as the host reads it, under the names that part 001 sets it by.
 */
public class DetailResult extends VodInfo {
    private String link;

    public DetailResult() {
        // Hands null to VodInfo's one-argument constructor; the fields are then filled through the
        // setters.
        super(null);
    }

    public DetailResult(String id, String name, String pic, String remarks) {
        super(id, name, pic, remarks);
    }

    public void setId(String id) {
        setVodId(id);
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPicture(String picture) {
        setVodPic(picture);
    }

    public void setRemarks(String remarks) {
        setVodRemarks(remarks);
    }

    public void setPlayFrom(String playFrom) {
        setVodPlayFrom(playFrom);
    }

    public void setPlayUrl(String playUrl) {
        setVodPlayUrl(playUrl);
    }
}
