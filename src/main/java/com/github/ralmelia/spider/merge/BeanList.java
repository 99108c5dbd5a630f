package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

/** A list of elements as the relations between elements see them. */
public class BeanList extends ArrayList<BeanSource> {
}
