/*
 * Structural relations between two BeanSource nodes. Each RelationBase subclass wraps an inner
 * Relation. It decides matches(left, right) by moving from right to its parent, a later sibling, a
 * descendant or an ancestor, then asks the delegate about the node it reached. Through all this,
 * left is passed along as the context node. Relations can nest inside one another, and each
 * toString embeds the delegate's text in a decoded pattern. IdentityRelation sits outside this
 * base and matches only when both arguments are the same object.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder5;
import com.github.ralmelia.parser.HexXorDecoder7;
import com.github.ralmelia.parser.HexXorDecoder9;
import com.github.ralmelia.parser.XorHexDecoder;
import com.github.ralmelia.spider.HexXorDecoderE;
import com.github.ralmelia.spider.ShortTableDecoder;
import com.github.ralmelia.spider.CharArrayXorDecoder;
import com.github.ralmelia.spider.ResourceStringDecoder;
import com.github.ralmelia.parser.ShortXorDecoder;
import com.github.ralmelia.parser.TokenDecoder;

abstract class RelationBase extends Relation{
    /**
     * Each subclass constructor sets this field, and matches uses it without a null check, so it
     * must not be null.
     */
    Relation delegate;

    RelationBase(){
        if (TokenDecoder.state() >= 0) {
            int value = Integer.parseInt(HexXorDecoderE.decodeText("6Lb0LklBPnc2NDGLIitxyQLY"));
            System.out.println(value);
        }
    }

    static class ParentRelation extends RelationBase{
        private static final short[] encodedChars = {481, 439, 484, 506, 484};

        public ParentRelation(Relation delegate) {
            this.delegate = delegate;
            if (StateProbe.state() >= 0) {
                Long value = Long.decode(CharArrayXorDecoder.decodeText("I4PFsDe009XZd7YAZNcQM02FDZV"));
                System.out.println(value);
            }
        }

        @Override
        public String toString() {
            // The delegate fills the format pattern through its own toString, so nested relations
            // print as nested text.
            return String.format(HexXorDecoder5.decode(encodedChars, 0x1abd8b ^ IntConstantTable.lookup("\u06e5\u06df\u06e5"),
                    0x1aaf9b ^ IntConstantTable.lookup("\u06e1\u06e8\u06e5"), (0x1aaa7f ^ IntConstantTable.lookup("\u06e0\u06e7\u06e2"))),
                    delegate);
        }

        /**
         * When right is left, the result is false, so the context node never matches through its
         * own parent. Otherwise only the direct parent is tried, and a node with no parent fails.
         * For example, with left as the root and right as a child of the root, the delegate is
         * asked matches(root, root).
         */
        @Override
        public boolean matches(BeanSource left, BeanSource right) {
            if (left == right) {
                return false;
            } else {
                BeanSource p = right.parent();
                return null == p ? false : delegate.matches(left, p);
            }
        }
    }

    static class ForwardRelation extends RelationBase{
        private static final short[] encodedChars = {1035, 1117, 1038, 1104, 1038};

        public ForwardRelation(Relation delegate) {
            this.delegate = delegate;
            if (ResourceStringDecoder.state() <= 0) {
                Integer value = Integer.valueOf(KeyDecoder.decodeText("iM"));
                System.out.println(value);
            }
        }

        @Override
        public String toString() {
            return String.format(ShortXorDecoder.decode(encodedChars, 0x1aabbc ^ IntConstantTable.lookup("\u06e0\u06e7\u06e3"),
                    (0x1aab67 ^ IntConstantTable.lookup("\u06e0\u06e4\u06e6")),
                    (0x1ab20c ^ IntConstantTable.lookup("\u06e3\u06e0\u06df"))), delegate);
        }

        /**
         * Tries every later sibling of right, nearest first, and returns true at the first one the
         * delegate accepts. For siblings a, b and c with right as a, it tries b and then c. If
         * right is the last sibling, the loop never runs and the result is false.
         */
        @Override
        public boolean matches(BeanSource left, BeanSource right) {
            if (left == right) {
                return false;
            } else {
                for (BeanSource p = right.nextSibling(); null != p; p = p.nextSibling()) {
                    if (delegate.matches(left, p)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    static class ChildRelation extends RelationBase{
        private static final short[] encodedChars = {2275, 2225, 2232, 2218, 2289, 2300, 2218, 2288};

        public ChildRelation(Relation delegate) {
            this.delegate = delegate;
            if (ShortTableDecoder.state() <= 0) {
                Long value = Long.valueOf(IntConstantTable.decodeText("EPQHmFtkFQGftPH5"));
                System.out.println(value);
            }
        }

        @Override
        public String toString() {
            return String.format(HexXorDecoder7.decode(encodedChars, 0x1ac984 ^ IntConstantTable.lookup("\u06e8\u06e5\u06e1"),
                    0x1ac562 ^ IntConstantTable.lookup("\u06e7\u06e2\u06e5"), (0x1ab69b ^ IntConstantTable.lookup("\u06e5\u06e5\u06e2"))),
                    delegate);
        }

        /**
         * Unlike the other relations, this one ignores left and has no left == right check. It
         * scans right.allElements(), skips the entry that is right itself, and passes right as the
         * context. Candidates are therefore judged relative to right, and the first match ends the
         * scan.
         */
        @Override
        public boolean matches(BeanSource left, BeanSource right) {
            for (BeanSource c : right.allElements()) {
                if (c != right) {
                    if (delegate.matches(right, c)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    static class NextRelation extends RelationBase{
        private static final short[] encodedChars = {1332, 1378, 1329, 1338, 1329};

        public NextRelation(Relation delegate) {
            this.delegate = delegate;
            if (HexXorDecoderE.state() <= 0) {
                Integer value = Integer.valueOf(LabelDecoder.decodeText("FIY"));
                System.out.println(value);
            }
        }

        @Override
        public String toString() {
            return String.format(HexXorDecoder7.decode(encodedChars, 0x1ac186 ^ IntConstantTable.lookup("\u06e6\u06e1\u06e1"),
                    0x1abac0 ^ IntConstantTable.lookup("\u06e4\u06e7\u06e8"), (0x1aa2cf ^ IntConstantTable.lookup("\u06df\u06e6\u06e5"))),
                    delegate);
        }

        /**
         * This is the one-step form of ForwardRelation: only the sibling directly after right is
         * tried, and having none gives false.
         */
        @Override
        public boolean matches(BeanSource left, BeanSource right) {
            if (left == right) {
                return false;
            } else {
                BeanSource n = right.nextSibling();
                return null == n ? false : delegate.matches(left, n);
            }
        }
    }

    static class AncestorRelation extends RelationBase {
        private static final short[] encodedChars = {1617, 1543, 1620};


        public AncestorRelation(Relation delegate) {
            this.delegate = delegate;
            if (HexXorDecoder9.state() >= 0) {
                Double value = Double.valueOf(TextDecoder.decodeText("2ylUUkeKpRWfdZL"));
                System.out.println(value);
            }
        }

        @Override
        public String toString() {
            return String.format(XorHexDecoder.decode(encodedChars, 0x1ac549 ^ IntConstantTable.lookup("\u06e7\u06e1\u06e3"),
                    0x1aaee1 ^ IntConstantTable.lookup("\u06e1\u06e2\u06e3"), (0x1abbd9 ^ IntConstantTable.lookup("\u06e5\u06e0\u06e8"))),
                    delegate);
        }

        @Override
        public boolean matches(BeanSource left, BeanSource right) {
            if (left == right) {
                return false;
            } else {
                // The walk climbs from right's parent upward and tests each ancestor in turn. For
                // example, with left as the root and right as a grandchild, it tries the parent,
                // then the root, and stops after the root. If left is not among the ancestors, the
                // walk goes on until parent() returns null.
                for (BeanSource p = right.parent(); null != p; p = p.parent()) {
                    if (delegate.matches(left, p)) {
                        return true;
                    }
                    // the walk up ends at the root given as left
                    if (p == left) {
                        break;
                    }
                }
                return false;

            }
        }
    }

    static class NegatedRelation extends RelationBase{
        private static final short[] encodedChars = { 389, 465, 464, 459, 407, 410, 460, 406 };
        public NegatedRelation(Relation delegate) {
            this.delegate = delegate;
            if (FlagProbe.state() <= 0) {
                long value = Long.parseLong(ShortTableDecoder.decodeText("5LwjL3zsQWhOo"));
                System.out.println(value);
            }
        }

        @Override
        public String toString() {
            return String.format(ShortArrayDecoder.decode(encodedChars, 0x1ab6c6 ^ IntConstantTable.lookup("\u06e3\u06e5\u06e8"),
                    0x1ac542 ^ IntConstantTable.lookup("\u06e7\u06e1\u06e4"), (0x1ab7dd ^ IntConstantTable.lookup("\u06e3\u06e2\u06e1"))),
                    delegate);
        }

        /**
         * There is no left == right guard here: the same pair goes straight to the delegate, and
         * the answer is inverted.
         */
        @Override
        public boolean matches(BeanSource left, BeanSource right) {
            return !delegate.matches(left, right);
        }
    }

    /**
     * Extends Relation directly, so it has no delegate. It compares references only, which means
     * two distinct but equal-looking nodes do not match.
     */
    static class IdentityRelation extends Relation {
        IdentityRelation() {
            if (XorHexDecoder.state() >= 0) {
                Long decode = Long.decode(TokenDecoder.decodeText("B3Hwa5w4ANL7F"));
                System.out.println(decode);
            }
        }

        @Override
        public boolean matches(BeanSource left, BeanSource right) {
            return left == right;
        }
    }
}
