/*
 * A lexer that builds its lookup data once, when the class loads, and shares it across every
 * instance. Three string arrays are filled from StringDecryptor.decrypt calls, and two of them,
 * headers and labels, are combined into a DefaultLabelSet. That set is used to give each label
 * index a resolved name, with fallbacks. A StateGraph is loaded from a character array, and one
 * Table is built for each of its decisions. Each constructor hands the graph, the tables and one
 * shared cache to a new LexerSimulator, so instances differ only in their input.
 */
package com.github.ralmelia.spider.merge;

public class StringTableSpider extends BaseLexer {

    static {
        // Java runs static initializers in textual order, so this block runs before every field
        // below. If VersionGuard.verify throws here, class initialization fails and no table is
        // ever built. The same value is passed as both arguments.
        String version = com.github.ralmelia.spider.merge.StringDecryptor.decrypt("");
        VersionGuard.verify(version, version);
    }

    /**
     * A single SharedCache for the whole class. Every constructor passes this same object to its
     * LexerSimulator, so all instances read and write one cache.
     */
    protected static final SharedCache lock = new SharedCache();
    public static String[] defaults = {com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt("")};
    public static String[] fallbacks = {com.github.ralmelia.spider.merge.StringDecryptor.decrypt("")};
    /**
     * Filled by buildTokens during static initialization. Because it is declared after the first
     * static block, it is assigned only after VersionGuard.verify has returned.
     */
    public static final String[] tokens = buildTokens();
    /**
     * Headers and labels must be assigned before the second static block reads them. Moving these
     * declarations below that block would leave them null when DefaultLabelSet is constructed.
     */
    private static final String[] headers = buildHeaders();
    private static final String[] labels = buildLabels();
    /**
     * Assigned once in the static block from headers and labels. getResolver hands out this one
     * shared instance.
     */
    public static final LabelSet resolver;

    @Deprecated
    public static final String[] resolved;
    public static final StateGraph table;
    /**
     * Entry j wraps decision state j of table. The index of an entry must match its decision
     * number, because the two arrays are built in the same loop.
     */
    protected static final Table[] entries;

    static {
        resolver = new DefaultLabelSet(headers, labels);
        resolved = new String[labels.length];
        // Each name falls back from the literal name to the symbolic name, then to a default.
        for (int i = 0; i < resolved.length; i++) {
            resolved[i] = resolver.literalName(i);
            if (resolved[i] == null) {
                resolved[i] = resolver.symbolicName(i);
            }
            if (resolved[i] == null) {
                resolved[i] = com.github.ralmelia.spider.merge.StringDecryptor.decrypt("");
            }
        }
        // The graph must be loaded before the next line, because the entries array is sized from
        // its decisionCount. The loader receives the characters of the decrypt result, not the
        // String itself.
        table = new StateGraphLoader().load(com.github.ralmelia.spider.merge.StringDecryptor.decrypt("").toCharArray());
        // With zero decisions the array is empty and the loop below does not run.
        entries = new Table[table.decisionCount()];
        for (int j = 0; j < table.decisionCount(); j++) {
            // Each Table receives both the decision's start state and its index j. It is created
            // once here and then shared by every lexer instance.
            entries[j] = new Table(table.decisionState(j), j);
        }
    }

    /**
     * The superclass constructor runs first with the input. The inherited simulator field is set
     * only after it returns, so nothing called inside super(input) can see this simulator yet.
     */
    public StringTableSpider(CharInput input) {
        super(input);
        // The arguments are all static: the graph, the per-decision tables and the shared cache.
        // Each instance gets its own LexerSimulator, but all of them share the same underlying
        // state.
        this.simulator = new LexerSimulator(this, table, entries, lock);
    }

    /**
     * Builds a new array of 40 entries, one StringDecryptor.decrypt call each. It is run exactly
     * once, from the field initializer of tokens.
     */
    private static String[] buildTokens() {
        return new String[]{
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt("") };
    }

    /**
     * Builds a 39-entry array in which indices 0, 5, 6 and 7 are null. It is passed to
     * DefaultLabelSet as its first argument.
     */
    private static String[] buildHeaders() {
        return new String[]{
            null, com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), null, null, null, com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt("") };
    }

    /**
     * Builds a 42-entry array in which indices 0 through 4 are null. Its length decides how many
     * names the static block resolves. It is passed to DefaultLabelSet as the second argument.
     */
    private static String[] buildLabels() {
        return new String[]{
            null, null, null, null, null, com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""),
            com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt(""), com.github.ralmelia.spider.merge.StringDecryptor.decrypt("") };
    }

    /**
     * Returns the one static graph loaded at class initialization. Every instance gives back the
     * same object.
     */
    @Override
    public StateGraph getTable() { return table; }

    /**
     * Returns the shared static label set rather than a copy per instance.
     */
    @Override
    public LabelSet getResolver() { return resolver; }
}
