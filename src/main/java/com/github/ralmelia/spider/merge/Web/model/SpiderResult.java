/*
 * Builds the text of home, list and detail results through ResultBuilder; detail wraps its single
 * item as a one-element list.
 */
package com.github.ralmelia.spider.merge.Web.model;

import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;

import java.util.Arrays;
import java.util.List;

public class SpiderResult extends ResultBuilder {
    public static String home(List<TypeItem> classes, List<VodItem> list) {
        SpiderResult result = new SpiderResult();
        // The raw cast lets a TypeItem list fill the classes field whatever that field's declared
        // element type is.
        result.classes = (List) classes;
        result.setList(list);
        return result.toString();
    }

    public static String list(List<VodItem> list) {
        return ofList(list);
    }

    public static String detail(VodItem vod) {
        return ofList(Arrays.asList(vod));
    }

    public void setParse(int parse) {
        this.parse = parse;
    }
}
