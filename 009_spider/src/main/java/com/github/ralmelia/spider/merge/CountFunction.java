/*
 * Selector function "count" that returns the size of the first argument read as a list, or 0 when
 * the arguments are null or empty.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public class CountFunction implements SelectorFunction {
   @Override
   public SelectResult invoke(EvalContext context, List<SelectResult> args) {
      int count;
      if (args != null && args.size() != 0) {
         count = args.get(0).asList().size();
      } else {
         count = 0;
      }

      return SelectResult.create(count);
   }

   @Override
   public String name() {
      return "count";
   }
}
