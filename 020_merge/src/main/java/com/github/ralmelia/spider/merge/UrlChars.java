/*
 * Builds the character sets for URL components from the reserved and unreserved groups, deriving
 * each later set from earlier ones in the static initializer.
 */
package com.github.ralmelia.spider.merge;

public class UrlChars {
    public static final UrlCharSet GEN_DELIMS = UrlCharSet.of(":/?#[]@");
    public static final UrlCharSet SUB_DELIMS = UrlCharSet.of("!$&'()*+,;=");
    public static final UrlCharSet RESERVED;
    public static final UrlCharSet UNRESERVED;
    public static final UrlCharSet PCHAR;
    public static final UrlCharSet PCHAR_ALIAS;
    public static final UrlCharSet SCHEME;
    public static final UrlCharSet PATH;
    public static final UrlCharSet FRAGMENT;
    public static final UrlCharSet QUERY;
    public static final UrlCharSet QUERY_PARAM_NAME;
    public static final UrlCharSet QUERY_PARAM_VALUE;

    /**
     * Collects letters A-Z and a-z, the digits and "_.-~", 66 characters in all.
     */
    private static StringBuilder unreservedChars() {
        StringBuilder builder = new StringBuilder();

        for(char c = 'A'; c <= 'Z'; ++c) {
            builder.append(c);
        }

        for(char c = 'a'; c <= 'z'; ++c) {
            builder.append(c);
        }

        for(char c = '0'; c <= '9'; ++c) {
            builder.append(c);
        }

        builder.append("_.-~");
        return builder;
    }

    static {
        // Order matters because each assignment reads sets created above it, e.g. PATH and
        // FRAGMENT both need PCHAR.
        RESERVED = GEN_DELIMS.union(SUB_DELIMS);
        UNRESERVED = UrlCharSet.of(unreservedChars());
        PCHAR = UNRESERVED.union(SUB_DELIMS).addAll(UrlCharSet.of(":@"));
        // PCHAR_ALIAS and QUERY refer to the same objects as PCHAR and FRAGMENT, not to separate
        // sets.
        PCHAR_ALIAS = PCHAR;
        SCHEME = UrlCharSet.copyOf(PCHAR).remove(':');
        PATH = PCHAR.union(UrlCharSet.of("/"));
        FRAGMENT = PCHAR.union(UrlCharSet.of("/?"));
        QUERY = FRAGMENT;
        // Query parameter names exclude '&' and '=', the characters that split pairs and separate
        // names from values.
        QUERY_PARAM_NAME = UrlCharSet.copyOf(QUERY).remove('&').remove('=');
        QUERY_PARAM_VALUE = UrlCharSet.copyOf(QUERY_PARAM_NAME).remove('=');
    }
}
