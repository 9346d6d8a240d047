/*
 * Holds a fixed table of named int constants and nothing else: 721 public static final fields
 * followed by a private constructor, with no methods and no mutable state. Other classes read the
 * fields directly by name, so no setup or call order is involved. Each field is a constant
 * variable under the Java language rules, so its value is copied into every class that reads it
 * when that class is compiled. Going down the list, the names are sorted character by character
 * and the values strictly increase, which also means no two fields share a value.
 */
package com.meituan.android.barcodecashier;

/**
 * The class is final and has only a private constructor, so it cannot be subclassed or
 * instantiated from outside and serves only as a namespace. Because the fields are constant
 * variables, changing a value here reaches another class only when that class is recompiled; an
 * older build keeps the old number. The ordering rule holds across the whole class: a name that
 * sorts earlier by char code always has the smaller value. Values run from 2131820546 at the top
 * to 2131823086 at the bottom, a spread of 2540 across only 721 names.
 */
public final class BarcodeStringRes {
    /**
     * The leading double underscore sorts before every lowercase letter, since '_' is char 95 and
     * 'a' is 97, so this block comes first and holds the smallest values. Its twelve values run
     * from 2131820546 to 2131820561 but skip 2131820547, 2131820555, 2131820556 and 2131820560.
     * Neighbouring values here are therefore not always one apart, and a value cannot be worked
     * out from its position in the list.
     */
    public static final int __picker_all_image = 2131820546;
    public static final int __picker_all_video = 2131820548;
    public static final int __picker_cancel = 2131820549;
    public static final int __picker_done = 2131820550;
    public static final int __picker_done_with_count = 2131820551;
    public static final int __picker_full_size = 2131820552;
    public static final int __picker_image_count = 2131820553;
    public static final int __picker_image_index = 2131820554;
    public static final int __picker_over_max_count_tips = 2131820557;
    public static final int __picker_title = 2131820558;
    public static final int __picker_title_video = 2131820559;
    public static final int __picker_yes = 2131820561;
    /**
     * The 31 names starting with abc_ form an unbroken run in which each value is exactly one more
     * than the one above it. The run starts right after the last value of the previous block.
     * Worked check: 2131820592 minus 2131820562 is 30, which matches 31 consecutive integers with
     * no gap.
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
     * Three standalone names follow with small gaps: 2131820598, 2131820599 and 2131820601. The
     * names app_name and appbar_scrolling_view_behavior first differ at their fourth character,
     * where '_' (95) sorts before 'b' (98). That is why app_name comes first and gets the smaller
     * value.
     */
    public static final int allow = 2131820598;
    public static final int app_name = 2131820599;
    public static final int appbar_scrolling_view_behavior = 2131820601;
    /**
     * The 39 barcode__ names are one contiguous run from 2131820604 to 2131820642. The next name
     * continues it with bottom_sheet_behavior at 2131820643, and then there is a one-value gap.
     * Because the run has no gaps, inserting a new name inside it while keeping values rising with
     * names would mean shifting every later value. Any such shift reaches other classes only when
     * those classes are recompiled.
     */
    public static final int barcode__1d_notice = 2131820604;
    public static final int barcode__action_settings = 2131820605;
    public static final int barcode__app_name = 2131820606;
    public static final int barcode__barcode_help_text = 2131820607;
    public static final int barcode__barcode_menu_help = 2131820608;
    public static final int barcode__barcode_menu_manager = 2131820609;
    public static final int barcode__barcode_menu_pause = 2131820610;
    public static final int barcode__barcode_menu_pause_confirm = 2131820611;
    public static final int barcode__bindcard_before_use = 2131820612;
    public static final int barcode__btn_confirm = 2131820613;
    public static final int barcode__btn_known = 2131820614;
    public static final int barcode__btn_notnow = 2131820615;
    public static final int barcode__btn_refresh = 2131820616;
    public static final int barcode__btn_update = 2131820617;
    public static final int barcode__change_pay_type = 2131820618;
    public static final int barcode__dailog_left_close = 2131820619;
    public static final int barcode__dailog_right_bind_bankcard = 2131820620;
    public static final int barcode__data_error = 2131820621;
    public static final int barcode__dialog_cancel_pay = 2131820622;
    public static final int barcode__error_msg_pay_later = 2131820623;
    public static final int barcode__goto_bind_card_button = 2131820624;
    public static final int barcode__holder_tag_k = 2131820625;
    public static final int barcode__no_avalable_paytype = 2131820626;
    public static final int barcode__no_bind_card_notice = 2131820627;
    public static final int barcode__no_enable_card_item = 2131820628;
    public static final int barcode__no_enable_card_notice = 2131820629;
    public static final int barcode__pay_cancel = 2131820630;
    public static final int barcode__pay_fail = 2131820631;
    public static final int barcode__pay_setting_title = 2131820632;
    public static final int barcode__querypay_timeout = 2131820633;
    public static final int barcode__start_error = 2131820634;
    public static final int barcode__tap_check_pay_code = 2131820635;
    public static final int barcode__title_activity_bar_code = 2131820636;
    public static final int barcode__title_dialog_choose_paytype = 2131820637;
    public static final int barcode__type_add = 2131820638;
    public static final int barcode__type_change = 2131820639;
    public static final int barcode__update_already = 2131820640;
    public static final int barcode__update_per_minute = 2131820641;
    public static final int barcode__wechat_pay_no_password = 2131820642;
    public static final int bottom_sheet_behavior = 2131820643;
    /**
     * Here cancel is 2131820645 and cancel_collect is 2131820646: when one name is a prefix of
     * another, the shorter one sorts first and gets the smaller value. The constants cancel,
     * mpay__btn_cancel, passport_cancel, paybase__btn_cancel and paycommon__btn_cancel hold
     * 2131820645, 2131821207, 2131821486, 2131821698 and 2131821748. Since these values all
     * differ, comparing one of these ints with another never treats them as the same entry.
     */
    public static final int cancel = 2131820645;
    public static final int cancel_collect = 2131820646;
    /**
     * The 28 cardocr__ names run contiguously from 2131820647 to 2131820674. Inside the block,
     * sub-prefixes such as camera_, mge_act_, mge_cid_ and mge_lab_ appear in alphabetical order,
     * so related names cluster while still following the global ordering. For example,
     * cardocr__mge_lab_stay_time (2131820669) comes just before cardocr__next_step (2131820670)
     * because 'm' sorts before 'n'.
     */
    public static final int cardocr__camera_display_title = 2131820647;
    public static final int cardocr__camera_ocr_bankcard_tip1 = 2131820648;
    public static final int cardocr__camera_tip1 = 2131820649;
    public static final int cardocr__camera_tip2 = 2131820650;
    public static final int cardocr__camera_tip_down = 2131820651;
    public static final int cardocr__camera_tip_up = 2131820652;
    public static final int cardocr__camera_without_permission = 2131820653;
    public static final int cardocr__display_button = 2131820654;
    public static final int cardocr__mge_act_click_confirm = 2131820655;
    public static final int cardocr__mge_act_close = 2131820656;
    public static final int cardocr__mge_act_fail_get_perimission = 2131820657;
    public static final int cardocr__mge_act_fail_open_camera = 2131820658;
    public static final int cardocr__mge_act_got_fail_result = 2131820659;
    public static final int cardocr__mge_act_got_result = 2131820660;
    public static final int cardocr__mge_act_modify_card_num = 2131820661;
    public static final int cardocr__mge_act_on_back_press = 2131820662;
    public static final int cardocr__mge_act_open_camera = 2131820663;
    public static final int cardocr__mge_act_start_scan = 2131820664;
    public static final int cardocr__mge_cid_got_result = 2131820665;
    public static final int cardocr__mge_cid_scan_card = 2131820666;
    public static final int cardocr__mge_lab_fail_get_camera_perimission = 2131820667;
    public static final int cardocr__mge_lab_start_acan = 2131820668;
    public static final int cardocr__mge_lab_stay_time = 2131820669;
    public static final int cardocr__next_step = 2131820670;
    public static final int cardocr__ocr_img_select_tip = 2131820671;
    public static final int cardocr__ok = 2131820672;
    public static final int cardocr__permission_camera_message = 2131820673;
    public static final int cardocr__start_bankcard_ocr_error = 2131820674;
    /**
     * The previous block ends at 2131820674 and this value is 2131820840, a jump of 166. It is
     * followed by collect_success at 2131820851 and then the commonutil_ block at 2131820888.
     * Jumps like this recur through the rest of the list, so the values are sparse. Mapping a
     * value back to a name has to be done by searching on the value, not by computing an offset
     * from the first field.
     */
    public static final int character_counter_pattern = 2131820840;
    public static final int collect_success = 2131820851;
    /**
     * The 25 commonutil_ names run contiguously from 2131820888 to 2131820912. Their order is
     * purely lexical, not calendar order: commonutil_friday (2131820893) sorts before
     * commonutil_monday (2131820898). Likewise commonutil_hour (2131820894) comes before
     * commonutil_hr (2131820895) because 'o' sorts before 'r'. The weekday values therefore do not
     * increase in the order of the days.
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
    /**
     * The values become sparse here. default_error_message is 2131820925, and dialog_title_tips
     * jumps to 2131821058, a gap of 133. The six download_ names that follow fill 2131821059 to
     * 2131821064 without a break.
     */
    public static final int default_error_message = 2131820925;
    public static final int dialog_title_tips = 2131821058;
    public static final int download_downloading = 2131821059;
    public static final int download_failed = 2131821060;
    public static final int download_pause = 2131821061;
    public static final int download_success = 2131821062;
    public static final int download_waiting = 2131821063;
    public static final int download_waiting_wifi = 2131821064;
    /**
     * file_chooser (2131821082), go_settings (2131821091), hybridcashier__error_msg_load_later
     * (2131821105) and image_chooser (2131821121) are isolated values, with gaps of 9, 14 and 16
     * between them. The double underscore inside hybridcashier__ does not affect their order,
     * because these names already differ at their first letter.
     */
    public static final int file_chooser = 2131821082;
    public static final int go_settings = 2131821091;
    public static final int hybridcashier__error_msg_load_later = 2131821105;
    public static final int image_chooser = 2131821121;
    /**
     * The 26 knb_ names start at 2131821129, skip 2131821130 and 2131821131, and then run without
     * a break from knb_allow at 2131821132 to 2131821156. knb_access_forbidden comes before
     * knb_allow because, after the prefix, their second letters are 'c' and 'l'. The two-value gap
     * between them is the only break in this block.
     */
    public static final int knb_access_forbidden = 2131821129;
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
    /**
     * The mpay__ block is the longest unbroken run in the list: 193 names from 2131821189 to
     * 2131821381, each exactly one above the last (2131821381 minus 2131821189 is 192). It opens
     * with mpay__I_have_known because uppercase 'I' (73) sorts before every lowercase letter. This
     * shows the ordering is by char code, not case-insensitive.
     */
    public static final int mpay__I_have_known = 2131821189;
    public static final int mpay__abnomal_bankcard_money_changed = 2131821190;
    public static final int mpay__add_newcard = 2131821191;
    public static final int mpay__addition_verify_type = 2131821192;
    public static final int mpay__app_name = 2131821193;
    public static final int mpay__balance_combine_name_ext = 2131821194;
    public static final int mpay__bank_item_error_tip_bank_card_format = 2131821195;
    public static final int mpay__bank_item_error_tip_bank_card_length = 2131821196;
    public static final int mpay__bank_item_error_tip_chinese_identify_card = 2131821197;
    public static final int mpay__bank_item_error_tip_chinese_tw_identify_card = 2131821198;
    public static final int mpay__bank_item_error_tip_cvs = 2131821199;
    public static final int mpay__bank_item_error_tip_identity_card_format = 2131821200;
    public static final int mpay__bank_item_error_tip_phone = 2131821201;
    public static final int mpay__bank_item_error_tip_sms_format = 2131821202;
    public static final int mpay__banklist_title = 2131821203;
    public static final int mpay__bind_card_failed_toast = 2131821204;
    public static final int mpay__bind_card_success_dialog_title = 2131821205;
    public static final int mpay__bind_card_success_toast = 2131821206;
    public static final int mpay__btn_cancel = 2131821207;
    public static final int mpay__btn_cancel_pay = 2131821208;
    public static final int mpay__btn_ok = 2131821209;
    public static final int mpay__btn_pay_still_tip = 2131821210;
    public static final int mpay__btn_retry = 2131821211;
    /**
     * The cancel_msg names are ordered as text, not as numbers. cancel_msg1 (2131821212) is
     * followed by msg10, msg11, msg12 and msg15 through msg19, and only then by cancel_msg2
     * (2131821221), because '1' sorts before '2'. A numeric index therefore cannot be added to a
     * base value: 2131821212 plus 2 gives 2131821214, which is cancel_msg11, not cancel_msg3
     * (2131821225).
     */
    public static final int mpay__cancel_msg1 = 2131821212;
    public static final int mpay__cancel_msg10 = 2131821213;
    public static final int mpay__cancel_msg11 = 2131821214;
    public static final int mpay__cancel_msg12 = 2131821215;
    public static final int mpay__cancel_msg15 = 2131821216;
    public static final int mpay__cancel_msg16 = 2131821217;
    public static final int mpay__cancel_msg17 = 2131821218;
    public static final int mpay__cancel_msg18 = 2131821219;
    public static final int mpay__cancel_msg19 = 2131821220;
    public static final int mpay__cancel_msg2 = 2131821221;
    public static final int mpay__cancel_msg20 = 2131821222;
    public static final int mpay__cancel_msg21 = 2131821223;
    public static final int mpay__cancel_msg22 = 2131821224;
    public static final int mpay__cancel_msg3 = 2131821225;
    public static final int mpay__cancel_msg4 = 2131821226;
    public static final int mpay__cancel_msg5 = 2131821227;
    public static final int mpay__cancel_msg6 = 2131821228;
    public static final int mpay__cancel_msg7 = 2131821229;
    public static final int mpay__cancel_msg8 = 2131821230;
    public static final int mpay__cancel_msg9 = 2131821231;
    public static final int mpay__cancel_pay_message = 2131821232;
    public static final int mpay__cancel_setting_password_tips = 2131821233;
    public static final int mpay__choose_card_type = 2131821234;
    public static final int mpay__choose_other_verify_type = 2131821235;
    public static final int mpay__click_close_btn = 2131821236;
    public static final int mpay__click_confirm_btn = 2131821237;
    public static final int mpay__close = 2131821238;
    public static final int mpay__combine_pay_selected_bank_name = 2131821239;
    public static final int mpay__combine_pay_selected_bank_name_ext = 2131821240;
    public static final int mpay__comfirm_password_top_message = 2131821241;
    public static final int mpay__complete = 2131821242;
    public static final int mpay__confirm_bankinfo_agree = 2131821243;
    public static final int mpay__confirm_bankinfo_service_agreement = 2131821244;
    public static final int mpay__confirm_bankinfo_title = 2131821245;
    public static final int mpay__count_down = 2131821246;
    public static final int mpay__creditcard = 2131821247;
    public static final int mpay__date_wrong = 2131821248;
    public static final int mpay__debitcard = 2131821249;
    public static final int mpay__dialog_coupon_guide_i_know = 2131821250;
    public static final int mpay__discount_money = 2131821251;
    public static final int mpay__discount_money_prefix = 2131821252;
    public static final int mpay__discount_tips = 2131821253;
    public static final int mpay__discount_title = 2131821254;
    public static final int mpay__empty_order_info = 2131821255;
    public static final int mpay__enter_in = 2131821256;
    public static final int mpay__error_guide_bindcard_pay = 2131821257;
    public static final int mpay__error_guide_select_bank_dialog = 2131821258;
    public static final int mpay__error_msg_pay_later = 2131821259;
    public static final int mpay__fail_add_bank_card = 2131821260;
    /**
     * The same text ordering applies to the fail_msg names. fail_msg11, fail_msg12 and fail_msg13
     * take 2131821261 to 2131821263, and only then come fail_msg4 and fail_msg5 at 2131821264 and
     * 2131821265. The first differing character, '1' against '4', decides the order before the
     * length of the number is considered.
     */
    public static final int mpay__fail_msg11 = 2131821261;
    public static final int mpay__fail_msg12 = 2131821262;
    public static final int mpay__fail_msg13 = 2131821263;
    public static final int mpay__fail_msg4 = 2131821264;
    public static final int mpay__fail_msg5 = 2131821265;
    public static final int mpay__guide_fail_analysis_msg = 2131821266;
    public static final int mpay__guide_fail_msg = 2131821267;
    public static final int mpay__half_page_discount_total = 2131821268;
    public static final int mpay__hello_pay_select_bank_dialog = 2131821269;
    public static final int mpay__hot = 2131821270;
    public static final int mpay__hot_bank_title = 2131821271;
    public static final int mpay__i_got_it = 2131821272;
    public static final int mpay__identity_support_dialog_title = 2131821273;
    public static final int mpay__installment_network_error = 2131821274;
    public static final int mpay__installment_refresh_fail = 2131821275;
    public static final int mpay__json_parse_error = 2131821276;
    public static final int mpay__json_parse_msg = 2131821277;
    public static final int mpay__loading = 2131821278;
    /**
     * mpay__mge_act at 2131821279 is a prefix of the next 26 names, so it sorts ahead of them.
     * That mge_act_ group ends at 2131821305, and the seven mge_cid_ names follow at 2131821306 to
     * 2131821312. Both groups lie inside the unbroken mpay__ run, so each of these values is also
     * exactly one above the previous field.
     */
    public static final int mpay__mge_act = 2131821279;
    public static final int mpay__mge_act_abnomal_guide_alert_cancel = 2131821280;
    public static final int mpay__mge_act_abnomal_guide_alert_show = 2131821281;
    public static final int mpay__mge_act_abnomal_guide_list_cancel = 2131821282;
    public static final int mpay__mge_act_abnomal_guide_list_change_card = 2131821283;
    public static final int mpay__mge_act_abnomal_guide_list_show = 2131821284;
    public static final int mpay__mge_act_click_credit_pay = 2131821285;
    public static final int mpay__mge_act_click_finish = 2131821286;
    public static final int mpay__mge_act_click_user_contract = 2131821287;
    public static final int mpay__mge_act_no_psw_show = 2131821288;
    public static final int mpay__mge_act_no_psw_swtich_final_state = 2131821289;
    public static final int mpay__mge_act_nopassword_adjust_guide_click_checkbox = 2131821290;
    public static final int mpay__mge_act_nopassword_adjust_guide_close = 2131821291;
    public static final int mpay__mge_act_nopassword_adjust_guide_show = 2131821292;
    public static final int mpay__mge_act_nopassword_adjust_guide_submit = 2131821293;
    public static final int mpay__mge_act_press_close_btn = 2131821294;
    public static final int mpay__mge_act_press_forget_psw = 2131821295;
    public static final int mpay__mge_act_press_no_psw_agreement = 2131821296;
    public static final int mpay__mge_act_press_no_psw_switch = 2131821297;
    public static final int mpay__mge_act_press_not_open_no_psw = 2131821298;
    public static final int mpay__mge_act_press_open_no_psw = 2131821299;
    public static final int mpay__mge_act_show_no_psw_guide_popup = 2131821300;
    public static final int mpay__mge_act_show_pay_type = 2131821301;
    public static final int mpay__mge_act_verify_pwd_dialog_cancel = 2131821302;
    public static final int mpay__mge_act_verify_pwd_dialog_show = 2131821303;
    public static final int mpay__mge_act_verify_pwd_dialog_submit = 2131821304;
    public static final int mpay__mge_act_verify_type_pwd = 2131821305;
    public static final int mpay__mge_cid_abnomal_guide_alert = 2131821306;
    public static final int mpay__mge_cid_abnomal_guide_list = 2131821307;
    public static final int mpay__mge_cid_no_psw_guide = 2131821308;
    public static final int mpay__mge_cid_no_psw_guide_popup = 2131821309;
    public static final int mpay__mge_cid_nopassword_adjust_guide = 2131821310;
    public static final int mpay__mge_cid_set_psw2 = 2131821311;
    public static final int mpay__mge_cid_verify_pwd_dialog = 2131821312;
    public static final int mpay__model_d_error_toast = 2131821313;
    public static final int mpay__model_d_unknown_error = 2131821314;
    public static final int mpay__money_prefix = 2131821315;
    public static final int mpay__more_pay_method = 2131821316;
    public static final int mpay__no = 2131821317;
    public static final int mpay__no_banks = 2131821318;
    public static final int mpay__no_pwd_pay_tip = 2131821319;
    public static final int mpay__offline_toast = 2131821320;
    public static final int mpay__open_abnormal_msg = 2131821321;
    public static final int mpay__open_credit_pay_error = 2131821322;
    public static final int mpay__open_credit_pay_fail = 2131821323;
    public static final int mpay__open_error_intent_null = 2131821324;
    public static final int mpay__open_error_params_null = 2131821325;
    public static final int mpay__open_error_url_null = 2131821326;
    public static final int mpay__open_fail_msg = 2131821327;
    public static final int mpay__open_fail_url_null = 2131821328;
    public static final int mpay__open_real_name_url_error = 2131821329;
    public static final int mpay__open_scene_component = 2131821330;
    public static final int mpay__open_scene_quick_bind_card = 2131821331;
    public static final int mpay__open_scene_standard_cashier = 2131821332;
    public static final int mpay__password_forget = 2131821333;
    public static final int mpay__password_not_match = 2131821334;
    public static final int mpay__password_retrieve = 2131821335;
    public static final int mpay__pay_confirm = 2131821336;
    public static final int mpay__pay_discount_rule_default_text = 2131821337;
    public static final int mpay__pay_fail_default = 2131821338;
    public static final int mpay__pay_fail_fatal_error = 2131821339;
    public static final int mpay__pay_fail_overtime = 2131821340;
    public static final int mpay__pay_timeout_btn = 2131821341;
    public static final int mpay__please_verify_enrolled_fingerprint = 2131821342;
    public static final int mpay__request_scene_fingerprint = 2131821343;
    public static final int mpay__request_scene_hello_pay = 2131821344;
    public static final int mpay__request_scene_new_card = 2131821345;
    public static final int mpay__request_scene_no_password = 2131821346;
    public static final int mpay__request_scene_password = 2131821347;
    public static final int mpay__request_scene_prepay = 2131821348;
    public static final int mpay__resend_sms_code = 2131821349;
    public static final int mpay__resend_sms_code_time_remaining = 2131821350;
    public static final int mpay__resend_voice_code = 2131821351;
    public static final int mpay__resend_voice_code_time_remaining = 2131821352;
    public static final int mpay__retain_fragment_exit = 2131821353;
    public static final int mpay__rmb_symbol = 2131821354;
    public static final int mpay__save_money_brand = 2131821355;
    public static final int mpay__save_money_tips = 2131821356;
    public static final int mpay__scan_bankcard_switch_manual = 2131821357;
    public static final int mpay__select_bank_dialog_more_payment = 2131821358;
    public static final int mpay__set_password_sub_message = 2131821359;
    public static final int mpay__set_password_top_message = 2131821360;
    public static final int mpay__sms_code_error_tip = 2131821361;
    public static final int mpay__sms_code_hint = 2131821362;
    public static final int mpay__sms_verify = 2131821363;
    public static final int mpay__speed_bonus_click_help = 2131821364;
    public static final int mpay__start_error = 2131821365;
    public static final int mpay__title_set_password = 2131821366;
    public static final int mpay__uncheck_discount_brand = 2131821367;
    public static final int mpay__uncheck_discount_promo_text = 2131821368;
    public static final int mpay__use_new_card_pay = 2131821369;
    public static final int mpay__use_psw = 2131821370;
    public static final int mpay__verify_password_select_bank_dialog = 2131821371;
    public static final int mpay__verify_type_fingerprint = 2131821372;
    public static final int mpay__verify_type_new_card = 2131821373;
    public static final int mpay__verify_type_no_password = 2131821374;
    public static final int mpay__verify_type_password = 2131821375;
    public static final int mpay__voice_code_hint = 2131821376;
    public static final int mpay__yes = 2131821377;
    public static final int mpay__yoda_face_identify_content = 2131821378;
    public static final int mpay__yoda_face_identify_title = 2131821379;
    public static final int mpay__yuan = 2131821380;
    public static final int mpay__yuan_mei_bi = 2131821381;
    /**
     * These three mpay_ names with a single underscore come after all 193 mpay__ names and
     * continue the run directly at 2131821382 to 2131821384. At the sixth character, '_' (95) in
     * mpay__ sorts before 'a' (97) in mpay_all. So the one-underscore names are placed after the
     * two-underscore ones rather than mixed among them.
     */
    public static final int mpay_all_banks_invalid = 2131821382;
    public static final int mpay_all_banks_over_amount = 2131821383;
    public static final int mpay_cancel_authentication_alert = 2131821384;
    /**
     * no_webview_install (2131821394), not_allow (2131821395) and not_now (2131821396) are
     * consecutive values. no_webview_install sorts first because '_' comes before 't' at the third
     * character. This not_allow is a separate constant from allow (2131820598), knb_allow
     * (2131821132) and knb_not_allow (2131821143), and each has its own value.
     */
    public static final int no_webview_install = 2131821394;
    public static final int not_allow = 2131821395;
    public static final int not_now = 2131821396;
    public static final int open_gps_message = 2131821406;
    /**
     * The 71 passport_ names span 2131821434 to 2131821688 but use only 71 of those 255 values, so
     * this block has many gaps. For example, passport_bind_phone is 2131821456, while the next
     * name, passport_bind_phone_tip, is 2131821470. Consecutive values within one prefix hold for
     * some blocks in this class but not for this one.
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
     * password_toggle_content_description (2131821690) and the four path_ names (2131821691 to
     * 2131821694) sit between the passport_ and paybase__ blocks. passport and password first
     * differ at their fifth character ('p' before 'w'), password and path at the third ('s' before
     * 't'), and path and paybase also at the third ('t' before 'y'). Unrelated prefixes are
     * therefore interleaved purely by spelling.
     */
    public static final int password_toggle_content_description = 2131821690;
    public static final int path_password_eye = 2131821691;
    public static final int path_password_eye_mask_strike_through = 2131821692;
    public static final int path_password_eye_mask_visible = 2131821693;
    public static final int path_password_strike_through = 2131821694;
    /**
     * The 48 paybase__ names run unbroken from 2131821695 to 2131821742, and the next block starts
     * at 2131821743 with no gap. Several names here share a suffix with a paycommon__ name, such
     * as password_retrieve (2131821718 against 2131821803) or use_psw (2131821736 against
     * 2131821835). Since each pair holds two different values, the prefix is part of what
     * identifies the entry.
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
    /**
     * Because these three numeric suffixes are single digits, text order and numeric order agree
     * here. progress_dialog_text_1 plus 2 gives 2131821728, which is exactly
     * progress_dialog_text_3. This is unlike the multi-digit cancel_msg names, where the same
     * arithmetic lands on a different name.
     */
    public static final int paybase__progress_dialog_text_1 = 2131821726;
    public static final int paybase__progress_dialog_text_2 = 2131821727;
    public static final int paybase__progress_dialog_text_3 = 2131821728;
    public static final int paybase__pull_to_refresh = 2131821729;
    public static final int paybase__release_to_refresh = 2131821730;
    public static final int paybase__safe_keyboard_title = 2131821731;
    public static final int paybase__start_activity_exception_alert = 2131821732;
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
     * The paycommon__ and paycommon_ names together form one unbroken run of 115 values, from
     * 2131821743 to 2131821857. 2131821857 minus 2131821743 is 114, matching 115 consecutive
     * integers. The first 104 names use the double underscore and open with
     * paycommon__I_have_known, which sorts first for the same uppercase reason as in the mpay__
     * block.
     */
    public static final int paycommon__I_have_known = 2131821743;
    public static final int paycommon__action_settings = 2131821744;
    public static final int paycommon__alert_btn_default_text = 2131821745;
    public static final int paycommon__app_name = 2131821746;
    public static final int paycommon__auto_read_sms = 2131821747;
    public static final int paycommon__btn_cancel = 2131821748;
    public static final int paycommon__btn_ok = 2131821749;
    public static final int paycommon__click_to_refresh = 2131821750;
    public static final int paycommon__close = 2131821751;
    public static final int paycommon__continue_pay = 2131821752;
    public static final int paycommon__dialog_coupon_guide_check_path = 2131821753;
    public static final int paycommon__dialog_coupon_guide_check_tip = 2131821754;
    public static final int paycommon__dialog_coupon_guide_click_cancel = 2131821755;
    public static final int paycommon__dialog_coupon_guide_click_go_to_next_page = 2131821756;
    public static final int paycommon__dialog_coupon_guide_click_i_know = 2131821757;
    public static final int paycommon__dialog_coupon_guide_i_know = 2131821758;
    public static final int paycommon__dialog_coupon_guide_pay_success = 2131821759;
    public static final int paycommon__dialog_coupon_guide_price = 2131821760;
    public static final int paycommon__end_read_sms_page = 2131821761;
    public static final int paycommon__error_msg_load_later = 2131821762;
    public static final int paycommon__exception_data_error = 2131821763;
    public static final int paycommon__fetch_data_empty = 2131821764;
    public static final int paycommon__finger_type_google = 2131821765;
    public static final int paycommon__finger_type_non = 2131821766;
    public static final int paycommon__finger_type_soter = 2131821767;
    public static final int paycommon__fingerprint_pay = 2131821768;
    public static final int paycommon__fingerprint_pay_please_use_psw = 2131821769;
    public static final int paycommon__fingerprint_pay_success = 2131821770;
    public static final int paycommon__fingerprint_pay_title = 2131821771;
    public static final int paycommon__fingerprint_try_again = 2131821772;
    public static final int paycommon__half_page_use_psw = 2131821773;
    public static final int paycommon__hello_world = 2131821774;
    public static final int paycommon__keyboard_delete_pronunciation = 2131821775;
    public static final int paycommon__loading = 2131821776;
    public static final int paycommon__mail_login = 2131821777;
    public static final int paycommon__mge_act_click_finish = 2131821778;
    public static final int paycommon__mge_act_click_verify = 2131821779;
    public static final int paycommon__mge_cid_set_psw2 = 2131821780;
    public static final int paycommon__mge_cid_sms_verify = 2131821781;
    public static final int paycommon__modify_password = 2131821782;
    public static final int paycommon__monitor_url_refresh = 2131821783;
    public static final int paycommon__mtwallet_text = 2131821784;
    public static final int paycommon__network_error_hint = 2131821785;
    public static final int paycommon__open_fingerprint_fail = 2131821786;
    public static final int paycommon__open_fingerprint_pay = 2131821787;
    public static final int paycommon__open_fingerprint_pay_safety_detection = 2131821788;
    public static final int paycommon__open_fingerprint_success = 2131821789;
    public static final int paycommon__password_confirm_password_title = 2131821790;
    public static final int paycommon__password_error_tip1 = 2131821791;
    public static final int paycommon__password_error_tip2 = 2131821792;
    public static final int paycommon__password_exit_tip = 2131821793;
    public static final int paycommon__password_forget = 2131821794;
    public static final int paycommon__password_index_title = 2131821795;
    public static final int paycommon__password_modify_password_title = 2131821796;
    public static final int paycommon__password_modify_set_password_title = 2131821797;
    public static final int paycommon__password_modify_verify = 2131821798;
    public static final int paycommon__password_no_pass_agree = 2131821799;
    public static final int paycommon__password_not_match = 2131821800;
    public static final int paycommon__password_reset_password_title = 2131821801;
    public static final int paycommon__password_reset_succ = 2131821802;
    public static final int paycommon__password_retrieve = 2131821803;
    public static final int paycommon__password_retrieve_password_title = 2131821804;
    public static final int paycommon__password_set = 2131821805;
    public static final int paycommon__password_set_alert = 2131821806;
    public static final int paycommon__password_set_cancel = 2131821807;
    public static final int paycommon__password_set_continue = 2131821808;
    public static final int paycommon__password_set_password_title = 2131821809;
    public static final int paycommon__password_set_succ = 2131821810;
    public static final int paycommon__password_tip_firstset = 2131821811;
    public static final int paycommon__password_tip_firstverify = 2131821812;
    public static final int paycommon__password_tip_oldverify = 2131821813;
    public static final int paycommon__password_title1 = 2131821814;
    public static final int paycommon__password_title2 = 2131821815;
    public static final int paycommon__password_verify_sms_code = 2131821816;
    public static final int paycommon__password_verify_sms_subtip = 2131821817;
    public static final int paycommon__password_verify_sms_tip = 2131821818;
    public static final int paycommon__password_verify_sms_title = 2131821819;
    public static final int paycommon__permission_btn_cancel = 2131821820;
    public static final int paycommon__permission_btn_ok = 2131821821;
    public static final int paycommon__phonebinder_verify_binded = 2131821822;
    public static final int paycommon__please_verify_fingerprint = 2131821823;
    public static final int paycommon__pop_read_sms_page = 2131821824;
    /**
     * The pull_to_refresh_from_bottom_ names (2131821825 to 2131821827) come before
     * pull_to_refresh_pull_label (2131821828) because 'f' sorts before 'p'. The pull, refreshing
     * and release labels therefore appear twice in this run, three values apart.
     */
    public static final int paycommon__pull_to_refresh_from_bottom_pull_label = 2131821825;
    public static final int paycommon__pull_to_refresh_from_bottom_refreshing_label = 2131821826;
    public static final int paycommon__pull_to_refresh_from_bottom_release_label = 2131821827;
    public static final int paycommon__pull_to_refresh_pull_label = 2131821828;
    public static final int paycommon__pull_to_refresh_refreshing_label = 2131821829;
    public static final int paycommon__pull_to_refresh_release_label = 2131821830;
    public static final int paycommon__quit_pay = 2131821831;
    public static final int paycommon__retry = 2131821832;
    public static final int paycommon__sms_receive_fail_alert_content = 2131821833;
    public static final int paycommon__sms_receive_fail_title = 2131821834;
    public static final int paycommon__use_psw = 2131821835;
    public static final int paycommon__verify_code_mms_has_sent = 2131821836;
    public static final int paycommon__verify_fingerprint_enter = 2131821837;
    public static final int paycommon__verify_fingerprint_go_to_verify_psw = 2131821838;
    public static final int paycommon__verify_fingerprint_init_error = 2131821839;
    public static final int paycommon__verify_fingerprint_page = 2131821840;
    public static final int paycommon__verify_fingerprint_sensor_error_go_to_psw = 2131821841;
    public static final int paycommon__verify_fingerprint_success = 2131821842;
    public static final int paycommon__verify_sms_code_hint = 2131821843;
    public static final int paycommon__verify_sms_code_top_message = 2131821844;
    public static final int paycommon__verify_sms_resend_sms_code = 2131821845;
    public static final int paycommon__verify_sms_resend_sms_code_time_remaining = 2131821846;
    /**
     * The eleven paycommon_ names with one underscore continue the run at 2131821847 to
     * 2131821857, following the same pattern as mpay_. At the eleventh character, '_' sorts before
     * both 'm' and 's', so all double-underscore names come first.
     */
    public static final int paycommon_mge_act_page_cancel = 2131821847;
    public static final int paycommon_mge_act_page_hide = 2131821848;
    public static final int paycommon_mge_act_page_show = 2131821849;
    public static final int paycommon_mge_act_password_setting_result = 2131821850;
    public static final int paycommon_mge_act_safe_keyboard_hide = 2131821851;
    public static final int paycommon_mge_act_safe_keyboard_show = 2131821852;
    public static final int paycommon_mge_act_submit_password = 2131821853;
    public static final int paycommon_mge_cid_password_setting_page = 2131821854;
    public static final int paycommon_mge_cid_password_verify_page = 2131821855;
    public static final int paycommon_mge_cid_safe_keyboard = 2131821856;
    public static final int paycommon_sms_is_auto = 2131821857;
    /**
     * The twelve paymentchannel__ names continue directly at 2131821858 to 2131821869. They follow
     * paycommon because the two prefixes first differ at the fourth character, where 'c' sorts
     * before 'm'.
     */
    public static final int paymentchannel__alipay_no_password_sign_no_install = 2131821858;
    public static final int paymentchannel__alipay_no_password_sign_open_fail = 2131821859;
    public static final int paymentchannel__alipay_no_password_sign_url_invalid = 2131821860;
    public static final int paymentchannel__pay_type_unusable = 2131821861;
    public static final int paymentchannel__wechat__data_error = 2131821862;
    public static final int paymentchannel__wechat__not_installed = 2131821863;
    public static final int paymentchannel__wechat__not_supported = 2131821864;
    public static final int paymentchannel__wechat__open_fail_default_text = 2131821865;
    public static final int paymentchannel__wechat__open_fail_default_title = 2131821866;
    public static final int paymentchannel__wechat_cancel = 2131821867;
    public static final int paymentchannel__wechat_guide_title = 2131821868;
    public static final int paymentchannel__wechat_ok = 2131821869;
    /**
     * The sixteen permissionner_ names run unbroken from 2131821896 to 2131821911, after 26 unused
     * values following 2131821869. They come in _body and _title pairs, and because "body" sorts
     * before "title", each title value is its body value plus one. For example, camera_body is
     * 2131821900 and camera_title is 2131821901. calender sorts before camera because 'l' comes
     * before 'm'.
     */
    public static final int permissionner_activity_body = 2131821896;
    public static final int permissionner_activity_title = 2131821897;
    public static final int permissionner_calender_body = 2131821898;
    public static final int permissionner_calender_title = 2131821899;
    public static final int permissionner_camera_body = 2131821900;
    public static final int permissionner_camera_title = 2131821901;
    public static final int permissionner_contacts_body = 2131821902;
    public static final int permissionner_contacts_title = 2131821903;
    public static final int permissionner_location_body = 2131821904;
    public static final int permissionner_location_title = 2131821905;
    public static final int permissionner_microphone_body = 2131821906;
    public static final int permissionner_microphone_title = 2131821907;
    public static final int permissionner_phone_body = 2131821908;
    public static final int permissionner_phone_title = 2131821909;
    public static final int permissionner_storage_body = 2131821910;
    public static final int permissionner_storage_title = 2131821911;
    /**
     * After 2131821911 the next value is 2131822561, a jump of 650, the largest in the list. The
     * eight names from here through webview_search_hint are isolated values with gaps ranging from
     * 1 (2131822570 to 2131822571) up to 84 (2131822571 to 2131822655).
     */
    public static final int save_picture_to_album = 2131822561;
    public static final int search_menu_title = 2131822570;
    public static final int service_unavailable = 2131822571;
    public static final int status_bar_notification_info_overflow = 2131822655;
    /**
     * tips (2131822664) is distinct from dialog_title_tips (2131821058) and passport_tip
     * (2131821672). A check against one of these values does not match the others even though the
     * names overlap.
     */
    public static final int tips = 2131822664;
    public static final int update_download_timeout = 2131822739;
    public static final int video_chooser = 2131822762;
    public static final int webview_search_hint = 2131822768;
    /**
     * From here to the end of the list, 65 names span 2131822969 to 2131823086, which is 118
     * possible values, so the block is full of small gaps. The first two names are already two
     * apart, at 2131822969 and 2131822971.
     */
    public static final int yoda_account_secure_tip = 2131822969;
    public static final int yoda_choose_another_verify = 2131822971;
    public static final int yoda_common_dialog_confirm_button = 2131822972;
    public static final int yoda_common_dialog_content = 2131822973;
    public static final int yoda_common_dialog_negative_button = 2131822974;
    public static final int yoda_confirmlist_tips1 = 2131822975;
    public static final int yoda_confirmlist_tips2 = 2131822976;
    public static final int yoda_contact_customer_services = 2131822977;
    public static final int yoda_context_error = 2131822978;
    public static final int yoda_data_parse_error = 2131822979;
    public static final int yoda_dialog_cancel = 2131822981;
    public static final int yoda_dialog_confirm = 2131822982;
    public static final int yoda_error_net = 2131822983;
    public static final int yoda_error_parse = 2131822984;
    /**
     * The face_verify names show how uneven the gaps are within one cluster. blink_tip is
     * 2131822993, and the next name, face_blur, is 2131823000, seven higher. After that,
     * face_is_blocking at 2131823002 starts a short run of five consecutive values ending at
     * 2131823006.
     */
    public static final int yoda_face_verify_blink_tip = 2131822993;
    public static final int yoda_face_verify_face_blur = 2131823000;
    public static final int yoda_face_verify_face_is_blocking = 2131823002;
    public static final int yoda_face_verify_face_not_detect = 2131823003;
    public static final int yoda_face_verify_face_too_big = 2131823004;
    public static final int yoda_face_verify_face_too_small = 2131823005;
    public static final int yoda_face_verify_face_unusual_light = 2131823006;
    public static final int yoda_face_verify_open_mouth_tip = 2131823011;
    public static final int yoda_face_verify_over_time_message = 2131823012;
    public static final int yoda_face_verify_over_time_title = 2131823013;
    public static final int yoda_face_verify_permission_request_message = 2131823014;
    public static final int yoda_face_verify_permission_request_negative_text = 2131823015;
    public static final int yoda_face_verify_permission_request_positive_text = 2131823016;
    public static final int yoda_face_verify_permission_request_title = 2131823017;
    public static final int yoda_face_verify_retry = 2131823021;
    public static final int yoda_face_verify_start = 2131823023;
    public static final int yoda_face_verify_swivel_head_tip = 2131823025;
    public static final int yoda_face_verify_tips1 = 2131823026;
    public static final int yoda_face_verify_tips2 = 2131823027;
    public static final int yoda_face_verify_unknown_error = 2131823029;
    public static final int yoda_face_verify_up_head_tip = 2131823030;
    public static final int yoda_get_bitmap_failed = 2131823037;
    public static final int yoda_info_error_tips = 2131823039;
    public static final int yoda_net_check_error_tips = 2131823040;
    public static final int yoda_net_check_error_tips2 = 2131823041;
    public static final int yoda_network_error = 2131823042;
    public static final int yoda_next_step = 2131823043;
    public static final int yoda_page_data_tips1 = 2131823044;
    public static final int yoda_quit_and_retry = 2131823047;
    public static final int yoda_third_party_verify_app_not_installed = 2131823049;
    public static final int yoda_third_party_verify_content = 2131823050;
    public static final int yoda_third_party_verify_title = 2131823052;
    public static final int yoda_verify_common_back_button = 2131823055;
    public static final int yoda_verify_common_text1 = 2131823056;
    public static final int yoda_verify_common_text_loading = 2131823057;
    public static final int yoda_verify_failed_string = 2131823058;
    public static final int yoda_verify_pass = 2131823059;
    public static final int yoda_verify_success_string = 2131823060;
    /**
     * These four verify_type_enum names hold consecutive values, 2131823066 to 2131823069. Like
     * every field here, they are compile-time constants, so they can be used directly as case
     * labels in a switch on an int.
     */
    public static final int yoda_verify_type_enum_face_verify = 2131823066;
    public static final int yoda_verify_type_enum_third_party_verify = 2131823067;
    public static final int yoda_verify_type_enum_verify_liveness = 2131823068;
    public static final int yoda_verify_type_enum_voice_verify = 2131823069;
    public static final int yoda_voice_verify_error_tip = 2131823070;
    public static final int yoda_voice_verify_permission_request_message = 2131823077;
    public static final int yoda_voice_verify_permission_require_tips = 2131823078;
    public static final int yoda_voice_verify_press_hold_button = 2131823079;
    public static final int yoda_voice_verify_record_over_time = 2131823080;
    public static final int yoda_voice_verify_record_short_time = 2131823081;
    public static final int yoda_voice_verify_start = 2131823083;
    public static final int yoda_voice_verify_tips1 = 2131823085;
    /**
     * This is the highest value in the class. Integer.MAX_VALUE (2147483647) minus 2131823086 is
     * 15660561, so every field is a positive value that fits in an int. Adding any two of them
     * overflows: even the smallest, 2131820546 doubled, is 4263641092, which exceeds the int
     * range.
     */
    public static final int yoda_voice_verify_user_guide = 2131823086;

    /**
     * This constructor is private and empty, and no code in the class calls it. Together with the
     * final modifier, this keeps the class a plain holder of static constants that is never
     * instantiated by its own code.
     */
    private BarcodeStringRes() {
    }
}
