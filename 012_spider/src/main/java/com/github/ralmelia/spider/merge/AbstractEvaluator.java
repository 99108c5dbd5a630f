/*
 * Base evaluator that walks a node tree by double dispatch: leaves and sentinels yield
 * defaultValue(), and visitChildren folds the children's results into one value.
 */
package com.github.ralmelia.spider.merge;

public abstract class AbstractEvaluator<T> implements Evaluator<T> {
  public T accept(Visitor visitor) {
    return visitor.accept(this);
  }
  
  @Override
  public T visitLeaf(Leaf leaf) {
    return defaultValue();
  }
  
  protected T defaultValue() {
    return null;
  }
  
  @Override
  public T visitChildren(NodeList nodeList) {
    T t = defaultValue();
    int j = nodeList.childCount();
    int i = 0;
    // shouldContinue is checked before every child, including the first, against the running
    // value; with the default combine the result is the last child's value, or defaultValue() when
    // there are no children.
    while (i < j && shouldContinue(nodeList, t)) {
      t = combine(t, nodeList.child(i).accept(this));
      i++;
    } 
    return t;
  }
  
  protected T combine(T current, T next) {
    return next;
  }
  
  @Override
  public T visitSentinel(Sentinel sentinel) {
    return defaultValue();
  }
  
  protected boolean shouldContinue(NodeList nodeList, T current) {
    return true;
  }
}
