/*
 * Gathers the preceding siblings of every node in the set, in node order, skips nodes whose
 * sibling lookup returns null, and returns them in a fresh node set.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PrecedingSiblingAxis implements AxisEvaluator {
   @Override
   public String name() {
      return "preceding-sibling";
   }

   @Override
   public SelectResult evaluate(NodeSet nodeSet) {
      List list = new LinkedList<>();
      Iterator iterator = nodeSet.iterator();
      while (iterator.hasNext()) {
         NodeSet precedingSiblings = AxisUtil.precedingSiblings((XNode) iterator.next());
         if (precedingSiblings == null) {
            continue;
         }
         list.addAll(precedingSiblings);
      }

      NodeSet result = new NodeSet();
      // The collected list is copied into an empty set with addAll.
      result.addAll(list);
      return SelectResult.create(result);
   }
}
