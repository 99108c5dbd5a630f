package com.github.ralmelia.spider.merge;

public class Node {
    public int id;
}
