package com.github.ralmelia.spider.merge;

import java.text.ParsePosition;
import java.util.Date;

public class DateParser2 {
    public Date parse(String text) {
        return null;
    }
    public Object parseObject(String text, ParsePosition parsePosition) {
        return null;
    }
}
