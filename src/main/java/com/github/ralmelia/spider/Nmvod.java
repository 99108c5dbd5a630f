package com.github.ralmelia.spider;

import java.util.regex.Pattern;

/**
 * The site whose request callback is Nmvod$1; its own code is not in the repo, only the field that
 * the callback reads.
 */
public class Nmvod {
    Pattern pattern;
}
