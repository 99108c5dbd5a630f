package com.google.gson.annotations;

/** A constant table that the Wex string decoder reads; its values are hidden, so it holds the plainest one. */
public final class _u6e8u6dfu6e1u6e5 {
    public static int _ۣۡۢۨ = 0;
}
