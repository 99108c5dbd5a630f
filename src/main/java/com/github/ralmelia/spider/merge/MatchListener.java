package com.github.ralmelia.spider.merge;

import java.util.BitSet;

/** Told of what a recognizer found while it decided between alternatives. */
public interface MatchListener {

    void onMatch(MatchInput input, MatchPattern pattern, int startIndex, int endIndex, boolean hasMore, BitSet expect, MatchState next);

    void onFail(MatchInput input, MatchPattern pattern, int startIndex, int endIndex, int errorCode, MatchState next);

    void onSkip(MatchInput input, MatchPattern pattern, int startIndex, int endIndex, BitSet expect, MatchState next);
}
