package com.github.ralmelia.spider.merge;

import java.lang.reflect.Method;

/**
 * Calls, by reflection, a public method of value named text that takes objects.length arguments,
 * the first such match in getMethods order. It gives null when value is null, nothing matches, the
 * call throws, or the method returns void.
 */
public class Invoker {
    public static Object invoke(Object value, String text, Object[] objects) {
        try {
            for (Method method : value.getClass().getMethods()) {
                if (method.getName().equals(text) && method.getParameterTypes().length == objects.length) return method.invoke(value, objects);
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }
}
