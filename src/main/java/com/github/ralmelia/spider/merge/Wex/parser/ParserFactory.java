package com.github.ralmelia.spider.merge.Wex.parser;

import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;

public final class ParserFactory {
    /** A play result that hands the address to the host to parse. */
    public static ResultBuilder parse(String url) {
        ResultBuilder result = new ResultBuilder();
        result.setUrl(url);
        result.parse();
        return result;
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
