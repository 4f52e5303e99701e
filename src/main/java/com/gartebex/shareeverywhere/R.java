package com.gartebex.shareeverywhere;

public final class R {
    public static final class attr {
        public static final int shareViewStyle = 2130772080;
        public static final int sv_buttonBackground = 2130772711;
        public static final int sv_buttonDrawable = 2130772710;
        public static final int sv_dividerDrawable = 2130772709;
        public static final int sv_favoriteDisplayed = 2130772716;
        public static final int sv_frameBackground = 2130772708;
        public static final int sv_popupBackground = 2130772712;
        public static final int sv_popupDivider = 2130772714;
        public static final int sv_popupSelector = 2130772713;
        public static final int sv_popupTextColor = 2130772715;
        public static final int sv_shareViewHeight = 2130772707;
    }
    public static final class color {
        public static final int text_light_gray = 2131689795;
        public static final int transparent_dark = 2131689760;
        public static final int transparent_light = 2131689761;
    }
    public static final class dimen {
        public static final int sv__activity_icon_size = 2131427779;
        public static final int sv__preferred_dialog_width = 2131427780;
        public static final int sv__preferred_dropdown_item_height = 2131427781;
        public static final int sv__preferred_height = 2131427782;
    }
    public static final class drawable {
        public static final int sv__border_dark = 2130838388;
        public static final int sv__border_light = 2130838389;
        public static final int sv__ic_menu_share_holo_dark = 2130838390;
        public static final int sv__ic_menu_share_holo_light = 2130838391;
        public static final int sv__list_divider_holo_dark = 2130838392;
        public static final int sv__list_divider_holo_light = 2130838393;
        public static final int sv__list_focused_holo = 2130838394;
        public static final int sv__list_longpressed_holo = 2130838395;
        public static final int sv__list_pressed_holo_dark = 2130838396;
        public static final int sv__list_pressed_holo_light = 2130838397;
        public static final int sv__list_selector_background_transition_holo_dark = 2130838398;
        public static final int sv__list_selector_background_transition_holo_light = 2130838399;
        public static final int sv__list_selector_disabled_holo_dark = 2130838400;
        public static final int sv__list_selector_disabled_holo_light = 2130838401;
        public static final int sv__list_selector_holo_dark = 2130838402;
        public static final int sv__list_selector_holo_light = 2130838403;
        public static final int sv__menu_dropdown_panel_holo_dark = 2130838404;
        public static final int sv__menu_dropdown_panel_holo_light = 2130838405;
    }
    public static final class id {
        public static final int activity_chooser_view_content = 2131820739;
        public static final int default_activity_button = 2131820742;
        public static final int expand_activities_button = 2131820740;
        public static final int image = 2131820741;
        public static final int list_item = 2131820743;
        public static final int title = 2131820591;
    }
    public static final class layout {
        public static final int sv__share_view = 2130969019;
        public static final int sv__share_view_impl = 2130969020;
        public static final int sv__share_view_list_item = 2130969021;
    }
    public static final class string {
        public static final int Choose_an_application = 2131296331;
        public static final int See_all___ = 2131296373;
    }
    public static final class style {
        public static final int SampleTheme = 2131493169;
        public static final int SampleTheme_Light = 2131493170;
        public static final int Widget = 2131493276;
        public static final int Widget_ShareView = 2131493367;
        public static final int Widget_ShareView_Dark = 2131493368;
        public static final int Widget_ShareView_Dark_Simple = 2131493369;
        public static final int Widget_ShareView_Light = 2131493370;
        public static final int Widget_ShareView_Light_Simple = 2131493371;
    }
    public static final class styleable {
        public static final int[] ShareView = {R.attr.sv_shareViewHeight, R.attr.sv_frameBackground, R.attr.sv_dividerDrawable, R.attr.sv_buttonDrawable, R.attr.sv_buttonBackground, R.attr.sv_popupBackground, R.attr.sv_popupSelector, R.attr.sv_popupDivider, R.attr.sv_popupTextColor, R.attr.sv_favoriteDisplayed};
        public static final int ShareView_sv_buttonBackground = 4;
        public static final int ShareView_sv_buttonDrawable = 3;
        public static final int ShareView_sv_dividerDrawable = 2;
        public static final int ShareView_sv_favoriteDisplayed = 9;
        public static final int ShareView_sv_frameBackground = 1;
        public static final int ShareView_sv_popupBackground = 5;
        public static final int ShareView_sv_popupDivider = 7;
        public static final int ShareView_sv_popupSelector = 6;
        public static final int ShareView_sv_popupTextColor = 8;
        public static final int ShareView_sv_shareViewHeight = 0;
    }
}
