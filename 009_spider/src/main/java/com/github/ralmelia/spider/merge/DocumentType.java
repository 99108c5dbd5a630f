/*
 * Stores a doctype's three constructor values as attributes and renders them as one markup
 * declaration. The constructor rejects nulls through Checks, stores each value under its key, and
 * then derives one more attribute from the values that are present. outerHtml picks one of two
 * openings from the syntax mode and from whether either quoted value is set. It appends each
 * non-blank plain value after a separator and each non-blank quoted value between a prefix and a
 * double quote, then closes with '>'. outerHtmlHead writes nothing.
 */
package com.github.ralmelia.spider.merge;

public class DocumentType extends ParentNode {
    public DocumentType(String name, String publicId, String systemId) {
        Checks.notNull(name);
        Checks.notNull(publicId);
        Checks.notNull(systemId);
        setAttribute(StringDecoder.decode(""), name);
        setAttribute(StringDecoder.decode(""), publicId);
        setAttribute(StringDecoder.decode(""), systemId);
        // Runs after all three setAttribute calls because it reads back the values they stored.
        addAttributes();
    }

    @Override
    public String nodeName() {
        return StringDecoder.decode("");
    }

    @Override
    void outerHtml(Appendable accum, int depth, Document.Syntax syntax) {
        try {
            Document.Syntax.SyntaxMode mode = syntax.mode();
            Document.Syntax.SyntaxMode htmlMode = Document.Syntax.SyntaxMode.HTML;
            String secondQuotedKey = StringDecoder.decode("");
            String firstQuotedKey = StringDecoder.decode("");
            // The first opening is used only in HTML mode when both quoted values are blank; every
            // other case takes the second.
            if (mode == htmlMode && !hasValue(firstQuotedKey) && !hasValue(secondQuotedKey)) {
                accum.append(StringDecoder.decode(""));
            } else {
                accum.append(StringDecoder.decode(""));
            }
            String firstPlainKey = StringDecoder.decode("");
            boolean hasFirstPlain = hasValue(firstPlainKey);
            String separator = StringDecoder.decode("");
            if (hasFirstPlain) {
                accum.append(separator).append(getAttribute(firstPlainKey));
            }
            String secondPlainKey = StringDecoder.decode("");
            if (hasValue(secondPlainKey)) {
                accum.append(separator).append(getAttribute(secondPlainKey));
            }
            boolean hasFirstQuoted = hasValue(firstQuotedKey);
            String quotePrefix = StringDecoder.decode("");
            if (hasFirstQuoted) {
                accum.append(quotePrefix).append(getAttribute(firstQuotedKey)).append('"');
            }
            if (hasValue(secondQuotedKey)) {
                accum.append(quotePrefix).append(getAttribute(secondQuotedKey)).append('"');
            }
            accum.append('>');
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    void outerHtmlHead(Appendable accum, int depth, Document.Syntax syntax) {
    }

    /**
     * Sets one key from whichever of two attributes is non-blank, preferring the first; when both
     * are blank, nothing is set.
     */
    private void addAttributes() {
        boolean present = hasValue(StringDecoder.decode(""));
        String key = StringDecoder.decode("");
        if (present) {
            setAttribute(key, StringDecoder.decode(""));
        } else if (hasValue(StringDecoder.decode(""))) {
            setAttribute(key, StringDecoder.decode(""));
        }
    }

    /**
     * Presence means StringUtil.isBlank rejects the stored value, so an empty or whitespace-only
     * value is never rendered.
     */
    private boolean hasValue(String key) {
        return !StringUtil.isBlank(getAttribute(key));
    }

    public void setPublicId(String publicId) {
        // A null argument is ignored and the previous value stays.
        if (publicId != null) {
            setAttribute(StringDecoder.decode(""), publicId);
        }
    }

    // Rethrows checked exceptions from the Appendable without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T erases to Throwable, so the original exception propagates as-is and the
        // declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
