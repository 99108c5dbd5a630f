package com.github.ralmelia.spider;

/** The site whose request callbacks are Xdai$1 and the like; its own code is not in the repo. */
public class Xdai {
}
