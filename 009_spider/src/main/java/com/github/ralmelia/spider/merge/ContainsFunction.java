/*
 * Selector function "contains" that is true when the first argument's string contains the
 * second's; it needs at least two arguments.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public class ContainsFunction implements SelectorFunction {
   @Override
   public SelectResult invoke(EvalContext context, List<SelectResult> args) {
      return SelectResult.create(args.get(0).asString().contains(args.get(1).asString()));
   }

   @Override
   public String name() {
      return "contains";
   }
}
