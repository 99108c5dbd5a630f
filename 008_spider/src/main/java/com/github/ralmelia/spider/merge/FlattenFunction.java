/*
 * Node function that takes, for each input node, the list NodeSiblings.getNextSiblings returns,
 * and joins those lists in order into one new NodeList.
 */
package com.github.ralmelia.spider.merge;

import java.util.LinkedList;
import java.util.List;

public class FlattenFunction implements NodeFunction {

  @Override
  public String name() {
    return StringDecoder.decode("");
  }

  @Override
  public EvalValue select(NodeList flatten) {
    List<Container> copy = new LinkedList<>();
    for (Container node : flatten) {
      NodeList list = NodeSiblings.getNextSiblings(node);
      // A node whose siblings lookup returns null adds nothing and is skipped.
      if (list == null) continue;
      copy.addAll(list);
    }
    NodeList flatten1 = new NodeList();
    flatten1.addAll(copy);
    return EvalValue.of(flatten1);
  }
}
