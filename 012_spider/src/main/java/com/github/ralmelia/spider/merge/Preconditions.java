/*
 * Static argument checks that report failure by throwing IllegalArgumentException, with the
 * caller's message or, in the variants without one, a fixed decrypted message.
 */
package com.github.ralmelia.spider.merge;

import javax.annotation.Nullable;

public final class Preconditions {
  /**
   * Null and zero-length input fail with the same message; a string of only spaces passes, because
   * length is checked, not trimmed content.
   */
  public static void requireNonEmptyMsg(@Nullable String value, String message) {
    if (value != null) {
      if (value.length() != 0)
        return; 
    } else {
      throw new IllegalArgumentException(message);
    } 
    throw new IllegalArgumentException(message);
  }
  
  public static void requireNonEmpty(@Nullable String value) {
    if (value != null) {
      if (value.length() != 0)
        return; 
    } else {
      throw new IllegalArgumentException(StringDecryptor.decrypt(""));
    } 
    throw new IllegalArgumentException(StringDecryptor.decrypt(""));
  }
  
  /**
   * Passes only on true; requireFalse below is its mirror.
   */
  public static void requireTrue(boolean condition) {
    if (condition)
      return; 
    throw new IllegalArgumentException(StringDecryptor.decrypt(""));
  }
  
  public static void requireNonNull(@Nullable Object object) {
    if (object != null)
      return; 
    throw new IllegalArgumentException(StringDecryptor.decrypt(""));
  }
  
  public static void requireFalse(boolean condition) {
    if (!condition)
      return; 
    throw new IllegalArgumentException(StringDecryptor.decrypt(""));
  }
  
  public static void requireTrueMsg(boolean condition, String message) {
    if (condition)
      return; 
    throw new IllegalArgumentException(message);
  }
  
  public static void requireNonNullMsg(@Nullable Object object, String message) {
    if (object != null)
      return; 
    throw new IllegalArgumentException(message);
  }
  
  public static void requireNoNullElements(Object[] objects) {
    requireNoNullElementsMsg(objects, StringDecryptor.decrypt(""));
  }
  
  /**
   * Throws unconditionally, so a call to it never returns normally.
   */
  public static void fail(String message) {
    throw new IllegalArgumentException(message);
  }
  
  /**
   * Stops at the first null slot; an empty array passes, and a null array fails in the for-each
   * loop with NullPointerException rather than IllegalArgumentException.
   */
  public static void requireNoNullElementsMsg(Object[] objects, String message) {
    for (Object object : objects) {
      if (object == null)
        throw new IllegalArgumentException(message);
    } 
  }
}
