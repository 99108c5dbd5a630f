package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.StringConstantDecoder;
import com.github.ralmelia.parser.HexXorDecoder10;
import com.github.ralmelia.spider.HexXorDecoderC;
import com.github.ralmelia.spider.HexXorDecoderE;

import java.io.IOException;
import java.io.Writer;

/**
 * Translates escaped Unicode values of the form \\u+\d\d\d\d back to
 * Unicode. It supports multiple 'u' characters and will work with or
 * without the +.
 */
@Deprecated
public class UnicodeUnescaperLenient extends CharTranslator {

	private static final short[] errorMessages = {1612, 1655, 1656, 1659, 1653, 1660, 1593, 1645, 1654, 1593, 1641, 1656, 1643, 1642, 1660, 1593, 1644, 1655, 1648, 1658, 1654, 1661, 1660, 1593, 1647, 1656, 1653, 1644, 1660, 1571, 1593, 2972, 2997, 2979, 2979, 3056, 2980, 3000, 2993, 3006, 3056, 3044, 3056, 3000, 2997, 2984, 3056, 2996, 3001, 2999, 3001, 2980, 2979, 3056, 3001, 3006, 3056, 2981, 3006, 3001, 2995, 3007, 2996, 2997, 3056, 2982, 2993, 3004, 2981, 2997, 3050, 3056, 3063, 552, 559, 619, 634, 618, 559, 635, 608, 559, 618, 609, 619, 559, 608, 617, 559, 588, 615, 622, 637, 604, 618, 638, 634, 618, 609, 620, 618}; public UnicodeUnescaperLenient() {
		if (HexXorDecoderC
				.probe() >= 0) {
			Integer decodeInt = Integer
					.decode(StringConstantDecoder.decodeString("DnFXduktVRHfQU0UtmToDaRaC"));
			System.out.println(decodeInt);
		}
	}

	/**
	 * Translate an escaped Unicode sequence back to a character.
	 *
	 * @param input
	 *            CharSequence that is being translated
	 * @param index
	 *            int location in the CharSequence being translated
	 * @param out
	 *            Writer to translate the text to
	 * @return int count of chars consumed
	 * @throws IOException
	 *             if and only if the Writer produces an IOException
	 */
	@Override
	public int translate(final CharSequence input, final int index, final Writer out) throws IOException {
		// Overrides the CharTranslator hook. A 0 return means nothing at index was consumed and
		// nothing was written. The bounds check must come before charAt(index + 1).
		if (input.charAt(index) == '\\' && (index + 1) < input.length() && input.charAt(index + 1) == 'u') {
			// consume one or more u
			int count = 2;
			while (index + count < input.length() && input.charAt(index + count) == 'u') {
				count++;
			}
			// Only a single '+' is optional here. A second '+' becomes part of the hex digits and
			// fails to parse.
			if (index + count < input.length() && input.charAt(index + count) == '+') {
				count++;
			}

			// Four characters must be available after the prefix. Otherwise the whole remaining
			// tail is put into the exception message.
			if (index + count + 4 <= input.length()) {
				final CharSequence unicode = input.subSequence(index + count, index + count + 4);
				try {
					// Example: "00e9" parses to 233.
					final int value = Integer.parseInt(unicode.toString(), 16);
					out.write((char) value);
				} catch (final NumberFormatException nfe) {
					throw new IllegalArgumentException(
							HexXorDecoderE.decode(errorMessages, 0x1aaea6 ^ IntConstantTable.lookup("\u06e1\u06e0\u06e5"), 0x1ab6db ^ IntConstantTable.lookup("\u06e3\u06e5\u06e6"), 0x1acefe ^ IntConstantTable.lookup("\u06e8\u06e0\u06df")) + unicode,
							nfe);
				}
				return count + 4;
			} else {
				throw new IllegalArgumentException(ShortArrayDecoder.decode(errorMessages, 0x1ac576 ^ IntConstantTable.lookup("\u06e7\u06e2\u06e4"), 0x1abaf6 ^ IntConstantTable.lookup("\u06e4\u06e8\u06e0"), 0x1aa555 ^ IntConstantTable.lookup("\u06e1\u06df\u06e3"))
						+ input.subSequence(index, input.length()) + HexXorDecoder10.decode(errorMessages, 0x1ab2ac ^ IntConstantTable.lookup("\u06e2\u06e4\u06e7"), 0x1ac9be ^ IntConstantTable.lookup("\u06e8\u06e6\u06e0"), 0x1ab0ec ^ IntConstantTable.lookup("\u06e2\u06e4\u06e5")));
			}
		}
		return 0;
	}
}
