package com.github.ralmelia.spider.merge;

import java.util.LinkedHashSet;
import java.util.Set;

/** The set of flags computed for a node, with a status; a locked state no longer changes. */
public class ExecState {

    private final Set<Integer> flags = new LinkedHashSet<>();
    private int status;
    private boolean locked;

    public boolean isFlagged(int flag) {
        return flags.contains(flag);
    }

    public void addFlag(int flag) {
        checkUnlocked();
        flags.add(flag);
    }

    public void copyFrom(ExecState other) {
        checkUnlocked();
        flags.addAll(other.flags);
    }

    public void setStatus(int status) {
        checkUnlocked();
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    private void checkUnlocked() {
        if (locked) {
            throw new IllegalStateException("locked");
        }
    }
}
