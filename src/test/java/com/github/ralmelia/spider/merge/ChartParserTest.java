package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The lexer simulator's closure at the end of a rule, and the actions it gathers on the way. */
public class ChartParserTest {

    private final ChartParser parser = new ChartParser(null, new Grammar(), new RuleEntry[]{new RuleEntry()}, null);

    /** A context that holds the empty path, though it is not the shared empty one. */
    private static ContextStack contextWithEmptyPath() {
        return ContextFactory.createContext(ContextStack.EMPTY, ContextStack.EMPTY_RETURN_STATE);
    }

    @Test
    public void ruleStopUnderAContextWithTheEmptyPathIsAccepted() {
        ConfigList configs = new ConfigArrayList();
        RuleStopState stop = new RuleStopState();
        assertTrue(parser.collectClosure(null, new ParseConfig(stop, 1, contextWithEmptyPath()), configs, false, false, false));
        assertEquals(1, configs.size());
        assertSame(stop, configs.get(0).state);
        assertSame(ContextStack.EMPTY, ((ParseConfig) configs.get(0)).context);
    }

    @Test
    public void anActionUnderAContextWithTheEmptyPathIsKept() {
        parser.grammar.ruleToStartState = new ModeBehavior[]{PopMode.INSTANCE};
        AutomatonState state = new AutomatonState();
        ParseConfig next = parser.scanSymbol(null, new ParseConfig(state, 1, contextWithEmptyPath()),
                new RuleTransition(new AutomatonState(), 0), new ConfigArrayList(), false, false);
        assertNotNull(next.getActions());
    }
}
