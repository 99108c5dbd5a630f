/*
 * Node function that gathers the children of each input node, in input order, into one new
 * NodeList and returns it wrapped as an EvalValue.
 */
package com.github.ralmelia.spider.merge;

public class ConcatFunction implements NodeFunction {
  
  @Override
  public String name() {
    return StringDecoder.decode("");
  }

  @Override
  public EvalValue select(NodeList merge) {
    NodeList collect = new NodeList();
    for (DocNode node : merge) {
      collect.addAll(node.getChildren());
    }
    return EvalValue.of(collect);
  }
}
