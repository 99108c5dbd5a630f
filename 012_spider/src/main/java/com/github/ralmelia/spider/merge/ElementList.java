package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public class ElementList extends ArrayList<Node> {
  public ElementList() {}
  
  public ElementList(int initialCapacity) {
    super(initialCapacity);
  }
  
  public ElementList(List<Node> nodes) {
    super(nodes);
  }
  
  public ElementList(Node... nodes) {
    super(Arrays.asList(nodes));
  }
  
  @Nullable
  public Node first() {
    boolean empty = isEmpty();
    Node node = null;
    if (!empty)
      node = get(0); 
    return node;
  }
  
  @Override
  public ElementList clone() {
    int i = size();
    ElementList elementList = new ElementList(i);
    Iterator<Node> iterator = iterator();
    while (iterator.hasNext())
      elementList.add(iterator.next().clone()); 
    return elementList;
  }
  
  public String text() {
    StringBuilder stringBuilder = TextBuilders.borrowBuilder();
    for (Node node : this) {
      if (stringBuilder.length() != 0)
        stringBuilder.append(StringDecryptor.decrypt("")); 
      stringBuilder.append(node.outerHtml());
    } 
    return TextBuilders.releaseBuilder(stringBuilder);
  }
  
  public ElementList select(String query) {
    return Selector.select(query, this);
  }
  
  public String attr(String key) {
    for (Node node : this) {
      if (node.hasAttr(key))
        return node.attr(key);
    } 
    return "";
  }
  
  @Override
  public String toString() {
    return text();
  }
  
  public String html() {
    StringBuilder stringBuilder = TextBuilders.borrowBuilder();
    for (Node node : this) {
      if (stringBuilder.length() != 0)
        stringBuilder.append(StringDecryptor.decrypt("")); 
      stringBuilder.append(node.html());
    } 
    return TextBuilders.releaseBuilder(stringBuilder);
  }
}
