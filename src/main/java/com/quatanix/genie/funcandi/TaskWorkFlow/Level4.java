package com.quatanix.genie.funcandi.TaskWorkFlow;

/**
 * Play & Win level 4; completing it leads to Level5.
 */
public class Level4 extends LevelActivity {

    @Override
    int level() {
        return 4;
    }

    @Override
    Class next() {
        return Level5.class;
    }
}
