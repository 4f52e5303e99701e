package com.quatanix.genie.funcandi.TaskWorkFlow;

/**
 * Play & Win level 3; completing it leads to Level4.
 */
public class Level3 extends LevelActivity {

    @Override
    int level() {
        return 3;
    }

    @Override
    Class next() {
        return Level4.class;
    }
}
