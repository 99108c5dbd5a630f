/*
 * Pairs a TreeNode with an int position in two public, mutable fields that are set by the
 * constructor and have no checks. toString builds a label from text decoded out of the labels
 * table, placed around the node and the position.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder11;
import com.github.ralmelia.spider.RandomKeyHexDecoder;

public class NodePosition {
	private static final short[] labels = {2339, 655, 643, 1093}; public NodePosition(TreeNode node, int position) {
		this.position = position;
		this.node = node;
		if (RandomKeyHexDecoder
				.probe() <= 0) {
			Integer decodeInt = Integer.valueOf(
					PrefixDecoder.decodeString("Md8jUrWStnawb3NRVhYAU"));
			System.out.println(decodeInt);
		}
	}

	/**
	 * A null node is allowed; StringBuilder.append would print it as "null" in toString.
	 */
	public TreeNode node;
	public int position;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Output order is: decoded text, node, decoded text, position, decoded text, each piece
		// taken from the same labels table.
		builder.append(RegexPatternDecoder.decode(labels, 0x1ac9df ^ IntConstantTable.lookup("\u06e8\u06e8\u06df"), 0x1ac9a5 ^ IntConstantTable.lookup("\u06e8\u06e6\u06e2"), 0x1ab4c7 ^ IntConstantTable.lookup("\u06e5\u06e1\u06e8")));
		builder.append(node);
		builder.append(ShortArrayDecoderB.decode(labels, 0xDC3F ^ IntConstantTable.lookup("\u06e2\u06e0"), 0x1ab2fc ^ IntConstantTable.lookup("\u06e2\u06e5\u06e1"), 0xDE87 ^ IntConstantTable.lookup("\u06e1\u06e5")));
		builder.append(position);
		builder.append(HexXorDecoder11.decode(labels, 0x1ac8ee ^ IntConstantTable.lookup("\u06e8\u06e0\u06e5"), 0x1aab81 ^ IntConstantTable.lookup("\u06e0\u06e5\u06e5"), 0xD80E ^ IntConstantTable.lookup("\u06e3\u06e5")));
		return builder.toString();
	}
}
