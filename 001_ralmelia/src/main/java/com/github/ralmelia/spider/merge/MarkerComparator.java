/*
 * Compares two strings only by whether each contains a given substring. A string that contains it
 * sorts before one that does not, and two strings that both contain it, or both lack it, compare
 * as 0.
 */
package com.github.ralmelia.spider.merge;

import java.util.Comparator;

public final class MarkerComparator implements Comparator {

  /**
   * The two shared instances differ only in kind: 0 takes the second branch of compare, and any
   * other value takes the first.
   */
  public static final MarkerComparator MARKER_FIRST = new MarkerComparator(0);
  public static final MarkerComparator TAG_FIRST = new MarkerComparator(1);
  public final int kind;

  public MarkerComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object first, Object second) {
    String firstText = (String) first;
    String secondText = (String) second;
    int ordinal = kind;
    // Each branch first reads its own static mode field, which forces that class to be
    // initialized, before testing the strings.
    if (ordinal != 0) {
      // Reading the static field makes sure its class is initialized.
      int mode = Tags.mode;
      int i = 1;
      if (firstText.contains(StringDecoder.decode(new byte[0], new byte[0]))) {
        if (secondText.contains(StringDecoder.decode(new byte[0], new byte[0]))) {
          return 0;
        }
        // Only the first string contains the substring, so the result is -1 and the first string
        // sorts earlier.
        return -1;
      }
      return secondText.contains(StringDecoder.decode(new byte[0], new byte[0])) ? i : 0;
    }
    int mode2 = Constants2.mode;
    if (firstText.contains(StringDecoder.decode(new byte[0], new byte[0]))) {
      return secondText.contains(StringDecoder.decode(new byte[0], new byte[0])) ? 0 : -1;
    }
    if (secondText.contains(StringDecoder.decode(new byte[0], new byte[0]))) {
      return 1;
    }
    return 0;
  }
}
