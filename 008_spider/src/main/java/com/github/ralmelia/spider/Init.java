/*
 * Logs one decoded message through SpiderDebug at initialization; the Context argument is never
 * read.
 */
package com.github.ralmelia.spider;

import android.content.Context;

import com.github.ralmelia.crawler.SpiderDebug;
import com.github.ralmelia.spider.merge.StringDecoder;

public class Init {
    public static void init(Context context){
        SpiderDebug.log(StringDecoder.decode(""));
    }
}
