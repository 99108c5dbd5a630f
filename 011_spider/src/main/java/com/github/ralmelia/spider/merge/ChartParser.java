/*
 * Matches one lexer rule of a Grammar against a CharStream by building DFA states on demand from
 * the grammar's automaton states. parseRule either reuses the rule's cached start state or builds
 * one through buildClosure and createState, then matchFrom reads characters, taking cached edges
 * from getTransition and otherwise computing the next state through nextState, computeNext and
 * collectClosure. Each accepting state reached is recorded in savedState, and finishMatch rewinds
 * to the last one, runs its actions through the listener and returns its prediction. DfaState
 * objects are shared through each RuleEntry's cache and edge tables, which are written inside
 * synchronized blocks, while line, column and the snapshot belong to this instance.
 */
package com.github.ralmelia.spider.merge;

public class ChartParser extends ParserBase {

    /**
     * Static, so it counts parseRule calls made by every instance together.
     */
    public static int parseCount = 0;

    /**
     * Records the last accepting point: input index after the accepted character, line, column and
     * the DFA state. A null state means nothing has been accepted yet, which finishMatch checks.
     */
    protected static class Snapshot {
        protected int position = -1;
        protected int line = 0;
        protected int column = -1;
        protected DfaState state;

        protected Snapshot() {
        }

        protected void clear() {
            this.position = -1;
            this.line = 0;
            this.column = -1;
            this.state = null;
        }
    }

    /**
     * Input index where the current match began; actions are shifted relative to it and
     * finishMatch compares against it to detect an empty match at end of input.
     */
    protected int startPos = -1;
    protected int line = 1;
    protected int column = 0;
    /**
     * Selects the entry in rules and grammar.ruleStarts, and createState uses it to pick which
     * cache to store states in, so it must be set before any state is built.
     */
    protected int ruleIndex = 0;
    protected final Snapshot savedState = new Snapshot();
    /**
     * One entry per rule, each holding a cached start state and the cache of DFA states built for
     * that rule.
     */
    public final RuleEntry[] rules;
    /**
     * May be null; then every predicate counts as true and recorded actions are never executed.
     */
    protected final ParseContext listener;

    public ChartParser(ParseContext listener, Grammar grammar, RuleEntry[] rules, TokenVocabulary vocabulary) {
        super(grammar, vocabulary);
        this.rules = rules;
        this.listener = listener;
    }

    public int parseRule(CharStream input, int ruleIndex) {
        parseCount++;
        this.ruleIndex = ruleIndex;
        // The mark is released in the finally block, so the stream can drop buffered input whether
        // the match returns or throws.
        int mark = input.mark();
        try {
            this.startPos = input.index();
            // Without clearing, an accept recorded by a previous call could be returned for this
            // one.
            this.savedState.clear();
            RuleEntry rule = this.rules[ruleIndex];
            // A null start state means none has been built yet or the last one depended on a
            // predicate and was not cached, so it is rebuilt each time.
            if (rule.startState == null) {
                return this.parseFromStart(input);
            }
            return this.matchFrom(input, rule.startState);
        } finally {
            input.release(mark);
        }
    }

    protected void saveState(Snapshot snapshot, CharStream input, DfaState stopState) {
        snapshot.position = input.index();
        snapshot.line = this.line;
        snapshot.column = this.column;
        snapshot.state = stopState;
    }

    /**
     * Builds the start state from the closure of the rule's start automaton state; the state is
     * cached in the rule entry only when no predicate was met, because a predicate's result may
     * differ on the next call.
     */
    protected int parseFromStart(CharStream input) {
        ConfigList configs = this.buildClosure(input, this.grammar.ruleStarts.get(this.ruleIndex));
        boolean hasPredicate = configs.hasPredicate;
        // The flag is read and then cleared so the config list that is stored and compared in the
        // cache does not carry it.
        configs.hasPredicate = false;
        DfaState startState = this.createState(configs);
        if (!hasPredicate) {
            this.rules[this.ruleIndex].startState = startState;
        }
        return this.matchFrom(input, startState);
    }

