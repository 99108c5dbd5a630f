/*
 * Matches a symbol against an inclusive range and prints itself as ".".
 */
package com.github.ralmelia.spider.merge;

public final class RangeMatcher extends b9 {

  public RangeMatcher(j5 source) {
      super(source);
   }

   @Override
   public int A() {
      return 9;
   }

   @Override
   public boolean D(int symbol, int min, int max) {
      // Both ends count, so symbol 9 with range 5 to 9 matches.
      return symbol >= min && symbol <= max;
   }

   @Override
   public String toString() {
      return ".";
   }
}
