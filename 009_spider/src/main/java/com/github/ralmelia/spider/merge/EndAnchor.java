/*
 * Type node for the end anchor, printed as "$". It has size 1 and no inner node, reports its own
 * index for every position, matches empty input, and equals only itself.
 */
package com.github.ralmelia.spider.merge;

public class EndAnchor extends IndexedTypeNode {
   public EndAnchor() {
      super(null, Integer.MAX_VALUE);
   }

   @Override
   public int getIndex(int position) {
      return this.index;
   }

   @Override
   public TypeNode getInner(int position) {
      return null;
   }

   @Override
   public int size() {
      return 1;
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if (this == other) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public String toString() {
      return "$";
   }

   @Override
   public boolean matchesEmpty() {
      return true;
   }
}
