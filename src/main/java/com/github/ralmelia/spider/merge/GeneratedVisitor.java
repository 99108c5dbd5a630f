/*
 * Declares one visit method for each of GeneratedParser's rule contexts, the same twenty-seven
 * rules that GeneratedListener has, on top of the package's ParseTreeVisitor. Each method returns
 * a T for its node, so an implementation can pass results back up through return values rather
 * than through shared state.
 */
package com.github.ralmelia.spider.merge;

/** A visitor of the generated parser's tree: one call for each rule. */
public interface GeneratedVisitor<T> extends ParseTreeVisitor<T> {
    /**
     * The rules and their order match GeneratedListener's pairs. Keep both in step when a rule is
     * added.
     */
    T visitLeaf(GeneratedParser.Leaf node);

    T visitHead(GeneratedParser.Head node);

    T visitOperand(GeneratedParser.Operand node);

    T visitName(GeneratedParser.Name node);

    T visitGroup(GeneratedParser.Group node);

    T visitValue(GeneratedParser.Value node);

    T visitTerm(GeneratedParser.Term node);

    T visitOperator(GeneratedParser.Operator node);

    T visitAssign(GeneratedParser.Assign node);

    T visitSlice(GeneratedParser.Slice node);

    T visitIndex(GeneratedParser.Index node);

    T visitAccess(GeneratedParser.Access node);

    T visitSuffix(GeneratedParser.Suffix node);

    T visitPrimary(GeneratedParser.Primary node);

    T visitCall2(GeneratedParser.Call2 node);

    T visitFactor(GeneratedParser.Factor node);

    T visitArgs(GeneratedParser.Args node);

    T visitItems(GeneratedParser.Items node);

    T visitUnary(GeneratedParser.Unary node);

    T visitList2(GeneratedParser.List2 node);

    T visitBinary(GeneratedParser.Binary node);

    T visitUnit(GeneratedParser.Unit node);

    T visitChain(GeneratedParser.Chain node);

    T visitExpr(GeneratedParser.Expr node);

    T visitStmt(GeneratedParser.Stmt node);

    T visitTail(GeneratedParser.Tail node);

    T visitLiteral(GeneratedParser.Literal node);
}
