package com.github.ralmelia.spider.merge;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class vm {
    public static final Charset v = StandardCharsets.UTF_8;
}
