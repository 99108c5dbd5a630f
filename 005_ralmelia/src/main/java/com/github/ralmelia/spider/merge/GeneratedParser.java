/*
 * Parses a token stream by recursive descent: each parse method creates its node class, registers
 * it through enterRule, matches tokens or calls other parse methods, and returns the node.
 * parseLeaf is the top rule and reads one Expr, which descends through Factor, Args, Items,
 * Access, List, Unary, Index and Slice, then into Assign, Stmt and Unit, where Operator and Chain
 * call back into Expr. Name tables, the vocabulary, the ATN and one DFA per decision are built
 * once at class load, in textual order, and every instance shares them through the simulator its
 * constructor installs. The node classes route visitors and listeners to per-rule callbacks.
 */
package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.RuntimeMetaData;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.Vocabulary;
import org.antlr.v4.runtime.VocabularyImpl;
import org.antlr.v4.runtime.atn.ATN;
import org.antlr.v4.runtime.atn.ATNDeserializer;
import org.antlr.v4.runtime.atn.ParserATNSimulator;
import org.antlr.v4.runtime.atn.PredictionContextCache;
import org.antlr.v4.runtime.dfa.DFA;
import org.antlr.v4.runtime.tree.ParseTreeListener;

import java.util.List;

/**
 * Parser driven by a serialized ATN, with one rule method per grammar rule.
 * Each nested class is the parse-tree node built by one of those rules.
 */
public class GeneratedParser extends Parser {
  // runtime version check, done before anything else is set up
  static {
    // The same string is passed as both version arguments of RuntimeMetaData.checkVersion, which
    // reports a mismatch with the loaded runtime rather than stopping class loading. It sits in
    // the first static block, so it runs before any name table or the ATN is built.
    String version = StringDecoder.decode("");
    RuntimeMetaData.checkVersion(version, version);
  }

  /**
   * A 27-entry array returned by getTokenNames. It is separate from the vocabulary below and does
   * not feed it.
   */
  public static final String[] tokenNames = createTokenNames();
  /**
   * Indexed by token type, with 39 entries (types 0 to 38). Types 0, 5, 6 and 7 have null here, so
   * their names must come from the symbolic table.
   */
  private static final String[] literalNames = createLiteralNames();
  /**
   * Indexed by token type, with 42 entries (types 0 to 41). Types 0 to 4 have null here.
   */
  private static final String[] symbolicNames = createSymbolicNames();
  /**
   * VocabularyImpl returns null for a type with a null entry or one past the end of an array. For
   * example, type 40 is past the 39 literal entries, so only its symbolic name is available.
   */
  public static final Vocabulary vocabulary = new VocabularyImpl(literalNames, symbolicNames);

  /**
   * Sized by the symbolic table, so it covers all 42 token types, including 39 to 41, which have
   * no literal name.
   */
  @Deprecated public static final String[] displayNames = new String[symbolicNames.length];
  static {
    // For each type, the literal name is tried first, then the symbolic name, then a fixed
    // fallback. Type 8 uses its literal name. Type 5 has a null literal name and falls back to its
    // symbolic name. Type 0 is null in both tables and gets the fallback string.
    for (int i = 0; i < displayNames.length; i++) {
      displayNames[i] = vocabulary.getLiteralName(i);
      if (displayNames[i] == null) displayNames[i] = vocabulary.getSymbolicName(i);
      if (displayNames[i] == null) displayNames[i] = StringDecoder.decode("");
    }
  }

  /**
   * Called from a static field initializer, so it runs once at class load, before the vocabulary
   * exists.
   */
  private static String[] createTokenNames() {
    return new String[] {
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode("")};
  }

