package com.github.ralmelia.spider;

/** The site whose request callbacks are Frong$1 and the like; its own code is not in the repo. */
public class Frong {
}
