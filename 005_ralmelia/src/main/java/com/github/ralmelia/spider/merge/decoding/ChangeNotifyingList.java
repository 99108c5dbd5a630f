/*
 * An ArrayList that runs a hook before each of its overridden mutating operations. Subclasses
 * supply onModify and use it to react to content changes, such as dropping caches derived from the
 * list. The hook always runs before the inherited operation. It therefore fires even when the
 * operation changes nothing or then throws, for example remove of an absent element or add at an
 * out-of-range index.
 */
package com.github.ralmelia.spider.merge.decoding;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ChangeNotifyingList<E> extends ArrayList<E> {
   public ChangeNotifyingList(int initialCapacity) {
      super(initialCapacity);
   }

   /**
    * Called on this list before the change is applied, so the implementation sees the old contents
    * and must not modify this list itself.
    */
   public abstract void onModify();

   @Override
   public void add(int index, E element) {
      this.onModify();
      super.add(index, element);
   }

   @Override
   public boolean add(E element) {
      this.onModify();
      return super.add(element);
   }

   @Override
   public boolean addAll(int index, Collection<? extends E> collection) {
      this.onModify();
      return super.addAll(index, collection);
   }

   @Override
   public boolean addAll(Collection<? extends E> collection) {
      this.onModify();
      return super.addAll(collection);
   }

   @Override
   public void clear() {
      this.onModify();
      super.clear();
   }

   @Override
   public E remove(int index) {
      this.onModify();
      return super.remove(index);
   }

   @Override
   public boolean remove(Object element) {
      this.onModify();
      return super.remove(element);
   }

   @Override
   public boolean removeAll(Collection<?> collection) {
      this.onModify();
      return super.removeAll(collection);
   }

   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      this.onModify();
      super.removeRange(fromIndex, toIndex);
   }

   @Override
   public boolean retainAll(Collection<?> collection) {
      this.onModify();
      return super.retainAll(collection);
   }

   @Override
   public E set(int index, E element) {
      this.onModify();
      return super.set(index, element);
   }
}
