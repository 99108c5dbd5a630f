/*
 * A visitor over the Ast node kinds, with one method per kind, from program and block through
 * control flow, patterns, types, unions, negation and throw. Each method returns a caller-chosen
 * T. The interface adds these methods to those of GenericVisitor and holds no dispatch logic of
 * its own.
 */
package com.github.ralmelia.spider.merge;

public interface NodeVisitor<T> extends GenericVisitor<T> {
   T visitProgram(Ast.Program node);

   T visitBlock(Ast.Block node);

   T visitUnary(Ast.Unary node);

   T visitOperator(Ast.Operator node);

   T visitExpression(Ast.Expression node);

   T visitFunction(Ast.FunctionCall node);

   T visitKeyword(Ast.Keyword node);

   T visitDeclaration(Ast.Declaration node);

   T visitDefinition(Ast.Definition node);

   T visitEnum(Ast.Enum node);

   T visitModifier(Ast.Modifier node);

   T visitMatch(Ast.Match node);

   T visitHeader(Ast.Header node);

   T visitSwitch(Ast.Switch node);

   T visitLoop(Ast.Loop node);

   T visitWhile(Ast.While node);

   T visitFor(Ast.For node);

   T visitIf(Ast.If node);

   T visitCall(Ast.Invoke node);

   T visitBinding(Ast.Binding node);

   T visitJump(Ast.Jump node);

   T visitSelector(Ast.Selector node);

   T visitPattern(Ast.Pattern2 node);

   T visitTypeRef(Ast.TypeRef node);

   T visitUnion(Ast.Union node);

   T visitNot(Ast.Not node);

   T visitThrow(Ast.Throw node);
}
