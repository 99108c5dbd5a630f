/*
 * Captures the generic type List<DataItem> as a Gson TypeToken for deserialization.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class DataItemListToken extends TypeToken<List<DataItem>> {
}
