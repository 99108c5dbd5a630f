/*
 * Maps token types to names from two arrays, treating a null array as empty so lookups on it give
 * null instead of failing.
 */
package com.github.ralmelia.spider.merge;

public class DefaultLabelSet implements LabelSet {
    private final String[] literalNames;
    private final String[] symbolicNames;

    public DefaultLabelSet(String[] literalNames, String[] symbolicNames) {
        this.literalNames = literalNames != null ? literalNames : new String[0];
        this.symbolicNames = symbolicNames != null ? symbolicNames : new String[0];
    }

    @Override
    public String literalName(int tokenType) {
        // An out-of-range type, negative ones included, gives null rather than an exception.
        return tokenType >= 0 && tokenType < literalNames.length ? literalNames[tokenType] : null;
    }

    @Override
    public String symbolicName(int tokenType) {
        return tokenType >= 0 && tokenType < symbolicNames.length ? symbolicNames[tokenType] : null;
    }

    @Override
    public String displayName(int tokenType) {
        String name = literalName(tokenType);
        if (name == null) {
            name = symbolicName(tokenType);
        }
        // Prefers the literal name, then the symbolic one, then the number itself; for example,
        // type 7 with no entry in either array shows as "7".
        return name != null ? name : String.valueOf(tokenType);
    }
}
