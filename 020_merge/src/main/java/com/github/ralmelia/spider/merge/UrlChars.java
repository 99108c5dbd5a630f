package com.github.ralmelia.spider.merge;

public class UrlChars {
    public static final JB GEN_DELIMS = JB.z(":/?#[]@");
    public static final JB SUB_DELIMS = JB.z("!$&'()*+,;=");
    public static final JB RESERVED;
    public static final JB UNRESERVED;
    public static final JB PCHAR;
    public static final JB PCHAR_ALIAS;
    public static final JB SCHEME;
    public static final JB PATH;
    public static final JB FRAGMENT;
    public static final JB QUERY;
    public static final JB QUERY_PARAM_NAME;
    public static final JB QUERY_PARAM_VALUE;

    /**
     * These 66 characters are the RFC 3986 unreserved set: 26 upper, 26 lower, 10 digits and four
     * marks.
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
        // Order matters: each constant reads ones assigned above it, and reading one before its
        // assignment yields null.
        RESERVED = GEN_DELIMS.fG(SUB_DELIMS);
        UNRESERVED = JB.z(unreservedChars());
        PCHAR = UNRESERVED.fG(SUB_DELIMS).SU(JB.z(":@"));
        // PCHAR_ALIAS and QUERY are the same objects as PCHAR and FRAGMENT.
        PCHAR_ALIAS = PCHAR;
        SCHEME = JB.io(PCHAR).BH(':');
        PATH = PCHAR.fG(JB.z("/"));
        FRAGMENT = PCHAR.fG(JB.z("/?"));
        QUERY = FRAGMENT;
        QUERY_PARAM_NAME = JB.io(QUERY).BH('&').BH('=');
        QUERY_PARAM_VALUE = JB.io(QUERY_PARAM_NAME).BH('=');
    }
}
