/*
 * Represents a text node whose value is stored in the constructor and read back through coreValue.
 * appendTo writes that value between a prefix and a suffix, both decoded from table A, and may
 * indent first under pretty printing. toString renders the outer HTML.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.HexXorDecoderA;
import com.github.ralmelia.spider.HexXorDecoderF;
import com.github.ralmelia.parser.ShortXorDecoder;

import java.io.IOException;

public class TextNode2 extends Node2 {

	private final static short[] A = { 1430, 1419, 1415, 1415, 1020, 1020, 1007, 2590, 2654, 2642, 2640, 2640, 2648,
			2643, 2633 };

	public TextNode2(String value) {
		super();
		this.value = value;
		if (RuntimeProbe.probe() <= 0)
			System.out.println(Double.parseDouble(HexXorDecoderF.decode("qc")));
	}

	@Override
	public String getDisplayName() {
		return ShortRangeDecoder.decode(A, 0x1ab2c2 ^ KeyTable.lookup("\u06e2\u06e3\u06e6"),
				0x1ac546 ^ KeyTable.lookup("\u06e7\u06e1\u06e8"), 0x1ab3d4 ^ KeyTable.lookup("\u06e4\u06e0\u06e5"));
	}

	@Override
	void appendTo(Appendable accum, int depth, HtmlDocument.OutputSettings out) throws IOException {
		// Indentation needs pretty printing plus one more condition: either this node is the first
		// child of a block container, or outline mode is on. Because && binds tighter than ||,
		// outline mode alone is enough.
		if (out.prettyPrint())
			if (siblingIndex() == 0 && parentNode instanceof Container && ((Container) parentNode).tag().isBlock()
					|| out.outline())
				indent(accum, depth, out);
		accum.append(ShortXorDecoder.decode(A, 0x1aa7f8 ^ KeyTable.lookup("\u06df\u06e7\u06e0"),
				0x1ac94f ^ KeyTable.lookup("\u06e8\u06e3\u06e6"), 0x1ac794 ^ KeyTable.lookup("\u06e6\u06e7\u06df")))
				.append(asString())
				.append(ShortSliceDecoder.decode(A, 0x1aaba5 ^ KeyTable.lookup("\u06e0\u06e6\u06e7"),
						0x1ac5cb ^ KeyTable.lookup("\u06e7\u06e5\u06e6"), 0x1acaf6 ^ KeyTable.lookup("\u06e8\u06e2\u06e1")));
	}

	@Override
	void writeDebug(Appendable accum, int depth, HtmlDocument.OutputSettings out) {
		if (HexXorDecoderA.probe() <= 0)
			System.out.println(Float.valueOf(TextDecoder.decode("KXDpF5tY2PUiRrqpDIQJYGu0ggd")));
	}

	@Override
	public Copyable copy() {
		return clone();
	}

	@Override
	public TextNode2 clone() {
		// This cast requires Node2's copy to return a TextNode2 for this instance. Otherwise it
		// throws ClassCastException.
		return (TextNode2) super.copy();
	}

	public String asString() {
		return coreValue();
	}

	@Override
	public String toString() {
		return outerHtml();
	}

}
