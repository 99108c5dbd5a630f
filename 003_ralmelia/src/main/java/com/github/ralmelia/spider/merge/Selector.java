/*
 * Runs queries over a fixed NodeList. compile parses its argument as HTML and keeps the parsed
 * children. selectAll sends the query through a lexer, a token buffer and a parser, lets an
 * XpathVisitor evaluate the parse tree against the nodes, and turns the result into ResultNode
 * entries according to its kind. Any failure on the way comes out as a QueryException.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.HexStringDecoder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Selector {
	private static final short[] errorPrefix = {2367, 2307, 2314, 2318, 2332, 2314, 2383, 2316, 2311, 2314, 2316, 2308, 2383, 2331, 2311, 2314, 2383, 2332, 2326, 2305, 2331, 2318, 2327, 2383, 2304, 2313, 2383, 2326, 2304, 2330, 2333, 2383, 2327, 2335, 2318, 2331, 2311, 2383, 2314, 2327, 2335, 2333, 2383, 2304, 2333, 2383, 2316, 2304, 2306, 2306, 2310, 2331, 2383, 2318, 2383}; private NodeList nodes; public Selector(NodeList nodes) {
		this.nodes = nodes;
		if (ReplaceTokenDecoder
				.probe() <= 0) {
			double parseDouble = Double.parseDouble(
					ReplaceTokenDecoder.decodeString("6xoxT4pbNPYjiUsRNC4ljdlX"));
			System.out.println(parseDouble);
		}
	}

	/**
	 * The argument is parsed as HTML, not as a query, and only the root's children become the
	 * searched nodes.
	 */
	public static Selector compile(String parentSel) {
		return new Selector(HtmlParser.parse(parentSel).children());
	}

	/**
	 * selectAll either returns a list or throws, so null here means only that nothing matched;
	 * exceptions propagate.
	 */
	public ResultNode selectFirst(String parentSel) {
		List<ResultNode> list = selectAll(parentSel);
		ResultNode result = list != null && list.size() > 0 ? list.get(0) : null;

		return result;
	}

	public List<ResultNode> selectAll(String parentSel) {
		List<ResultNode> list = new LinkedList<ResultNode>();

		try {
			// Order matters: characters become a stream, the stream feeds the lexer, the buffered
			// tokens feed the parser, and the parse tree goes to the visitor.
			Evaluator qe = StreamFactory.fromString(parentSel);
			QueryLexer clientSelectionHandler = new QueryLexer(qe);
			TokenBuffer listener = new TokenBuffer(clientSelectionHandler);
			QueryParser parser = new QueryParser(listener);
			// Set before parseRoot so that syntax errors raise an exception and reach the catch
			// below.
			parser.setErrorHandler(new FailingErrorHandler());
			QueryParser.RootContext doc = parser.parseRoot();
			XpathVisitor xpathString = new XpathVisitor(nodes);
			MergedResult result = xpathString.evaluate(doc);

			// Branches are checked in this order, and the first match decides the result. Anything
			// that fits none of them falls through to asString, which always gives one entry.
			if (result.isJsonArray()) {
				for (Iterator it = result.asJsonArray().iterator(); it.hasNext(); ) {
					// Each array element is cast to Container; any other type throws
					// ClassCastException, which the catch wraps.
					Container node = (Container) it.next();
					ResultNode entry = ResultNode.create(node);
					list.add(entry);
				}
			} else if (result.isList()) {
				for (String str : result.asList()) {
					ResultNode entry = ResultNode.create(str);
					list.add(entry);
				}
			} else if (result.isString()) {
				ResultNode entry = ResultNode.create(result.asString());
				list.add(entry);
			} else if (result.isNumber()) {
				ResultNode entry = ResultNode.create(result.asDouble());
				list.add(entry);
			} else if (result.isBoolean()) {
				ResultNode entry = ResultNode.create(result.asBoolean());
				list.add(entry);
			} else if (result.isDate()) {
				ResultNode entry = ResultNode.create(result.asDate());
				list.add(entry);
			} else {
				ResultNode entry = ResultNode.create(result.asString());
				list.add(entry);
			}
			return list;
		} catch (Exception e) {
			// The message combines decoded prefix text with ThrowableUtils.describeRoot(e), and
			// the original exception is kept as the cause.
			throw new QueryException(HexStringDecoder.decode(errorPrefix, 0x1aaee3 ^ IntConstantTable.lookup("\u06e1\u06e2\u06e4"), 0x1ac8fb ^ IntConstantTable.lookup("\u06e8\u06df\u06e3"), 0xd550 ^ IntConstantTable.lookup("\u06e2\u06e1")) + ThrowableUtils.describeRoot(e),
					e);
		}
	}

	/** The elements under each root that a CSS query selects, root by root. */
	public static ElementList select(String query, ElementList roots) {
		// Results are appended root by root without removing duplicates, so with nested roots the
		// same element can appear twice.
		ElementList found = new ElementList();
		for (HtmlElement root : roots) {
			found.addAll(root.select(query));
		}
		return found;
	}
}
