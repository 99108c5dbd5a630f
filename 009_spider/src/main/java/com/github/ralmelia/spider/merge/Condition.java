/*
 * Builds and evaluates boolean guards over a RuleEvaluator and a RuleScope. The leaf guards test
 * either a precedence level or a numeric range, and AllOf and AnyOf combine them. The static
 * and/or helpers drop ALWAYS and null operands, flatten nested composites of the same kind, and
 * collapse a result with one operand to that operand. reduce partly evaluates a guard against a
 * scope and returns ALWAYS when it surely holds, null when it cannot hold, or a smaller guard. The
 * composites refold their surviving items through and/or, and ALWAYS is recognised by reference
 * throughout.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class Condition {
   /**
    * A RangeCondition with both bounds -1 that is not greedy. The helpers compare against it by
    * reference, so a separately built RangeCondition(-1, -1, false) equals it but is handled as an
    * ordinary operand.
    */
   public static final Condition ALWAYS = new Condition.RangeCondition();

   /**
    * Here null means no guard, so the other operand is returned as it is. An ALWAYS on either side
    * makes the result ALWAYS, because right is reused to carry it.
    */
   public static Condition or(Condition left, Condition right) {
      if (left == null) {
         return right;
      } else if (right == null) {
         return left;
      } else {
         if (left == ALWAYS) {
            right = ALWAYS;
         } else if (right != ALWAYS) {
            // Equal operands collapse in the AnyOf's HashSet, so or(x, x) gets back x itself
            // through the length check below.
            Condition.AnyOf combined = new Condition.AnyOf(left, right);
            // a single remaining operand stands for the whole combination
            if (combined.items.length == 1) {
               return combined.items[0];
            }

            right = combined;
         }

         return right;
      }
   }

   /**
    * Null and ALWAYS operands are both treated as absent, so and(ALWAYS, x) is x and and(null,
    * null) is null. Example: and(guard 2, guard 5) builds an AllOf whose constructor keeps only
    * guard 2, so that single item is returned.
    */
   public static Condition and(Condition left, Condition right) {
      if (left != null && left != ALWAYS) {
         if (right != null && right != ALWAYS) {
            Condition.AllOf combined = new Condition.AllOf(left, right);
            if (combined.items.length == 1) {
               return combined.items[0];
            }

            return combined;
         } else {
            return left;
         }
      } else {
         return right;
      }
   }

   // moves the precedence guards out of the given collection
   private static List<Condition.PrecedenceGuard> extractPrecedenceGuards(Collection<? extends Condition> conditions) {
      // The collection must support Iterator.remove, which the HashSets built by the composite
      // constructors do. A list is created only once a guard is found; otherwise the shared
      // immutable empty list is returned.
      Iterator iterator = conditions.iterator();
      ArrayList guards = null;

      while(iterator.hasNext()) {
         Condition condition = (Condition)iterator.next();
         ArrayList found = guards;
         if (condition instanceof Condition.PrecedenceGuard) {
            found = guards;
            if (guards == null) {
               found = new ArrayList();
            }

            found.add((Condition.PrecedenceGuard)condition);
            iterator.remove();
         }

         guards = found;
      }

      if (guards == null) {
         return Collections.emptyList();
      }

      return guards;
   }

   public abstract boolean matches(RuleEvaluator<?, ?> evaluator, RuleScope scope);

   public Condition reduce(RuleEvaluator<?, ?> evaluator, RuleScope scope) {
      return this;
   }

   public abstract static class CompositeCondition extends Condition {
   }

   /**
    * Conjunction whose items are a deduplicated, flattened set of operands holding at most one
    * PrecedenceGuard.
    */
   public static class AllOf extends Condition.CompositeCondition {
      public final Condition[] items;

      public AllOf(Condition left, Condition right) {
         Set operands = new HashSet();
         // Nested AllOf operands are spliced in item by item, so an AllOf built here never holds
         // another AllOf.
         if (left instanceof Condition.AllOf) {
            operands.addAll(Arrays.asList(((Condition.AllOf)left).items));
         } else {
            operands.add(left);
         }

         if (right instanceof Condition.AllOf) {
            operands.addAll(Arrays.asList(((Condition.AllOf)right).items));
         } else {
            operands.add(right);
         }

         List<Condition.PrecedenceGuard> guards = Condition.extractPrecedenceGuards(operands);
         // All guards are replaced by the one with the lowest precedence. Example: operand guards
         // 1 and 4 leave only guard 1 in items.
         if (!guards.isEmpty()) {
            operands.add(Collections.min(guards));
         }

         this.items = (Condition[])operands.toArray(new Condition[operands.size()]);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Condition.AllOf)) {
            return false;
         } else {
            Condition.AllOf that = (Condition.AllOf)other;
            return Arrays.equals(this.items, that.items);
         }
      }

      @Override
      public int hashCode() {
         // Seeded with the class hash, so an AllOf and an AnyOf with equal items start from
         // different seeds.
         return HashUtil.hashArray(this.items, AllOf.class.hashCode());
      }

      @Override
      public boolean matches(RuleEvaluator<?, ?> evaluator, RuleScope scope) {
         Condition[] conditions = this.items;
         int length = conditions.length;

         // Stops at the first item that fails, so the items after it are not evaluated.
         for(int i = 0; i < length; ++i) {
            if (!conditions[i].matches(evaluator, scope)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public Condition reduce(RuleEvaluator<?, ?> evaluator, RuleScope scope) {
         // Each item is reduced in turn, and changed records whether any reduced item is a
         // different object from its original.
         ArrayList remaining = new ArrayList();
         Condition[] conditions = this.items;
         int length = conditions.length;
         boolean changed = false;

         int i;
         for(i = 0; i < length; ++i) {
            Condition original = conditions[i];
            Condition reduced = original.reduce(evaluator, scope);
            boolean differs = changed;
            if (reduced != original) {
               differs = true;
            }

            // A single item that cannot hold makes the whole conjunction impossible, and null is
            // reported at once.
            if (reduced == null) {
               return null;
            }

            // Items that always hold add nothing to a conjunction, so they are dropped.
            if (reduced != ALWAYS) {
               remaining.add(reduced);
            }

            changed = differs;
         }

         // When every item reduced to itself, this same instance is returned, so the result is
         // reference-equal to the input.
         if (!changed) {
            return this;
         } else if (remaining.isEmpty()) {
            return ALWAYS;
         } else {
            // The survivors are refolded with and(), which flattens, deduplicates and may collapse
            // to one guard. Example: items [guard 3, range R] where guard 3 passes leave [R], and
            // R itself is returned.
            Condition result = (Condition)remaining.get(0);

            for(i = 1; i < remaining.size(); ++i) {
               result = Condition.and(result, (Condition)remaining.get(i));
            }

            return result;
         }
      }

      @Override
      public String toString() {
         return TextUtil.join(Arrays.asList(this.items).iterator(), "&&");
      }
   }

   /**
    * Disjunction built the same way as AllOf, except that among its operand guards only the one
    * with the highest precedence is kept.
    */
   public static class AnyOf extends Condition.CompositeCondition {
      public final Condition[] items;

      public AnyOf(Condition left, Condition right) {
         Set operands = new HashSet();
         if (left instanceof Condition.AnyOf) {
            operands.addAll(Arrays.asList(((Condition.AnyOf)left).items));
         } else {
            operands.add(left);
         }

         if (right instanceof Condition.AnyOf) {
            operands.addAll(Arrays.asList(((Condition.AnyOf)right).items));
         } else {
            operands.add(right);
         }

         List<Condition.PrecedenceGuard> guards = Condition.extractPrecedenceGuards(operands);
         if (!guards.isEmpty()) {
            // Example: operand guards 1 and 4 leave only guard 4 in items.
            operands.add(Collections.max(guards));
         }

         this.items = (Condition[])operands.toArray(new Condition[operands.size()]);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Condition.AnyOf)) {
            return false;
         } else {
            Condition.AnyOf that = (Condition.AnyOf)other;
            return Arrays.equals(this.items, that.items);
         }
      }

      @Override
      public int hashCode() {
         return HashUtil.hashArray(this.items, AnyOf.class.hashCode());
      }

      @Override
      public boolean matches(RuleEvaluator<?, ?> evaluator, RuleScope scope) {
         Condition[] conditions = this.items;
         int length = conditions.length;

         for(int i = 0; i < length; ++i) {
            // Returns true on the first item that matches and skips the rest.
            if (conditions[i].matches(evaluator, scope)) {
               return true;
            }
         }

         return false;
      }

      @Override
      public Condition reduce(RuleEvaluator<?, ?> evaluator, RuleScope scope) {
         ArrayList remaining = new ArrayList();
         Condition[] conditions = this.items;
         int length = conditions.length;
         boolean changed = false;

         int i;
         for(i = 0; i < length; ++i) {
            Condition original = conditions[i];
            Condition reduced = original.reduce(evaluator, scope);
            boolean differs = changed;
            if (reduced != original) {
               differs = true;
            }

            // One item that surely holds settles the disjunction as ALWAYS, without reducing the
            // rest.
            if (reduced == ALWAYS) {
               return ALWAYS;
            }

            // Items that cannot hold come back as null and are dropped.
            if (reduced != null) {
               remaining.add(reduced);
            }

            changed = differs;
         }

         if (!changed) {
            return this;
         } else if (remaining.isEmpty()) {
            return null;
         } else {
            // The survivors are refolded with or(), which can collapse a lone survivor to itself.
            Condition result = (Condition)remaining.get(0);

            for(i = 1; i < remaining.size(); ++i) {
               result = Condition.or(result, (Condition)remaining.get(i));
            }

            return result;
         }
      }

      @Override
      public String toString() {
         return TextUtil.join(Arrays.asList(this.items).iterator(), "||");
      }
   }

   /**
    * Guard that holds when the evaluator's precedence check passes for its level. Each composite
    * keeps at most one of these.
    */
   public static class PrecedenceGuard extends Condition implements Comparable<Condition.PrecedenceGuard> {
      public final int precedence;

      protected PrecedenceGuard() {
         this.precedence = 0;
      }

      public PrecedenceGuard(int precedence) {
         this.precedence = precedence;
      }

      @Override
      public int compareTo(Condition.PrecedenceGuard other) {
         // Orders guards by ascending precedence; the composite constructors use this ordering
         // with Collections.min and max.
         return this.precedence - other.precedence;
      }

      @Override
      public boolean equals(Object other) {
         if (other instanceof Condition.PrecedenceGuard) {
            if (this == other) {
               return true;
            } else {
               Condition.PrecedenceGuard that = (Condition.PrecedenceGuard)other;
               boolean notEqual = false;
               boolean same = notEqual;
               if (this.precedence == that.precedence) {
                  same = true;
               }

               return same;
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         // Consistent with equals, which compares only precedence, so guards of equal level merge
         // in the composites' HashSets.
         return 31 + this.precedence;
      }

      @Override
      public boolean matches(RuleEvaluator<?, ?> evaluator, RuleScope scope) {
         return evaluator.checkPrecedence(scope, this.precedence);
      }

      @Override
      public Condition reduce(RuleEvaluator<?, ?> evaluator, RuleScope scope) {
         // Reduction settles a guard completely, to ALWAYS when the check passes and to null
         // otherwise, so no guard survives a reduce.
         return evaluator.checkPrecedence(scope, this.precedence) ? Condition.ALWAYS : null;
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("{");
         builder.append(this.precedence);
         // Renders as {n>=prec}?; for example, precedence 2 prints {2>=prec}?.
         builder.append(">=prec}?");
         return builder.toString();
      }
   }

   /**
    * Guard that delegates to evaluator.checkRange with its lower and upper bounds.
    */
   public static class RangeCondition extends Condition {
      public final int upper;
      public final boolean greedy;
      public final int lower;

      /**
       * Supplies the values of the ALWAYS instance: both bounds -1 and not greedy.
       */
      protected RangeCondition() {
         this.lower = -1;
         this.upper = -1;
         this.greedy = false;
      }

      public RangeCondition(int lower, int upper, boolean greedy) {
         this.lower = lower;
         this.upper = upper;
         this.greedy = greedy;
      }

      @Override
      public boolean equals(Object other) {
         if (other instanceof Condition.RangeCondition) {
            if (this == other) {
               return true;
            } else {
               Condition.RangeCondition that = (Condition.RangeCondition)other;
               boolean notEqual = false;
               if (this.lower != that.lower) {
                  return false;
               } else if (this.upper != that.upper) {
                  return false;
               } else {
                  boolean same = notEqual;
                  if (this.greedy == that.greedy) {
                     same = true;
                  }

                  return same;
               }
            }
         } else {
            return false;
         }
      }

      /**
       * Hashes the same three fields that equals compares, so equal ranges hash alike.
       */
      @Override
      public int hashCode() {
         return HashUtil.finish(HashUtil.update(HashUtil.update(HashUtil.update(HashUtil.init(), this.lower), this.upper), this.greedy ? 1 : 0), 3);
      }

      @Override
      public boolean matches(RuleEvaluator<?, ?> evaluator, RuleScope scope) {
         // A non-greedy range passes a null scope to checkRange, so only greedy ranges are checked
         // against the caller's scope.
         if (!this.greedy) {
            scope = null;
         }

         return evaluator.checkRange(scope, this.lower, this.upper);
      }

      @Override
      public String toString() {
         // The greedy flag is not printed, so greedy and non-greedy ranges with the same bounds
         // both print like {0:3}?.
         StringBuilder builder = new StringBuilder();
         builder.append("{");
         builder.append(this.lower);
         builder.append(":");
         builder.append(this.upper);
         builder.append("}?");
         return builder.toString();
      }
   }
}
