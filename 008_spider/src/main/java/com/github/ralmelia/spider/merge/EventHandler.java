/*
 * Callback contract for events on GrammarParser node types, built on TreeListener. Each of the 27
 * event classes gets exactly two methods, one named on plus the type and a second with an Alt
 * suffix, and both take the same event class. The two methods of a pair are not next to each
 * other, so anyone adding or renaming a type must update both entries.
 */
package com.github.ralmelia.spider.merge;

public interface EventHandler extends TreeListener {

        /**
         * Implementers must supply every method declared here, because none of them has a default
         * body.
         */
        void onYA(GrammarParser.yA event);

        void onJ3(GrammarParser.j3 event);

        void onJ5(GrammarParser.J5 event);

        void onNp(GrammarParser.Np event);

        void onPx(GrammarParser.Px event);

        void onWe(GrammarParser.We event);

        void onC(GrammarParser.c event);

        void onF(GrammarParser.F event);

        void onH(GrammarParser.h event);

        void onPM(GrammarParser.PM event);

        void onP(GrammarParser.p event);

        void onEQ(GrammarParser.eQ event);

        void onG0(GrammarParser.G0 event);

        void onI7(GrammarParser.I7 event);

        void onO(GrammarParser.O event);

        void onYB(GrammarParser.YB event);

        /**
         * This is the second J5 handler, separate from onJ5. The two differ only by name, so the
         * caller decides which one runs and an implementation may handle them differently.
         */
        void onJ5Alt(GrammarParser.J5 event);

        void onXU(GrammarParser.xU event);

        void onK(GrammarParser.k event);

        void onR(GrammarParser.r event);

        void onYAAlt(GrammarParser.yA event);

        void onV(GrammarParser.v event);

        void onKAlt(GrammarParser.k event);

        void onYBAlt(GrammarParser.YB event);

        void onJ3Alt(GrammarParser.j3 event);

        void onT1(GrammarParser.t1 event);

        void onVAlt(GrammarParser.v event);

        void onWeAlt(GrammarParser.We event);

        void onXUAlt(GrammarParser.xU event);

        void onY(GrammarParser.Y event);

        void onT1Alt(GrammarParser.t1 event);

        void onPxAlt(GrammarParser.Px event);

        void onT(GrammarParser.T event);

        void onU(GrammarParser.U event);

        void onRAlt(GrammarParser.r event);

        void onL(GrammarParser.l event);

        void onCAlt(GrammarParser.c event);

        void onPMAlt(GrammarParser.PM event);

        void onS(GrammarParser.S event);

        void onT0(GrammarParser.t0 event);

        void onLAlt(GrammarParser.l event);

        void onYAlt(GrammarParser.Y event);

        void onT0Alt(GrammarParser.t0 event);

        void onEQAlt(GrammarParser.eQ event);

        void onI7Alt(GrammarParser.I7 event);

        void onHAlt(GrammarParser.h event);

        void onOAlt(GrammarParser.O event);

        void onTAlt(GrammarParser.T event);

        void onSAlt(GrammarParser.S event);

        void onNpAlt(GrammarParser.Np event);

        void onFAlt(GrammarParser.F event);

        void onUAlt(GrammarParser.U event);

        void onG0Alt(GrammarParser.G0 event);

        /**
         * This is the last Alt method. Each event class has exactly one plain method and one Alt
         * method.
         */
        void onPAlt(GrammarParser.p event);
    }
