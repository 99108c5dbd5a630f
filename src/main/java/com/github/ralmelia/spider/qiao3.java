package com.github.ralmelia.spider;

/**
 * The site whose request callbacks are qiao3$1 and the like; its own code is not in the repo, only
 * the key and IV that the callbacks decrypt with, which two of them read as titles and details.
 */
public class qiao3 {
    String key;
    String iv;
    String titles;
    String details;
}
