package com.github.ralmelia.spider.merge;

/**
 * The text that a lexer reads, with its reading position.
 */
public class CharInput implements CharStream {
    private final String text;
    private int position;

    CharInput(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int index() {
        return position;
    }

    /** The character i ahead (1 is the next one, -1 the last one read), or EOF. */
    @Override
    public int LA(int i) {
        int at = i > 0 ? position + i - 1 : position + i;
        return at >= 0 && at < text.length() ? text.charAt(at) : EOF;
    }

    @Override
    public void consume() {
        if (position >= text.length()) {
            throw new IllegalStateException("cannot consume EOF");
        }
        position++;
    }

    @Override
    public int mark() {
        return -1;
    }

    @Override
    public void release(int marker) {
    }

    @Override
    public void seek(int index) {
        position = Math.min(index, text.length());
    }
}
