/*
 * Singleton value of kind Dy.ID that equals only itself. C() returns false, writing it calls Pq()
 * on the destination, and its hash mixes only the kind's ordinal.
 */
package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.misc.MurmurHash;

public final class EmptyValue implements uv {
   public static final EmptyValue INSTANCE = new EmptyValue();

   private EmptyValue() {
   }

   @Override
   public boolean C() {
      return false;
   }

   public Dy getKind() {
      return Dy.ID;
   }

   @Override
   public boolean equals(Object other) {
      return other == this;
   }

   @Override
   public int hashCode() {
      return MurmurHash.finish(MurmurHash.update(MurmurHash.initialize(), this.getKind().ordinal()), 1);
   }

   @Override
   public void p(Y dest) {
      dest.Pq();
   }

   @Override
   public String toString() {
      return Iml.d("");
   }
}
