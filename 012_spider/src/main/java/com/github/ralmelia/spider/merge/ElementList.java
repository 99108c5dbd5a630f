/*
 * An ArrayList of HtmlElement with helpers that join element markup into one string, return the
 * first attribute value found, run a selector query over the list and copy the list element by
 * element.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public class ElementList extends ArrayList<HtmlElement> {
  public ElementList() {}
  
  public ElementList(int initialCapacity) {
    super(initialCapacity);
  }
  
  public ElementList(List<HtmlElement> nodes) {
    super(nodes);
  }
  
  public ElementList(HtmlElement... nodes) {
    super(Arrays.asList(nodes));
  }
  
  @Nullable
  public HtmlElement first() {
    // Returns null instead of throwing when the list is empty.
    boolean empty = isEmpty();
    HtmlElement node = null;
    if (!empty)
      node = get(0); 
    return node;
  }
  
  @Override
  public ElementList clone() {
    // The copy is presized to the current size and takes each element's clone() result in the same
    // order.
    int i = size();
    ElementList elementList = new ElementList(i);
    Iterator<HtmlElement> iterator = iterator();
    while (iterator.hasNext())
      elementList.add(iterator.next().clone()); 
    return elementList;
  }
  
  public String text() {
    // The builder is borrowed from TextBuilders and must go back through releaseBuilder, whose
    // return value is the result; the decrypted string goes between items only once the builder is
    // non-empty, so elements that print nothing add no leading joiner.
    StringBuilder stringBuilder = TextBuilders.borrowBuilder();
    for (HtmlElement node : this) {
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
    // Elements are checked in list order and the first one that has the key wins; an empty list or
    // no match gives an empty string.
    for (HtmlElement node : this) {
      if (node.hasAttr(key))
        return node.attr(key);
    } 
    return "";
  }
  
  @Override
  public String toString() {
    // Prints the joined outer markup rather than the usual ArrayList form.
    return text();
  }
  
  public String html() {
    // Same joining as text(), but each element contributes html() instead of outerHtml().
    StringBuilder stringBuilder = TextBuilders.borrowBuilder();
    for (HtmlElement node : this) {
      if (stringBuilder.length() != 0)
        stringBuilder.append(StringDecryptor.decrypt("")); 
      stringBuilder.append(node.html());
    } 
    return TextBuilders.releaseBuilder(stringBuilder);
  }
}
