/*
 * Contract for a stack of primitive ints that can also be read by position.
 */
package com.github.ralmelia.spider.merge;

public interface IntStack {

  public int pop();

  public void clear();

  public void push(int val);

  public int get(int pos);

  public void set(int val);

  public int size();

  public int peek();
}
