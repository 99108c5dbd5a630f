/*
 * A Gson TypeToken that captures List<SearchResult> for generic deserialization.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchResultListType extends TypeToken<List<SearchResult>> {
}