    /**
     * Follows one transition from a config without consuming input and returns the resulting
     * config, or null when the transition cannot be taken now; transitions are told apart by their
     * getType code.
     */
    protected ParseConfig scanSymbol(CharStream input, ParseConfig config, Transition transition, ConfigList target, boolean useContext, boolean isFinalScan) {
        switch (transition.getType()) {
            case 1: {
                return new ParseConfig(config, transition.target);
            }
            case 2:
            case 5:
            case 7: {
                // Codes 2, 5 and 7 are followed only during the final scan at end of input, and
                // only when the transition accepts symbol -1 within the range 0 to 1114111.
                if (isFinalScan && transition.matches(-1, 0, 1114111)) {
                    return new ParseConfig(config, transition.target);
                }
                return null;
            }
            case 3: {
                ActionTransition action = (ActionTransition) transition;
                // Code 3 pushes a child context built from the current context and the action's
                // ruleStart index.
                ContextFactory childContext = ContextFactory.createContext(config.context, action.ruleStart.index);
                return new ParseConfig(config, transition.target, childContext);
            }
            case 4: {
                PredicateTransition pred = (PredicateTransition) transition;
                // The list is marked as predicate-dependent even when the predicate fails, so the
                // state built from it is never cached.
                target.hasPredicate = true;
                if (this.checkPredicate(input, pred.ruleIndex, pred.predIndex, useContext)) {
                    return new ParseConfig(config, transition.target);
                }
                return null;
            }
            case 6: {
                ContextStack ctx = config.context;
                // Code 6 is followed plainly when the context has no empty path; otherwise the new
                // config gets an ActionRecord built from its current actions and the start state
                // of the rule named by the transition.
                if (ctx != null && !ctx.hasEmptyPath()) {
                    return new ParseConfig(config, transition.target);
                } else {
                    RuleTransition ruleTransition = (RuleTransition) transition;
                    ActionRecord record = ActionRecord.create(config.getActions(), this.grammar.ruleToStartState[ruleTransition.ruleIndex]);
                    return new ParseConfig(config, transition.target, record);
                }
            }
            // Code 10 throws instead of returning null as other unhandled codes do.
            case 10: {
                throw new UnsupportedOperationException(ExceptionMessages.message(""));
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Seeks back to the saved position and reinstates line and column before any action runs, so
     * actions see the input as it stood at the accept point.
     */
    protected void restore(CharStream input, ActionRecord actions, int startIndex, int position, int line, int column) {
        input.seek(position);
        this.line = line;
        this.column = column;
        if (actions != null && this.listener != null) {
            actions.execute(this.listener, input, startIndex);
        }
    }

    /**
     * Every transition from the rule start becomes a separate config with an empty context; the
     * number passed is ++i, so the numbers are 1-based: three transitions give 1, 2 and 3.
     */
    protected ConfigList buildClosure(CharStream input, AutomatonState start) {
        ContextStack ctx = ContextStack.EMPTY;
        ConfigList closureConfigs = new ConfigArrayList();
        int i = 0;
        while (i < start.getNumberOfTransitions()) {
            AutomatonState t = start.getTransition(i).target;
            this.collectClosure(input, new ParseConfig(t, ++i, ctx), closureConfigs, false, false, false);
        }
        return closureConfigs;
    }

    /**
     * Resets only this instance's position state; the rule caches and cached start states are
     * kept.
     */
    @Override
    public void reset() {
        this.savedState.clear();
        this.startPos = -1;
        this.line = 1;
        this.column = 0;
        this.ruleIndex = 0;
    }

    /**
     * Trace for a rule matching only "a" on input "ab": reading 'a' reaches an accepting state
     * saved at index 1, reading 'b' yields errorState and the loop stops, and finishMatch seeks
     * back to 1 and returns that state's prediction.
     */
    protected int matchFrom(CharStream input, DfaState start) {
        // An accepting start state records a zero-length match before anything is read.
        if (start.isAccept) {
            this.saveState(this.savedState, input, start);
        }
        int symbol = input.LA(1);
        DfaState state = start;
        while (true) {
            DfaState next;
            // A cached edge is tried first; null means the edge was never computed or the symbol
            // lies outside 0 to 127.
            DfaState target = getTransition(state, symbol);
            if (target == null) {
                target = this.nextState(input, state, symbol);
            }
            if (!((next = target) != errorState)) break;
            // End of input, symbol -1, is never consumed.
            if (symbol != -1) {
                this.consumeChar(input);
            }
            if (next.isAccept) {
                this.saveState(this.savedState, input, next);
                // After accepting at end of input nothing more can be read, so the loop stops here
                // rather than asking for another symbol.
                if (symbol == -1) break;
            }
            symbol = input.LA(1);
            state = next;
        }
        // The configs of the last state before failure are passed on so a NoViableAltException can
        // report them.
        ConfigList configs = state.configs;
        return this.finishMatch(this.savedState, input, configs, symbol);
    }

    /**
     * Moves every config across the transitions that match symbol and collects the closures into
     * target. skipAlt starts at 0, which matches no alternative since buildClosure numbers them
     * from 1; once a closure returns true, the rest of that config's transitions are skipped, and
     * later configs of the same alternative run in full-context mode, where those with
     * hasPrecedence are dropped.
     */
    protected void computeNext(CharStream input, ConfigList source, ConfigList target, int symbol) {
        int skipAlt = 0;
        for (Configuration c : source) {
            boolean fullCtx = c.alt == skipAlt;
            if (fullCtx && ((ParseConfig) c).hasPrecedence()) continue;
            int transitionCount = c.state.getNumberOfTransitions();
            int i = 0;
            while (i < transitionCount) {
                AutomatonState next = this.matchSymbol(c.state.getTransition(i), symbol);
                if (next != null) {
                    ParseConfig cc = (ParseConfig) c;
                    ActionRecord actions = cc.getActions();
                    if (actions != null) {
                        // Actions are shifted by the distance from startPos to the current index,
                        // so when run later they refer to the right place in the match.
                        actions = actions.shift(input.index() - this.startPos);
                    }
                    boolean atEoi = symbol == -1;
                    boolean hasPredicate = this.collectClosure(input, new ParseConfig(cc, next, actions), target, fullCtx, true, atEoi);
                    if (hasPredicate) {
                        skipAlt = c.alt;
                        break;
                    }
                }
                ++i;
            }
        }
    }

    /**
     * Builds or looks up the state for target; the edge from s on symbol is cached only when no
     * predicate was involved, since a predicate could send the same symbol elsewhere on a later
     * call.
     */
    protected DfaState getOrCreateState(DfaState s, int symbol, ConfigList target) {
        boolean hasPredicate = target.hasPredicate;
        target.hasPredicate = false;
        DfaState newState = this.createState(target);
        if (hasPredicate) {
            return newState;
        }
        this.cacheTransition(s, symbol, newState);
        return newState;
    }

    /**
     * With no listener every predicate passes; when leftRecursive is false the predicate is
     * evaluated at the current position.
     */
    protected boolean checkPredicate(CharStream input, int ruleIndex, int predIndex, boolean leftRecursive) {
        PredicateChecker src = this.listener;
        if (src == null) {
            return true;
        }
        if (!leftRecursive) {
            return src.evaluate(null, ruleIndex, predIndex);
        }
        // Otherwise one character is consumed before evaluation, and the finally block puts line,
        // column and input position back, so the caller's state is unchanged whatever the
        // predicate returns or throws.
        int oldColumn = this.column;
        int oldLine = this.line;
        int oldPosition = input.index();
        int mark = input.mark();
        try {
            this.consumeChar(input);
            boolean bl = src.evaluate(null, ruleIndex, predIndex);
            return bl;
        }
        finally {
            this.column = oldColumn;
            this.line = oldLine;
            input.seek(oldPosition);
            input.release(mark);
        }
    }

    public int getLine() {
        return this.line;
    }

    public void consumeChar(CharStream input) {
        int symbol = input.LA(1);
        if (symbol == 10) {
            ++this.line;
            this.column = 0;
        } else {
            ++this.column;
        }
        input.consume();
    }

    /**
     * When no config survives the symbol, errorState is returned; the failure is cached on the
     * edge only if no predicate took part.
     */
    protected DfaState nextState(CharStream input, DfaState target, int symbol) {
        ConfigList activeConfigs = target.configs;
        ConfigList nextConfigs = new ConfigArrayList();
        this.computeNext(input, activeConfigs, nextConfigs, symbol);
        if (nextConfigs.isEmpty()) {
            if (!nextConfigs.hasPredicate) {
                this.cacheTransition(target, symbol, errorState);
            }
            return errorState;
        }
        return this.getOrCreateState(target, symbol, nextConfigs);
    }

    // Returns true once a rule stop state has been reached on this path.
    protected boolean collectClosure(CharStream input, ParseConfig config, ConfigList configSet, boolean fullCtx, boolean scan, boolean isFinalScan) {
        // The result starts from fullCtx, so a true passed in by the caller stays true through
        // every recursive call.
        boolean hasPredicate = fullCtx;
        AutomatonState p = config.state;
        // At a rule stop state, a null or empty context means the match of the rule is complete
        // and the config is kept as is.
        if (p instanceof RuleStopState) {
            if (config.context == null || config.context.hasEmptyPath()) {
                if (config.context == null || config.context.isEmpty()) {
                    configSet.add(config);
                    return true;
                } else {
                    // A context that holds an empty path and other entries keeps a copy with the
                    // empty context and also continues to the return states below.
                    configSet.add(new ParseConfig(config, config.state, ContextStack.EMPTY));
                    hasPredicate = true;
                }
            }
            if (config.context != null && !config.context.isEmpty()) {
                int i = 0;
                while (i < config.context.size()) {
                    int retState = config.context.returnState(i);
                    // Return-state entries equal to Integer.MAX_VALUE are skipped; each other
                    // entry resumes at that grammar state with its parent context.
                    if (retState != Integer.MAX_VALUE) {
                        ContextStack parentContext = config.context.getParent(i);
                        ParseConfig c = new ParseConfig(config, this.grammar.states.get(config.context.returnState(i)), parentContext);
                        hasPredicate = this.collectClosure(input, c, configSet, hasPredicate, scan, isFinalScan);
                    }
                    ++i;
                }
            }
            return hasPredicate;
        }
        // Configs are stored only at states whose hasEpsilon is false, except that in full-context
        // mode configs with hasPrecedence are left out; the walk over transitions below runs
        // either way.
        if (!p.hasEpsilon() && (!fullCtx || !config.hasPrecedence())) {
            configSet.add(config);
        }
        AutomatonState state = config.state;
        int i = 0;
        while (i < state.getNumberOfTransitions()) {
            Transition t = state.getTransition(i);
            ParseConfig c = this.scanSymbol(input, config, t, configSet, scan, isFinalScan);
            if (c != null) {
                hasPredicate = this.collectClosure(input, c, configSet, hasPredicate, scan, isFinalScan);
            }
            ++i;
        }
        return hasPredicate;
    }

    // Only symbols 0..127 are cached in the state's edge table.
    protected void cacheTransition(DfaState source, int symbol, DfaState target) {
        if (symbol < 0 || symbol > 127) {
            return;
        }
        // Locks the source state so the edge table is allocated once and written without two
        // threads interleaving; readers in getTransition do not lock.
        synchronized (source) {
            if (source.edges == null) {
                source.edges = new DfaState[128];
            }
            source.edges[symbol] = target;
        }
    }

    /**
     * Accepts any symbol the transition matches within the code point range 0 to 1114111 and
     * returns the state it leads to.
     */
    protected AutomatonState matchSymbol(Transition t, int symbol) {
        boolean ok = t.matches(symbol, 0, 1114111);
        if (ok) {
            return t.target;
        }
        return null;
    }

    /**
     * Three outcomes: an accept was recorded, so rewind and return its prediction; nothing was
     * consumed and the input is at its end, so return -1, as for empty input; otherwise throw
     * NoViableAltException from startPos.
     */
    protected int finishMatch(Snapshot saved, CharStream input, ConfigList target, int symbol) {
        if (saved.state != null) {
            this.restore(input, saved.state.actions, this.startPos, saved.position, saved.line, saved.column);
            return saved.state.prediction;
        }
        if (symbol == -1 && input.index() == this.startPos) {
            return -1;
        }
        throw new NoViableAltException(this.listener, input, this.startPos, target);
    }

    public int getColumn() {
        return this.column;
    }

    /**
     * The first config sitting at a rule stop state makes the state accepting, supplying its
     * actions and, through grammar.ruleToTokenType, its prediction.
     */
    protected DfaState createState(ConfigList configs) {
        DfaState newState = new DfaState(configs);
        Configuration lambdaConfig = null;
        for (Configuration c : configs) {
            if (!(c.state instanceof RuleStopState)) continue;
            lambdaConfig = c;
            break;
        }
        if (lambdaConfig != null) {
            newState.isAccept = true;
            newState.actions = ((ParseConfig)lambdaConfig).getActions();
            int tokenType = this.grammar.ruleToTokenType[lambdaConfig.state.ruleIndex];
            newState.prediction = tokenType;
        }
        RuleEntry rule = this.rules[this.ruleIndex];
        // An equal state already in the rule cache is returned and the new one is discarded; a new
        // state is numbered by the cache size, so numbers run 0, 1, 2 in insertion order, and its
        // configs are locked before it is shared.
        synchronized (rule.cache) {
            DfaState existing = rule.cache.get(newState);
            if (existing != null) {
                return existing;
            }
            newState.stateNumber = rule.cache.size();
            configs.lock(true);
            newState.configs = configs;
            rule.cache.put(newState, newState);
            return newState;
        }
    }

    /**
     * Returns null both when no edge table exists and when the symbol is outside 0 to 127, which
     * sends matchFrom to nextState.
     */
    protected DfaState getTransition(DfaState s, int symbol) {
        if (s.edges == null || symbol < 0 || symbol > 127) {
            return null;
        }
        return s.edges[symbol];
    }
}
