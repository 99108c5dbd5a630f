/*
 * Named function that parses the first parameter as a date using the pattern given in the second
 * parameter. It returns the parsed date wrapped in an EvalValue. Fewer than two parameters fails
 * at List.get.
 */
package com.github.ralmelia.spider.merge;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ParseDateFunction implements NamedFunction {

  @Override
  public String name() {
    return StringDecoder.decode("");
  }

  @Override
  public EvalValue apply(EvalContext ctx, List<EvalValue> parameters) {
    final String dateString = parameters.get(0).asString();
    final String format = parameters.get(1).asString();
    
    try {
      // A non-null third parameter is read as a language tag and selects a SimpleDateFormat for
      // that locale; otherwise DatePattern compiles the format.
      if (parameters.size() > 2 && parameters.get(2) != null) {
        final Locale locale = Locale.forLanguageTag(parameters.get(2).asString());
        return EvalValue.of(new SimpleDateFormat(format, locale).parse(dateString));
      }
      return EvalValue.of(DatePattern.compile(format).parse(dateString));
    } catch (ParseException e) {
      throw new EvalException(StringDecoder.decode(""), e);
    }
  }
}
