package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Locale;

public final class HtmlTokenScanner {

    private Reader reader;
    private static final int bufferSize = 0x8000;
    private char[] buffer;
    private int cursor;
    private int mark = -1;
    private int refillAt;
    private static final int maxNameLength = 1024;
    private int limit;
    private int offset;
    private static final int cacheHitSize = 512;
    private static final int bufferUp = maxNameLength * 8;
    private static final int minHitLength = 1;
    private String[] strings = new String[cacheHitSize];
    private boolean eof;

    public HtmlTokenScanner(String source) {
        this(new StringReader(source), source.length());
    }

    public HtmlTokenScanner(Reader reader) {
        this(reader, bufferSize);
    }

    public HtmlTokenScanner(Reader reader, int sizeHint) {
        Checks.notNull(reader);
        Checks.isTrue(reader.markSupported());

        this.reader = reader;
        buffer = new char[Math.min(sizeHint, bufferSize)];
        fill();
    }

    static boolean regionEquals(char[] a, int aStart, int len, String b) {
        if (len != b.length()) {
            return false;
        }

        int i = aStart;
        int j = 0;
        while (len-- != 0) {
            if (a[i++] != b.charAt(j++)) {
                return false;
            }
        }
        return true;
    }

    private static String cachedSubstring(char[] a, String[] cache, int offset, int count) {
        // Long strings are not worth caching.
        if (count > 12) {
            return new String(a, offset, count);
        } else if (count < minHitLength) {
            return "";
        }

        int hash = 31 * count;
        for (int i = 0, index = offset; i < count; i++, index++) {
            hash = 31 * hash + (int) a[index];
        }
        int cacheIndex = hash & (cacheHitSize - 1);

        String cached = cache[cacheIndex];

        if (cached == null) {
            cached = new String(a, offset, count);
            cache[cacheIndex] = cached;
        } else {
            if (regionEquals(a, offset, count, cached)) {
                return cached;
            }

            cached = new String(a, offset, count);
            cache[cacheIndex] = cached;
        }
        return cached;
    }

    private boolean atEnd() {
        return cursor >= limit;
    }

