/*
 * Maps each layout name to a fixed int identifier through public static final fields, so other
 * code can name a layout instead of writing its number; nothing here computes, changes or looks up
 * these values. Almost every field is a compile-time constant, and the compiler copies its value
 * into each class that reads it. The two screen_share_ fields are blank finals set in the static
 * initializer instead, so readers fetch them from this class at run time, after its initialization
 * has assigned them.
 */
package com.meituan.screenshare;

/**
 * Final, with only a private constructor, so it cannot be subclassed or instantiated and acts
 * purely as a namespace for its static fields; no field is written after class initialization.
 */
public final class ScreenShareLayoutIds {
    /**
     * Values rise in field order, by 1 inside a run and by a jump between runs, from 2131492864
     * here to 2131493681 at tooltip; for example abc_select_dialog_material holds 2131492890 and
     * the next field, actionbar_button, jumps to 2131492896.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_bar_view_list_nav_layout = 2131492866;
    public static final int abc_action_menu_item_layout = 2131492867;
    public static final int abc_action_menu_layout = 2131492868;
    public static final int abc_action_mode_bar = 2131492869;
    public static final int abc_action_mode_close_item_material = 2131492870;
    public static final int abc_activity_chooser_view = 2131492871;
    public static final int abc_activity_chooser_view_list_item = 2131492872;
    public static final int abc_alert_dialog_button_bar_material = 2131492873;
    public static final int abc_alert_dialog_material = 2131492874;
    public static final int abc_alert_dialog_title_material = 2131492875;
    public static final int abc_dialog_title_material = 2131492876;
    public static final int abc_expanded_menu_layout = 2131492877;
    public static final int abc_list_menu_item_checkbox = 2131492878;
    public static final int abc_list_menu_item_icon = 2131492879;
    public static final int abc_list_menu_item_layout = 2131492880;
    public static final int abc_list_menu_item_radio = 2131492881;
    public static final int abc_popup_menu_header_item_layout = 2131492882;
    public static final int abc_popup_menu_item_layout = 2131492883;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple = 2131492885;
    public static final int abc_screen_simple_overlay_action_mode = 2131492886;
    public static final int abc_screen_toolbar = 2131492887;
    public static final int abc_search_dropdown_item_icons_2line = 2131492888;
    public static final int abc_search_view = 2131492889;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int actionbar_button = 2131492896;
    public static final int activity_oauth_webview = 2131492921;
    public static final int activity_q_r_scan = 2131492927;
    public static final int capture = 2131492959;
    /**
     * The commonui_ fields form one unbroken run of nine values, 2131493006 through 2131493014.
     */
    public static final int commonui_action_bar_address_title = 2131493006;
    public static final int commonui_action_bar_double_tab = 2131493007;
    public static final int commonui_action_bar_location = 2131493008;
    public static final int commonui_action_bar_search_box = 2131493009;
    public static final int commonui_dialog_list_textview = 2131493010;
    public static final int commonui_dialog_list_view = 2131493011;
    public static final int commonui_dialog_unified_layout = 2131493012;
    public static final int commonui_empty_page = 2131493013;
    public static final int commonui_sales_promotion_layout = 2131493014;
    /**
     * The design_ fields run without a break from 2131493021 to 2131493034, fourteen values for
     * fourteen fields.
     */
    public static final int design_bottom_navigation_item = 2131493021;
    public static final int design_bottom_sheet_dialog = 2131493022;
    public static final int design_layout_snackbar = 2131493023;
    public static final int design_layout_snackbar_include = 2131493024;
    public static final int design_layout_tab_icon = 2131493025;
    public static final int design_layout_tab_text = 2131493026;
    public static final int design_menu_item_action_area = 2131493027;
    public static final int design_navigation_item = 2131493028;
    public static final int design_navigation_item_header = 2131493029;
    public static final int design_navigation_item_separator = 2131493030;
    public static final int design_navigation_item_subheader = 2131493031;
    public static final int design_navigation_menu = 2131493032;
    public static final int design_navigation_menu_item = 2131493033;
    public static final int design_text_input_password_icon = 2131493034;
    public static final int empty_text = 2131493058;
    public static final int error = 2131493059;
    public static final int error_default = 2131493060;
    public static final int info_empty_view = 2131493091;
    public static final int knb_error_item = 2131493100;
    public static final int knb_web_title_bar = 2131493107;
    public static final int list_footer_more = 2131493119;
    /**
     * The mrn_ fields take six consecutive values, 2131493231 to 2131493236.
     */
    public static final int mrn_common_base_toolbar = 2131493231;
    public static final int mrn_common_default_toolbar = 2131493232;
    public static final int mrn_common_error_layout = 2131493233;
    public static final int mrn_common_loading_layout = 2131493234;
    public static final int mrn_component_alert_prompt_layout = 2131493235;
    public static final int mrn_component_listview_pull_to_refresh_header = 2131493236;
    /**
     * The notification_ fields take fifteen consecutive values, 2131493256 to 2131493270, and the
     * next field, progress_layout, jumps to 2131493536.
     */
    public static final int notification_action = 2131493256;
    public static final int notification_action_tombstone = 2131493257;
    public static final int notification_media_action = 2131493258;
    public static final int notification_media_cancel_action = 2131493259;
    public static final int notification_template_big_media = 2131493260;
    public static final int notification_template_big_media_custom = 2131493261;
    public static final int notification_template_big_media_narrow = 2131493262;
    public static final int notification_template_big_media_narrow_custom = 2131493263;
    public static final int notification_template_custom_big = 2131493264;
    public static final int notification_template_icon_group = 2131493265;
    public static final int notification_template_lines_media = 2131493266;
    public static final int notification_template_media = 2131493267;
    public static final int notification_template_media_custom = 2131493268;
    public static final int notification_template_part_chronometer = 2131493269;
    public static final int notification_template_part_time = 2131493270;
    public static final int progress_layout = 2131493536;
    public static final int ptcem_capture_feedback_entrance = 2131493537;
    public static final int ptcem_feedback_complete = 2131493538;
    public static final int ptcem_feedback_container_view2 = 2131493539;
    public static final int ptcem_item_score_view = 2131493540;
    public static final int ptcem_score_view = 2131493541;
    public static final int ptcem_submit_view = 2131493542;
    public static final int pull_to_refresh_center_header = 2131493543;
    public static final int pull_to_refresh_header = 2131493544;
    public static final int scan_mask = 2131493620;
    /**
     * Declared without an initializer, this blank final gets its value only in the static block
     * below, so it is not a constant expression: it cannot serve as a switch case label or an
     * annotation element value, and every read goes to this class at run time. Its value,
     * 2131493621, still fits the rising order, one above scan_mask at 2131493620.
     */
    public static final int screen_share_item;
    /**
     * Also a blank final set in the static block, to 2131493622, one above screen_share_item; the
     * same limits on case labels and annotation values apply to it.
     */
    public static final int screen_share_layout;
    /**
     * The sequence resumes at 2131493624 here, so no field of this class holds 2131493623.
     */
    public static final int select_dialog_item_material = 2131493624;
    public static final int select_dialog_multichoice_material = 2131493625;
    public static final int select_dialog_singlechoice_material = 2131493626;
    /**
     * The share_ fields run unbroken from 2131493627 to 2131493635.
     */
    public static final int share_common_loading = 2131493627;
    public static final int share_deal_template_layout = 2131493628;
    public static final int share_dialog_fragment = 2131493629;
    public static final int share_griditem_base_share = 2131493630;
    public static final int share_hotel_template_layout = 2131493631;
    public static final int share_password_dialog = 2131493632;
    public static final int share_permission_dialog = 2131493633;
    public static final int share_poi_template_layout = 2131493634;
    public static final int share_poster_template = 2131493635;
    public static final int snackbar_design_layout_include_mt = 2131493660;
    public static final int snackbar_design_layout_mt = 2131493661;
    public static final int support_simple_spinner_dropdown_item = 2131493662;
    /**
     * The titans_ fields span 2131493667 to 2131493678 but skip 2131493669, 2131493676 and
     * 2131493677.
     */
    public static final int titans_loading_item = 2131493667;
    public static final int titans_media_activity = 2131493668;
    public static final int titans_picker_fragment_photo_picker = 2131493670;
    public static final int titans_picker_item_photo = 2131493671;
    public static final int titans_picker_picker_fragment_image_pager = 2131493672;
    public static final int titans_picker_picker_item_pager = 2131493673;
    public static final int titans_picker_toolbar = 2131493674;
    public static final int titans_preview_video_float = 2131493675;
    public static final int titans_search_layout = 2131493678;
    public static final int tooltip = 2131493681;

    static {
        screen_share_item = 2131493621;
        screen_share_layout = 2131493622;
    }

    /**
     * Private and empty, so no instance can be created; every field is reached through the class
     * name.
     */
    private ScreenShareLayoutIds() {}
}
