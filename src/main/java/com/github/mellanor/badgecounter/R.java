package com.github.mellanor.badgecounter;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131427371;
        public static final int activity_vertical_margin = 2131427433;
    }
    public static final class layout {
        public static final int badge_counter = 2130968719;
    }
    public static final class string {
        public static final int action_settings = 2131296395;
        public static final int app_name = 2131296404;
        public static final int hello_world = 2131296526;
    }
    public static final class id {
        public static final int count_badge = 2131821359;
        public static final int icon_badge = 2131821358;
    }
}
