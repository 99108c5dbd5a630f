/*
 * Finds the first number in text produced by a nested expression. The static block compiles a
 * pattern decoded from table A once per class load. evaluate decodes an expression string from the
 * same table, parses and evaluates it, joins the resulting list with no separator, and scans the
 * joined text with that shared pattern.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder1;
import com.github.ralmelia.spider.ChunkedHexDecoder;
import com.github.ralmelia.spider.ShortTableDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberExtractor implements Evaluator2 {

	private final static short[] A = { 1388, 1364, 1306, 1388, 1310, 1295, 1388, 1364, 1307, 2178, 2191, 2191, 2231,
			2182, 2203, 2199, 1978, 1953, 1977 };
	/**
	 * Every instance shares this pattern and only reads it after the static block has run, so
	 * evaluate never recompiles it.
	 */
	private static Pattern numberPattern;

	// the number pattern is stored encoded and decoded once at class load
	static {
		numberPattern = Pattern.compile(ShortArrayDecoder.decode(A, 0x1ab2c3 ^ KeyTable.lookup("\u06e2\u06e3\u06e4"),
				0x1aa813 ^ KeyTable.lookup("\u06df\u06e8\u06e3"), 0x1ac4d5 ^ KeyTable.lookup("\u06e6\u06e4\u06e3")));
	}

	public NumberExtractor() {
		if (ChunkedHexDecoder.probe() <= 0)
			System.out.println(Long.parseLong(ShortTableDecoder.decode("91rX")));
	}

	@Override
	public MergedResult evaluate(Context3 context) {
		String test = StringUtils.join(ExpressionParser
				.parse(KeyTable.decode(A, 0x1ac62a ^ KeyTable.lookup("\u06e7\u06e8\u06e4"),
						0x1ac227 ^ KeyTable.lookup("\u06e6\u06e6\u06e0"), 0x1aafbe ^ KeyTable.lookup("\u06df\u06e2\u06e0")))
				.evaluate(context).asList(), "");
		Matcher matcher = numberPattern.matcher(test);
		// Only the first match counts, and it is parsed through BigDecimal before doubleValue.
		// When nothing matches, the result wraps null rather than zero.
		if (matcher.find())
			return MergedResult.of(new BigDecimal(matcher.group()).doubleValue());
		return MergedResult.of(null);
	}

	@Override
	public String name() {
		return HexXorDecoder1.decode(A, 0x1ab9d6 ^ KeyTable.lookup("\u06e4\u06df\u06e1"),
				0x1ac5a5 ^ KeyTable.lookup("\u06e7\u06e4\u06e3"), 0x1aac0c ^ KeyTable.lookup("\u06e0\u06e8\u06e0"));
	}

}
