/*
 * Holds the string resource ids this module uses as plain int constants, one per resource name, in
 * a class that cannot be instantiated. The fields are listed in name order, with '_' sorting
 * before letters, and their values ascend in that same order, so a new entry belongs where its
 * name sorts and its value must fit between its neighbours. All fields but one are compile-time
 * constants that the Java compiler copies into any code reading them, so changing a value here
 * takes effect only once that code is recompiled; paybase__start_activity_exception_alert is the
 * exception.
 */
package com.meituan.android.paypassport;

/**
 * String resource ids used by this module.
 */
public final class StringResources {

    /**
     * The first 31 fields, from here through abc_toolbar_collapse_description, take the
     * consecutive values 2131820562 to 2131820592 with no gaps, one per name in sort order.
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
     * Values jump here from 2131820592 to 2131820598, so none of the five ids 2131820593 to
     * 2131820597 belongs to a field of this class; ascending order holds across the whole list,
     * but adjacent names need not have adjacent values.
     */
    public static final int allow = 2131820598;

    public static final int app_name = 2131820599;

    public static final int appbar_scrolling_view_behavior = 2131820601;

    /**
     * Another gap: this value is 42 above appbar_scrolling_view_behavior (2131820643 −
     * 2131820601), and no field here uses the ids in between.
     */
    public static final int bottom_sheet_behavior = 2131820643;

    public static final int cancel = 2131820645;

    public static final int cancel_collect = 2131820646;

    /**
     * A wider gap of 194 ids separates this field from cancel_collect (2131820840 − 2131820646),
     * again with no field of this class in the range.
     */
    public static final int character_counter_pattern = 2131820840;

    public static final int check_network_then_click_for_retry = 2131820848;

    public static final int collect_success = 2131820851;

    public static final int commonutil_complete = 2131820889;

    public static final int commonutil_data_loading = 2131820891;

    public static final int default_error_message = 2131820925;

    public static final int dialog_title_tips = 2131821058;

    /**
     * Similar names are separate resources with separate ids: fetch_data_failed is 2131821081
     * while paybase__fetch_data_failed is 2131821704, and cancel, passport_cancel and
     * paybase__btn_cancel are also three distinct values, so code must pick the exact field it
     * means.
     */
    public static final int fetch_data_failed = 2131821081;

    public static final int go_settings = 2131821091;

    public static final int image_chooser = 2131821121;

    /**
     * This value is 273 above image_chooser (2131821394 − 2131821121).
     */
    public static final int no_webview_install = 2131821394;

    public static final int not_allow = 2131821395;

    public static final int not_now = 2131821396;

    public static final int open_gps_message = 2131821406;

    /**
     * The passport_ fields run from 2131821434 here to 2131821688 at passport_voice_tips, but
     * unlike the paybase__ block they skip values; for example 2131821435 and 2131821436 fall
     * between passport_account and passport_account_login and belong to no field here.
     */
    public static final int passport_account = 2131821434;

    public static final int passport_account_login = 2131821437;

    public static final int passport_account_tip = 2131821438;

    public static final int passport_account_voice_code = 2131821439;

    public static final int passport_app_name = 2131821441;

    public static final int passport_bind_already_binded_by_others = 2131821444;

    public static final int passport_bind_already_registered = 2131821445;

    public static final int passport_bind_another_phone = 2131821446;

    public static final int passport_bind_cancel = 2131821447;

    public static final int passport_bind_completed = 2131821448;

    public static final int passport_bind_confirm_type_1_tip = 2131821449;

    public static final int passport_bind_confirm_type_2_tip = 2131821450;

    public static final int passport_bind_continue_login = 2131821451;

    public static final int passport_bind_continue_tip_login_not_complete = 2131821452;

    public static final int passport_bind_current_account = 2131821454;

    public static final int passport_bind_never_register = 2131821455;

    public static final int passport_bind_phone = 2131821456;

    /**
     * The largest gap inside the passport_ run: passport_bind_phone is 2131821456 and this is
     * 2131821470, so 13 ids between them go unused by this class.
     */
    public static final int passport_bind_phone_tip = 2131821470;

    public static final int passport_bind_quit = 2131821472;

    public static final int passport_bind_success = 2131821473;

