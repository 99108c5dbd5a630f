/*
 * Renders a state table as text, one line per printable edge: the source state, the edge's label
 * and then the target state. States are walked in the order of table.states(), and each state is
 * described by its number with optional accepting and full-context markers. The result is null
 * when there is no start state or no edge was printed.
 */
package com.github.ralmelia.spider.merge;

import java.util.Arrays;

public class TableDumper {
  private final LabelSet labels;
  
  private final Table table;
  
  public TableDumper(Table table, LabelSet labels) {
    this.table = table;
    this.labels = labels;
  }
  
  /**
   * The description is an optional accepting prefix, a decrypted string, the state number and an
   * optional full-context suffix; accepting states then add another decrypted string and their
   * predicate or prediction data.
   */
  protected String describe(Rule rule) {
    int i = rule.stateNumber;
    StringBuilder stringBuilder = new StringBuilder();
    String str = "";
    String prefix;
    if (rule.accepting) {
      prefix = StringDecryptor.decrypt("");
    } else {
      prefix = "";
    } 
    stringBuilder.append(prefix);
    stringBuilder.append(StringDecryptor.decrypt(""));
    stringBuilder.append(i);
    String suffix = str;
    if (rule.fullContext)
      suffix = StringDecryptor.decrypt(""); 
    stringBuilder.append(suffix);
    String text = stringBuilder.toString();
    if (rule.accepting) {
      Rule.PredicatePrediction[] predictions = rule.predicates;
      String separator = StringDecryptor.decrypt("");
      // predicates take precedence: prediction is printed only when predicates is null.
      if (predictions != null) {
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append(text);
        stringBuilder1.append(separator);
        stringBuilder1.append(Arrays.toString(rule.predicates));
        return stringBuilder1.toString();
      } 
      StringBuilder stringBuilder2 = new StringBuilder();
      stringBuilder2.append(text);
      stringBuilder2.append(separator);
      stringBuilder2.append(rule.prediction);
      return stringBuilder2.toString();
    } 
    return text;
  }
  
  protected String label(int index) {
    // The edge index is shifted down by one before lookup, so edge 0 asks for displayName(-1) and
    // edge 5 for displayName(4).
    return this.labels.displayName(index - 1);
  }
  
  @Override
  public String toString() {
    if (this.table.start == null)
      return null; 
    StringBuilder stringBuilder = new StringBuilder();
    for (Rule source : this.table.states()) {
      Rule[] edges = source.edges;
      int k;
      // A state with null edges counts as having zero edges and adds nothing.
      if (edges != null) {
        k = edges.length;
      } else {
        k = 0;
      } 
      int j = 0;
      while (j < k) {
        Rule target = source.edges[j];
        // Null targets and targets whose stateNumber is Integer.MAX_VALUE are skipped, and neither
        // appears in the output.
        if (target != null && target.stateNumber != Integer.MAX_VALUE) {
          stringBuilder.append(describe(source));
          String edgeLabel = label(j);
          stringBuilder.append(StringDecryptor.decrypt(""));
          stringBuilder.append(edgeLabel);
          stringBuilder.append(StringDecryptor.decrypt(""));
          stringBuilder.append(describe(target));
          stringBuilder.append('\n');
        } 
        j++;
      } 
    } 
    String text = stringBuilder.toString();
    // An empty result becomes null, so callers get null both when there is no start state and when
    // no edge was printable.
    return (text.length() == 0) ? null : text;
  }
}
