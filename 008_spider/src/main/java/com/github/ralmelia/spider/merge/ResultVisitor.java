/*
 * Visitor over GrammarParser result classes that extends TreeVisitor. It has one visit method for
 * each of 27 classes, and each returns a T chosen by the implementation.
 */
package com.github.ralmelia.spider.merge;

public interface ResultVisitor<T> extends TreeVisitor<T> {
  /**
   * Method names drop the case of the class name, so for example j3 maps to visitJ3 and k maps to
   * visitK.
   */
  T visitP(GrammarParser.p result);
  T visitJ5(GrammarParser.J5 result);
  T visitI7(GrammarParser.I7 result);
  T visitYB(GrammarParser.YB result);
  T visitS(GrammarParser.S result);
  T visitK(GrammarParser.k result);
  T visitNp(GrammarParser.Np result);
  T visitF(GrammarParser.F result);
  T visitJ3(GrammarParser.j3 result);
  T visitH(GrammarParser.h result);
  T visitG0(GrammarParser.G0 result);
  T visitV(GrammarParser.v result);
  T visitT0(GrammarParser.t0 result);
  T visitEQ(GrammarParser.eQ result);
  T visitL(GrammarParser.l result);
  T visitPx(GrammarParser.Px result);
  T visitT(GrammarParser.T result);
  T visitYA(GrammarParser.yA result);
  T visitPM(GrammarParser.PM result);
  T visitWe(GrammarParser.We result);
  T visitC(GrammarParser.c result);
  T visitXU(GrammarParser.xU result);
  T visitR(GrammarParser.r result);
  T visitU(GrammarParser.U result);
  T visitY(GrammarParser.Y result);
  T visitT1(GrammarParser.t1 result);
  T visitO(GrammarParser.O result);
}
