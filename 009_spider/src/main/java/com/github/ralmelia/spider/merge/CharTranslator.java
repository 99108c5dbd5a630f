package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;

@Deprecated
public abstract class CharTranslator extends Translator {

	static final char[] HEX_DIGITS = new char[] { '0', '1', '2', '3',
			'4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Helper for non-Writer usage.
	 *
	 * @param input CharSequence to be translated, may be null
	 * @return String output of translation, or {@code null} if {@code input} was null
	 */
	public final String translateToString(final CharSequence input) {
		if (input == null) {
			return null;
		}
		try {
			final StringWriter writer = new StringWriter(input.length() * 2);
			translate(input, writer);
			return writer.toString();
		} catch (final IOException ioe) {
			// this should never ever happen while writing to a StringWriter
			throw new RuntimeException(ioe);
		}
	}

	/**
	 * Translate a set of codepoints, represented by an int index into a
	 * CharSequence, into another set of codepoints.
	 *
	 * @param input CharSequence that is being translated
	 * @param index int representing the current point of translation
	 * @param out Writer to translate the text to
	 * @return int count of codepoints consumed, 0 if nothing was translated
	 * @throws IOException if the Writer produces an IOException
	 */
	public int translateCodePoint(CharSequence input, int index,
			Writer out) throws IOException {
		return translate(input, index, out);
	}

	/**
	 * Chains this translator with the given ones; the first translator
	 * that consumes input at a position wins.
	 *
	 * @param translators CharTranslator implementation array to decorate with this implementation
	 * @return CharTranslator chaining this instance and the passed-in instances
	 */
	public final Translator with(final CharTranslator... translators) {
		final Translator[] newArray = new Translator[translators.length + 1];
		newArray[0] = this;
		System.arraycopy(translators, 0, newArray, 1, translators.length);
		return new TranslatorChain(newArray);
	}

	/**
	 * Translate an input onto a Writer. Characters not consumed by
	 * {@link #translateCodePoint(CharSequence, int, Writer)} are written unchanged.
	 *
	 * @param input CharSequence that is being translated, may be null
	 * @param out Writer to translate the text to, may not be null
	 * @throws IOException if the Writer produces an IOException
	 */
	public final void translate(final CharSequence input, final Writer out)
			throws IOException {
		if (out == null) {
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		if (input == null) {
			return;
		}
		int pos = 0;
		final int len = input.length();
		while (pos < len) {
			final int consumed = translateCodePoint(input, pos, out);
			if (consumed == 0) {
				final char[] c = Character.toChars(Character.codePointAt(input, pos));
				out.write(c);
				pos+= c.length;
				continue;
			}
			// contract with translators is that they have MUST
			// consume codepoints in their entirety.
			for (int pt = 0; pt < consumed; pt++) {
				pos += Character.charCount(Character.codePointAt(input, pos));
			}
		}
	}

	/**
	 * Helper method to quickly return a number in hex.
	 *
	 * @param codepoint int The code point to print as a hexidecimal value
	 * @return String the upper-case hexadecimal string representation of the code point
	 */
	public static String toHex(final int codepoint) {
		return Integer.toHexString(codepoint).toUpperCase(Locale.ENGLISH);
	}

}
