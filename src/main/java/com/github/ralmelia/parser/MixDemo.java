/*
 * Holds one public static raw HashMap, cache, which is null until some code assigns it.
 */
package com.github.ralmelia.parser;

import java.util.HashMap;

public class MixDemo {
    public static HashMap cache;
}
