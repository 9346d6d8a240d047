/*
 * Holds named int constants, one per string entry, grouped by name prefix and listed in ascending
 * value order. Most are compile-time constants set in their declarations. The pxe fields with no
 * initializer are blank finals, which the static initializer fills in when the class is first
 * initialized. The class has no state beyond these final fields and cannot be instantiated.
 */
package com.meituan.android.uitool.library;

/**
 * Final, with a private constructor, so it serves only as a namespace for static constants that
 * callers read directly, such as StringRes2.pxe_cancel.
 */
public final class StringRes2 {
    /**
     * A field with a literal initializer is a constant expression, so javac copies its value into
     * each class that reads it. Changing one here takes effect in those callers only after they
     * are recompiled.
     */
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
    public static final int character_counter_pattern = 2131820840;
    /**
     * The commonutil_ entries form one contiguous run, from 2131820888 to 2131820912.
     */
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
    public static final int password_toggle_content_description = 2131821690;
    public static final int path_password_eye = 2131821691;
    public static final int path_password_eye_mask_strike_through = 2131821692;
    public static final int path_password_eye_mask_visible = 2131821693;
    public static final int path_password_strike_through = 2131821694;
    /**
     * The pxe_ run is contiguous from 2131822492 to 2131822519 and is split between declaration
     * initializers and the static block. Each number in that span is used exactly once across the
     * two places.
     */
    public static final int pxe_cancel = 2131822492;
    public static final int pxe_dialog_ensure = 2131822493;
    public static final int pxe_dialog_set_left = 2131822494;
    public static final int pxe_dialog_set_right = 2131822495;
    public static final int pxe_dialog_title = 2131822496;
    /**
     * With no initializer here, the value comes from the static block, so this is not a constant
     * expression and cannot be a switch case label. Reads go through the field at run time and
     * trigger class initialization.
     */
    public static final int pxe_disable;
    public static final int pxe_mark_fetch_ui;
    public static final int pxe_mark_fetch_ui_error;
    public static final int pxe_measure_bottom_hint;
    public static final int pxe_mock_data = 2131822501;
    public static final int pxe_mock_input_mis_id = 2131822502;
    public static final int pxe_mock_jump = 2131822503;
    public static final int pxe_mock_loading;
    public static final int pxe_mock_mis_error;
    public static final int pxe_mock_mis_id = 2131822506;
    public static final int pxe_mock_mis_id_hint = 2131822507;
    public static final int pxe_mock_newest_mrn = 2131822508;
    public static final int pxe_mock_old_data = 2131822509;
    public static final int pxe_mock_success = 2131822510;
    public static final int pxe_mock_switch_tip = 2131822511;
    public static final int pxe_mock_tip_appMock_close;
    public static final int pxe_mock_tip_open_mock_switch;
    public static final int pxe_mock_tip_register_fail;
    public static final int pxe_mock_tip_register_success;
    public static final int pxe_mock_url_error;
    public static final int pxe_network_error;
    public static final int pxe_permission_camera_tip_message;
    public static final int pxe_target_element_not_found;
    /**
     * The rationale_ entries form a contiguous run, from 2131822523 to 2131822528.
     */
    public static final int rationale_camera = 2131822523;
    public static final int rationale_contacts = 2131822524;
    public static final int rationale_external_storage = 2131822525;
    public static final int rationale_location = 2131822526;
    public static final int rationale_phone_state = 2131822527;
    public static final int rationale_sms = 2131822528;
    public static final int search_menu_title = 2131822570;
    public static final int status_bar_notification_info_overflow = 2131822655;

    static {
        // Runs once, when the class is initialized, and must assign every blank final exactly once
        // or compilation fails. Each value fills a gap between neighbouring initialized fields;
        // for example, pxe_disable = 2131822497 follows pxe_dialog_title = 2131822496.
        pxe_disable = 2131822497;
        pxe_mark_fetch_ui = 2131822498;
        pxe_mark_fetch_ui_error = 2131822499;
        pxe_measure_bottom_hint = 2131822500;
        pxe_mock_loading = 2131822504;
        pxe_mock_mis_error = 2131822505;
        pxe_mock_tip_appMock_close = 2131822512;
        pxe_mock_tip_open_mock_switch = 2131822513;
        pxe_mock_tip_register_fail = 2131822514;
        pxe_mock_tip_register_success = 2131822515;
        pxe_mock_url_error = 2131822516;
        pxe_network_error = 2131822517;
        pxe_permission_camera_tip_message = 2131822518;
        pxe_target_element_not_found = 2131822519;
    }

    /**
     * Private and empty, so no instance can be created from outside; every member is static.
     */
    private StringRes2() {
    }
}
