// The host's part, played by a short example under Robolectric: see Host.
package com.github.ralmelia.host;

import android.content.Context;
import android.os.Looper;

import com.github.ralmelia.spider.Init;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HostRun {

    @Test
    public void run() throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList(System.getProperty(Host.ARGS, "").split("\0", -1)));
        args.remove(args.size() - 1);
        Context context = RuntimeEnvironment.getApplication();
        Init.init(context);
        // the host's main thread runs what the code posts to it
        shadowOf(Looper.getMainLooper()).idle();
        if (args.isEmpty()) {
            System.out.println("usage: spider NAME EXT CALL ARGS.. | proxy k=v .. | parse CLASS ARGS..");
            return;
        }
        String form = args.remove(0);
        if (form.equals("spider")) {
            Class<?> cls = load("com.github.ralmelia.spider." + args.get(0));
            if (cls == null) return;
            Object spider = cls.getDeclaredConstructor().newInstance();
            cls.getMethod("init", Context.class, String.class).invoke(spider, context, args.get(1));
            Object out;
            try {
                out = call(spider, cls, args.get(2), args.subList(3, args.size()));
            } finally {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (out instanceof Object[]) {
                printResponse((Object[]) out);
            } else {
                System.out.println(out);
            }
        } else if (form.equals("proxy")) {
            Class<?> cls = load("com.github.ralmelia.spider.Proxy");
            if (cls == null) return;
            Map<String, String> params = new HashMap<>();
            for (String arg : args) {
                int eq = arg.indexOf('=');
                params.put(arg.substring(0, eq), arg.substring(eq + 1));
            }
            Object[] result = (Object[]) cls.getMethod("proxy", Map.class).invoke(null, params);
            if (result == null) {
                System.out.println("null");
                return;
            }
            printResponse(result);
        } else if (form.equals("parse")) {
            Class<?> cls = load("com.github.ralmelia.parser." + args.get(0));
            if (cls == null) return;
            System.out.println(call(null, cls, "parse", args.subList(1, args.size())));
        } else {
            System.out.println("unknown form: " + form);
        }
    }

    // A proxy answer: status, type and body
    private static void printResponse(Object[] result) throws Exception {
        System.out.println("status: " + result[0]);
        System.out.println("type: " + result[1]);
        Object body = result.length > 2 ? result[2] : null;
        if (body instanceof InputStream) {
            body = new String(((InputStream) body).readAllBytes(), "UTF-8");
        } else if (body instanceof byte[]) {
            body = new String((byte[]) body, "UTF-8");
        }
        System.out.println("body: " + body);
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " isn't in the build");
            return null;
        }
    }

    // Calls the public method of that name whose parameters take the given arguments
    private static Object call(Object target, Class<?> cls, String name, List<String> args) throws Exception {
        for (Method method : cls.getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != args.size()) continue;
            if (target == null && !Modifier.isStatic(method.getModifiers())) continue;
            Type[] types = method.getGenericParameterTypes();
            Object[] values = new Object[args.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = convert(types[i], args.get(i));
            }
            return method.invoke(target, values);
        }
        return "no method " + name + " with " + args.size() + " arguments in " + cls.getName();
    }

    private static Object convert(Type type, String arg) throws Exception {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (raw == boolean.class || raw == Boolean.class) return Boolean.parseBoolean(arg);
        if (raw == int.class || raw == Integer.class) return Integer.parseInt(arg);
        if (List.class.isAssignableFrom(raw)) return new ArrayList<>(Arrays.asList(arg.split(",", -1)));
        if (Map.class.isAssignableFrom(raw)) {
            // a value is converted to the map's value type: a nested object to a map of strings
            Type value = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : String.class;
            Map<String, Object> map = new LinkedHashMap<>();
            JSONObject json = new JSONObject(arg.isEmpty() ? "{}" : arg);
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, convert(value, json.getString(key)));
            }
            return map;
        }
        if (raw == JSONArray.class) return new JSONArray(arg);
        if (raw == JSONObject.class) return new JSONObject(arg);
        return arg;
    }
}
