/*
 * A type whose typeId() always returns the fixed value 11.
 */
package com.github.ralmelia.spider.merge;

public final class ConstantTypeId extends AbstractType {
  @Override
  public int typeId() {
    return 11;
  }
}