    private void fill() {
        if (eof) {
            return;
        }
        if (cursor < refillAt) {
            return;
        }

        int i;
        int newMark = mark;
        int delta = cursor;
        if (newMark != -1) {
            delta = mark;
            newMark = 0;
        }
        int markPos = cursor - delta;

        try {
            long skipped = reader.skip(delta);
            reader.mark(bufferSize);

            int read = 0;
            while (read <= 1024) {
                i = reader.read(buffer, read, buffer.length - read);
                if (i == -1) {
                    eof = true;
                }
                if (i <= 0) {
                    break;
                }
                read += i;
            }
            reader.reset();
            if (read > 0) {
                Checks.isTrue(skipped == delta);

                limit = read;
                offset += delta;
                cursor = markPos;
                if (mark != -1) {
                    mark = newMark;
                }

                refillAt = Math.min(read, bufferSize - bufferUp);

            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    char nextChar() {
        fill();

        char val = atEnd() ? '\uffff' : buffer[cursor];
        cursor++;
        return val;
    }

    public void skip() {
        cursor++;
    }

    boolean atDigit() {
        if (isAtEnd()) return false;
        char c = buffer[cursor];
        return c >= '0' && c <= '9';
    }

    boolean atAnyOf(char[] chars) {
        fill();
        if (isAtEnd()) return false;
        return Arrays.binarySearch(chars, buffer[cursor]) >= 0;
    }

    boolean atChar(char c) {
        return !isAtEnd() && buffer[cursor] == c;
    }

    boolean startsWithIgnoreCase(String seq) {
        fill();
        int seqLen = seq.length();
        if (seqLen > limit - cursor) {
            return false;
        }
        for (int i = 0; i < seqLen; i++) {
            if (Character.toUpperCase(seq.charAt(i)) != Character.toUpperCase(buffer[cursor + i])) {
                return false;
            }
        }
        return true;
    }

    void unmark() {
        mark = -1;
    }

    String readTagName() {
        fill();

        final int start = cursor;
        final int seqLen = limit;
        int pos = start;
        final char[] buff = buffer;

        while (pos < seqLen) {
            char c = buff[pos];
            if (c == '\u0000' || c == ' ' || c == '/' || c == '<' || c == '>' ||
                    c == '\t' || c == '\n' || c == '\f' || c == '\r') {
                break;
            }
            pos++;
        }
        cursor = pos;
        return pos > start ? cachedSubstring(buffer, strings, start, pos - start) : "";
    }

    int indexOfSequence(CharSequence seq) {
        fill();
        char startChar = seq.charAt(0);
        for (int offset = cursor; offset < limit; ++offset) {
            if (startChar != buffer[offset]) {
                while (++offset < limit && startChar != buffer[offset]) ;
            }
            int i = offset + 1;
            int last = i + seq.length() - 1;
            if (offset < limit && last <= limit) {
                for (int j = 1; i < last && seq.charAt(j) == buffer[i]; i++, j++) ;
                if (i == last) {
                    return offset - cursor;
                }
            }
        }
        return -1;
    }

    String readHexName() {
        fill();

        final int start = cursor;
        int pos = start;
        while (pos < limit && (buffer[pos] >= '0' && buffer[pos] <= '9' || buffer[pos] >= 'A' && buffer[pos] <= 'F' || buffer[pos] >= 'a' && buffer[pos] <= 'f')) {
            pos++;
        }
        cursor = pos;
        return cachedSubstring(buffer, strings, start, pos - start);
    }

    boolean startsWith(String seq) {
        fill();
        int seqLen = seq.length();
        if (seqLen > limit - cursor) {
            return false;
        }
        for (int i = 0; i < seqLen; i++) {
            if (seq.charAt(i) != buffer[cursor + i]) {
                return false;
            }
        }
        return true;
    }

    public char peekChar() {
        fill();
        return atEnd() ? '\uffff' : buffer[cursor];
    }

    boolean atAnyChar(char... chars) {
        if (isAtEnd()) {
            return false;
        }
        fill();
        char current = buffer[cursor];
        for (char c : chars) {
            if (c == current) {
                return true;
            }
        }
        return false;
    }

    boolean consume(String seq) {
        fill();
        if (startsWith(seq)) {
            cursor += seq.length();
            return true;
        }
        return false;
    }

    String readUntilAny(char... chars) {
        fill();

        final int start = cursor;
        int pos = start;
        char[] buf = buffer;

        int ub = limit;

        while (pos < ub) {
            if (Arrays.binarySearch(chars, buf[pos]) >= 0) {
                break;
            }
            pos++;
        }
        cursor = pos;
        return pos > start ? cachedSubstring(buffer, strings, start, pos - start) : "";
    }

    String readAttributeValue(boolean wordChar) {
        final int start = cursor;
        int pos = start;
        final int seqLen = limit;
        final char[] buff = buffer;
        end:
        while (pos < seqLen) {
            char c = buff[pos];
            switch (c) {
                case '\u0000':
                case '&':
                    break end;
                case '"':
                    if (!wordChar) break end;
                    pos++;
                    break;
                case '\'':
                    break end;
                default:
                    pos++;
            }
        }
        cursor = pos;
        return pos > start ? cachedSubstring(buffer, strings, start, pos - start) : "";
    }

    public boolean isAtEnd() {
        fill();
        return cursor >= limit;
    }

    public int position() {
        return this.offset + this.cursor;
    }

    String readUntilTag() {
        final int start = cursor;
        int pos = start;
        final int seqLen = limit;
        final char[] buff = buffer;
        while (pos < seqLen) {
            char c = buff[pos];
            if (c == '\u0000' || c == '<') {
                break;
            }
            pos++;
        }
        cursor = pos;
        return pos > start ? cachedSubstring(buffer, strings, start, pos - start) : "";
    }

    String readUntilSequence(String seq) {
        int offset = indexOfSequence(seq);

        if (offset != -1) {
            String consumed = cachedSubstring(buffer, strings, cursor, offset);
            cursor += offset;
            return consumed;
        } else if (limit - cursor < seq.length()) {
            return readRest();
        } else {
            offset = limit - seq.length() + 1;
            String consumed = cachedSubstring(buffer, strings, cursor, offset - cursor);
            cursor = offset;
            return consumed;
        }
    }

    boolean consumeIgnoreCase(String seq) {
        if (startsWithIgnoreCase(seq)) {
            cursor += seq.length();
            return true;
        }
        return false;
    }

    String readLetters() {
        fill();

        final int start = cursor;

        while (cursor < limit) {
            char c = buffer[cursor];
            if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || Character.isLetter(c)) {
                cursor++;
            } else {
                break;
            }
        }

        return cachedSubstring(buffer, strings, start, cursor - start);
    }

    boolean atLetter() {
        if (isAtEnd()) return false;
        char c = buffer[cursor];
        return (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || Character.isLetter(c));
    }

    public String readUntilChars(char... chars) {
        fill();
        final int start = cursor;
        final char[] buf = buffer;
        int pos = start;
        final int ub = limit;
        final int charsLen = chars.length;
        for (; pos < ub; pos++) {
            for (int ci = 0; ci < charsLen; ci++) {
                if (buf[pos] == chars[ci]) {
                    cursor = pos;
                    return pos > start ? cachedSubstring(buffer, strings, start, pos - start) : "";
                }
            }
        }
        cursor = pos;
        return pos > start ? cachedSubstring(buffer, strings, start, pos - start) : "";
    }

    public void close() {
        if (reader == null) return;
        try {
            reader.close();
        } catch (IOException ignored) {
        } finally {
            reader = null;
            buffer = null;
            strings = null;
        }
    }


    public String readUntilChar(char c) {
        int i = indexOfChar(c);
        if (i != -1) {
            String found = cachedSubstring(buffer, strings, cursor, i);
            cursor += i;
            return found;
        } else {
            return readRest();
        }

    }

    String readRest() {
        fill();
        String output = cachedSubstring(buffer, strings, cursor, limit - cursor);
        cursor = limit;
        return output;
    }

    void rewind() {
        if (mark != -1) {
            cursor = mark;
            unmark();
        } else {
            throw new UncheckedIOException(new IOException(StringDecoder.decode("")));
        }
    }

    @Override
    public String toString() {
        if (limit - cursor < 0) return "";
        return new String(buffer, cursor, limit - cursor);
    }

    String readUntilSpecial() {
        final int start = cursor;
        int pos = start;
        final int seqLen = limit;
        final char[] buff = buffer;
        while (pos < seqLen) {
            char c = buff[pos];
            if (c == '\u0000' || c == '&' || c == '<') {
                break;
            }
            pos++;
        }
        cursor = pos;
        return pos > start ? cachedSubstring(buffer, strings, start, pos - start) : "";
    }

    String readDigits() {
        fill();

        final int start = cursor;

        while (cursor < limit) {
            char c = buffer[cursor];
            if (c >= '0' && c <= '9') cursor++;
            else break;
        }
        return cachedSubstring(buffer, strings, start, cursor - start);
    }

    boolean containsIgnoreCase(String seq) {
        String loScan = seq.toLowerCase(Locale.ENGLISH);
        String hiScan = seq.toUpperCase(Locale.ENGLISH);
        return (indexOfSequence(loScan) > -1) || (indexOfSequence(hiScan) > -1);
    }

    int indexOfChar(char c) {
        fill();
        for (int offset = cursor; offset < limit; offset++) {
            if (c == buffer[offset]) return offset - cursor;
        }
        return -1;
    }

    String readAlphanumeric() {
        fill();

        final int start = cursor;

        while (true) {
            if (cursor >= limit) break;
            char c = buffer[cursor];
            if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || Character.isLetter(c)) {
                cursor++;
            } else break;
        }
        while (!atEnd()) {
            char c = buffer[cursor];
            if (c >= '0' && c <= '9') {
                cursor++;
            } else break;
        }
        return cachedSubstring(buffer, strings, start, cursor - start);
    }

    void markPosition() {
        if (limit - cursor < maxNameLength)
            refillAt = 0;

        fill();
        mark = cursor;
    }

    void unconsume() {
        if (cursor < 1) {
            throw new UncheckedIOException(new IOException(StringDecoder.decode("")));
        }
        cursor--;
    }
}
