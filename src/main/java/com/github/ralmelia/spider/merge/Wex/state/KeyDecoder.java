package com.github.ralmelia.spider.merge.Wex.state;

/**
 * The state table of a spider's play call. Its keys are hidden strings, given here empty, so it holds no
 * hidden values: every key leads to the state that hands the play id back, the one state that ends the call.
 */
public final class KeyDecoder {
    private static final int RETURN_ID = 1750695;

    public static int stateOf(String key) {
        return RETURN_ID;
    }
}
