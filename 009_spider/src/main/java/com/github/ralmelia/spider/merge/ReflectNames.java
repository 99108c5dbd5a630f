/*
 * Converts JVM class names, including array names such as "[I" or "[Ljava.lang.String;", into
 * short display names, and keeps static lookup tables linking primitive type names, primitive
 * classes, wrapper classes and one-letter descriptors. The static initializer fills every table
 * once, when the class loads. toSimpleName uses primitiveNames to render primitive array
 * components, and simpleNameOf and simpleNameOrDefault pass Class.getName() into it.
 */
package com.github.ralmelia.spider.merge;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReflectNames {

    /**
     * Wrapper class to primitive class, built by inverting wrapperClasses and leaving out void,
     * whose entry maps to itself.
     */
    private static final Map<Class<?>, Class<?>> unwrapClasses;

    /**
     * Primitive class to wrapper class; void maps to Void.TYPE itself rather than to Void.class.
     */
    private static final Map<Class<?>, Class<?>> wrapperClasses;
    /**
     * Primitive name to descriptor letter, for example "int" to "I"; void has no entry.
     */
    private static final Map<String, String> primitiveDescriptors;
    private static final Map<String, Class<?>> primitiveClasses = new HashMap();
    /**
     * Inverse of primitiveDescriptors, for example "I" to "int", used to name primitive array
     * components.
     */
    private static final Map<String, String> primitiveNames;
    public static final String packageSeparator = String.valueOf('.');
    public static final String nestedSeparator = String.valueOf('$');

    public static String toSimpleName(String name) {
        String simpleName;
        // Empty input yields an empty name.
        if (Strings.isEmpty(name)) {
            return "";
        }
        StringBuilder arrayNotation = new StringBuilder();
        // JVM array names: one "[" per dimension, then a primitive descriptor or "L<class>;"
        if (name.startsWith("[")) {
            String componentType = name;
            // Each leading '[' adds one "[]" suffix, so "[[I" gives "[][]" and leaves the
            // component "I".
            while (componentType.charAt(0) == '[') {
                arrayNotation.append("[]");
                componentType = componentType.substring(1);
            }
            // Object components arrive as "L<class>;", so the wrapper characters are stripped and
            // the plain class name remains.
            if (componentType.charAt(0) == 'L' && componentType.charAt(componentType.length() - 1) == ';') {
                componentType = componentType.substring(1, componentType.length() - 1);
            }
            if (primitiveNames.containsKey(componentType)) {
                simpleName = primitiveNames.get(componentType);
            } else {
                simpleName = componentType;
            }
        } else {
            simpleName = name;
        }
        int start = 0;
        // 46 is '.'; everything up to and including the last dot is the package and is dropped.
        int lastDot = simpleName.lastIndexOf(46);
        if (lastDot != -1) {
            start = lastDot + 1;
        }
        // 36 is '$'; it is searched for only after the last dot, so only nested-class separators
        // count.
        int lastDollar = simpleName.indexOf(36, start);
        // With no dot, lastDot + 1 is 0 and the whole name is kept; "java.util.Map$Entry" gives
        // "Map$Entry", then "Map.Entry".
        String name2 = simpleName.substring(lastDot + 1);
        if (lastDollar != -1) {
            name2 = name2.replace('$', '.');
        }
        StringBuilder sb = new StringBuilder();
        sb.append(name2);
        // The array suffix goes last, so "[Ljava.lang.String;" becomes "String[]".
        sb.append(arrayNotation);
        return sb.toString();
    }

    static {
        // wrapperClasses must be filled before unwrapClasses, because unwrapClasses is derived
        // from it.
        primitiveClasses.put("boolean", Boolean.TYPE);
        primitiveClasses.put("byte", Byte.TYPE);
        primitiveClasses.put("char", Character.TYPE);
        primitiveClasses.put("short", Short.TYPE);
        primitiveClasses.put("int", Integer.TYPE);
        primitiveClasses.put("long", Long.TYPE);
        primitiveClasses.put("double", Double.TYPE);
        primitiveClasses.put("float", Float.TYPE);
        primitiveClasses.put("void", Void.TYPE);
        Map<Class<?>, Class<?>> map = new HashMap<>();
        wrapperClasses = map;
        map.put(Boolean.TYPE, Boolean.class);
        map.put(Byte.TYPE, Byte.class);
        map.put(Character.TYPE, Character.class);
        map.put(Short.TYPE, Short.class);
        map.put(Integer.TYPE, Integer.class);
        map.put(Long.TYPE, Long.class);
        map.put(Double.TYPE, Double.class);
        map.put(Float.TYPE, Float.class);
        map.put(Void.TYPE, Void.TYPE);
        unwrapClasses = new HashMap();
        for (Map.Entry<Class<?>, Class<?>> entry : map.entrySet()) {
            Class<?> primitiveClass = entry.getKey();
            Class<?> wrapperClass = entry.getValue();
            // Skips void, whose key and value are the same class, so unwrapClasses holds only the
            // eight real wrappers.
            if (!primitiveClass.equals(wrapperClass)) {
                unwrapClasses.put(wrapperClass, primitiveClass);
            }
        }
        Map<String, String> primitiveDescriptorsMap = new HashMap<>();
        primitiveDescriptorsMap.put("int", "I");
        primitiveDescriptorsMap.put("boolean", "Z");
        primitiveDescriptorsMap.put("float", "F");
        primitiveDescriptorsMap.put("long", "J");
        primitiveDescriptorsMap.put("short", "S");
        primitiveDescriptorsMap.put("byte", "B");
        primitiveDescriptorsMap.put("double", "D");
        primitiveDescriptorsMap.put("char", "C");
        Map<String, String> primitiveNamesMap = new HashMap<>();
        for (Map.Entry<String, String> entry2 : primitiveDescriptorsMap.entrySet()) {
            primitiveNamesMap.put(entry2.getValue(), entry2.getKey());
        }
        // Both descriptor tables are wrapped as unmodifiable views once they are complete.
        primitiveDescriptors = Collections.unmodifiableMap(primitiveDescriptorsMap);
        primitiveNames = Collections.unmodifiableMap(primitiveNamesMap);
    }

    public static String simpleNameOrDefault(Object value, String defaultName) {
        // A null value has no class, so the caller's default name is returned instead.
        if (value == null) {
            return defaultName;
        }
        return simpleNameOf(value.getClass());
    }

    public static String simpleNameOf(Class<?> targetType) {
        // A null class gives an empty name instead of reaching getName().
        if (targetType == null) {
            return "";
        }
        return toSimpleName(targetType.getName());
    }
}
