package com.quatanix.genie.funcandi.TaskWorkFlow;

/**
 * Play & Win level 5; completing it leads to MainActivity.
 */
public class Level5 extends LevelActivity {

    @Override
    int level() {
        return 5;
    }

    @Override
    Class next() {
        return MainActivity.class;
    }
}