    public static final int passport_call_kf = 2131821483;

    public static final int passport_can_receiver_sms = 2131821485;

    public static final int passport_cancel = 2131821486;

    public static final int passport_code = 2131821496;

    public static final int passport_code_tip = 2131821497;

    public static final int passport_confirm = 2131821501;

    public static final int passport_confirm_toast = 2131821503;

    public static final int passport_detect_account_anomaly_locked = 2131821506;

    public static final int passport_device_donot_support_phone_call = 2131821507;

    public static final int passport_dynamic_login = 2131821508;

    public static final int passport_dynamic_login_recommend = 2131821509;

    public static final int passport_enter_code = 2131821519;

    public static final int passport_enter_password = 2131821520;

    public static final int passport_forget_password_tip = 2131821522;

    public static final int passport_goto_unlock = 2131821523;

    public static final int passport_index_wechat_error = 2131821548;

    public static final int passport_known = 2131821550;

    public static final int passport_loading = 2131821552;

    public static final int passport_login = 2131821553;

    public static final int passport_login_term_agreed = 2131821563;

    public static final int passport_login_tips_system_clock_error = 2131821566;

    public static final int passport_message_send = 2131821576;

    public static final int passport_oauth_login = 2131821587;

    public static final int passport_password = 2131821605;

    public static final int passport_password_login = 2131821606;

    public static final int passport_phone_call = 2131821607;

    public static final int passport_please_call_kf = 2131821610;

    public static final int passport_please_enter_phone = 2131821611;

    public static final int passport_recommend_dynamic_login_tip = 2131821631;

    public static final int passport_retrieve_code = 2131821651;

    public static final int passport_retrieve_password = 2131821652;

    public static final int passport_retrieve_verify_code = 2131821653;

    public static final int passport_retry_delay_certain_seconds = 2131821655;

    public static final int passport_retry_retrieve_code = 2131821656;

    public static final int passport_retry_retrieve_code_countdown_tip = 2131821657;

    public static final int passport_retry_retrieve_code_tip = 2131821658;

    public static final int passport_service_phone_time = 2131821660;

    public static final int passport_service_phone_uri = 2131821661;

    public static final int passport_sms_login = 2131821666;

    public static final int passport_sms_send_failue = 2131821668;

    public static final int passport_sms_will_send_to_mobile = 2131821670;

    public static final int passport_term_agreed = 2131821671;

    public static final int passport_tip = 2131821672;

    public static final int passport_tips_io_error = 2131821673;

    public static final int passport_token_invalid_please_relogin = 2131821675;

    public static final int passport_unbind_not_used = 2131821676;

    public static final int passport_voice_call_phone_now = 2131821683;

    public static final int passport_voice_code_has_send = 2131821684;

    public static final int passport_voice_code_has_send1 = 2131821685;

    public static final int passport_voice_get_confirm_code = 2131821686;

    public static final int passport_voice_tips = 2131821688;

    /**
     * This field at 2131821690 and the four path_password_ fields after it take 2131821690 to
     * 2131821694; one id, 2131821689, lies unused between passport_voice_tips and this field, and
     * the block ends directly before the first paybase__ value.
     */
    public static final int password_toggle_content_description = 2131821690;

    public static final int path_password_eye = 2131821691;

    public static final int path_password_eye_mask_strike_through = 2131821692;

    public static final int path_password_eye_mask_visible = 2131821693;

    public static final int path_password_strike_through = 2131821694;

    /**
     * The 48 paybase__ fields occupy 2131821695 to 2131821742 with no gaps, so each value is
     * 2131821695 plus the field's zero-based position in the block; paybase__ok, at position 21,
     * is 2131821695 + 21 = 2131821716.
     */
    public static final int paybase__alert_btn_default_text = 2131821695;

    public static final int paybase__bankcard_detail_bankcard_number_prefix = 2131821696;

    public static final int paybase__bankcard_detail_bankcard_number_prefix_oppo = 2131821697;

    public static final int paybase__btn_cancel = 2131821698;

    public static final int paybase__camera_without_permission = 2131821699;

    public static final int paybase__click_to_refresh = 2131821700;

    public static final int paybase__datepicker_cancel = 2131821701;

