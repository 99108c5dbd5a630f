/*
 * Resolves one shared Charset when the class is initialized, from a decoded name. If
 * Charset.forName rejects that name, class initialization fails.
 */
package com.github.ralmelia.spider.merge;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class Constants {
  public static final Charset CHARSET;

  static {
    Pattern.compile(EncodedTableDecoder.decode(""));
    Charset charset = Charset.forName(EncodedTableDecoder.decode(""));
    CHARSET = charset;
    charset.name();
    EncodedTableDecoder.decode("").toCharArray();
  }
}
