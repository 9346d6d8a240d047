/*
 * Maps each string name to a fixed int identifier through public static final fields, giving other
 * code a named handle in place of a raw number; the class holds no logic. Most fields are
 * compile-time constants, which the compiler copies into every class that reads them, so a caller
 * keeps the copied value until it is recompiled. Seven fields are blank finals assigned in the
 * static initializer, so their values are read from this class at run time and they cannot be used
 * where Java requires a constant expression. All values, assigned either way, form one rising
 * sequence in field order.
 */
package com.meituan.screenshare;

/**
 * Final, with a private constructor as its only constructor, so it cannot be extended or
 * instantiated and serves only as a holder for the static fields below.
 */
public final class ScreenShareStringIds {
    /**
     * The __picker_ fields take sixteen consecutive values, 2131820546 to 2131820561; each value
     * in the class is larger than the one before it in field order, counting the blank finals at
     * the values the static block gives them.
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
    /**
     * The abc_ fields carry on the same run without a gap, 2131820562 to 2131820592, thirty-one
     * values for thirty-one fields.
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
    /**
     * After abc_toolbar_collapse_description at 2131820592 the values jump to 2131820597 here, and
     * later runs are split by jumps such as 2131820601 at appbar_scrolling_view_behavior to
     * 2131820643 at bottom_sheet_behavior.
     */
    public static final int alert_description = 2131820597;
    public static final int allow = 2131820598;
    public static final int app_name = 2131820599;
    public static final int appbar_scrolling_view_behavior = 2131820601;
    public static final int bottom_sheet_behavior = 2131820643;
    public static final int cancel = 2131820645;
    public static final int cancel_collect = 2131820646;
    public static final int character_counter_pattern = 2131820840;
    public static final int check_network_then_click_for_retry = 2131820848;
    public static final int collect_success = 2131820851;
    public static final int combobox_description = 2131820852;
    /**
     * The commonui_ fields run from 2131820870 to 2131820887 with no gap, and the commonutil_
     * fields carry straight on from 2131820888 to 2131820912.
     */
    public static final int commonui_dialog_layout_message = 2131820870;
    public static final int commonui_dialog_layout_negative_button = 2131820871;
    public static final int commonui_dialog_layout_positive_button = 2131820872;
    public static final int commonui_editext_anonymous = 2131820873;
    public static final int commonui_editext_anonymoused = 2131820874;
    public static final int commonui_editext_comment = 2131820875;
    public static final int commonui_editext_hint = 2131820876;
    public static final int commonui_editext_left_behind_hint = 2131820877;
    public static final int commonui_editext_outside_warning = 2131820878;
    public static final int commonui_editext_pay_hint = 2131820879;
    public static final int commonui_editext_pay_title = 2131820880;
    public static final int commonui_editext_right_below_hint = 2131820881;
    public static final int commonui_editext_title = 2131820882;
    public static final int commonui_editext_warning = 2131820883;
    public static final int commonui_empty_page_check_network_settings_please = 2131820884;
    public static final int commonui_empty_page_network_error = 2131820885;
    public static final int commonui_empty_page_retry = 2131820886;
    public static final int commonui_range_seek_bar_title = 2131820887;
    /**
     * The commonutil_ values follow the alphabetical order of the names, not calendar order:
     * commonutil_friday gets 2131820893 and commonutil_monday 2131820898.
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
    public static final int complete = 2131820913;
    public static final int content_of_barcode = 2131820922;
    public static final int data_loading = 2131820923;
    public static final int default_error_message = 2131820925;
    /**
     * The value jumps by 106 here, from 2131820925 at default_error_message to 2131821031.
     */
    public static final int dev_switch_test_env = 2131821031;
    public static final int dialog_title_tips = 2131821058;
    /**
     * The six download_ fields take 2131821059 to 2131821064 without a gap.
     */
    public static final int download_downloading = 2131821059;
    public static final int download_failed = 2131821060;
    public static final int download_pause = 2131821061;
    public static final int download_success = 2131821062;
    public static final int download_waiting = 2131821063;
    public static final int download_waiting_wifi = 2131821064;
    public static final int empty_info = 2131821076;
    public static final int favorite_add_data_error = 2131821077;
    public static final int favorite_add_failure = 2131821078;
    public static final int favorite_delete_data_error = 2131821079;
    public static final int favorite_delete_failure = 2131821080;
    public static final int fetch_data_failed = 2131821081;
    /**
     * The ga_action_ fields hold 2131821084 to 2131821086, and go_settings after them jumps to
     * 2131821091.
     */
    public static final int ga_action_call_phone = 2131821084;
    public static final int ga_action_saw = 2131821085;
    public static final int ga_action_scan_deep = 2131821086;
    public static final int go_settings = 2131821091;
    public static final int header_description = 2131821092;
    public static final int image_chooser = 2131821121;
    public static final int image_description = 2131821122;
    public static final int imagebutton_description = 2131821124;
    /**
     * The knb_ fields fill 2131821129 to 2131821156 with no gap, twenty-eight values for
     * twenty-eight fields.
     */
    public static final int knb_access_forbidden = 2131821129;
    public static final int knb_accessibility_content_back = 2131821130;
    public static final int knb_accessibility_content_close = 2131821131;
    public static final int knb_allow = 2131821132;
    public static final int knb_can_not_connect_network = 2131821133;
    public static final int knb_can_not_save_pic = 2131821134;
    public static final int knb_debug_title = 2131821135;
    public static final int knb_download_ensure = 2131821136;
    public static final int knb_download_fail_text = 2131821137;
    public static final int knb_download_file = 2131821138;
    public static final int knb_download_forbidden = 2131821139;
    public static final int knb_download_size = 2131821140;
    public static final int knb_download_unknown = 2131821141;
    public static final int knb_loading = 2131821142;
    public static final int knb_not_allow = 2131821143;
    public static final int knb_not_find_event = 2131821144;
    public static final int knb_not_install_meituan = 2131821145;
    public static final int knb_not_install_message = 2131821146;
    public static final int knb_please_ensure_permission = 2131821147;
    public static final int knb_reminder = 2131821148;
    public static final int knb_request_permission = 2131821149;
    public static final int knb_retry = 2131821150;
    public static final int knb_retry_network = 2131821151;
    public static final int knb_save_failed = 2131821152;
    public static final int knb_save_success = 2131821153;
    public static final int knb_sure = 2131821154;
    public static final int knb_whether_access_location = 2131821155;
    public static final int knb_whether_allow_cur_page = 2131821156;
    public static final int link_description = 2131821157;
    public static final int loading = 2131821166;
    public static final int loading_fail_try_afterwhile = 2131821167;
    /**
     * The mbar_ fields hold 2131821179, 2131821180 and 2131821181, then 2131821183 at
     * mbar_scanner_tip, so no field here has 2131821182.
     */
    public static final int mbar_camera_permission_cancel = 2131821179;
    public static final int mbar_camera_permission_desc = 2131821180;
    public static final int mbar_camera_permission_ok = 2131821181;
    public static final int mbar_scanner_tip = 2131821183;
    public static final int menu_description = 2131821184;
    public static final int menubar_description = 2131821185;
    public static final int menuitem_description = 2131821186;
    /**
     * The three mrn_ fields take 2131821386 to 2131821388, far above menuitem_description at
     * 2131821186.
     */
    public static final int mrn_common_error = 2131821386;
    public static final int mrn_common_loading = 2131821387;
    public static final int mrn_dialog_positive = 2131821388;
    public static final int mtplayer_app_name = 2131821393;
    public static final int no_webview_install = 2131821394;
    public static final int not_allow = 2131821395;
    public static final int not_now = 2131821396;
    /**
     * The oauth_ values are not consecutive: 2131821397 and 2131821398, then 2131821400, then
     * 2131821403 and 2131821404.
     */
    public static final int oauth_login_exception_tip = 2131821397;
    public static final int oauth_login_loading = 2131821398;
    public static final int oauth_login_qq_login_failed = 2131821400;
    public static final int oauth_not_install_qq = 2131821403;
    public static final int oauth_not_install_weixin = 2131821404;
    public static final int ok = 2131821405;
    public static final int open_gps_message = 2131821406;
    public static final int page_footer_failed = 2131821407;
    public static final int page_footer_loading = 2131821408;
    /**
     * From page_footer_loading at 2131821408 to this field at 2131821690 the values jump by 282;
     * the path_password_ fields then run on to 2131821694.
     */
    public static final int password_toggle_content_description = 2131821690;
    public static final int path_password_eye = 2131821691;
    public static final int path_password_eye_mask_strike_through = 2131821692;
    public static final int path_password_eye_mask_visible = 2131821693;
    public static final int path_password_strike_through = 2131821694;
    /**
     * Another large jump, of 786, leads from 2131821694 at path_password_strike_through to
     * 2131822480 here.
     */
    public static final int progressbar_description = 2131822480;
    public static final int ptcem_suggestion_feedback = 2131822481;
    /**
     * The six pull_to_refresh_ fields run from 2131822483 to 2131822488; no field holds
     * 2131822482, between ptcem_suggestion_feedback and here.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131822483;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131822484;
    public static final int pull_to_refresh_from_bottom_release_label = 2131822485;
    public static final int pull_to_refresh_pull_label = 2131822486;
    public static final int pull_to_refresh_refreshing_label = 2131822487;
    public static final int pull_to_refresh_release_label = 2131822488;
    public static final int qrcode_decode_cancel = 2131822520;
    public static final int qrcode_decode_fail = 2131822521;
    public static final int radiogroup_description = 2131822522;
    public static final int rn_tab_description = 2131822543;
    public static final int save_picture_to_album = 2131822561;
    public static final int scanner_tip = 2131822562;
    public static final int screen_img_content_description = 2131822564;
    public static final int screen_img_item_description = 2131822565;
    /**
     * A blank final with no initializer here; the static block sets it to 2131822566, between
     * screen_img_item_description at 2131822565 and screenshot_dir_name at 2131822567. Because it
     * is assigned there, it is not a constant expression, so it cannot appear as a switch case
     * label or annotation element value, and each read is resolved against this class at run time.
     */
    public static final int screen_share_qr_text;
    public static final int screenshot_dir_name = 2131822567;
    public static final int scrollbar_description = 2131822568;
    public static final int search_description = 2131822569;
    public static final int search_menu_title = 2131822570;
    public static final int service_unavailable = 2131822571;
    public static final int settings_service_nophone = 2131822572;
    public static final int settings_service_telphone = 2131822573;
    public static final int settings_service_telphone_only_num = 2131822574;
    public static final int settings_service_time = 2131822575;
    public static final int share_activity_title = 2131822576;
    public static final int share_app_name = 2131822577;
    public static final int share_by_renren_failed = 2131822578;
    public static final int share_by_renren_success = 2131822579;
    public static final int share_by_tencent_weibo_failed = 2131822580;
    public static final int share_by_tencent_weibo_success = 2131822581;
    public static final int share_cancel = 2131822582;
    public static final int share_cannot_empty = 2131822583;
    public static final int share_cannot_share = 2131822584;
    /**
     * The share_channel_ fields cover 2131822585 to 2131822601 with no gap once the five blank
     * finals among them get their static-block values, for example share_channel_feedback filling
     * 2131822588 between share_channel_email and share_channel_generate_poster.
     */
    public static final int share_channel_copy_password = 2131822585;
    public static final int share_channel_copy_url = 2131822586;
    public static final int share_channel_email = 2131822587;
    /**
     * Blank final, set to 2131822588 in the static block; it cannot be a switch case label, while
     * the literal-initialized fields beside it can.
     */
    public static final int share_channel_feedback;
    public static final int share_channel_generate_poster = 2131822589;
    public static final int share_channel_micar = 2131822590;
    /**
     * Blank final set later to 2131822591, between share_channel_micar at 2131822590 and
     * share_channel_oauth at 2131822592.
     */
    public static final int share_channel_more;
    public static final int share_channel_oauth = 2131822592;
    /**
     * Blank final set later to 2131822593, one above share_channel_oauth.
     */
    public static final int share_channel_qq;
    public static final int share_channel_qzone = 2131822594;
    public static final int share_channel_report = 2131822595;
    public static final int share_channel_save_poster = 2131822596;
    public static final int share_channel_sina_weibo = 2131822597;
    public static final int share_channel_sms = 2131822598;
    /**
     * This and share_channel_weixin_friend are blank finals that the static block sets to
     * 2131822599 and 2131822600, closing the run between share_channel_sms at 2131822598 and
     * share_channel_weixin_mini_program at 2131822601.
     */
    public static final int share_channel_weixin_circle;
    public static final int share_channel_weixin_friend;
    public static final int share_channel_weixin_mini_program = 2131822601;
    public static final int share_copy_success = 2131822602;
    public static final int share_data_none = 2131822603;
    public static final int share_fail = 2131822604;
    public static final int share_failed = 2131822605;
    public static final int share_i_page_share = 2131822606;
    public static final int share_label_bargain_in_progress = 2131822607;
    public static final int share_label_bargain_not_in_progress = 2131822608;
    /**
     * The share_mge_ fields take seven consecutive values, 2131822609 to 2131822615.
     */
    public static final int share_mge_act_share = 2131822609;
    public static final int share_mge_cid_coupon = 2131822610;
    public static final int share_mge_cid_deal = 2131822611;
    public static final int share_mge_cid_order = 2131822612;
    public static final int share_mge_cid_pic_detail = 2131822613;
    public static final int share_mge_cid_poi = 2131822614;
    public static final int share_mge_cid_topic = 2131822615;
    public static final int share_mini_program_poi_template_score = 2131822616;
    public static final int share_no_email_client = 2131822617;
    public static final int share_no_sms = 2131822618;
    public static final int share_no_weixin_client = 2131822619;
    public static final int share_oauth_renren_name = 2131822620;
    public static final int share_oauth_sina_weibo_name = 2131822621;
    public static final int share_oauth_tencent_weibo = 2131822622;
    /**
     * The share_password_ fields take eight consecutive values, 2131822623 to 2131822630.
     */
    public static final int share_password_btn = 2131822623;
    public static final int share_password_fail = 2131822624;
    public static final int share_password_overtime = 2131822625;
    public static final int share_password_share_with = 2131822626;
    public static final int share_password_sub_title = 2131822627;
    public static final int share_password_success = 2131822628;
    public static final int share_password_time = 2131822629;
    public static final int share_password_title = 2131822630;
    public static final int share_poster_qr_text = 2131822631;
    public static final int share_poster_title = 2131822632;
    public static final int share_search = 2131822633;
    public static final int share_share = 2131822634;
    public static final int share_sina_weibo_acitivity_title = 2131822635;
    public static final int share_success = 2131822636;
    public static final int share_system_title = 2131822637;
    public static final int spinbutton_description = 2131822647;
    /**
     * The state_ values skip 2131822651: state_expanded_description holds 2131822650 and
     * state_off_description 2131822652.
     */
    public static final int state_busy_description = 2131822648;
    public static final int state_collapsed_description = 2131822649;
    public static final int state_expanded_description = 2131822650;
    public static final int state_off_description = 2131822652;
    public static final int state_on_description = 2131822653;
    public static final int status_bar_notification_info_overflow = 2131822655;
    public static final int summary_description = 2131822656;
    public static final int tablist_description = 2131822660;
    public static final int telephone = 2131822661;
    public static final int timer_description = 2131822663;
    public static final int tips = 2131822664;
    public static final int toolbar_description = 2131822701;
    /**
     * Blank final, set to 2131822709 by the static block, which places it between
     * toolbar_description at 2131822701 and webview_search_hint at 2131822768.
     */
    public static final int type_screen_share;
    public static final int webview_search_hint = 2131822768;
    /**
     * The zxing_ fields hold the largest values in the class, 2131823089 to 2131823091, still
     * below the int maximum of 2147483647.
     */
    public static final int zxing_request_camera_permission_cancel = 2131823089;
    public static final int zxing_request_camera_permission_desc = 2131823090;
    public static final int zxing_request_camera_permission_ok = 2131823091;

    static {
        screen_share_qr_text = 2131822566;
        share_channel_feedback = 2131822588;
        share_channel_more = 2131822591;
        share_channel_qq = 2131822593;
        share_channel_weixin_circle = 2131822599;
        share_channel_weixin_friend = 2131822600;
        type_screen_share = 2131822709;
    }

    /**
     * The sole constructor is private and empty, so the class cannot be instantiated from outside
     * and its fields are read only through the class name.
     */
    private ScreenShareStringIds() {}
}
