package com.github.ralmelia.spider.merge;

import java.util.UUID;

public class AlphabetBuilder {
    public static UUID CURRENT_ID;
    public static int CURRENT_VERSION;
}
