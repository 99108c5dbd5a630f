/*
 * Pairs an integer index with an optional inner TypeNode and hashes both into the superclass, so
 * equals can reject mismatches by hash first. of returns the shared EMPTY instance when the index
 * is Integer.MAX_VALUE and inner is null. toString prints "$" for that index when there is no
 * inner text, otherwise the index followed by a space and the inner text.
 */
package com.github.ralmelia.spider.merge;

public class IndexedTypeNode extends TypeNode {
   public final TypeNode inner;
   public final int index;

   IndexedTypeNode(TypeNode inner, int indexVal) {
      // A null inner falls back to the empty hash.
      super(inner != null ? TypeNode.hashOf(inner, indexVal) : TypeNode.emptyHash());
      this.inner = inner;
      this.index = indexVal;
   }

   @Override
   public int getIndex(int initValue) {
      return this.index;
   }

   @Override
   public TypeNode getInner(int initValue) {
      return this.inner;
   }

   @Override
   public int size() {
      return 1;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IndexedTypeNode)) {
         return false;
      } else if (this.hashCode() != other.hashCode()) {
         return false;
      } else {
         IndexedTypeNode cast = (IndexedTypeNode)other;
         // A null inner never matches, so two distinct nodes that both have a null inner are
         // unequal.
         return this.index == cast.index && this.inner != null && this.inner.equals(cast.inner);
      }
   }

   @Override
   public String toString() {
      String s = this.inner != null ? this.inner.toString() : "";
      if (s.length() == 0) {
         return this.index == Integer.MAX_VALUE ? "$" : String.valueOf(this.index);
      } else {
         StringBuilder sb = new StringBuilder();
         sb.append(String.valueOf(this.index));
         sb.append(" ");
         sb.append(s);
         return sb.toString();
      }
   }

   public static IndexedTypeNode of(TypeNode inner, int index) {
      // For example, of(null, Integer.MAX_VALUE) gives EMPTY, while of(null, 3) builds a new node
      // whose toString is "3".
      return index == Integer.MAX_VALUE && inner == null ? TypeNode.EMPTY : new IndexedTypeNode(inner, index);
   }
}
