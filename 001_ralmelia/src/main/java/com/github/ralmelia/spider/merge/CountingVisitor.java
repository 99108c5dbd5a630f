/*
 * On exit from each Leaf, counts how often leaves with the same key hash appear at the same depth.
 * It then adds a new Element to the results that carries the leaf's tag and key, ranked by that
 * running count.
 */
package com.github.ralmelia.spider.merge;

import java.lang.reflect.Method;
import java.util.Map;

final class CountingVisitor implements Visitor {
  final Map counts;
  final Collection2 results;

  CountingVisitor(Map map, Collection2 collection) {
    counts = map;
    results = collection;
  }

  @Override
  public final void head(ElementNode node, int i) {
  }

  @Override
  public final void tail(ElementNode node, int depth) {
    if (node instanceof Leaf) {
      Leaf leaf = (Leaf) node;
      // Two leaves whose keys share a hash at the same depth share one counter, so the third such
      // leaf is ranked 3.
      String key = depth + EncodedTableDecoder.decode("") + leaf.getKey().hashCode();
      Integer num = (Integer) counts.get(key);
      int count = num == null ? 1 : num + 1;
      counts.put(key, count);
      Element element = new Element(EncodedTableDecoder.decode(""));
      element.setTag(leaf.getTag());
      try {
        // The method is not accessible, so it is called reflectively.
        Method declaredMethod = ElementNode.class.getDeclaredMethod(EncodedTableDecoder.decode(""), ElementNode.class);
        declaredMethod.setAccessible(true);
        declaredMethod.invoke(element, leaf.getKey());
      } catch (Exception e) {
      }
      Ranker.assignRank(element, count);
      results.add(element);
    }
  }
}
