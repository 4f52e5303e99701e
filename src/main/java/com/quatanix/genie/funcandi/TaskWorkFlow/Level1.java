package com.quatanix.genie.funcandi.TaskWorkFlow;

/**
 * Play & Win level 1; completing it leads to Level2.
 */
public class Level1 extends LevelActivity {

    @Override
    int level() {
        return 1;
    }

    @Override
    Class next() {
        return Level2.class;
    }
}
