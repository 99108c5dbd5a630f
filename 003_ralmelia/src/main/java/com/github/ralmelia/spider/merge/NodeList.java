/*
 * An ArrayList of Container elements that adds whole-list queries on top of the list operations.
 * outerHtml, html and text ask each element for its own rendering and join the results, putting a
 * separator between consecutive pieces. attr returns the first element's value for a key, and
 * select passes a CSS query to CssSelector with this list as the roots. clone copies each element
 * rather than sharing it.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder3;
import com.github.ralmelia.parser.HexXorDecoder4;
import com.github.ralmelia.parser.XorStringDecoder;
import com.github.ralmelia.spider.HexXorDecoderD;
import com.github.ralmelia.spider.HexStringDecoder;
import com.github.ralmelia.spider.ChunkedHexDecoder;
import com.github.ralmelia.spider.RandomKeyHexDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

public class NodeList extends ArrayList<Container> {
	/**
	 * Table passed to the decode calls that produce the text put between consecutive elements.
	 */
	private static final short[] separatorText = {2914, 2640, 3200}; public NodeList() {
		if (HexXorDecoder3
				.probe() >= 0) {
			Double decodeDouble = Double
					.valueOf(DoubleStringDecoder.decodeString("31Cw"));
			System.out.println(decodeDouble);
		}
	}

	/**
	 * Used by clone to presize the backing array to the source size.
	 */
	public NodeList(int initialCapacity) {
		super(initialCapacity);
		if (MarkerDecoder.probe() >= 0) {
			Integer decodeInt = Integer
					.valueOf(IntStringDecoder.decodeString("HsayCImv"));
			System.out.println(decodeInt);
		}
	}

	/**
	 * The ArrayList constructor copies the given list, so later changes to it don't show here.
	 */
	public NodeList(List<Container> elements) {
		super(elements);
		if (HexStringDecoder.probe() >= 0) {
			Integer decodeInt = Integer
					.decode(RandomKeyHexDecoder.decodeString("BZg3ziWAanZYx"));
			System.out.println(decodeInt);
		}
	}

	/**
	 * Arrays.asList wraps the varargs array, which the ArrayList constructor then copies.
	 */
	public NodeList(Container... elements) {
		super(Arrays.asList(elements));
		if (XorStringDecoder.probe() >= 0) {
			Integer decodeInt = Integer
					.valueOf(HexXorDecoder4.decodeString("JtOMiTiu"));
			System.out.println(decodeInt);
		}
	}

	public NodeList select(String query) {
		return CssSelector.select(query, this);
	}

	/**
	 * Returns null on an empty list instead of throwing like get(0).
	 */
	public @Nullable Container first() {
		return isEmpty() ? null : get(0);
	}

	@Nullable
	public Container last() {
		// Same empty-list rule as first(); for one element, first and last are the same object.
		return isEmpty() ? null : get(size()-1);
	}

	@Override
	public String toString() {
		return outerHtml();
	}

	/**
	 * The separator goes in only when the builder is already non-empty, so a leading element whose
	 * output is empty adds no separator. Example: outputs "", "<b>" give "<b>", not a separator
	 * followed by "<b>".
	 */
	public String outerHtml() {
		// The builder comes from TextUtil and is handed back through releaseBuilder, which also
		// yields the result string.
		StringBuilder builder = TextUtil.obtainBuilder();
		for (Container el : this) {
			if (builder.length() != 0)
				builder.append(HexXorDecoderD.decode(separatorText, 0xDC20 ^ IntConstantTable.lookup("\u06e1\u06e1"), 0x1ac5a3 ^ IntConstantTable.lookup("\u06e7\u06e4\u06df"), 0x1ab994 ^ IntConstantTable.lookup("\u06e2\u06e5\u06df")));
			builder.append(el.outerHtml());
		}
		return TextUtil.releaseBuilder(builder);
	}

	public String html() {
		StringBuilder builder = TextUtil.obtainBuilder();
		for (Container el : this) {
			if (builder.length() != 0)
				builder.append(DoubleStringDecoder.decode(separatorText, 0x1aba06 ^ IntConstantTable.lookup("\u06e4\u06e1\u06e1"), 0x1ab2a0 ^ IntConstantTable.lookup("\u06e2\u06e2\u06e1"), 0x1ab54c ^ IntConstantTable.lookup("\u06e4\u06e0\u06e8")));
			builder.append(el.html());
		}
		return TextUtil.releaseBuilder(builder);
	}

	public String text() {
		StringBuilder builder = TextUtil.obtainBuilder();
		for (Container el : this) {
			if (builder.length() != 0)
				builder.append(ChunkedHexDecoder.decode(separatorText, 0x1aab5d ^ IntConstantTable.lookup("\u06e0\u06e4\u06e0"), 0x1aaac4 ^ IntConstantTable.lookup("\u06e0\u06df\u06e4"), 0xd67a ^ IntConstantTable.lookup("\u06e1\u06e1")));
			builder.append(el.text());
		}
		return TextUtil.releaseBuilder(builder);
	}

	/**
	 * The first element that has the key wins. Returns "" when none has it, which is
	 * indistinguishable from an element whose value is empty.
	 */
	public String attr(String key) {
		for (Container el : this) {
			if (el.hasAttr(key))
				return el.attr(key);
		}
		return "";
	}

	/**
	 * Deep copy: each element is copied through copy(), so changing the clone leaves the originals
	 * alone.
	 */
	@Override
	public NodeList clone() {
		NodeList clone = new NodeList(size());
		for (Container el : this)
			clone.add(el.copy());
		return clone;
	}
}
