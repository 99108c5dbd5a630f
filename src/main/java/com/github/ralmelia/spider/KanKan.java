package com.github.ralmelia.spider;

import org.json.JSONArray;

/**
 * The site whose request callbacks are KanKan$4 and the like; its own code is not in the repo, only
 * the fields that the callbacks read and set.
 */
public class KanKan {
    String key;
    String iv;
    String titleKeys;
    String tagKeys;
    JSONArray episodes;
}
