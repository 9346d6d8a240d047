/*
 * Defines a holder of named int constants that cannot be instantiated, grouped by name prefixes
 * such as __picker_, abc_, commonutil_ and knb_, so other code can refer to a value by name
 * instead of by literal. The constants appear in alphabetical order, and their values rise in that
 * same order, with gaps between some groups. Every constant except cancel and knb_sure is set in
 * its declaration. Those two are assigned in the static initializer, which changes how code
 * elsewhere reads them.
 */
package com.sankuai.titans.knbweb.delegate;

/**
 * The class is final and its only constructor is private, so it can be neither extended nor
 * instantiated; members are reached statically as ResourceIds.NAME.
 */
public final class ResourceIds {
    /**
     * Each field initialized with a literal here is a compile-time constant, so the Java compiler
     * copies its value into every class that reads it. Changing a value therefore needs those
     * classes rebuilt too, and such fields can serve as switch case labels.
     */
    public static final int __picker_all_image = 2131820546;
    public static final int __picker_all_image_and_video = 2131820547;
    public static final int __picker_all_video = 2131820548;
    public static final int __picker_cancel = 2131820549;
    public static final int __picker_done = 2131820550;
    public static final int __picker_done_with_count = 2131820551;
    public static final int __picker_full_size = 2131820552;
    public static final int __picker_image_count = 2131820553;
    public static final int __picker_image_index = 2131820554;
    public static final int __picker_need_camera_permission = 2131820555;
    public static final int __picker_need_storage_permission = 2131820556;
    public static final int __picker_over_max_count_tips = 2131820557;
    public static final int __picker_title = 2131820558;
    public static final int __picker_title_video = 2131820559;
    public static final int __picker_unknown_error = 2131820560;
    public static final int __picker_yes = 2131820561;
    public static final int abc_action_bar_home_description = 2131820562;
    public static final int abc_action_bar_home_description_format = 2131820563;
    public static final int abc_action_bar_home_subtitle_description_format = 2131820564;
    public static final int abc_action_bar_up_description = 2131820565;
    public static final int abc_action_menu_overflow_description = 2131820566;
    public static final int abc_action_mode_done = 2131820567;
    public static final int abc_activity_chooser_view_see_all = 2131820568;
    public static final int abc_activitychooserview_choose_application = 2131820569;
    public static final int abc_capital_off = 2131820570;
    public static final int abc_capital_on = 2131820571;
    public static final int abc_font_family_body_1_material = 2131820572;
    public static final int abc_font_family_body_2_material = 2131820573;
    public static final int abc_font_family_button_material = 2131820574;
    public static final int abc_font_family_caption_material = 2131820575;
    public static final int abc_font_family_display_1_material = 2131820576;
    public static final int abc_font_family_display_2_material = 2131820577;
    public static final int abc_font_family_display_3_material = 2131820578;
    public static final int abc_font_family_display_4_material = 2131820579;
    public static final int abc_font_family_headline_material = 2131820580;
    public static final int abc_font_family_menu_material = 2131820581;
    public static final int abc_font_family_subhead_material = 2131820582;
    public static final int abc_font_family_title_material = 2131820583;
    public static final int abc_search_hint = 2131820584;
    public static final int abc_searchview_description_clear = 2131820585;
    public static final int abc_searchview_description_query = 2131820586;
    public static final int abc_searchview_description_search = 2131820587;
    public static final int abc_searchview_description_submit = 2131820588;
    public static final int abc_searchview_description_voice = 2131820589;
    public static final int abc_shareactionprovider_share_with = 2131820590;
    public static final int abc_shareactionprovider_share_with_application = 2131820591;
    public static final int abc_toolbar_collapse_description = 2131820592;
    public static final int app_name = 2131820599;
    public static final int appbar_scrolling_view_behavior = 2131820601;
    public static final int bottom_sheet_behavior = 2131820643;
    /**
     * Left without a value here and assigned in the static block, so it is not a compile-time
     * constant. Readers fetch it at runtime from this class, which triggers class initialization,
     * and it cannot be a switch case label. Its value sits between bottom_sheet_behavior and
     * character_counter_pattern, which keeps the ascending order.
     */
    public static final int cancel;
    public static final int character_counter_pattern = 2131820840;
    public static final int commonutil_aftertomorrow = 2131820888;
    public static final int commonutil_complete = 2131820889;
    public static final int commonutil_confirm = 2131820890;
    public static final int commonutil_data_loading = 2131820891;
    public static final int commonutil_day = 2131820892;
    public static final int commonutil_friday = 2131820893;
    public static final int commonutil_hour = 2131820894;
    public static final int commonutil_hr = 2131820895;
    public static final int commonutil_min = 2131820896;
    public static final int commonutil_minute = 2131820897;
    public static final int commonutil_monday = 2131820898;
    public static final int commonutil_month = 2131820899;
    public static final int commonutil_noupdatelasttime = 2131820900;
    public static final int commonutil_saturday = 2131820901;
    public static final int commonutil_second = 2131820902;
    public static final int commonutil_sunday = 2131820903;
    public static final int commonutil_thursday = 2131820904;
    public static final int commonutil_today = 2131820905;
    public static final int commonutil_tomorrow = 2131820906;
    public static final int commonutil_tuesday = 2131820907;
    public static final int commonutil_wednesday = 2131820908;
    public static final int commonutil_week = 2131820909;
    public static final int commonutil_year = 2131820910;
    public static final int commonutil_yesterday = 2131820911;
    public static final int commonutil_zhou = 2131820912;
    public static final int knb_accessibility_content_back = 2131821130;
    public static final int knb_accessibility_content_close = 2131821131;
    /**
     * Like cancel, this is assigned only in the static block, with a value between
     * knb_accessibility_content_close and password_toggle_content_description. As a blank final,
     * it must be assigned exactly once there or the class does not compile.
     */
    public static final int knb_sure;
    public static final int password_toggle_content_description = 2131821690;
    public static final int path_password_eye = 2131821691;
    public static final int path_password_eye_mask_strike_through = 2131821692;
    public static final int path_password_eye_mask_visible = 2131821693;
    public static final int path_password_strike_through = 2131821694;
    public static final int search_menu_title = 2131822570;
    public static final int status_bar_notification_info_overflow = 2131822655;

    /**
     * Private and empty, so the class cannot be instantiated; it holds no instance state.
     */
    private ResourceIds() {
    }

    static {
        // These two assignments are the only writes allowed to the blank finals. Moving a value
        // into its declaration would turn the field back into an inlined constant.
        cancel = 2131820645;
        knb_sure = 2131821154;
    }

}
