/*
 * Folds a tree into one value. For a branch, evaluate visits the children in order and folds each
 * child's result into a running value with combine, while leaves and special nodes yield
 * defaultValue. By default combine keeps the newest value, so a branch returns its last child's
 * result, or null when it has no children.
 */
package com.github.ralmelia.spider.merge;

public abstract class ResultVisitor<T> implements TreeVisitor<T> {
   protected T combine(T current, T next) {
      return next;
   }

   protected T defaultValue() {
      return null;
   }

   public T visit(TreeNode node) {
      return (T)node.accept(this);
   }

   @Override
   public T evaluate(BranchNode node) {
      Object result = this.defaultValue();
      int count = ((CompositeNode)node).getChildCount();

      for(int i = 0; i < count; ++i) {
         // Checked before each child, so returning false skips the remaining children and keeps
         // the value folded so far.
         if (!this.shouldContinue(node, (T)result)) {
            break;
         }

         result = this.combine((T)result, (T)((TreeNode)node).getChild(i).accept(this));
      }

      return (T)result;
   }

   @Override
   public T visitLeaf(LeafNode node) {
      return this.defaultValue();
   }

   public T visitDefault(SpecialNode node) {
      return this.defaultValue();
   }

   protected boolean shouldContinue(BranchNode node, T current) {
      return true;
   }
}
