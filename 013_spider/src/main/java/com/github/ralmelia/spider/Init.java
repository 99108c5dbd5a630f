package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.SpiderDebug;

public class Init {
    private static short[] encodedTable = {-4018, 10814, 16365, 904, -2097, 16199, 2469, 8964, -295, 5044, 9019, -29019};

    /**
     * Each table entry in [start, end) is XORed with key and truncated to a char. end cannot
     * exceed the table length.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedTable[start + i] ^ key);
        }
        return new String(chars);
    }

    private static Context context;

    public static void init(Context context) {
        Init.context = context.getApplicationContext();
        SpiderDebug.log(decode(0, 12, 0x71a4));
    }

    public static Context context() {
        return context;
    }
}
