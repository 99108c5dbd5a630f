package com.github.ralmelia.spider.merge;

/**
 * The actions to run on a lexer once a token is matched. A persistent action depends on its
 * position: it runs with the input at the token start plus the offset where it stood.
 */
public class ActionRecord {
    private final ModeBehavior[] actions;
    private final int offset;

    private ActionRecord(ModeBehavior[] actions, int offset) {
        this.actions = actions;
        this.offset = offset;
    }

    public static ActionRecord create(ActionRecord record, ModeBehavior action) {
        if (record == null) {
            return new ActionRecord(new ModeBehavior[]{action}, 0);
        }
        ModeBehavior[] actions = java.util.Arrays.copyOf(record.actions, record.actions.length + 1);
        actions[record.actions.length] = action;
        return new ActionRecord(actions, record.offset);
    }

    public ActionRecord shift(int offset) {
        return new ActionRecord(actions, offset);
    }

    public void execute(ParseContext lexer, CharStream input, int startIndex) {
        int stopIndex = input.index();
        try {
            for (ModeBehavior action : actions) {
                if (action.isPersistent()) {
                    input.seek(startIndex + offset);
                }
                action.apply((StateMachine) lexer);
            }
        } finally {
            input.seek(stopIndex);
        }
    }
}
