package com.quatanix.genie.funcandi.TaskWorkFlow;

/**
 * Play & Win level 2; completing it leads to Level3.
 */
public class Level2 extends LevelActivity {

    @Override
    int level() {
        return 2;
    }

    @Override
    Class next() {
        return Level3.class;
    }
}
