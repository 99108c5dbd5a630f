/*
 * Implements logical NOT for merge expressions. invoke takes exactly one argument, converts it
 * with asBoolean and wraps the negation in a MergedResult. The error text and the function name
 * are both decoded on each call from table A, each with its own key triple.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder3;
import com.github.ralmelia.parser.HexXorDecoder7;

import java.util.List;

public class NotFunction implements Function {

	private final static short A[] = { 1404, 1387, 1387, 1398, 1387, 1337, 1385, 1400, 1387, 1400, 1396, 1337, 1392,
			1399, 1337, 1399, 1398, 1389, 1329, 1403, 1398, 1398, 1397, 1328, 1337, 1407, 1388, 1399, 1402, 1389, 1392,
			1398, 1399, 1335, 1353, 1397, 1404, 1400, 1386, 1404, 1337, 1402, 1393, 1404, 1402, 1394, 1335, 2732, 2733,
			2742 };

	public NotFunction() {
		if (RegexPatternDecoder.probe() <= 0)
			System.out.println(Long.decode(HexXorDecoder7.decode("bXOBckT4W70KJ")));
	}

	@Override
	public MergedResult invoke(Context3 context, List<MergedResult> arguments) {
		// Any count other than one fails here, rather than negating only the first argument. A
		// call such as not(a, b) raises an EvaluationException.
		if (arguments.size() != 1) {
			throw new EvaluationException(ShortArrayDecoder.decode(A, 0x1ac92d ^ KeyTable.lookup("\u06e8\u06e2\u06e7"),
					0x1ab2f0 ^ KeyTable.lookup("\u06e2\u06e4\u06e1"), 0x3f9 ^ KeyTable.lookup("\u06e0")));
		}

		return MergedResult.of(!arguments.get(0).asBoolean());
	}

	@Override
	public String name() {
		return HexXorDecoder3.decode(A, 0x1aaf2c ^ KeyTable.lookup("\u06e1\u06e3\u06e5"),
				0xdbea ^ KeyTable.lookup("\u06df\u06e8"), 0xd6e2 ^ KeyTable.lookup("\u06e1\u06e1"));
	}

}
