/*
 * Holds one of three NIO buffers (byte, char or int), chosen by a type code, and forwards offset,
 * position and remaining queries to that buffer. Each query turns the code into an ordinal with
 * GroupingUtils.decrementChecked. Ordinal 0 picks the byte buffer, 1 the char buffer and 2 the int
 * buffer. Any other ordinal throws UnsupportedOperationException.
 */
package com.github.ralmelia.spider.merge;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.IntBuffer;

public final class BufferState {
  /**
   * Selects which buffer field is live; the other two fields may be unused for a given code.
   */
  private final int type;

  private final ByteBuffer byteBuffer;
  private final CharBuffer charBuffer;
  private final IntBuffer intBuffer;

  BufferState(int type, ByteBuffer byteBuffer, CharBuffer charBuffer, IntBuffer intBuffer) {
    this.type = type;
    this.byteBuffer = byteBuffer;
    this.charBuffer = charBuffer;
    this.intBuffer = intBuffer;
  }

  /**
   * Returns a Buffer2 rather than a BufferState; this method never reads the type code.
   */
  public static Buffer2 allocate(int i) {
    return new Buffer2(i);
  }

  final int arrayOffset() {
    int ordinal = GroupingUtils.decrementChecked(type);
    if (ordinal == 0) {
      return byteBuffer.arrayOffset();
    }
    if (ordinal == 1) {
      return charBuffer.arrayOffset();
    }
    if (ordinal == 2) {
      return intBuffer.arrayOffset();
    }
    throw new UnsupportedOperationException(EncodedTableDecoder.decode(""));
  }

  /**
   * The three typed array accessors do not check the type code, so calling one whose buffer field
   * is null throws NullPointerException.
   */
  final byte[] byteArray() {
    return byteBuffer.array();
  }

  final char[] charArray() {
    return charBuffer.array();
  }

  final int getType() {
    return type;
  }

  final int[] intArray() {
    return intBuffer.array();
  }

  /**
   * Reports the position of the selected buffer only, for example the char buffer when the ordinal
   * is 1.
   */
  public final int position() {
    Buffer buffer;
    int ordinal = GroupingUtils.decrementChecked(type);
    if (ordinal == 0) {
      buffer = byteBuffer;
    } else if (ordinal == 1) {
      buffer = charBuffer;
    } else if (ordinal == 2) {
      buffer = intBuffer;
    } else {
      throw new UnsupportedOperationException(EncodedTableDecoder.decode(""));
    }
    return buffer.position();
  }

  public final int remaining() {
    Buffer buffer;
    int ordinal = GroupingUtils.decrementChecked(type);
    if (ordinal == 0) {
      buffer = byteBuffer;
    } else if (ordinal == 1) {
      buffer = charBuffer;
    } else if (ordinal == 2) {
      buffer = intBuffer;
    } else {
      throw new UnsupportedOperationException(EncodedTableDecoder.decode(""));
    }
    return buffer.remaining();
  }
}
