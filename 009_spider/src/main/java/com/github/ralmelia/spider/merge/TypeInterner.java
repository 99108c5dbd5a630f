/*
 * Keeps one canonical instance per group of equal TypeNodes: intern returns the stored equal node,
 * or stores and returns the given one. EMPTY is passed through and never stored. lookup only reads
 * the map.
 */
package com.github.ralmelia.spider.merge;

import java.util.HashMap;
import java.util.Map;

public class TypeInterner {
   protected final Map<TypeNode, TypeNode> canonical = new HashMap();

   public TypeNode intern(TypeNode node) {
      if (node == TypeNode.EMPTY) {
         return TypeNode.EMPTY;
      }
      TypeNode existing = this.canonical.get(node);
      if (existing != null) {
         return existing;
      }
      this.canonical.put(node, node);
      return node;
   }

   public TypeNode lookup(TypeNode node) {
      // Returns null when no equal node has been interned.
      return (TypeNode)this.canonical.get(node);
   }
}
