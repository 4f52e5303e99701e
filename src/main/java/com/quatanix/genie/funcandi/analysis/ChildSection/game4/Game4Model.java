package com.quatanix.genie.funcandi.analysis.ChildSection.game4;

/**
 * One tile of the Game4 grid, remembering whether the child has ticked it.
 */
public class Game4Model {

    long id;
    boolean selected;

    public Game4Model(long id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
