/*
 * Reports whether a code point lies in the UTF-16 surrogate range 0xD800 to 0xDFFF; the writer
 * argument is not touched.
 */
package com.github.ralmelia.spider.merge;

import java.io.Writer;

@Deprecated
public class SurrogateFilter extends CodePointFilter {

    @Override
    public boolean isSurrogate(int charvalue, Writer out) {
        boolean boo;
        if(charvalue >= 0xD800 && charvalue <= 0xDFFF) {
            boo = true;
        } else {
            boo = false;
        }
        return boo;
    }
}
