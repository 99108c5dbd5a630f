/*
 * Reads a value from the context through a decoded source expression, finds the first match of a
 * decoded pattern in it, and returns that match as a double, or a null value when nothing matches.
 */
package com.github.ralmelia.spider.merge;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberExtractor implements ValueFunction {
    private static Pattern numberPattern = Pattern.compile(StringDecoder.decode(""));

    @Override
    public Value apply(EvalContext context) {
        String text = Strings.firstNonEmpty(ValueSource.of(StringDecoder.decode("")).evaluate(context).asString(), "");
        Matcher ma = numberPattern.matcher(text);
        if (ma.find()) {
            return Value.of(new BigDecimal(ma.group()).doubleValue());
        }
        return Value.of(null);
    }

    @Override
    public String name() {
        return StringDecoder.decode("");
    }
}
