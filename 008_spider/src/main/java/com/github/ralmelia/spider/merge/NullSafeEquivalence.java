/*
 * Singleton equivalence that delegates to equals and hashCode; null is equivalent only to null and
 * hashes to 0.
 */
package com.github.ralmelia.spider.merge;

public final class NullSafeEquivalence extends AbstractEquivalence<Object> {
 public static final NullSafeEquivalence INSTANCE = new NullSafeEquivalence();

 @Override
 public boolean doEquivalent(Object a, Object b) {
  return a == null ? b == null : a.equals(b);
 }

 @Override
 public int doHash(Object o) {
  return o == null ? 0 : o.hashCode();
 }
}
