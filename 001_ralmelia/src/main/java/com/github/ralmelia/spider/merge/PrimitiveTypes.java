/*
 * Builds lookup tables for Java primitive types once, at class load, and uses them to render a
 * class as a short readable name. primitiveByName keys each primitive class, plus void, by a name
 * string. wrapperByPrimitive pairs each primitive with its boxed class, and primitiveByWrapper is
 * the inverse. nameAliases reverses the abbreviation table, so typeName can swap an array's
 * element part for its mapped name.
 */
package com.github.ralmelia.spider.merge;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PrimitiveTypes {
    private static final HashMap primitiveByName;
    private static final HashMap wrapperByPrimitive;
    private static final HashMap primitiveByWrapper;
private static final Map<String, String> nameAliases;
public static int depth;

static {
    String.valueOf('.');
    String.valueOf('$');
    HashMap map = new HashMap();
    primitiveByName = map;
    Class booleanClass = boolean.class;
    String booleanName = EncodedTableDecoder.decode("");
    map.put(booleanName, booleanClass);
    Class byteClass = byte.class;
    String byteName = EncodedTableDecoder.decode("");
    map.put(byteName, byteClass);
    Class charClass = char.class;
    String charName = EncodedTableDecoder.decode("");
    map.put(charName, charClass);
    Class shortClass = short.class;
    String shortName = EncodedTableDecoder.decode("");
    map.put(shortName, shortClass);
    Class intClass = int.class;
    String intName = EncodedTableDecoder.decode("");
    map.put(intName, intClass);
    Class longClass = long.class;
    String longName = EncodedTableDecoder.decode("");
    map.put(longName, longClass);
    Class doubleClass = double.class;
    String doubleName = EncodedTableDecoder.decode("");
    map.put(doubleName, doubleClass);
    Class floatClass = float.class;
    String floatName = EncodedTableDecoder.decode("");
    map.put(floatName, floatClass);
    map.put(EncodedTableDecoder.decode(""), void.class);
    HashMap wrappers = new HashMap();
    wrapperByPrimitive = wrappers;
    wrappers.put(booleanClass, Boolean.class);
    wrappers.put(byte.class, Byte.class);
    wrappers.put(char.class, Character.class);
    wrappers.put(short.class, Short.class);
    wrappers.put(intClass, Integer.class);
    wrappers.put(longClass, Long.class);
    wrappers.put(double.class, Double.class);
    wrappers.put(floatClass, Float.class);
    // void maps to itself, which lets the loop below leave it out of the inverse table.
    wrappers.put(void.class, void.class);
    primitiveByWrapper = new HashMap();
    for (Map.Entry entry : (Set<Map.Entry>) wrappers.entrySet()) {
        Class primitive = (Class) entry.getKey();
        Class wrapper = (Class) entry.getValue();
        // Skipping the self-mapped void entry leaves eight wrapper-to-primitive pairs.
        if (!primitive.equals(wrapper)) {
            primitiveByWrapper.put(wrapper, primitive);
        }
    }
    HashMap abbreviations = new HashMap();
    abbreviations.put(intName, EncodedTableDecoder.decode(""));
    abbreviations.put(booleanName, EncodedTableDecoder.decode(""));
    abbreviations.put(floatName, EncodedTableDecoder.decode(""));
    abbreviations.put(longName, EncodedTableDecoder.decode(""));
    abbreviations.put(shortName, EncodedTableDecoder.decode(""));
    abbreviations.put(byteName, EncodedTableDecoder.decode(""));
    abbreviations.put(doubleName, EncodedTableDecoder.decode(""));
    abbreviations.put(charName, EncodedTableDecoder.decode(""));
    // Each abbreviation becomes a key pointing back to its full name.
    HashMap reversed = new HashMap();
    for (Map.Entry entry : (Set<Map.Entry>) abbreviations.entrySet()) {
        reversed.put(entry.getValue(), entry.getKey());
    }
    Collections.unmodifiableMap(abbreviations);
    Map aliases = Collections.unmodifiableMap(reversed);
    nameAliases = aliases;
}

public static String typeName(Class<?> cls) {
    String simpleName;
    // A null class or an empty name both give an empty string.
    if (cls == null) {
        return "";
    }
    String name = cls.getName();
    if (TextChecks.isEmpty(name)) {
        return "";
    }
    StringBuilder arraySuffix = new StringBuilder();
    // A JVM array name starts with one '[' per dimension, and each stripped bracket adds one
    // suffix piece. A two-dimensional array therefore gets two pieces.
    if (name.startsWith(EncodedTableDecoder.decode(""))) {
        while (name.charAt(0) == '[') {
            name = name.substring(1);
            arraySuffix.append(EncodedTableDecoder.decode(""));
        }
        // An object element type is written L...; so stripping both ends leaves the binary name.
        // For example, Ljava.lang.String; becomes java.lang.String.
        if (name.charAt(0) == 'L' && name.charAt(name.length() - 1) == ';') {
            name = name.substring(1, name.length() - 1);
        }
        if (nameAliases.containsKey(name)) {
            name = nameAliases.get(name);
        }
    }
    // 46 and 36 are the character codes of '.' and '$'. The package prefix is dropped and
    // nested-class separators become dots, so java.util.Map$Entry becomes Map.Entry.
    int lastDot = name.lastIndexOf(46);
    int simpleStart = lastDot != -1 ? lastDot + 1 : 0;
    if (name.indexOf(36, simpleStart) == -1) {
        // With no dot, lastDot + 1 is 0, so the whole name is kept.
        simpleName = name.substring(lastDot + 1);
    } else {
        simpleName = name.substring(lastDot + 1).replace('$', '.');
    }
    StringBuilder result = new StringBuilder();
    result.append(simpleName);
    result.append(arraySuffix);
    return result.toString();
}
}