  /**
   * Entry positions are token types. Inserting or removing an entry shifts every later type's
   * name, so this array must stay aligned with the symbolic array.
   */
  private static String[] createLiteralNames() {
    return new String[] {
        null, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        null, null, null, StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
  }

  private static String[] createSymbolicNames() {
    return new String[] {
        null, null, null, null, null,
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode("")};
  }

  /**
   * Static initializers run in textual order, so this field must stay above the sharedCaches
   * block. Moved below it, atn would still be null when getNumberOfDecisions is called, and class
   * loading would fail with a NullPointerException.
   */
  public static final ATN atn = new ATNDeserializer().deserialize(StringDecoder.decode("").toCharArray());

  /**
   * Holds one DFA per ATN decision, indexed by decision number. The second argument of each
   * adaptivePredict call below (11, 13, 23, 5) selects one of these entries.
   */
  protected static final DFA[] sharedCaches;
  static {
    sharedCaches = new DFA[atn.getNumberOfDecisions()];
    // Each DFA is given its decision state and its own index, so slot i always serves decision i.
    // Building the DFAs in any other order would break that match.
    for (int i = 0; i < sharedCaches.length; i++) sharedCaches[i] = new DFA(atn.getDecisionState(i), i);
  }

  /**
   * Shared by every instance along with sharedCaches, so prediction contexts computed while one
   * parser runs are reused by the next.
   */
  protected static final PredictionContextCache sharedContextCache = new PredictionContextCache();

  /**
   * super(input) must run first so the base parser holds the stream before the simulator is
   * attached to this instance.
   */
  public GeneratedParser(TokenStream input) {
    super(input);
    // Replaces the interpreter with one bound to the static ATN and caches. Every instance
    // therefore adds to, and reads from, the same learned prediction state.
    interp = new ParserATNSimulator(this, atn, sharedCaches, sharedContextCache);
  }

  @Override
  public ATN getATN() {
    return atn;
  }

  /**
   * Returns the 27-entry table built at class load, not a copy. Writing into the returned array
   * changes it for every instance.
   */
  @Override
  public String[] getTokenNames() {
    return tokenNames;
  }

  @Override
  public Vocabulary getVocabulary() {
    return vocabulary;
  }

  /**
   * Node for rule 0, built only by parseLeaf. On a normal parse it holds the single Expr child
   * that the top rule reads.
   */
  public static class Leaf extends ParseNode {
    public Leaf(ParseNode p, int s) {
      super(p, s);
    }

    public Expr getExpr() {
      return getRuleContext(Expr.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 0;
    }

    /**
     * A GeneratedVisitor gets the Leaf-specific callback and decides itself whether to descend.
     * Any other visitor falls back to visitChildren, so it still walks the subtree. Every node
     * class below dispatches in this same way.
     */
    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitLeaf(this);
      return v.visitChildren(this);
    }

    /**
     * Only a GeneratedListener is notified. Any other ParseTreeListener gets no callback here, and
     * neither does it from exit. The other node classes follow the same rule.
     */
    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterLeaf(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitLeaf(this);
    }
  }

  /**
   * Built by parseHead. Each parse takes one alternative, chosen by the first token: types 8 or 9
   * yield an Operand child, and types 1, 5, 7, 16, 17, 20, 21 and 41 yield a Name child. So only
   * one of these two getters finds a child.
   */
  public static class Head extends ParseNode {
    public Head(ParseNode p, int s) {
      super(p, s);
    }

    public Operand getOperand() {
      return getRuleContext(Operand.class, 0);
    }

    public Name getName() {
      return getRuleContext(Name.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 1;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitHead(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterHead(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitHead(this);
    }
  }

  /**
   * Built by parseOperand from a type 8 or 9 token followed by a Name. getName returns that
   * trailing Name.
   */
  public static class Operand extends ParseNode {
    public Operand(ParseNode p, int s) {
      super(p, s);
    }

    public Name getName() {
      return getRuleContext(Name.class, 0);
    }

    /**
     * Set by parseOperand to the leading token. When that token was neither 8 nor 9, it holds
     * whatever recoverInline returned instead.
     */
    public Token value;

    @Override
    public int getRuleIndex() {
      return 2;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitOperand(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterOperand(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitOperand(this);
    }
  }

  /**
   * Built by parseName as a Group, then zero or more pairs of a type 8 or 9 separator and another
   * Group. The Group children are reached through the base class, not through a getter here.
   */
  public static class Name extends ParseNode {
    public Name(ParseNode p, int s) {
      super(p, s);
    }

    /**
     * Each loop pass overwrites this field, so it holds only the last separator. For the tokens G
     * 8 G 9 G it ends up holding the 9, and stays null when the Name has a single Group.
     */
    public Token value;

    @Override
    public int getRuleIndex() {
      return 3;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitName(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterName(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitName(this);
    }
  }

  /**
   * Built by parseGroup. Alternative 1 is Value, Term, then any number of Operators. Alternative 2
   * is a single Call2. In alternative 2, getOperators returns an empty list and getValue and
   * getTerm find nothing.
   */
  public static class Group extends ParseNode {
    public Group(ParseNode p, int s) {
      super(p, s);
    }

    public List<Operator> getOperators() {
      return getRuleContexts(Operator.class);
    }

    public Value getValue() {
      return getRuleContext(Value.class, 0);
    }

    /**
     * The child type is Call2, which parseCall creates, even though this getter is named getCall.
     */
    public Call2 getCall() {
      return getRuleContext(Call2.class, 0);
    }

    public Term getTerm() {
      return getRuleContext(Term.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 4;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitGroup(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterGroup(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitGroup(this);
    }
  }

  /**
   * Built by parseValue. It either holds the tokens 7 and 36, or an optional single 21, so a Value
   * can have no children at all.
   */
  public static class Value extends ParseNode {
    public Value(ParseNode p, int s) {
      super(p, s);
    }

    /**
     * Searches for a type 7 token. Only alternative 1 contains one, so for the other alternative
     * this finds nothing.
     */
    public TerminalNode getLiteral() {
      return token(7, 0);
    }

    @Override
    public int getRuleIndex() {
      return 5;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitValue(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterValue(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitValue(this);
    }
  }

  /**
   * Built by parseTerm with one of three shapes: a Binary, the tokens 5 10 11, or the tokens 1 10
   * 39 11. getOp looks for the 5 token and getBinary for the Binary, so at most one of them finds
   * a child.
   */
  public static class Term extends ParseNode {
    public Term(ParseNode p, int s) {
      super(p, s);
    }

    public TerminalNode getOp() {
      return token(5, 0);
    }

    public Binary getBinary() {
      return getRuleContext(Binary.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 6;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitTerm(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterTerm(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitTerm(this);
    }
  }

  /**
   * Built by parseOperator from a 12 token, an Expr and a 13 token. Because the Expr goes back to
   * the top of the expression chain, Operators can nest to any depth.
   */
  public static class Operator extends ParseNode {
    public Operator(ParseNode p, int s) {
      super(p, s);
    }

    public Expr getExpr() {
      return getRuleContext(Expr.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 7;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitOperator(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterOperator(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitOperator(this);
    }
  }

  /**
   * Built by parseAssign. Either it holds one Head, or it holds a Stmt optionally followed by a
   * type 8 or 9 token and a Name.
   */
  public static class Assign extends ParseNode {
    public Assign(ParseNode p, int s) {
      super(p, s);
    }

    public Name getName() {
      return getRuleContext(Name.class, 0);
    }

    public Head getHead() {
      return getRuleContext(Head.class, 0);
    }

    public Stmt getStmt() {
      return getRuleContext(Stmt.class, 0);
    }

    /**
     * Set only when the optional 8 or 9 token after a Stmt is present, or to what recoverInline
     * returned there. It stays null for the Head alternative.
     */
    public Token value;

    @Override
    public int getRuleIndex() {
      return 13;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitAssign(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterAssign(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitAssign(this);
    }
  }

  /**
   * Built by parseSlice. Alternative 1 is an Assign with an optional 23 and a nested Slice.
   * Alternative 2 is the tokens 8 23 followed by a nested Slice.
   */
  public static class Slice extends ParseNode {
    public Slice(ParseNode p, int s) {
      super(p, s);
    }

    public Assign getAssign() {
      return getRuleContext(Assign.class, 0);
    }

    /**
     * Returns the nested Slice, so a run such as A 23 A 23 A is reached as a right-leaning chain:
     * each Slice holds one Assign and the rest of the run.
     */
    public Slice getNext() {
      return getRuleContext(Slice.class, 0);
    }

    /**
     * Holds the 23 token only in alternative 1, and only when it is present. Alternative 2 matches
     * its 23 without storing it, so the field stays null there.
     */
    public Token value;

    @Override
    public int getRuleIndex() {
      return 12;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitSlice(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterSlice(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitSlice(this);
    }
  }

  /**
   * Built by parseIndex from an optional 14 token and a Slice.
   */
  public static class Index extends ParseNode {
    public Index(ParseNode p, int s) {
      super(p, s);
    }

    public Slice getSlice() {
      return getRuleContext(Slice.class, 0);
    }

    /**
     * Null when no leading 14 was present. For example, tokens beginning with 8 go straight to the
     * Slice.
     */
    public Token value;

    @Override
    public int getRuleIndex() {
      return 21;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitIndex(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterIndex(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitIndex(this);
    }
  }

  /**
   * Built by parseAccess as one List2, then zero or more pairs of a separator and another List2.
   * getLists returns them in input order.
   */
  public static class Access extends ParseNode {
    public Access(ParseNode p, int s) {
      super(p, s);
    }

    public List<List2> getLists() {
      return getRuleContexts(List2.class);
    }

    /**
     * Holds only the last separator token the loop consumed, or the last recoverInline result, and
     * stays null when there is a single List2.
     */
    public Token value;

    @Override
    public int getRuleIndex() {
      return 18;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitAccess(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterAccess(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitAccess(this);
    }
  }

  /**
   * Built by parseSuffix from a Primary, optionally followed by a 35 token and a second Primary.
   * getPrimaries therefore holds one or two entries.
   */
  public static class Suffix extends ParseNode {
    public Suffix(ParseNode p, int s) {
      super(p, s);
    }

    public List<Primary> getPrimaries() {
      return getRuleContexts(Primary.class);
    }

    @Override
    public int getRuleIndex() {
      return 22;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitSuffix(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterSuffix(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitSuffix(this);
    }
  }

  /**
   * Built by parsePrimary from a single token of type 7 or 41. getOpen and getClose look for those
   * two types, so at most one of them finds a child.
   */
  public static class Primary extends ParseNode {
    public Primary(ParseNode p, int s) {
      super(p, s);
    }

    public TerminalNode getOpen() {
      return token(7, 0);
    }

    public TerminalNode getClose() {
      return token(41, 0);
    }

    @Override
    public int getRuleIndex() {
      return 26;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitPrimary(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterPrimary(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitPrimary(this);
    }
  }

  /**
   * Built by parseCall from a single token of type 16 or 20. There is no child rule, so this class
   * has no getters.
   */
  public static class Call2 extends ParseNode {
    public Call2(ParseNode p, int s) {
      super(p, s);
    }

    @Override
    public int getRuleIndex() {
      return 8;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitCall2(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterCall2(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitCall2(this);
    }
  }

  /**
   * Built by parseFactor as Args separated by type 2 tokens. For the tokens X 2 Y 3 Z it holds two
   * Args: X alone, and Y 3 Z.
   */
  public static class Factor extends ParseNode {
    public Factor(ParseNode p, int s) {
      super(p, s);
    }

    public List<Args> getArgs() {
      return getRuleContexts(Args.class);
    }

    @Override
    public int getRuleIndex() {
      return 15;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitFactor(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterFactor(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitFactor(this);
    }
  }

  /**
   * Built by parseArgs as Items separated by type 3 tokens. This is one level below the type 2
   * separators of Factor, so a 3 groups tighter than a 2.
   */
  public static class Args extends ParseNode {
    public Args(ParseNode p, int s) {
      super(p, s);
    }

    public List<Items> getItems() {
      return getRuleContexts(Items.class);
    }

    @Override
    public int getRuleIndex() {
      return 16;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitArgs(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterArgs(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitArgs(this);
    }
  }

  /**
   * Built by parseItems as Access nodes separated by type 28 or 29 tokens. value keeps only the
   * last of those separators.
   */
  public static class Items extends ParseNode {
    public Items(ParseNode p, int s) {
      super(p, s);
    }

    public List<Access> getAccesses() {
      return getRuleContexts(Access.class);
    }

    public Token value;

    @Override
    public int getRuleIndex() {
      return 17;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitItems(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterItems(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitItems(this);
    }
  }

  /**
   * Built by parseUnary from an Index, then optionally a type 17, 18 or 19 token and another
   * Unary. Repeated operators therefore nest to the right, with one Unary per operator.
   */
  public static class Unary extends ParseNode {
    public Unary(ParseNode p, int s) {
      super(p, s);
    }

    public Unary getNext() {
      return getRuleContext(Unary.class, 0);
    }

    public Index getIndex() {
      return getRuleContext(Index.class, 0);
    }

    /**
     * Holds the 17, 18 or 19 token that precedes the nested Unary, and stays null when no such
     * token followed the Index.
     */
    public Token value;

    @Override
    public int getRuleIndex() {
      return 20;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitUnary(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterUnary(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitUnary(this);
    }
  }

  /**
   * Built by parseList as Unary nodes separated by type 14 or 15 tokens. value keeps only the last
   * separator.
   */
  public static class List2 extends ParseNode {
    public List2(ParseNode p, int s) {
      super(p, s);
    }

    public List<Unary> getUnaries() {
      return getRuleContexts(Unary.class);
    }

    public Token value;

    @Override
    public int getRuleIndex() {
      return 19;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitList2(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterList2(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitList2(this);
    }
  }

  /**
   * Built by parseBinary as a lone 17 token, a Primary followed by 35 and 17, or a Suffix.
   * Alternative 2 stores its Primary directly, so in that case getSuffix finds nothing.
   */
  public static class Binary extends ParseNode {
    public Binary(ParseNode p, int s) {
      super(p, s);
    }

    public Primary getPrimary() {
      return getRuleContext(Primary.class, 0);
    }

    public Suffix getSuffix() {
      return getRuleContext(Suffix.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 25;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitBinary(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterBinary(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitBinary(this);
    }
  }

  /**
   * Built by parseUnit. A Unit takes one of five alternatives: a Literal, an Expr between 10 and
   * 11 tokens, a single 39, a single 6, or a Chain. getOpenTok and getCloseTok look for the 39 and
   * the 6, so at most one of these getters finds a child.
   */
  public static class Unit extends ParseNode {
    public Unit(ParseNode p, int s) {
      super(p, s);
    }

    public TerminalNode getOpenTok() {
      return token(39, 0);
    }

    public TerminalNode getCloseTok() {
      return token(6, 0);
    }

    public Expr getExpr() {
      return getRuleContext(Expr.class, 0);
    }

    public Chain getChain() {
      return getRuleContext(Chain.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 10;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitUnit(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterUnit(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitUnit(this);
    }
  }

  /**
   * Built by parseChain as a Tail, a 10 token, zero or more Exprs separated by 22 tokens, and an
   * 11 token. getExprs is empty for the form Tail 10 11.
   */
  public static class Chain extends ParseNode {
    public Chain(ParseNode p, int s) {
      super(p, s);
    }

    public List<Expr> getExprs() {
      return getRuleContexts(Expr.class);
    }

    public Tail getTail() {
      return getRuleContext(Tail.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 11;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitChain(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterChain(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitChain(this);
    }
  }

  /**
   * Built by parseExpr and always wraps exactly one Factor when parsing succeeds. Every other rule
   * that needs a full expression goes through this node.
   */
  public static class Expr extends ParseNode {
    public Expr(ParseNode p, int s) {
      super(p, s);
    }

    public Factor getFactor() {
      return getRuleContext(Factor.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 9;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitExpr(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterExpr(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitExpr(this);
    }
  }

  /**
   * Built by parseStmt as a Unit followed by any number of Operators. This class exposes only the
   * Unit through a getter.
   */
  public static class Stmt extends ParseNode {
    public Stmt(ParseNode p, int s) {
      super(p, s);
    }

    public Unit getUnit() {
      return getRuleContext(Unit.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 14;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitStmt(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterStmt(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitStmt(this);
    }
  }

  /**
   * Built by parseTail as a wrapper around one Suffix. It is used only at the start of a Chain.
   */
  public static class Tail extends ParseNode {
    public Tail(ParseNode p, int s) {
      super(p, s);
    }

    public Suffix getSuffix() {
      return getRuleContext(Suffix.class, 0);
    }

    @Override
    public int getRuleIndex() {
      return 23;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitTail(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterTail(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitTail(this);
    }
  }

  /**
   * Built by parseLiteral from a type 4 token followed by a Suffix. Neither child has a typed
   * getter here, so they are reached through the base class.
   */
  public static class Literal extends ParseNode {
    public Literal(ParseNode p, int s) {
      super(p, s);
    }

    @Override
    public int getRuleIndex() {
      return 24;
    }

    @Override
    public <T> T accept(ParseTreeVisitor<? extends T> v) {
      if (v instanceof GeneratedVisitor) return ((GeneratedVisitor<? extends T>) v).visitLiteral(this);
      return v.visitChildren(this);
    }

    @Override
    public void enter(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).enterLiteral(this);
    }

    @Override
    public void exit(ParseTreeListener l) {
      if (l instanceof GeneratedListener) ((GeneratedListener) l).exitLiteral(this);
    }
  }

  public final Slice parseSlice() throws ParseFailure {
    // The node takes the current context as its parent and the current state as its invoking
    // state. This has to happen before enterRule, which receives the node.
    Slice parent = new Slice(context, getState());
    // The second argument is twice the rule index in every parse method here. The third always
    // equals the value the node's getRuleIndex returns.
    enterRule(parent, 24, 12);
    try {
      setState(139);
      errHandler.sync(this);
      // Both alternatives can start with type 8, since an Assign reaches Operand through Head. A
      // single token cannot decide, so the predictor looks further ahead: 8 then 23 picks
      // alternative 2, while 8 followed by a Name start such as 7 picks alternative 1.
      switch (predictor().adaptivePredict(tokens, 11, context)) {
      case 1:
        enter_outer_alt(parent, 1);
        {
        setState(131);
        parseAssign();
        setState(134);
        errHandler.sync(this);
        // The nested Slice is parsed only when 23 is the next token. Without it, the Slice ends
        // after its Assign.
        switch (tokens.LA(1)) {
        case 23:
          {
          setState(132);
          parent.value = match(23);
          setState(133);
          parseSlice();
          }
          break;
        default:
          break;
        }
        }
        break;
      case 2:
        enter_outer_alt(parent, 2);
        {
        setState(136);
        // This alternative consumes 8 and 23 without keeping either in value. The recursion makes
        // the next Slice its only structured child.
        match(8);
        setState(137);
        match(23);
        setState(138);
        parseSlice();
        }
        break;
      default:
        break;
      }
    } catch (ParseFault fault) {
      // A ParseFault is recorded on the node, reported and recovered from here instead of
      // propagating. The finally block still calls exitRule, so the rule context is closed on both
      // paths, and the caller receives a partial node. Every parse method below handles errors in
      // this same way.
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Assign parseAssign() throws ParseFailure {
    Assign parent = new Assign(context, getState());
    enterRule(parent, 26, 13);
    try {
      setState(147);
      errHandler.sync(this);
      // Head, through Name, and Stmt, through Chain, can both begin with type 7 or 41, so one
      // token of lookahead cannot choose between them and adaptive prediction is used instead.
      switch (predictor().adaptivePredict(tokens, 13, context)) {
      case 1:
        enter_outer_alt(parent, 1);
        {
        setState(141);
        parseHead();
        }
        break;
      case 2:
        enter_outer_alt(parent, 2);
        {
        setState(142);
        parseStmt();
        setState(145);
        errHandler.sync(this);
        // The optional 8 or 9 token and the Name are parsed only when one of those two types comes
        // right after the Stmt. Otherwise the Assign ends at the Stmt.
        switch (tokens.LA(1)) {
        case 8:
        case 9:
          {
          setState(143);
          // The lookahead token is saved before the type test. If the test fails, recoverInline's
          // result replaces it, so value never keeps the unexpected token.
          parent.value = tokens.LT(1);
          int mergedToken7 = tokens.LA(1);
          if (mergedToken7 == 8 || mergedToken7 == 9) {
          if (tokens.LA(1) == Token.EOF) atEof = true;
          errHandler.reportMatch(this);
          consume();
          }
          else {
          parent.value = errHandler.recoverInline(this);
          }
          setState(144);
          parseName();
          }
          break;
        default:
          break;
        }
        }
        break;
      default:
        break;
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Stmt parseStmt() throws ParseFailure {
    Stmt parent = new Stmt(context, getState());
    enterRule(parent, 28, 14);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(149);
      parseUnit();
      setState(153);
      errHandler.sync(this);
      int mergedToken8 = tokens.LA(1);
      // Each pass parses one Operator, which begins with 12. The lookahead is refreshed at the end
      // of each pass, so the loop stops at the first token that is not 12, including end of input.
      while (mergedToken8 == 12) {
        {
        setState(150);
        parseOperator();
        }
        setState(155);
        errHandler.sync(this);
        mergedToken8 = tokens.LA(1);
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Factor parseFactor() throws ParseFailure {
    Factor parent = new Factor(context, getState());
    enterRule(parent, 30, 15);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(156);
      parseArgs();
      setState(161);
      errHandler.sync(this);
      int mergedToken9 = tokens.LA(1);
      // Type 2 is consumed as a separator before each additional Args. For X 2 Y 2 Z the loop runs
      // twice and Factor ends with three Args.
      while (mergedToken9 == 2) {
        {
        setState(157);
        match(2);
        setState(158);
        parseArgs();
        }
        setState(163);
        errHandler.sync(this);
        mergedToken9 = tokens.LA(1);
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Args parseArgs() throws ParseFailure {
    Args parent = new Args(context, getState());
    enterRule(parent, 32, 16);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(164);
      parseItems();
      setState(169);
      errHandler.sync(this);
      int mergedToken10 = tokens.LA(1);
      // Type 3 is consumed as a separator before each additional Items. A 3 never ends an Args by
      // itself: if no Items can follow, the error surfaces inside parseItems.
      while (mergedToken10 == 3) {
        {
        setState(165);
        match(3);
        setState(166);
        parseItems();
        }
        setState(171);
        errHandler.sync(this);
        mergedToken10 = tokens.LA(1);
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Items parseItems() throws ParseFailure {
    Items parent = new Items(context, getState());
    enterRule(parent, 34, 17);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(172);
      parseAccess();
      setState(177);
      errHandler.sync(this);
      int mergedToken11 = tokens.LA(1);
      // Type 28 or 29 starts another pass. The same pair is checked again inside the pass, so the
      // separator is still matched or recovered in the same way as other tokens.
      while (mergedToken11 == 28 || mergedToken11 == 29) {
        {
        setState(173);
        parent.value = tokens.LT(1);
        int mergedToken16 = tokens.LA(1);
        if (mergedToken16 == 28 || mergedToken16 == 29) {
        if (tokens.LA(1) == Token.EOF) atEof = true;
        errHandler.reportMatch(this);
        consume();
        }
        else {
        parent.value = errHandler.recoverInline(this);
        }
        setState(174);
        parseAccess();
        }
        setState(179);
        errHandler.sync(this);
        mergedToken11 = tokens.LA(1);
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Access parseAccess() throws ParseFailure {
    Access parent = new Access(context, getState());
    enterRule(parent, 36, 18);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(180);
      parseList();
      setState(185);
      errHandler.sync(this);
      int mergedToken12 = tokens.LA(1);
      // token types are tested as bits of a 64-bit set
      while ((mergedToken12 & ~0x3f) == 0 && (1L << mergedToken12 & 0x7cb000000L) != 0L) {
        {
        setState(181);
        parent.value = tokens.LT(1);
        int mergedToken17 = tokens.LA(1);
        // The first half keeps the type within 0 to 63 before the shift. Java uses only the low
        // six bits of a long shift count, so type 64 would otherwise test bit 0. EOF, which is -1,
        // fails the first half, because -1 & ~0x3f is nonzero.
        if ((mergedToken17 & ~0x3f) == 0 && (1L << mergedToken17 & 0x7cb000000L) != 0L) {
        if (tokens.LA(1) == Token.EOF) atEof = true;
        errHandler.reportMatch(this);
        consume();
        }
        else {
        parent.value = errHandler.recoverInline(this);
        }
        setState(182);
        parseList();
        }
        setState(187);
        errHandler.sync(this);
        mergedToken12 = tokens.LA(1);
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Unary parseUnary() throws ParseFailure {
    Unary parent = new Unary(context, getState());
    enterRule(parent, 40, 20);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(196);
      parseIndex();
      setState(199);
      errHandler.sync(this);
      int mergedToken13 = tokens.LA(1);
      // The same bit-set test with mask 0xe0000. For type 18, 1L << 18 is 0x40000, which lies
      // inside the mask, so an operator and a nested Unary follow. For type 16, 0x10000 lies
      // outside, so the Unary ends after its Index.
      if ((mergedToken13 & ~0x3f) == 0 && (1L << mergedToken13 & 0xe0000L) != 0L) {
        {
        setState(197);
        parent.value = tokens.LT(1);
        int mergedToken18 = tokens.LA(1);
        if ((mergedToken18 & ~0x3f) == 0 && (1L << mergedToken18 & 0xe0000L) != 0L) {
        if (tokens.LA(1) == Token.EOF) atEof = true;
        errHandler.reportMatch(this);
        consume();
        }
        else {
        parent.value = errHandler.recoverInline(this);
        }
        setState(198);
        // This recursive call replaces a loop, so a run of operators produces one nested Unary per
        // operator rather than a flat list.
        parseUnary();
        }
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Index parseIndex() throws ParseFailure {
    Index parent = new Index(context, getState());
    enterRule(parent, 42, 21);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(202);
      errHandler.sync(this);
      // A leading 14 is optional. When it is absent, value stays null and parsing goes directly to
      // the Slice.
      if (tokens.LA(1) == 14) {
        {
        setState(201);
        parent.value = match(14);
        }
      }
      setState(204);
      parseSlice();
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final List2 parseList() throws ParseFailure {
    List2 parent = new List2(context, getState());
    enterRule(parent, 38, 19);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(188);
      parseUnary();
      setState(193);
      errHandler.sync(this);
      int mergedToken14 = tokens.LA(1);
      // A 14 after a Unary is taken here as a separator. For the tokens U 14 14 S, the first 14
      // separates two Unary nodes, and the second is then matched by parseIndex as the optional
      // prefix of the next Index.
      while (mergedToken14 == 14 || mergedToken14 == 15) {
        {
        setState(189);
        parent.value = tokens.LT(1);
        int mergedToken19 = tokens.LA(1);
        if (mergedToken19 == 14 || mergedToken19 == 15) {
        if (tokens.LA(1) == Token.EOF) atEof = true;
        errHandler.reportMatch(this);
        consume();
        }
        else {
        parent.value = errHandler.recoverInline(this);
        }
        setState(190);
        parseUnary();
        }
        setState(195);
        errHandler.sync(this);
        mergedToken14 = tokens.LA(1);
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Binary parseBinary() throws ParseFailure {
    Binary parent = new Binary(context, getState());
    enterRule(parent, 50, 25);
    try {
      setState(222);
      errHandler.sync(this);
      // All three alternatives are chosen by prediction because two of them begin with a Primary.
      // A lone 17 picks alternative 1. The tokens 7 35 17 pick alternative 2, because a 17 follows
      // the 35. The tokens 7 35 41 pick alternative 3, because a second Primary follows.
      switch (predictor().adaptivePredict(tokens, 23, context)) {
      case 1:
        enter_outer_alt(parent, 1);
        {
        setState(216);
        match(17);
        }
        break;
      case 2:
        enter_outer_alt(parent, 2);
        {
        setState(217);
        parsePrimary();
        setState(218);
        match(35);
        setState(219);
        match(17);
        }
        break;
      case 3:
        enter_outer_alt(parent, 3);
        {
        setState(221);
        parseSuffix();
        }
        break;
      default:
        break;
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Suffix parseSuffix() throws ParseFailure {
    Suffix parent = new Suffix(context, getState());
    enterRule(parent, 44, 22);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(206);
      parsePrimary();
      setState(209);
      errHandler.sync(this);
      // Only a 35 token right after the first Primary adds the second Primary. Any other token
      // ends the Suffix with one Primary.
      switch (tokens.LA(1)) {
      case 35:
        {
        setState(207);
        match(35);
        setState(208);
        parsePrimary();
        }
        break;
      default:
        break;
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Tail parseTail() throws ParseFailure {
    Tail parent = new Tail(context, getState());
    enterRule(parent, 46, 23);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(211);
      // Tail adds no tokens of its own, so it is a distinct node only for Chain, wrapping exactly
      // one Suffix.
      parseSuffix();
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Literal parseLiteral() throws ParseFailure {
    Literal parent = new Literal(context, getState());
    enterRule(parent, 48, 24);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(213);
      // The 4 token must come first. parseUnit chooses this alternative when the lookahead is 4,
      // so the match succeeds when reached from there.
      match(4);
      setState(214);
      parseSuffix();
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Primary parsePrimary() throws ParseFailure {
    Primary parent = new Primary(context, getState());
    enterRule(parent, 52, 26);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(224);
      int mergedToken15 = tokens.LA(1);
      // One token of type 7 or 41 is consumed. Nothing is stored in a field, so the token is
      // reached only through getOpen or getClose.
      if (mergedToken15 == 7 || mergedToken15 == 41) {
      if (tokens.LA(1) == Token.EOF) atEof = true;
      errHandler.reportMatch(this);
      consume();
      }
      else {
      errHandler.recoverInline(this);
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Leaf parseLeaf() throws ParseFailure {
    Leaf parent = new Leaf(context, getState());
    // The top rule, with rule index 0. It parses a single Expr and does not itself check for end
    // of input.
    enterRule(parent, 0, 0);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(54);
      parseExpr();
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Head parseHead() throws ParseFailure {
    Head parent = new Head(context, getState());
    enterRule(parent, 2, 1);
    try {
      setState(58);
      errHandler.sync(this);
      // The choice is made on one token, without prediction, because the two start sets do not
      // overlap: 8 and 9 lead to Operand, and the other eight types lead to Name.
      switch (tokens.LA(1)) {
      case 1:
      case 5:
      case 7:
      case 16:
      case 17:
      case 20:
      case 21:
      case 41:
        enter_outer_alt(parent, 1);
        {
        setState(56);
        parseName();
        }
        break;
      case 8:
      case 9:
        enter_outer_alt(parent, 2);
        {
        setState(57);
        parseOperand();
        }
        break;
      default:
        // Any other type, for example 2, starts neither alternative, so a ParseFailure is thrown
        // before any child is added.
        throw new ParseFailure(this);
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Operand parseOperand() throws ParseFailure {
    Operand parent = new Operand(context, getState());
    enterRule(parent, 4, 2);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(60);
      // The first token is kept before the test, and it is replaced by recoverInline's result when
      // its type is neither 8 nor 9.
      parent.value = tokens.LT(1);
      int mergedToken6 = tokens.LA(1);
      if (mergedToken6 == 8 || mergedToken6 == 9) {
      if (tokens.LA(1) == Token.EOF) atEof = true;
      errHandler.reportMatch(this);
      consume();
      }
      else {
      parent.value = errHandler.recoverInline(this);
      }
      setState(61);
      parseName();
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Name parseName() throws ParseFailure {
    Name parent = new Name(context, getState());
    enterRule(parent, 6, 3);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(63);
      parseGroup();
      setState(68);
      errHandler.sync(this);
      int mergedToken5 = tokens.LA(1);
      // Each pass consumes an 8 or 9 separator, then another Group. For G 8 G, the Name ends with
      // two Groups and the 8 kept in value.
      while (mergedToken5 == 8 || mergedToken5 == 9) {
        {
        setState(64);
        parent.value = tokens.LT(1);
        int mergedToken20 = tokens.LA(1);
        if (mergedToken20 == 8 || mergedToken20 == 9) {
        if (tokens.LA(1) == Token.EOF) atEof = true;
        errHandler.reportMatch(this);
        consume();
        }
        else {
        parent.value = errHandler.recoverInline(this);
        }
        setState(65);
        parseGroup();
        }
        setState(70);
        errHandler.sync(this);
        mergedToken5 = tokens.LA(1);
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Group parseGroup() throws ParseFailure {
    Group parent = new Group(context, getState());
    enterRule(parent, 8, 4);
    try {
      setState(80);
      errHandler.sync(this);
      // Types 16 and 20 lead only to Call2, and the other six listed types lead only to Value and
      // Term. This is why parseHead's Name list contains both groups.
      switch (tokens.LA(1)) {
      case 1:
      case 5:
      case 7:
      case 17:
      case 21:
      case 41:
        enter_outer_alt(parent, 1);
        {
        setState(71);
        parseValue();
        setState(72);
        parseTerm();
        setState(76);
        errHandler.sync(this);
        int nextToken = tokens.LA(1);
        // Operators after the Term are gathered here. This loop and the one in parseStmt both stop
        // at the first token that is not 12.
        while (nextToken == 12) {
          {
          setState(73);
          parseOperator();
          }
          setState(78);
          errHandler.sync(this);
          nextToken = tokens.LA(1);
        }
        }
        break;
      case 16:
      case 20:
        enter_outer_alt(parent, 2);
        {
        setState(79);
        parseCall();
        }
        break;
      default:
        throw new ParseFailure(this);
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Expr parseExpr() throws ParseFailure {
    Expr parent = new Expr(context, getState());
    enterRule(parent, 18, 9);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(105);
      // Expr adds no tokens, so every Expr node holds exactly one Factor, and all recursion back
      // into full expressions passes through this method.
      parseFactor();
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Call2 parseCall() throws ParseFailure {
    Call2 parent = new Call2(context, getState());
    enterRule(parent, 16, 8);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(103);
      int mergedToken11 = tokens.LA(1);
      // Type 16 or 20 is consumed as the whole Call2. Any other type goes to recoverInline, and
      // its result is discarded.
      if (mergedToken11 == 16 || mergedToken11 == 20) {
      if (tokens.LA(1) == Token.EOF) atEof = true;
      errHandler.reportMatch(this);
      consume();
      }
      else {
      errHandler.recoverInline(this);
      }
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Value parseValue() throws ParseFailure {
    Value parent = new Value(context, getState());
    enterRule(parent, 10, 5);
    try {
      setState(87);
      errHandler.sync(this);
      // Group alternative 1 calls parseTerm right after this method, and a Term can also begin
      // with 7. A leading 7 is therefore ambiguous: 7 followed by 36 picks alternative 1, while 7
      // followed by other tokens leaves Value to alternative 2, which matches nothing and leaves
      // the 7 for the Term.
      switch (predictor().adaptivePredict(tokens, 5, context)) {
      case 1:
        enter_outer_alt(parent, 1);
        {
        setState(82);
        match(7);
        setState(83);
        match(36);
        }
        break;
      case 2:
        enter_outer_alt(parent, 2);
        {
        setState(85);
        errHandler.sync(this);
        int mergedToken4 = tokens.LA(1);
        // The 21 is optional, so this alternative can finish without consuming a token.
        if (mergedToken4 == 21) {
          {
          setState(84);
          match(21);
          }
        }
        }
        break;
      default:
        break;
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Term parseTerm() throws ParseFailure {
    Term parent = new Term(context, getState());
    enterRule(parent, 12, 6);
    try {
      setState(97);
      errHandler.sync(this);
      // The alternative numbers passed to enter_outer_alt follow the rule's own order, not the
      // order of the cases. Type 1 is alternative 3 and type 5 is alternative 2.
      switch (tokens.LA(1)) {
      case 7:
      case 17:
      case 41:
        enter_outer_alt(parent, 1);
        {
        setState(89);
        parseBinary();
        }
        break;
      case 1:
        enter_outer_alt(parent, 3);
        {
        setState(93);
        match(1);
        setState(94);
        match(10);
        setState(95);
        match(39);
        setState(96);
        match(11);
        }
        break;
      case 5:
        enter_outer_alt(parent, 2);
        {
        setState(90);
        match(5);
        setState(91);
        match(10);
        setState(92);
        match(11);
        }
        break;
      default:
        throw new ParseFailure(this);
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Operator parseOperator() throws ParseFailure {
    Operator parent = new Operator(context, getState());
    enterRule(parent, 14, 7);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(99);
      // The Expr is closed by 13, so the Operator loops in parseGroup and parseStmt can both
      // re-check for another 12 right afterwards.
      match(12);
      setState(100);
      parseExpr();
      setState(101);
      match(13);
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Unit parseUnit() throws ParseFailure {
    Unit parent = new Unit(context, getState());
    enterRule(parent, 20, 10);
    try {
      setState(115);
      errHandler.sync(this);
      // One token decides among five alternatives whose start types do not overlap. For example,
      // 10 gives a parenthesised Expr closed by 11, 7 or 41 gives a Chain, and 4 gives a Literal.
      switch (tokens.LA(1)) {
      case 10:
        enter_outer_alt(parent, 2);
        {
        setState(108);
        match(10);
        setState(109);
        parseExpr();
        setState(110);
        match(11);
        }
        break;
      case 7:
      case 41:
        enter_outer_alt(parent, 5);
        {
        setState(114);
        parseChain();
        }
        break;
      case 39:
        enter_outer_alt(parent, 3);
        {
        setState(112);
        match(39);
        }
        break;
      case 6:
        enter_outer_alt(parent, 4);
        {
        setState(113);
        match(6);
        }
        break;
      case 4:
        enter_outer_alt(parent, 1);
        {
        setState(107);
        parseLiteral();
        }
        break;
      default:
        throw new ParseFailure(this);
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }

  public final Chain parseChain() throws ParseFailure {
    Chain parent = new Chain(context, getState());
    enterRule(parent, 22, 11);
    try {
      enter_outer_alt(parent, 1);
      {
      setState(117);
      // The Tail must be followed by 10. The argument list then runs up to the matching 11.
      parseTail();
      setState(118);
      match(10);
      setState(127);
      errHandler.sync(this);
      int mergedToken6 = tokens.LA(1);
      // The same bit-set test, here checking whether the lookahead can start an Expr. When it
      // cannot, for example when it is 11, the list is empty and parsing moves straight to the
      // closing token.
      if ((mergedToken6 & ~0x3f) == 0 && (1L << mergedToken6 & 0x280003347f2L) != 0L) {
        {
        setState(119);
        parseExpr();
        setState(124);
        errHandler.sync(this);
        mergedToken6 = tokens.LA(1);
        // Each 22 introduces another Expr. For Tail 10 E 22 E 11, getExprs returns two entries.
        while (mergedToken6 == 22) {
          {
          setState(120);
          match(22);
          setState(121);
          parseExpr();
          }
          setState(126);
          errHandler.sync(this);
          mergedToken6 = tokens.LA(1);
        }
        }
      }
      setState(129);
      // The 11 is matched whether or not any Expr was parsed, so a Chain always ends with this
      // closing token.
      match(11);
      }
    } catch (ParseFault fault) {
      parent.error = fault;
      errHandler.reportError(this, fault);
      errHandler.recover(this, fault);
    } finally {
      exitRule();
    }
    return parent;
  }
}
