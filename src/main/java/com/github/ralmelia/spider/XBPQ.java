package com.github.ralmelia.spider;

import com.github.ralmelia.crawler.Spider;

/** The spider that owns the web verify dialog; only the member that the dialog reads is in the repo. */
public class XBPQ extends Spider {
    /** The browser identity for the dialog's page; one character or less keeps the web view's own. */
    public static String userAgent = "";
}
