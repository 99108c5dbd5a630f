/*
 * Transform that replaces each element by its parents() followed by the element itself, in input
 * order, and wraps the list in a ResultSet; nothing is removed, so a shared ancestor repeats once
 * per element.
 */
package com.github.ralmelia.spider.merge;

import java.util.LinkedList;
import java.util.List;

public class FlatteningTransform implements Transform {
  @Override
  public String name() {
    return StringDecryptor.decrypt("");
  }
  
  @Override
  public ResultSet apply(ElementList elements) {
    List<HtmlElement> linkedList = new LinkedList<>();
    for (HtmlElement node : elements) {
      linkedList.addAll(node.parents());
      linkedList.add(node);
    } 
    return ResultSet.create(new ElementList(linkedList));
  }
}
