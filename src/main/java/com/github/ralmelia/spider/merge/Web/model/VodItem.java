/*
 * Video entries built through VodInfo's constructors: the empty form leaves every field null, and
 * the three-value form passes null remarks.
 */
package com.github.ralmelia.spider.merge.Web.model;

import com.github.ralmelia.spider.merge.Wex.bean.VodInfo;

public class VodItem extends VodInfo {
    public VodItem() {
        super((String) null);
    }

    public VodItem(String vodId, String vodName, String vodPic) {
        super(vodId, vodName, vodPic, null);
    }

    public VodItem(String vodId, String vodName, String vodPic, String vodRemarks) {
        super(vodId, vodName, vodPic, vodRemarks);
    }
}
