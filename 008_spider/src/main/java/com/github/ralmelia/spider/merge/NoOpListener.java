/*
 * MatchListener whose match, fail and skip callbacks all do nothing. It can fill any place that
 * needs a listener when no reaction to matching events is wanted.
 */
package com.github.ralmelia.spider.merge;

import java.util.BitSet;

public class NoOpListener implements MatchListener {

  @Override
  public void onMatch(MatchInput input, MatchPattern pattern, int startIndex, int endIndex, boolean hasMore, BitSet expect, MatchState next) {
  }

  @Override
  public void onFail(MatchInput input, MatchPattern pattern, int startIndex, int endIndex, int errorCode, MatchState next) {
  }

  @Override
  public void onSkip(MatchInput input, MatchPattern pattern, int startIndex, int endIndex, BitSet expect, MatchState next) {
  }

}
