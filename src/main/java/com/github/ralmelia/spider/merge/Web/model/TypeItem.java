/*
 * A Category made from an id, a name and a flag, adding no fields or behaviour of its own.
 */
package com.github.ralmelia.spider.merge.Web.model;

import com.github.ralmelia.spider.merge.Wex.bean.Category;

public class TypeItem extends Category {
    public TypeItem(String typeId, String typeName, String typeFlag) {
        super(typeId, typeName, typeFlag);
    }
}
