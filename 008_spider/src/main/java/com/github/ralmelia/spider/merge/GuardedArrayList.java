/*
 * ArrayList whose overridden mutators each call the abstract ensureMutable hook before delegating
 * to ArrayList. If the hook throws, the call stops before the super call, so the list is left
 * unchanged.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Collection;

public abstract class GuardedArrayList<E> extends ArrayList<E> {
 /**
  * Only presizes the backing array; the list can still grow past it.
  */
 public GuardedArrayList(int initialCapacity) {
  super(initialCapacity);
 }

 @Override
 public void add(int index, E element) {
  ensureMutable();
  super.add(index, element);
 }

 @Override
 public boolean add(E e) {
  ensureMutable();
  return super.add(e);
 }

 @Override
 public boolean addAll(int index, Collection<? extends E> elements) {
  ensureMutable();
  return super.addAll(index, elements);
 }

 @Override
 public boolean addAll(Collection<? extends E> collection) {
  ensureMutable();
  return super.addAll(collection);
 }

 @Override
 public void clear() {
  ensureMutable();
  super.clear();
 }

 /**
  * Subclasses decide here whether edits are allowed: returning normally lets the edit go ahead,
  * and throwing stops it.
  */
 public abstract void ensureMutable();

 @Override
 public E remove(int index) {
  ensureMutable();
  return super.remove(index);
 }

 @Override
 public boolean remove(Object object) {
  ensureMutable();
  return super.remove(object);
 }

 @Override
 public boolean removeAll(Collection<?> collection) {
  ensureMutable();
  return super.removeAll(collection);
 }

 @Override
 protected void removeRange(int fromIndex, int toIndex) {
  ensureMutable();
  super.removeRange(fromIndex, toIndex);
 }

 @Override
 public boolean retainAll(Collection<?> collection) {
  ensureMutable();
  return super.retainAll(collection);
 }

 @Override
 public E set(int index, E element) {
  ensureMutable();
  return super.set(index, element);
 }
}
