/*
 * Reports whether a code point lies in the UTF-16 surrogate range U+D800 to U+DFFF; the writer is
 * ignored.
 */
package com.github.ralmelia.spider.merge;

import java.io.Writer;

@Deprecated
public class SurrogateFilter extends CodePointFilter {
   @Override
   public boolean isSurrogate(int codePoint, Writer out) {
      return codePoint >= '\ud800' && codePoint <= '\udfff';
   }
}
