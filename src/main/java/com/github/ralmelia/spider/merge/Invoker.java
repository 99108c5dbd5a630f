package com.github.ralmelia.spider.merge;

import java.lang.reflect.Method;

public class Invoker {
    public static Object invoke(Object value, String text, Object[] objects) {
        try { for (Method m : value.getClass().getMethods()) if (m.getName().equals(text) && m.getParameterTypes().length == objects.length) return m.invoke(value, objects); } catch (Exception e) { } return null;
    }
}
