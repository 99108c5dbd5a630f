/*
 * Builds parameter maps and the home-page reply. Map building goes to Utils.mapOf; the five
 * home-result names all lead to classResult, which parses the filter text into a JSON tree so the
 * reply nests it as an object rather than a string.
 */
package com.github.ralmelia.spider.merge.Wex.util;

import com.github.ralmelia.spider.merge.Wex.bean.Category;
import com.github.ralmelia.spider.merge.Wex.bean.ResultBuilder;
import com.github.ralmelia.spider.merge.Wex.common.Utils;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;

public final class Params {
    public static HashMap<String, String> mapOf(String... keysAndValues) {
        return Utils.mapOf(keysAndValues);
    }

    /**
     * A one-pair map: of("wd", "x") gives {wd=x}.
     */
    public static HashMap<String, String> of(String key, String value) {
        return Utils.mapOf(key, value);
    }

    /** The home page: the categories and the filters, given as JSON text. */
    public static String classResult(String filters, List<Category> classes) {
        // Malformed filter text makes JsonParser throw JsonSyntaxException, which reaches the
        // caller.
        return ResultBuilder.ofClasses(classes, JsonParser.parseString(filters));
    }

    public static String homeResult(String filters, List<Category> classes) {
        return classResult(filters, classes);
    }

    public static String home(String filters, List<Category> classes) {
        return classResult(filters, classes);
    }

    public static String buildHome(String filters, List<Category> classes) {
        return classResult(filters, classes);
    }

    public static String wrapList(String filters, List<Category> classes) {
        return classResult(filters, classes);
    }

    /**
     * Appends to and so changes the caller's builder, returning all of its text: with "a" already
     * in it, ("b", "c") gives "abc".
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
