/*
 * Returns an Object for each of ParamKey, ParamR5 and ParamV.
 */
package com.github.ralmelia.spider.merge;

public interface ParamVisitor {
    Object visitParamKey(ParamKey paramKey);
    Object visitParamR5(ParamR5 paramR5);
    Object visitParamV(ParamV paramV);
}
