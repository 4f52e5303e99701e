package com.zallanex.expandablelayout;

public final class R {
    public static final class attr {

        public static final int expDuration = 2130772365;

        public static final int expExpandScrollTogether = 2130772367;

        public static final int expWithParentScroll = 2130772366;

        public static final int spanCount = 2130772675;

        public static final int reverseLayout = 2130772676;

        public static final int stackFromEnd = 2130772677;

        public static final int layoutManager = 2130772674;
    }

    public static final class id {

        public static final int item_touch_helper_previous_elevation = 2131820552;
    }

    public static final class string {

        public static final int app_name = 2131296404;
    }

    public static final class dimen {

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131427676;

        public static final int item_touch_helper_swipe_escape_max_velocity = 2131427677;

        public static final int item_touch_helper_swipe_escape_velocity = 2131427678;
    }

    public static final class styleable {

        public static final int ExpandableLayout_expDuration = 4;

        public static final int ExpandableLayout_expExpandScrollTogether = 6;

        public static final int ExpandableLayout_expWithParentScroll = 5;


        public static final int[] ExpandableLayout = new int[]{
                16842948, 2130772362, 2130772363, 2130772364, 2130772365, 2130772366,
                2130772367
        };

        public static final int RecyclerView_spanCount = 3;

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_reverseLayout = 4;

        public static final int RecyclerView_stackFromEnd = 5;

        public static final int RecyclerView_layoutManager = 2;

        public static final int[] RecyclerView = new int[]{
                16842948, 16842993, 2130772674, 2130772675, 2130772676, 2130772677,
                2130772678, 2130772679, 2130772680, 2130772681, 2130772682
        };
    }
}