    public static final int paybase__datepicker_ok = 2131821702;

    public static final int paybase__error_msg_load_later = 2131821703;

    public static final int paybase__fetch_data_failed = 2131821704;

    public static final int paybase__fetch_data_failed_tip = 2131821705;

    public static final int paybase__fingerprint_agreement_prefix = 2131821706;

    public static final int paybase__fingerprint_params_error = 2131821707;

    public static final int paybase__fingerprint_pay_title = 2131821708;

    public static final int paybase__fingerprint_try_again = 2131821709;

    public static final int paybase__fingerprint_try_again2 = 2131821710;

    public static final int paybase__fingerprint_verify_fail = 2131821711;

    public static final int paybase__keyboard_delete_pronunciation = 2131821712;

    public static final int paybase__need_to_verify_psw = 2131821713;

    public static final int paybase__net_error_refresh = 2131821714;

    public static final int paybase__network_error_hint = 2131821715;

    public static final int paybase__ok = 2131821716;

    public static final int paybase__password_input = 2131821717;

    public static final int paybase__password_retrieve = 2131821718;

    public static final int paybase__password_retrieve_tip = 2131821719;

    public static final int paybase__password_title1 = 2131821720;

    public static final int paybase__password_verify_forget = 2131821721;

    public static final int paybase__password_verify_title = 2131821722;

    public static final int paybase__permission_btn_cancel = 2131821723;

    public static final int paybase__permission_btn_ok = 2131821724;

    public static final int paybase__please_verify_fingerprint = 2131821725;

    public static final int paybase__progress_dialog_text_1 = 2131821726;

    public static final int paybase__progress_dialog_text_2 = 2131821727;

    public static final int paybase__progress_dialog_text_3 = 2131821728;

    public static final int paybase__pull_to_refresh = 2131821729;

    public static final int paybase__release_to_refresh = 2131821730;

    public static final int paybase__safe_keyboard_title = 2131821731;

    /**
     * Declared without an initializer, so Java requires the static block below to assign it
     * exactly once. Because it is not a constant expression, other classes read it from this class
     * at run time, which triggers initialization of StringResources, and it cannot serve as a
     * switch case label or in any other place that needs a compile-time constant, unlike every
     * other field here.
     */
    public static final int paybase__start_activity_exception_alert;

    public static final int paybase__start_page_exception_alert = 2131821733;

    public static final int paybase__url_format_error = 2131821734;

    public static final int paybase__url_open_error = 2131821735;

    public static final int paybase__use_psw = 2131821736;

    public static final int paybase__use_psw_verify = 2131821737;

    public static final int paybase__verify_fingerprint_enter = 2131821738;

    public static final int paybase__verify_fingerprint_init_error = 2131821739;

    public static final int paybase__verify_fingerprint_page = 2131821740;

    public static final int paybase__verify_fingerprint_sensor_error = 2131821741;

    public static final int paybase__verify_fingerprint_success = 2131821742;

    /**
     * After the paybase__ block the values jump from 2131821742 to 2131822561, 819 ids further on,
     * with no field of this class in between.
     */
    public static final int save_picture_to_album = 2131822561;

    public static final int search_menu_title = 2131822570;

    public static final int service_unavailable = 2131822571;

    public static final int status_bar_notification_info_overflow = 2131822655;

    /**
     * tips at 2131822664 is a separate id from passport_tip (2131821672) and dialog_title_tips
     * (2131821058).
     */
    public static final int tips = 2131822664;

    public static final int webview_search_hint = 2131822768;

    /**
     * The last two fields are consecutive, 2131822981 and 2131822982, and hold the largest values
     * in the class.
     */
    public static final int yoda_dialog_cancel = 2131822981;

    public static final int yoda_dialog_confirm = 2131822982;

    static {
        // The value 2131821732 sits between paybase__safe_keyboard_title (2131821731) and
        // paybase__start_page_exception_alert (2131821733), so the paybase__ block stays gapless
        // and ascending even though this one field is assigned here and not at its declaration.
        paybase__start_activity_exception_alert = 2131821732;
    }

    /**
     * Private and empty so no instance can be created from outside; every member of the class is a
     * static field used by name.
     */
    private StringResources() {
    }
}
