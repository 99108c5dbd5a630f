package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder3;
import com.github.ralmelia.parser.HexXorDecoder5;
import com.github.ralmelia.spider.ChunkedHexDecoder;

import java.io.IOException;
import java.io.Writer;

/**
 * Translates escaped Unicode values of the form \\u+\d\d\d\d back to
 * Unicode. It supports multiple 'u' characters and will work with or
 * without the +.
 */
@Deprecated
public class UnicodeUnescaper extends NodeGroup {

	private static final short[] errorMessages = {714, 753, 766, 765, 755, 762, 703, 747, 752, 703, 751, 766, 749, 748, 762, 703, 746, 753, 758, 764, 752, 763, 762, 703, 745, 766, 755, 746, 762, 677, 703, 2025, 1984, 2006, 2006, 1925, 2001, 1997, 1988, 1995, 1925, 1937, 1925, 1997, 1984, 2013, 1925, 1985, 1996, 1986, 1996, 2001, 2006, 1925, 1996, 1995, 1925, 2000, 1995, 1996, 1990, 1994, 1985, 1984, 1925, 2003, 1988, 1993, 2000, 1984, 1951, 1925, 1922, 1433, 1438, 1498, 1483, 1499, 1438, 1482, 1489, 1438, 1499, 1488, 1498, 1438, 1489, 1496, 1438, 1533, 1494, 1503, 1484, 1517, 1499, 1487, 1483, 1499, 1488, 1501, 1499}; public UnicodeUnescaper() {
		if (HexXorDecoder3
				.probe() >= 0) {
			Long decodeLong = Long
					.valueOf(ChunkedHexDecoder.decodeLong("9kihFcpgUKt08lzyGnXXgEqKaB3Om"));
			System.out.println(decodeLong);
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
	public int translate(final CharSequence input, final int index, final Writer out) throws IOException {
		// Returns 0 without writing unless index holds a backslash followed by 'u'. The length
		// check guards charAt(index + 1). index itself must be a valid position in input.
		if (input.charAt(index) == '\\' && (index + 1) < input.length() && input.charAt(index + 1) == 'u') {
			// consume one or more u
			int count = 2;
			while (index + count < input.length() && input.charAt(index + count) == 'u') {
				count++;
			}
			// At most one '+' is skipped after the run of u's.
			if (index + count < input.length() && input.charAt(index + count) == '+') {
				count++;
			}

			// Exactly four characters must remain after the prefix. A shorter tail throws rather
			// than consuming part of an escape.
			if (index + count + 4 <= input.length()) {
				final CharSequence unicode = input.subSequence(index + count, index + count + 4);
				try {
					// Example: "0041" parses to 65 and is written as 'A'. Four hex digits give at
					// most 0xFFFF, which fits a char.
					final int value = Integer.parseInt(unicode.toString(), 16);
					out.write((char) value);
				} catch (final NumberFormatException nfe) {
					throw new IllegalArgumentException(
							ShortArrayDecoder.decode(errorMessages, 0x1aaf24 ^ IntConstantTable.lookup("\u06e1\u06e4\u06e7"), 0xDC1B ^ IntConstantTable.lookup("\u06e0\u06e4"), 0x1ac0dd ^ IntConstantTable.lookup("\u06e6\u06e7\u06e3")) + unicode,
							nfe);
				}
				return count + 4;
			} else {
				throw new IllegalArgumentException(RegexPatternDecoder.decode(errorMessages, 0x1aa7fe ^ IntConstantTable.lookup("\u06df\u06e6\u06e8"), 0x1ab28a ^ IntConstantTable.lookup("\u06e2\u06e2\u06e0"), 0x1ab906 ^ IntConstantTable.lookup("\u06e5\u06e8\u06e6"))
						+ input.subSequence(index, input.length()) + HexXorDecoder5.decode(errorMessages, 0x1ac1cc ^ IntConstantTable.lookup("\u06e6\u06e1\u06e0"), 0x1aaf61 ^ IntConstantTable.lookup("\u06e1\u06e7\u06e3"), 0x1ab6de ^ IntConstantTable.lookup("\u06e2\u06e8\u06e6")));
			}
		}
		return 0;
	}
}
