/*
 * Names the attribute axis; evaluating it ignores the context and returns a null-backed result
 * flagged as an attribute result.
 */
package com.github.ralmelia.spider.merge;

public class AttributeAxis implements AxisFunction {
   @Override
   public String name() {
      return "attribute";
   }

   public AxisResult evaluate(NodeList context) {
      return AxisResult.create(null).asAttribute();
   }
}
