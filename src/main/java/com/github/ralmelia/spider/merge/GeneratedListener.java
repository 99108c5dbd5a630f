/*
 * Declares an enter and an exit callback for each of GeneratedParser's twenty-seven rule contexts,
 * on top of ANTLR's ParseTreeListener. When ANTLR's ParseTreeWalker walks a tree, a node's
 * children are walked between its enter and exit calls, so an implementation can keep a stack:
 * push in enterX and pop in exitX. Because this is an interface, an implementation must supply all
 * fifty-four methods plus the inherited ones, even when a body is left empty.
 */
package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/** A listener of a walk of the generated parser's tree: a call on entering and on leaving each rule. */
public interface GeneratedListener extends ParseTreeListener {
    /**
     * Leaf and each context below get one enter and one exit. exitLeaf comes only after the node's
     * whole subtree is done, so results gathered from its children are ready there.
     */
    void enterLeaf(GeneratedParser.Leaf node);

    void exitLeaf(GeneratedParser.Leaf node);

    void enterHead(GeneratedParser.Head node);

    void exitHead(GeneratedParser.Head node);

    void enterOperand(GeneratedParser.Operand node);

    void exitOperand(GeneratedParser.Operand node);

    void enterName(GeneratedParser.Name node);

    void exitName(GeneratedParser.Name node);

    void enterGroup(GeneratedParser.Group node);

    void exitGroup(GeneratedParser.Group node);

    void enterValue(GeneratedParser.Value node);

    void exitValue(GeneratedParser.Value node);

    void enterTerm(GeneratedParser.Term node);

    void exitTerm(GeneratedParser.Term node);

    void enterOperator(GeneratedParser.Operator node);

    void exitOperator(GeneratedParser.Operator node);

    void enterAssign(GeneratedParser.Assign node);

    void exitAssign(GeneratedParser.Assign node);

    void enterSlice(GeneratedParser.Slice node);

    void exitSlice(GeneratedParser.Slice node);

    void enterIndex(GeneratedParser.Index node);

    void exitIndex(GeneratedParser.Index node);

    void enterAccess(GeneratedParser.Access node);

    void exitAccess(GeneratedParser.Access node);

    void enterSuffix(GeneratedParser.Suffix node);

    void exitSuffix(GeneratedParser.Suffix node);

    void enterPrimary(GeneratedParser.Primary node);

    void exitPrimary(GeneratedParser.Primary node);

    void enterCall2(GeneratedParser.Call2 node);

    void exitCall2(GeneratedParser.Call2 node);

    void enterFactor(GeneratedParser.Factor node);

    void exitFactor(GeneratedParser.Factor node);

    void enterArgs(GeneratedParser.Args node);

    void exitArgs(GeneratedParser.Args node);

    void enterItems(GeneratedParser.Items node);

    void exitItems(GeneratedParser.Items node);

    void enterUnary(GeneratedParser.Unary node);

    void exitUnary(GeneratedParser.Unary node);

    void enterList2(GeneratedParser.List2 node);

    void exitList2(GeneratedParser.List2 node);

    void enterBinary(GeneratedParser.Binary node);

    void exitBinary(GeneratedParser.Binary node);

    void enterUnit(GeneratedParser.Unit node);

    void exitUnit(GeneratedParser.Unit node);

    void enterChain(GeneratedParser.Chain node);

    void exitChain(GeneratedParser.Chain node);

    void enterExpr(GeneratedParser.Expr node);

    void exitExpr(GeneratedParser.Expr node);

    void enterStmt(GeneratedParser.Stmt node);

    void exitStmt(GeneratedParser.Stmt node);

    void enterTail(GeneratedParser.Tail node);

    void exitTail(GeneratedParser.Tail node);

    /**
     * Literal is the last pair. Adding a rule to the grammar means adding its pair here and in
     * every implementation, or the implementations stop compiling.
     */
    void enterLiteral(GeneratedParser.Literal node);

    void exitLiteral(GeneratedParser.Literal node);
}
