/*
 * A rule that turns the elements of a query into a ranked collection of new elements. A null or
 * empty element list yields a Result with an empty collection.
 */
package com.github.ralmelia.spider.merge;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ItemCollector implements Rule {
  @Override
  public final String getName() {
    return EncodedTableDecoder.decode("");
  }

  @Override
  public final Result apply(Query query) {
    AbstractCollection elements = query.getElements();
    Collection2 collection = new Collection2();
    if (elements != null && elements.size() > 0) {
      // In recursive mode, each element gets its own visitor with a fresh count map, so counts
      // never carry over from one top-level element to the next.
      if (query.isRecursive()) {
        Iterator it = elements.iterator();
        while (it.hasNext()) {
          Walker.traverse(new CountingVisitor(new HashMap(), collection), (Element) it.next());
        }
      } else {
        Iterator it2 = elements.iterator();
        while (it2.hasNext()) {
          Element element = (Element) it2.next();
          // Elements with this node name contribute a single new element whose tag is their
          // content, ranked 1.
          if (EncodedTableDecoder.decode("").equals(element.getNodeName())) {
            Element element2 = new Element(EncodedTableDecoder.decode(""));
            element2.setTag(element.getContent());
            Ranker.assignRank(element2, 1);
            collection.add(element2);
          } else {
            // All other elements contribute one new element per leaf, ranked by position: with
            // three leaves, the ranks are 1, 2 and 3.
            List leaves = element.getLeaves();
            int i = 0;
            while (i < leaves.size()) {
              Leaf leaf = (Leaf) leaves.get(i);
              Element element3 = new Element(EncodedTableDecoder.decode(""));
              element3.setTag(leaf.getTag());
              Ranker.assignRank(element3, i + 1);
              collection.add(element3);
              i++;
            }
          }
        }
      }
    }
    return new Result(collection);
  }
}
