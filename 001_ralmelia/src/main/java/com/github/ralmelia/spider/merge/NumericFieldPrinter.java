/*
 * Prints one Calendar field as a number padded to a fixed width, which is also reported as the
 * expected output length. Widths below 3 are rejected when the printer is built.
 */
package com.github.ralmelia.spider.merge;

import java.util.Calendar;

final class NumericFieldPrinter implements Printer {
  private final int field;
  private final int width;

  NumericFieldPrinter(int field, int width) {
    // A width of 3 or more is accepted; 2 or less throws IllegalArgumentException before any field
    // is set.
    if (width >= 3) {
      this.field = field;
      this.width = width;
      return;
    }
    throw new IllegalArgumentException();
  }

  @Override
  public final void printValue(Appendable appendable, int value) {
    Format.appendPadded(appendable, value, width);
  }

  @Override
  public final int estimateLength() {
    return width;
  }

  @Override
  public final void print(Appendable appendable, Calendar calendar) {
    // For example, with width 3 a field value of 7 is passed as 7 and 3 to Format.appendPadded.
    printValue(appendable, calendar.get(field));
  }
}
