package com.github.ralmelia.spider.merge;

/**
 * Stand-in for the XPath grammar's generated parser, which is not in the repo: only its rule
 * contexts, the types that an {@link EventHandler} is told of, each holding nothing.
 */
public class GrammarParser {
    public static class F {
    }

    public static class G0 {
    }

    public static class I7 {
    }

    public static class J5 {
    }

    public static class Np {
    }

    public static class O {
    }

    public static class PM {
    }

    public static class Px {
    }

    public static class S {
    }

    public static class T {
    }

    public static class U {
    }

    public static class We {
    }

    public static class Y {
    }

    public static class YB {
    }

    public static class c {
    }

    public static class eQ {
    }

    public static class h {
    }

    public static class j3 {
    }

    public static class k {
    }

    public static class l {
    }

    public static class p {
    }

    public static class r {
    }

    public static class t0 {
    }

    public static class t1 {
    }

    public static class v {
    }

    public static class xU {
    }

    public static class yA {
    }
}
