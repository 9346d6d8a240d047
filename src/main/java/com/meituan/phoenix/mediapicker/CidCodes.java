/*
 * Publishes a flat table of named int constants that other code reads by name; the class has no
 * methods and is never instantiated. The names run in ASCII sort order, and the values climb with
 * them from 2131820546 for __picker_all_image to 2131823091 for
 * zxing_request_camera_permission_ok, with some integers in that span given to no field. All but
 * two fields are compile-time constants, so javac copies their values into any class that reads
 * them, and that class never needs this one loaded. The other two, cid_edit_video and
 * cid_grid_pick, are blank finals set by the static initializer at the end, so reading either one
 * first initializes this class.
 */
package com.meituan.phoenix.mediapicker;

/**
 * Declared final so no subclass can extend the table or hide a field behind one of its own. With
 * the private constructor, the only way to use it is through its static fields. Every field is
 * public, static and final, so callers can read a value but never reassign it. Because the values
 * are int constant expressions (apart from the two noted below), callers can use them as switch
 * case labels and in other constant expressions.
 */
public final class CidCodes {
    /**
     * Private and empty so that no code outside the class can create an instance. No field here
     * belongs to an instance, so an instance would carry no data. Reflection could still invoke
     * it, but the result would hold nothing.
     */
    private CidCodes() {}

    /**
     * __picker_ names open the table because the underscore (0x5F in ASCII) sorts below every
     * lowercase letter (0x61 and up), and no name starts with an uppercase letter. The sixteen
     * constants here run one apart, from 2131820546 to 2131820561. No unused integer lies between
     * those two ends, so a value placed inside this run would repeat one that is already taken.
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
     * The abc_ run carries on directly from __picker_yes (2131820561): thirty-one constants with
     * consecutive values from 2131820562 to 2131820592. Names with digits sort by character, so
     * abc_font_family_body_1_material (2131820572) comes before abc_font_family_body_2_material
     * (2131820573), which comes before abc_font_family_button_material (2131820574), because 'o'
     * sorts before 'u'.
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
     * The two abtest_ constants take 2131820593 and 2131820594. No field here uses 2131820595 or
     * 2131820596, so alert_description starts at 2131820597. Code that checks a value against this
     * table should test for specific values and not assume that every integer in a range belongs
     * to some name.
     */
    public static final int abtest_current_strategy = 2131820593;
    public static final int abtest_switcher = 2131820594;
    /**
     * Names without a group prefix are placed in the same single sort as the prefixed ones, which
     * is why alert_description, allow and app_name fall between the abtest_ and barcode__ runs.
     * The integer 2131820600 belongs to no field, so appbar_scrolling_view_behavior takes
     * 2131820601.
     */
    public static final int alert_description = 2131820597;
    public static final int allow = 2131820598;
    /**
     * Similar names under different prefixes get unrelated values. app_name is 2131820599,
     * barcode__app_name is 2131820606, passport_app_name is 2131821441 and mpay__app_name is
     * 2131821193. A lookup must therefore use the exact field and not swap one of these for
     * another.
     */
    public static final int app_name = 2131820599;
    public static final int appbar_scrolling_view_behavior = 2131820601;
    /**
     * The barcode__ run holds thirty-nine constants with consecutive values from 2131820604 to
     * 2131820642, after 2131820602 and 2131820603, which no field takes. Names sort by their exact
     * spelling, so barcode__dailog_left_close (2131820619) comes before barcode__data_error
     * (2131820621), because "dai" sorts before "dat".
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
    /**
     * Four names with no group prefix, bottom_sheet_behavior through cancel_collect, fill
     * 2131820643 to 2131820646 without a break. They sit between the barcode__ and cardocr__ runs
     * only because of where their names fall in the sort.
     */
    public static final int bottom_sheet_behavior = 2131820643;
    public static final int button_description = 2131820644;
    public static final int cancel = 2131820645;
    public static final int cancel_collect = 2131820646;
    /**
     * The cardocr__ run has twenty-eight consecutive values, 2131820647 to 2131820674. Inside it,
     * the fifteen cardocr__mge_ names run from 2131820655 to 2131820669, so that sub-family is
     * also contiguous.
     */
    public static final int cardocr__camera_display_title = 2131820647;
    public static final int cardocr__camera_ocr_bankcard_tip1 = 2131820648;
    public static final int cardocr__camera_tip1 = 2131820649;
    public static final int cardocr__camera_tip2 = 2131820650;
    public static final int cardocr__camera_tip_down = 2131820651;
    public static final int cardocr__camera_tip_up = 2131820652;
    public static final int cardocr__camera_without_permission = 2131820653;
    public static final int cardocr__display_button = 2131820654;
    /**
     * Within cardocr__mge_, the act_ names come before the cid_ names, which come before the lab_
     * names, purely because of letter order. Their values follow that order: act_click_confirm is
     * 2131820655, cid_got_result is 2131820665 and lab_stay_time is 2131820669.
     */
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
     * cashier__ is one of the largest runs: 130 constants with consecutive values from 2131820675
     * to 2131820804. cashier__I_have_known comes first because uppercase I (0x49) sorts below
     * every lowercase letter. It takes 2131820675, one below cashier__action_settings at
     * 2131820676.
     */
    public static final int cashier__I_have_known = 2131820675;
    public static final int cashier__action_settings = 2131820676;
    public static final int cashier__activity_pay_title = 2131820677;
    public static final int cashier__agree_text = 2131820678;
    public static final int cashier__all_pay_types_invalid = 2131820679;
    public static final int cashier__bank_number = 2131820680;
    public static final int cashier__bank_number_hint = 2131820681;
    public static final int cashier__camera_fail_to_download_data = 2131820682;
    public static final int cashier__camera_tip_down = 2131820683;
    public static final int cashier__camera_tip_up = 2131820684;
    public static final int cashier__camera_without_permission = 2131820685;
    public static final int cashier__choose_pay_type = 2131820686;
    public static final int cashier__confirm_card = 2131820687;
    public static final int cashier__confirm_card_title = 2131820688;
    public static final int cashier__count_down = 2131820689;
    public static final int cashier__count_down_value = 2131820690;
    public static final int cashier__credit_forbidden = 2131820691;
    public static final int cashier__credit_pay_guide_dialog_title_agreement_desc = 2131820692;
    public static final int cashier__dcep_data_error = 2131820693;
    public static final int cashier__dcep_pay_error = 2131820694;
    public static final int cashier__discount_button_text = 2131820695;
    public static final int cashier__dot = 2131820696;
    public static final int cashier__error_msg_pay_later = 2131820697;
    public static final int cashier__fine = 2131820698;
    public static final int cashier__header_money = 2131820699;
    public static final int cashier__hot = 2131820700;
    public static final int cashier__hot_bank_title = 2131820701;
    public static final int cashier__input_card_number = 2131820702;
    public static final int cashier__item_coupon = 2131820703;
    public static final int cashier__loading = 2131820704;
    public static final int cashier__loading_text = 2131820705;
    public static final int cashier__meituan_credit = 2131820706;
    /**
     * The cashier__mge_ names hold forty-seven consecutive values, 2131820707 to 2131820753. They
     * split into thirty-six act_ names (2131820707 to 2131820742), nine cid_ names (2131820743 to
     * 2131820751) and two lab_ names (2131820752 and 2131820753). Nothing here groups them apart
     * from the shared name stem.
     */
    public static final int cashier__mge_act_business_order_pay_failed = 2131820707;
    public static final int cashier__mge_act_business_order_pay_success = 2131820708;
    public static final int cashier__mge_act_click_pay = 2131820709;
    public static final int cashier__mge_act_click_pay_type = 2131820710;
    public static final int cashier__mge_act_click_verify = 2131820711;
    public static final int cashier__mge_act_confirm_pay = 2131820712;
    public static final int cashier__mge_act_confirm_pay_button = 2131820713;
    public static final int cashier__mge_act_next_step = 2131820714;
    public static final int cashier__mge_act_on_req_fail = 2131820715;
    public static final int cashier__mge_act_on_req_start = 2131820716;
    public static final int cashier__mge_act_on_req_success = 2131820717;
    public static final int cashier__mge_act_press_back = 2131820718;
    public static final int cashier__mge_act_press_cancel = 2131820719;
    public static final int cashier__mge_act_press_cancel_sms = 2131820720;
    public static final int cashier__mge_act_press_close = 2131820721;
    public static final int cashier__mge_act_press_forget_psw = 2131820722;
    public static final int cashier__mge_act_press_next_btn = 2131820723;
    public static final int cashier__mge_act_press_open_no_psw_pay = 2131820724;
    public static final int cashier__mge_act_press_order_list = 2131820725;
    public static final int cashier__mge_act_press_retrieve_psw = 2131820726;
    public static final int cashier__mge_act_press_use_new_card = 2131820727;
    public static final int cashier__mge_act_press_use_other_card = 2131820728;
    public static final int cashier__mge_act_retrieve_psw_failed = 2131820729;
    public static final int cashier__mge_act_retrieve_psw_success = 2131820730;
    public static final int cashier__mge_act_scan_card_fail = 2131820731;
    public static final int cashier__mge_act_show_bankcard_abnomal = 2131820732;
    public static final int cashier__mge_act_show_no_psw_pay = 2131820733;
    public static final int cashier__mge_act_show_retrieve_psw = 2131820734;
    public static final int cashier__mge_act_show_verify_psw = 2131820735;
    public static final int cashier__mge_act_show_verify_sms = 2131820736;
    public static final int cashier__mge_act_success_in_recognition = 2131820737;
    public static final int cashier__mge_act_verify_psw_failed = 2131820738;
    public static final int cashier__mge_act_verify_psw_failed_outlimit = 2131820739;
    public static final int cashier__mge_act_verify_psw_success = 2131820740;
    public static final int cashier__mge_act_verify_sms_failed = 2131820741;
    public static final int cashier__mge_act_verify_sms_success = 2131820742;
    public static final int cashier__mge_cid_bankcard_abnomal_guide = 2131820743;
    public static final int cashier__mge_cid_bankcard_recognition = 2131820744;
    public static final int cashier__mge_cid_gen_order = 2131820745;
    public static final int cashier__mge_cid_homepage = 2131820746;
    public static final int cashier__mge_cid_input_card_number = 2131820747;
    public static final int cashier__mge_cid_open_no_psw_pay = 2131820748;
    public static final int cashier__mge_cid_scan_card = 2131820749;
    public static final int cashier__mge_cid_sms_verify = 2131820750;
    public static final int cashier__mge_cid_verify_psw_failed_alert = 2131820751;
    public static final int cashier__mge_lab_scan_card_fail_empty_card_num = 2131820752;
    public static final int cashier__mge_lab_scan_card_fail_illegal_card_num = 2131820753;
    public static final int cashier__more_payment = 2131820754;
    public static final int cashier__mtwallet_change_bank_toast = 2131820755;
    public static final int cashier__multi_selected_pay_types = 2131820756;
    public static final int cashier__next_step = 2131820757;
    public static final int cashier__no_default_pay_type = 2131820758;
    public static final int cashier__no_selected_pay_type = 2131820759;
    public static final int cashier__not_support_pay_type = 2131820760;
    public static final int cashier__notice_title = 2131820761;
    public static final int cashier__order_detail = 2131820762;
    public static final int cashier__order_detail_post_fix = 2131820763;
    public static final int cashier__order_name = 2131820764;
    public static final int cashier__password_forget = 2131820765;
    public static final int cashier__pay = 2131820766;
    public static final int cashier__pay_cancel = 2131820767;
    public static final int cashier__pay_confirm = 2131820768;
    public static final int cashier__pay_confirm_agree_credit = 2131820769;
    public static final int cashier__pay_confirm_no_pwd = 2131820770;
    public static final int cashier__pay_confirm_use_new_card = 2131820771;
    public static final int cashier__pay_error_msg_try_later = 2131820772;
    public static final int cashier__pay_money = 2131820773;
    public static final int cashier__pay_timeout_btn = 2131820774;
    public static final int cashier__pay_timeout_content = 2131820775;
    public static final int cashier__pay_timeout_message = 2131820776;
    public static final int cashier__pay_timeout_title = 2131820777;
    public static final int cashier__pay_with_new_card = 2131820778;
    public static final int cashier__payinfo_title = 2131820779;
    public static final int cashier__paylater_agreement_desc = 2131820780;
    public static final int cashier__paylater_agreement_desc_with_check_box = 2131820781;
    public static final int cashier__paylater_guide_dialog_toast_context = 2131820782;
    public static final int cashier__remaining_time_colon = 2131820783;
    public static final int cashier__remaining_timeout = 2131820784;
    /**
     * Symbol-like names under different prefixes are separate constants: cashier__rmb_symbol is
     * 2131820785 and mpay__rmb_symbol is 2131821354. Code that expects one of them gets a
     * different integer if the other is used in its place.
     */
    public static final int cashier__rmb_symbol = 2131820785;
    public static final int cashier__select_bank = 2131820786;
    public static final int cashier__show_error = 2131820787;
    public static final int cashier__show_select_bank_dialog = 2131820788;
    public static final int cashier__sms_btn_verify = 2131820789;
    public static final int cashier__sms_hint = 2131820790;
    public static final int cashier__sms_label = 2131820791;
    public static final int cashier__sms_phone_num_hint = 2131820792;
    public static final int cashier__sms_resend_code = 2131820793;
    public static final int cashier__sms_resend_code_remaining = 2131820794;
    public static final int cashier__sms_verify = 2131820795;
    public static final int cashier__sms_verify_tip = 2131820796;
    public static final int cashier__start_error = 2131820797;
    public static final int cashier__tip_bind_new_card = 2131820798;
    public static final int cashier__title_activity_camara_acitvity = 2131820799;
    public static final int cashier__unfold_common_more_payment = 2131820800;
    public static final int cashier__unfold_mt_more_payment = 2131820801;
    public static final int cashier__unfold_mt_more_payment2 = 2131820802;
    public static final int cashier__use_new_card = 2131820803;
    public static final int cashier__verify_password_label = 2131820804;
    /**
     * cashiercommon__ names all follow the cashier__ names because, after "cashier", an underscore
     * (0x5F) sorts below 'c' (0x63). The five cashiercommon__ constants run from 2131820805 to
     * 2131820809, directly after cashier__verify_password_label at 2131820804.
     */
    public static final int cashiercommon__empty_param = 2131820805;
    public static final int cashiercommon__mge_act_press_back_btn_homepage = 2131820806;
    public static final int cashiercommon__mge_cid_homepage = 2131820807;
    public static final int cashiercommon__pay_cancel = 2131820808;
    public static final int cashiercommon__payinfo_title = 2131820809;
    /**
     * The twenty cashierelderly__ constants run from 2131820810 to 2131820829 with no break.
     * Several of their suffixes repeat cashier__ suffixes with their own values:
     * cashierelderly__count_down is 2131820812, while cashier__count_down is 2131820689.
     */
    public static final int cashierelderly__I_have_known = 2131820810;
    public static final int cashierelderly__choose_pay_type = 2131820811;
    public static final int cashierelderly__count_down = 2131820812;
    public static final int cashierelderly__error_msg_pay_later = 2131820813;
    public static final int cashierelderly__mge_act_click_pay = 2131820814;
    public static final int cashierelderly__mge_act_click_pay_type = 2131820815;
    public static final int cashierelderly__mge_act_confirm_pay = 2131820816;
    public static final int cashierelderly__mge_act_press_order_list = 2131820817;
    public static final int cashierelderly__no_default_pay_type = 2131820818;
    public static final int cashierelderly__order_detail = 2131820819;
    public static final int cashierelderly__pay_confirm = 2131820820;
    public static final int cashierelderly__pay_promote_title = 2131820821;
    public static final int cashierelderly__pay_timeout_btn = 2131820822;
    public static final int cashierelderly__pay_timeout_content = 2131820823;
    public static final int cashierelderly__pay_timeout_message = 2131820824;
    public static final int cashierelderly__pay_timeout_title = 2131820825;
    public static final int cashierelderly__remaining_time_colon = 2131820826;
    public static final int cashierelderly__show_error = 2131820827;
    public static final int cashierelderly__start_error = 2131820828;
    public static final int cashierelderly__third_pay_result = 2131820829;
    /**
     * The ten cashieroneclick__ constants fill 2131820830 to 2131820839 and close a contiguous
     * stretch that began at 2131820546. They sort after cashierelderly__ because 'o' comes after
     * 'e'.
     */
    public static final int cashieroneclick__confirm_dialong_default_content = 2131820830;
    public static final int cashieroneclick__confirm_dialong_default_tilte = 2131820831;
    public static final int cashieroneclick__empty_param = 2131820832;
    public static final int cashieroneclick__identify_quit_text = 2131820833;
    public static final int cashieroneclick__open_fail_text = 2131820834;
    public static final int cashieroneclick__pay_confirm = 2131820835;
    public static final int cashieroneclick__pay_confirm2 = 2131820836;
    public static final int cashieroneclick__timeout_text = 2131820837;
    public static final int cashieroneclick__toast_default_content = 2131820838;
    public static final int cashieroneclick__toast_identify_content = 2131820839;
    /**
     * character_counter_pattern takes 2131820840, and the next value in the table is 2131820848.
     * No field uses 2131820841 to 2131820847, seven integers in all.
     */
    public static final int character_counter_pattern = 2131820840;
    public static final int check_network_then_click_for_retry = 2131820848;
    /**
     * Has no initializer, so it is a blank final: the language requires exactly one assignment to
     * it before class initialization ends, and the static block makes it with 2131820849. Because
     * it is not a constant variable, it cannot be used as a switch case label or inside another
     * constant expression. Other classes read it from this class at run time instead of keeping a
     * copied value.
     */
    public static final int cid_edit_video;
    /**
     * Follows the same rules as cid_edit_video. The static block gives it 2131820850, so the pair
     * fills the two integers between check_network_then_click_for_retry (2131820848) and
     * collect_success (2131820851). Its declaration sits at its sorted place even though its value
     * arrives only at the end of initialization.
     */
    public static final int cid_grid_pick;
    /**
     * collect_success (2131820851) and combobox_description (2131820852) continue the run. After
     * them, no field takes 2131820853 through 2131820869, seventeen integers, before commonui_
     * begins.
     */
    public static final int collect_success = 2131820851;
    public static final int combobox_description = 2131820852;
    /**
     * The eighteen commonui_ constants run without a break from 2131820870 to 2131820887. The
     * commonui_dialog_layout_ names come first (2131820870 to 2131820872), followed by the
     * commonui_editext_ names (2131820873 to 2131820883), which are kept in their spelling as
     * declared.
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
     * The twenty-five commonutil_ constants, 2131820888 to 2131820912, follow name order and not
     * calendar order. commonutil_monday is 2131820898, commonutil_tuesday is 2131820907 and
     * commonutil_friday is 2131820893. Adding an offset to one weekday value therefore does not
     * give the next day, so each name has to be referenced directly.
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
     * complete takes 2131820913, and no field uses the eight integers from 2131820914 to
     * 2131820921. content_of_barcode then takes 2131820922 and data_loading 2131820923, and
     * 2131820924 is skipped before default_error_message at 2131820925.
     */
    public static final int complete = 2131820913;
    public static final int content_of_barcode = 2131820922;
    public static final int data_loading = 2131820923;
    public static final int default_error_message = 2131820925;
    /**
     * dev_switch_test_env jumps to 2131821031. That leaves 105 integers, 2131820926 through
     * 2131821030, that no field here uses, the widest unused span before the phx_ names.
     */
    public static final int dev_switch_test_env = 2131821031;
    /**
     * The eleven diagnostic names spread over twelve integers, 2131821042 to 2131821053.
     * diagnostic_can_not_mail is 2131821043 and diagnostic_doing is 2131821045, so 2131821044
     * belongs to no field even inside this run.
     */
    public static final int diagnostic = 2131821042;
    public static final int diagnostic_can_not_mail = 2131821043;
    public static final int diagnostic_doing = 2131821045;
    public static final int diagnostic_fail = 2131821046;
    public static final int diagnostic_fail_hint = 2131821047;
    public static final int diagnostic_note = 2131821048;
    public static final int diagnostic_pick_one = 2131821049;
    public static final int diagnostic_redo = 2131821050;
    public static final int diagnostic_send_report = 2131821051;
    public static final int diagnostic_succeed = 2131821052;
    public static final int diagnostic_succeed_hint = 2131821053;
    /**
     * dialog_title_tips takes 2131821058 after four unused integers (2131821054 to 2131821057).
     * The six download_ constants that follow run one apart, from 2131821059 to 2131821064.
     */
    public static final int dialog_title_tips = 2131821058;
    public static final int download_downloading = 2131821059;
    public static final int download_failed = 2131821060;
    public static final int download_pause = 2131821061;
    public static final int download_success = 2131821062;
    public static final int download_waiting = 2131821063;
    public static final int download_waiting_wifi = 2131821064;
    /**
     * empty_info takes 2131821076 after eleven integers that no field uses. From there favorite_,
     * fetch_data_failed, file_chooser and fin_thirdpay_adapter__change_payment_after_pay_failed
     * run consecutively up to 2131821083, and the four ga_ names follow at 2131821084 to
     * 2131821087.
     */
    public static final int empty_info = 2131821076;
    public static final int favorite_add_data_error = 2131821077;
    public static final int favorite_add_failure = 2131821078;
    public static final int favorite_delete_data_error = 2131821079;
    public static final int favorite_delete_failure = 2131821080;
    public static final int fetch_data_failed = 2131821081;
    public static final int file_chooser = 2131821082;
    public static final int fin_thirdpay_adapter__change_payment_after_pay_failed = 2131821083;
    public static final int ga_action_call_phone = 2131821084;
    public static final int ga_action_saw = 2131821085;
    public static final int ga_action_scan_deep = 2131821086;
    public static final int ga_category_share = 2131821087;
    /**
     * go_settings takes 2131821091, after 2131821088 to 2131821090, which no field uses.
     * header_description follows at 2131821092, and hybridcashier__error_msg_load_later then jumps
     * to 2131821105.
     */
    public static final int go_settings = 2131821091;
    public static final int header_description = 2131821092;
    public static final int hybridcashier__error_msg_load_later = 2131821105;
    /**
     * The fifteen identifycard_recognizer_ constants run from 2131821106 to 2131821120 without a
     * break, directly after hybridcashier__error_msg_load_later at 2131821105.
     */
    public static final int identifycard_recognizer_camera_message = 2131821106;
    public static final int identifycard_recognizer_can_not_recognize_id_card = 2131821107;
    public static final int identifycard_recognizer_can_not_recognize_passport = 2131821108;
    public static final int identifycard_recognizer_cancel = 2131821109;
    public static final int identifycard_recognizer_card_back_tip = 2131821110;
    public static final int identifycard_recognizer_card_demo_title = 2131821111;
    public static final int identifycard_recognizer_card_front_tip = 2131821112;
    public static final int identifycard_recognizer_id_card_upload_fail = 2131821113;
    public static final int identifycard_recognizer_img_select_tip = 2131821114;
    public static final int identifycard_recognizer_photo_upload_fail = 2131821115;
    public static final int identifycard_recognizer_recapture = 2131821116;
    public static final int identifycard_recognizer_retry = 2131821117;
    public static final int identifycard_recognizer_reupload = 2131821118;
    public static final int identifycard_recognizer_storage_message = 2131821119;
    public static final int identifycard_recognizer_tip = 2131821120;
    /**
     * image_chooser (2131821121) and image_description (2131821122) sort before
     * imagebutton_description because, after "image", an underscore sorts below 'b'. 2131821123
     * belongs to no field, so imagebutton_description is 2131821124.
     */
    public static final int image_chooser = 2131821121;
    public static final int image_description = 2131821122;
    public static final int imagebutton_description = 2131821124;
    /**
     * The twenty-eight knb_ constants run consecutively from 2131821129 to 2131821156, after four
     * unused integers. Many of their suffixes repeat under titans_ and with no prefix at all.
     * knb_loading is 2131821142, loading is 2131821166 and titans_loading is 2131822683, so these
     * names are not interchangeable.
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
    /**
     * link_description takes 2131821157. No field uses the eight integers from 2131821158 to
     * 2131821165, and then loading and loading_fail_try_afterwhile take 2131821166 and 2131821167.
     */
    public static final int link_description = 2131821157;
    public static final int loading = 2131821166;
    public static final int loading_fail_try_afterwhile = 2131821167;
    /**
     * The six mbar_ constants run from 2131821178 to 2131821183, after ten unused integers.
     * menu_description, menubar_description and menuitem_description then fill 2131821184 to
     * 2131821186, in that order because "menu_" sorts before "menub", which sorts before "menui".
     */
    public static final int mbar_bri_view = 2131821178;
    public static final int mbar_camera_permission_cancel = 2131821179;
    public static final int mbar_camera_permission_desc = 2131821180;
    public static final int mbar_camera_permission_ok = 2131821181;
    public static final int mbar_lux_view = 2131821182;
    public static final int mbar_scanner_tip = 2131821183;
    public static final int menu_description = 2131821184;
    public static final int menubar_description = 2131821185;
    public static final int menuitem_description = 2131821186;
    /**
     * mpay__ is the largest contiguous run: 193 constants, one apart, from 2131821189 to
     * 2131821381. As with the other groups, the uppercase-led mpay__I_have_known comes first, at
     * 2131821189.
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
     * Numbered suffixes sort as text, not as numbers. mpay__cancel_msg1 is 2131821212,
     * mpay__cancel_msg10 is 2131821213 and mpay__cancel_msg2 is 2131821221. No mpay__cancel_msg13
     * or mpay__cancel_msg14 is declared, so code that builds these names or steps through them by
     * number cannot rely on either ordering or completeness.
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
     * The same text sorting applies here: mpay__fail_msg11, 12 and 13 (2131821261 to 2131821263)
     * come before mpay__fail_msg4 and mpay__fail_msg5 (2131821264 and 2131821265). Only these five
     * fail_msg names are declared.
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
     * The thirty-four mpay__mge_ names run from 2131821279 to 2131821312. The bare mpay__mge_act
     * (2131821279) comes before every longer mpay__mge_act_ name because a string sorts before any
     * string that extends it.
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
     * The three names that start with mpay_ and a single underscore come after every mpay__ name,
     * because an underscore sorts below 'a'. They take 2131821382 to 2131821384, directly after
     * mpay__yuan_mei_bi at 2131821381.
     */
    public static final int mpay_all_banks_invalid = 2131821382;
    public static final int mpay_all_banks_over_amount = 2131821383;
    public static final int mpay_cancel_authentication_alert = 2131821384;
    /**
     * The three mrn_ constants take 2131821386 to 2131821388, and 2131821385 belongs to no field.
     * After four more unused integers, mtplayer_app_name takes 2131821393, and no_webview_install,
     * not_allow and not_now continue through 2131821396.
     */
    public static final int mrn_common_error = 2131821386;
    public static final int mrn_common_loading = 2131821387;
    public static final int mrn_dialog_positive = 2131821388;
    public static final int mtplayer_app_name = 2131821393;
    public static final int no_webview_install = 2131821394;
    public static final int not_allow = 2131821395;
    public static final int not_now = 2131821396;
    /**
     * The five oauth_ constants are not contiguous: 2131821397, 2131821398, 2131821400, 2131821403
     * and 2131821404. No field here uses 2131821399, 2131821401 or 2131821402.
     */
    public static final int oauth_login_exception_tip = 2131821397;
    public static final int oauth_login_loading = 2131821398;
    public static final int oauth_login_qq_login_failed = 2131821400;
    public static final int oauth_not_install_qq = 2131821403;
    public static final int oauth_not_install_weixin = 2131821404;
    /**
     * ok (2131821405), open_gps_message (2131821406) and the two page_footer_ names (2131821407
     * and 2131821408) fill a short unbroken stretch before the passport_ run.
     */
    public static final int ok = 2131821405;
    public static final int open_gps_message = 2131821406;
    public static final int page_footer_failed = 2131821407;
    public static final int page_footer_loading = 2131821408;
    /**
     * The passport_ names run from 2131821409 to 2131821689, spanning 281 integers with 235
     * constants, so 46 integers in that span belong to no field. For example, passport_bind_phone
     * is 2131821456 and passport_bind_phone_failed is 2131821462.
     */
    public static final int passport_accessibility_actionbar_back = 2131821409;
    public static final int passport_accessibility_actionbar_close = 2131821410;
    public static final int passport_accessibility_button = 2131821411;
    public static final int passport_accessibility_china_mobile_certification_service_terms = 2131821412;
    public static final int passport_accessibility_china_mobile_certification_service_terms_url = 2131821413;
    public static final int passport_accessibility_china_telecom_tianyi_account_service_terms = 2131821414;
    public static final int passport_accessibility_china_telecom_tianyi_account_service_terms_url = 2131821415;
    public static final int passport_accessibility_china_unicom_unified_certification_service_terms = 2131821416;
    public static final int passport_accessibility_china_unicom_unified_certification_service_terms_url = 2131821417;
    public static final int passport_accessibility_clear_textview = 2131821418;
    public static final int passport_accessibility_clear_textview_clear_password = 2131821419;
    public static final int passport_accessibility_clear_textview_clear_phone_no = 2131821420;
    public static final int passport_accessibility_clear_textview_clear_verification_code = 2131821421;
    public static final int passport_accessibility_close = 2131821422;
    public static final int passport_accessibility_meituan_user_agreement = 2131821423;
    public static final int passport_accessibility_meituan_user_agreement_url = 2131821424;
    public static final int passport_accessibility_open = 2131821425;
    public static final int passport_accessibility_passpword_not_input = 2131821426;
    public static final int passport_accessibility_phone_number_long_than_specification_length = 2131821427;
    public static final int passport_accessibility_phone_number_short_than_specification_length = 2131821428;
    /**
     * A name followed by the same name plus _url sorts directly after it, so each such pair is one
     * apart. passport_accessibility_privacy_policy is 2131821429 and
     * passport_accessibility_privacy_policy_url is 2131821430.
     */
    public static final int passport_accessibility_privacy_policy = 2131821429;
    public static final int passport_accessibility_privacy_policy_url = 2131821430;
    public static final int passport_accessibility_pwd_eye_hide_pwd = 2131821431;
    public static final int passport_accessibility_pwd_eye_show_pwd = 2131821432;
    public static final int passport_accessibility_verificationcode_not_input = 2131821433;
    public static final int passport_account = 2131821434;
    public static final int passport_account_cannot_login = 2131821435;
    public static final int passport_account_cannot_login_solution_tips = 2131821436;
    public static final int passport_account_login = 2131821437;
    public static final int passport_account_tip = 2131821438;
    /**
     * passport_account_voice_code is 2131821439 and passport_app_name is 2131821441, so 2131821440
     * is one of the integers inside the passport_ span that no field takes.
     */
    public static final int passport_account_voice_code = 2131821439;
    public static final int passport_app_name = 2131821441;
    public static final int passport_appname = 2131821442;
    public static final int passport_auto_sign_up_tips = 2131821443;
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
    public static final int passport_bind_phone_failed = 2131821462;
    public static final int passport_bind_phone_tip = 2131821470;
    public static final int passport_bind_quit = 2131821472;
    public static final int passport_bind_success = 2131821473;
    public static final int passport_bind_user_cancel_message = 2131821474;
    public static final int passport_bindmobile_enter_code = 2131821475;
    public static final int passport_bindmobile_message_send = 2131821476;
    public static final int passport_bindmobile_retrieve_code = 2131821477;
    public static final int passport_bindmobile_retrieve_verify_code = 2131821478;
    public static final int passport_bindmobile_retry_delay_certain_seconds = 2131821479;
    public static final int passport_bindmobile_tip = 2131821480;
    public static final int passport_bottom_dialog_dynamic_code = 2131821481;
    public static final int passport_bottom_dialog_listen_voice_code = 2131821482;
    public static final int passport_call_kf = 2131821483;
    public static final int passport_camera_permission_denied_msg = 2131821484;
    public static final int passport_can_receiver_sms = 2131821485;
    public static final int passport_cancel = 2131821486;
    public static final int passport_cancel_crop_picture = 2131821487;
    public static final int passport_cancel_select_photo = 2131821488;
    public static final int passport_cancel_take_picture = 2131821489;
    public static final int passport_china_mobile_login_tip = 2131821490;
    public static final int passport_china_mobile_term_agreed = 2131821491;
    public static final int passport_china_telecom_login_tip = 2131821492;
    public static final int passport_china_telecom_term_agreed = 2131821493;
    public static final int passport_china_unicom_term_agreed = 2131821494;
    public static final int passport_choose_country_code_url = 2131821495;
    public static final int passport_code = 2131821496;
    public static final int passport_code_tip = 2131821497;
    public static final int passport_confirm = 2131821501;
    public static final int passport_confirm_title = 2131821502;
    public static final int passport_confirm_toast = 2131821503;
    public static final int passport_continue = 2131821504;
    public static final int passport_default_country_code = 2131821505;
    public static final int passport_detect_account_anomaly_locked = 2131821506;
    public static final int passport_device_donot_support_phone_call = 2131821507;
    public static final int passport_dynamic_login = 2131821508;
    public static final int passport_dynamic_login_recommend = 2131821509;
    public static final int passport_elder_agree = 2131821510;
    public static final int passport_elder_bind_phone_tip = 2131821511;
    public static final int passport_elder_index_tips = 2131821512;
    public static final int passport_elder_mobile_term_agreed = 2131821513;
    public static final int passport_elder_reject = 2131821514;
    public static final int passport_elder_sms_send_too_frequently = 2131821515;
    public static final int passport_elder_sms_will_send_to_mobile = 2131821516;
    public static final int passport_elder_telecom_term_agreed = 2131821517;
    public static final int passport_elder_unicom_term_agreed = 2131821518;
    public static final int passport_enter_code = 2131821519;
    public static final int passport_enter_password = 2131821520;
    public static final int passport_failed_to_open_camera = 2131821521;
    public static final int passport_forget_password_tip = 2131821522;
    public static final int passport_goto_unlock = 2131821523;
    public static final int passport_group_gallery_not_found = 2131821524;
    public static final int passport_group_permission_btn_cancel = 2131821525;
    public static final int passport_group_permission_btn_ok = 2131821526;
    public static final int passport_help_url = 2131821527;
    public static final int passport_identify_confirm_signup_tips_new = 2131821528;
    public static final int passport_identity_verification_had_confirmed_account_msg = 2131821529;
    public static final int passport_identity_verification_is_me = 2131821530;
    public static final int passport_identity_verification_nickname = 2131821531;
    public static final int passport_identity_verification_not_me = 2131821532;
    public static final int passport_identity_verification_property_message_confirm_btn = 2131821533;
    public static final int passport_identity_verification_property_message_title = 2131821534;
    public static final int passport_identity_verification_property_reason_known = 2131821535;
    public static final int passport_identity_verification_property_reason_title = 2131821536;
    public static final int passport_identity_verification_question_content = 2131821537;
    public static final int passport_identity_verification_register_new_account = 2131821540;
    public static final int passport_identity_verification_register_time = 2131821541;
    public static final int passport_identity_verification_sign_up_confirm_btn = 2131821542;
    public static final int passport_identity_verification_sign_up_content = 2131821543;
    public static final int passport_identity_verification_sign_up_title = 2131821544;
    public static final int passport_identity_verification_suggestion_content = 2131821545;
    public static final int passport_identity_verification_to_check_account_msg = 2131821546;
    public static final int passport_index_tips = 2131821547;
    public static final int passport_index_wechat_error = 2131821548;
    public static final int passport_input_dynamic_code = 2131821549;
    public static final int passport_known = 2131821550;
    public static final int passport_listen_voice_code = 2131821551;
    public static final int passport_loading = 2131821552;
    public static final int passport_login = 2131821553;
    public static final int passport_login_failed_please_retry = 2131821554;
    public static final int passport_login_loading = 2131821555;
    public static final int passport_login_other = 2131821556;
    public static final int passport_login_privacy_agreement_agreed = 2131821557;
    public static final int passport_login_privacy_agreement_agreed_china_unicom = 2131821558;
    public static final int passport_login_privacy_agreement_agreed_chinamobile = 2131821559;
    public static final int passport_login_privacy_agreement_agreed_telecom = 2131821560;
    public static final int passport_login_question = 2131821562;
    public static final int passport_login_term_agreed = 2131821563;
    public static final int passport_login_term_agreed_elder = 2131821564;
    public static final int passport_login_tips_system_clock_error = 2131821566;
    public static final int passport_login_tips_traffic_limit = 2131821567;
    public static final int passport_login_type_login = 2131821568;
    public static final int passport_login_type_operator = 2131821569;
    public static final int passport_login_type_phone = 2131821570;
    public static final int passport_login_type_qq = 2131821571;
    public static final int passport_login_type_wechat = 2131821572;
    public static final int passport_login_with_other_account_or_register = 2131821574;
    public static final int passport_menu_help = 2131821575;
    public static final int passport_message_send = 2131821576;
    public static final int passport_mobile_get_verify_code = 2131821577;
    public static final int passport_mobile_login_tips = 2131821578;
    public static final int passport_mobile_login_tips_elder = 2131821579;
    public static final int passport_mobile_not_in_use = 2131821580;
    public static final int passport_mobile_register_tips = 2131821581;
    public static final int passport_network_error = 2131821582;
    public static final int passport_network_timeout = 2131821583;
    public static final int passport_oauth_bind_fail = 2131821586;
    public static final int passport_oauth_login = 2131821587;
    public static final int passport_oauth_service_none = 2131821588;
    public static final int passport_operator_other_login = 2131821589;
    public static final int passport_page_elder_login_label_account_password = 2131821593;
    public static final int passport_page_elder_login_label_china_mobile = 2131821594;
    public static final int passport_page_elder_login_label_dynamic_account = 2131821595;
    public static final int passport_page_elder_login_label_dynamic_verify = 2131821596;
    public static final int passport_page_login_label_account_password = 2131821597;
    public static final int passport_page_login_label_china_mobile = 2131821598;
    public static final int passport_page_login_label_china_mobile_outer = 2131821599;
    public static final int passport_page_login_label_dynamic_account = 2131821600;
    public static final int passport_page_login_label_dynamic_account_outer = 2131821601;
    public static final int passport_page_login_label_dynamic_verify = 2131821602;
    public static final int passport_page_login_label_loading_page = 2131821603;
    public static final int passport_password = 2131821605;
    public static final int passport_password_login = 2131821606;
    public static final int passport_phone_call = 2131821607;
    public static final int passport_pic_processing = 2131821608;
    public static final int passport_pic_too_large = 2131821609;
    public static final int passport_please_call_kf = 2131821610;
    public static final int passport_please_enter_phone = 2131821611;
    public static final int passport_plus_sign = 2131821612;
    public static final int passport_policy_dialog_first = 2131821613;
    public static final int passport_policy_dialog_first1 = 2131821614;
    public static final int passport_policy_dialog_first2 = 2131821615;
    public static final int passport_policy_dialog_second1 = 2131821616;
    public static final int passport_policy_dialog_second2 = 2131821617;
    public static final int passport_policy_dialog_second3 = 2131821618;
    public static final int passport_policy_dialog_second4 = 2131821619;
    public static final int passport_policy_dialog_third = 2131821620;
    public static final int passport_policy_dialog_tip_home = 2131821621;
    public static final int passport_policy_dialog_tip_login = 2131821622;
    public static final int passport_policy_dialog_title = 2131821623;
    public static final int passport_portrait_abnormal = 2131821624;
    /**
     * passport_recommend_dynamic_login_tip is 2131821631 and passport_registering is 2131821642.
     * The ten integers from 2131821632 to 2131821641 between them are the widest unused stretch
     * inside the passport_ run.
     */
    public static final int passport_recommend_dynamic_login_tip = 2131821631;
    public static final int passport_registering = 2131821642;
    public static final int passport_reopen_cancel = 2131821644;
    public static final int passport_reopen_confirm = 2131821645;
    public static final int passport_reopen_confirm_message = 2131821646;
    public static final int passport_reopen_loading = 2131821647;
    public static final int passport_reopen_silent_period = 2131821648;
    public static final int passport_resend = 2131821649;
    public static final int passport_resend_dynamic_code = 2131821650;
    public static final int passport_retrieve_code = 2131821651;
    public static final int passport_retrieve_password = 2131821652;
    public static final int passport_retrieve_verify_code = 2131821653;
    public static final int passport_retry_after_certain_seconds = 2131821654;
    public static final int passport_retry_delay_certain_seconds = 2131821655;
    public static final int passport_retry_retrieve_code = 2131821656;
    public static final int passport_retry_retrieve_code_countdown_tip = 2131821657;
    public static final int passport_retry_retrieve_code_tip = 2131821658;
    public static final int passport_send_dynamic_code = 2131821659;
    public static final int passport_service_phone_time = 2131821660;
    public static final int passport_service_phone_uri = 2131821661;
    public static final int passport_signup_failed_please_retry = 2131821662;
    public static final int passport_signup_loading = 2131821663;
    public static final int passport_sms_code_error = 2131821664;
    public static final int passport_sms_code_timeout = 2131821665;
    public static final int passport_sms_login = 2131821666;
    public static final int passport_sms_send_fail = 2131821667;
    public static final int passport_sms_send_failue = 2131821668;
    public static final int passport_sms_send_too_frequently = 2131821669;
    public static final int passport_sms_will_send_to_mobile = 2131821670;
    public static final int passport_term_agreed = 2131821671;
    public static final int passport_tip = 2131821672;
    public static final int passport_tips_io_error = 2131821673;
    public static final int passport_title_identify_confirm = 2131821674;
    public static final int passport_token_invalid_please_relogin = 2131821675;
    public static final int passport_unbind_not_used = 2131821676;
    public static final int passport_unicom_login_tip = 2131821677;
    public static final int passport_unlock_402_msg = 2131821678;
    public static final int passport_unlock_404_click = 2131821679;
    public static final int passport_unlock_404_msg = 2131821680;
    public static final int passport_unlock_goto_login = 2131821681;
    public static final int passport_upload_user_profile_photo_loading = 2131821682;
    public static final int passport_voice_call_phone_now = 2131821683;
    public static final int passport_voice_code_has_send = 2131821684;
    public static final int passport_voice_code_has_send1 = 2131821685;
    public static final int passport_voice_get_confirm_code = 2131821686;
    public static final int passport_voice_send_fail = 2131821687;
    public static final int passport_voice_tips = 2131821688;
    public static final int passport_welcome_login = 2131821689;
    /**
     * "passport" sorts before "password" because 'p' comes before 'w', and "password" sorts before
     * "path" because 's' comes before 't'. So password_toggle_content_description (2131821690) and
     * the four path_password_ names (2131821691 to 2131821694) continue straight on from the
     * passport_ run.
     */
    public static final int password_toggle_content_description = 2131821690;
    public static final int path_password_eye = 2131821691;
    public static final int path_password_eye_mask_strike_through = 2131821692;
    public static final int path_password_eye_mask_visible = 2131821693;
    public static final int path_password_strike_through = 2131821694;
    /**
     * The forty-eight paybase__ constants run consecutively from 2131821695 to 2131821742. Their
     * suffixes overlap with those of paycommon__ and mpay__: paybase__use_psw is 2131821736,
     * paycommon__use_psw is 2131821835 and mpay__use_psw is 2131821370.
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
     * The 104 paycommon__ constants run one apart from 2131821743 to 2131821846, led by
     * paycommon__I_have_known for the same uppercase-first reason as in the cashier__ and mpay__
     * groups.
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
     * Equal suffixes under different prefixes still get unrelated values:
     * paycommon__pull_to_refresh_pull_label is 2131821828, while the unprefixed
     * pull_to_refresh_pull_label is 2131822486.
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
     * The eleven names that start with paycommon_ and a single underscore come after all
     * paycommon__ names and take 2131821847 to 2131821857, directly after
     * paycommon__verify_sms_resend_sms_code_time_remaining at 2131821846.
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
     * The twelve paymentchannel__ constants run from 2131821858 to 2131821869. They come after the
     * paycommon names because "payc" sorts before "paym".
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
     * The sixteen permissionner_ constants start at 2131821896, after twenty-six integers
     * (2131821870 to 2131821895) that no field uses. Each *_body name sorts before its *_title
     * twin, so the two are one apart: permissionner_camera_body is 2131821900 and
     * permissionner_camera_title is 2131821901.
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
     * The thirty-six phx_ names are spread thinly from 2131821913 to 2131822466. After
     * phx_act_atom_zg_custom_number_string_undefine (2131821916), no field takes a value until
     * phx_act_click_launch_app_chat_local_push at 2131821935.
     */
    public static final int phx_act_atom_zg_custom_evs_exception = 2131821913;
    public static final int phx_act_atom_zg_custom_glide_register_error = 2131821914;
    public static final int phx_act_atom_zg_custom_glide_unregister_error = 2131821915;
    public static final int phx_act_atom_zg_custom_number_string_undefine = 2131821916;
    public static final int phx_act_click_launch_app_chat_local_push = 2131821935;
    public static final int phx_act_click_launch_app_chat_remote_push = 2131821936;
    public static final int phx_act_click_launch_app_push = 2131821937;
    public static final int phx_act_click_launch_app_share = 2131821938;
    public static final int phx_act_click_login_blank_page_after_sso = 2131821939;
    public static final int phx_act_click_login_blank_page_login = 2131821940;
    public static final int phx_act_click_login_blank_page_sso = 2131821941;
    public static final int phx_act_load_image_fail = 2131821986;
    public static final int phx_act_load_image_success = 2131821987;
    public static final int phx_atom_act_custom_huawei_broadcast_limit = 2131822005;
    public static final int phx_atom_bid_ab_entry = 2131822006;
    public static final int phx_atom_bid_abtect = 2131822007;
    public static final int phx_atom_bid_city_controller_abtect = 2131822008;
    public static final int phx_atom_bid_city_id_city_name_check = 2131822009;
    public static final int phx_atom_bid_city_is_not_on_sale = 2131822010;
    public static final int phx_atom_bid_get_bundle_version = 2131822011;
    public static final int phx_atom_bid_show_toast = 2131822012;
    public static final int phx_atom_bid_ssr_container_mv = 2131822013;
    public static final int phx_atom_cid_ab_entry = 2131822014;
    public static final int phx_atom_cid_abtest = 2131822015;
    public static final int phx_atom_cid_custom = 2131822016;
    /**
     * phx_atom_cid_custom is 2131822016 and phx_cid_custom is 2131822299. The 282 integers from
     * 2131822017 to 2131822298 belong to no field, the widest such gap in the table.
     */
    public static final int phx_cid_custom = 2131822299;
    public static final int phx_cid_custom_android_ios = 2131822300;
    public static final int phx_cid_launch_app = 2131822330;
    public static final int phx_cid_load_image = 2131822331;
    public static final int phx_cid_login_blank_page = 2131822333;
    /**
     * The last six phx_ names are far apart: 2131822365, 2131822377, 2131822418, 2131822457,
     * 2131822461 and 2131822466. Their values cannot be found from their neighbours, so each has
     * to be read by name.
     */
    public static final int phx_login_page_name = 2131822365;
    public static final int phx_mt_fin = 2131822377;
    public static final int phx_pack_up = 2131822418;
    public static final int phx_spread_more = 2131822457;
    public static final int phx_string_with_rmb_symbol = 2131822461;
    public static final int phx_tag_property_abtest = 2131822466;
    /**
     * progressbar_description takes 2131822480 after thirteen unused integers. The six
     * pull_to_refresh_ names follow at 2131822483 to 2131822488, with 2131822481 and 2131822482
     * used by no field.
     */
    public static final int progressbar_description = 2131822480;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131822483;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131822484;
    public static final int pull_to_refresh_from_bottom_release_label = 2131822485;
    public static final int pull_to_refresh_pull_label = 2131822486;
    public static final int pull_to_refresh_refreshing_label = 2131822487;
    public static final int pull_to_refresh_release_label = 2131822488;
    /**
     * The two qrcode_decode_ names take 2131822520 and 2131822521 after thirty-one unused
     * integers. radiogroup_description follows at 2131822522, and then review_complete jumps to
     * 2131822535.
     */
    public static final int qrcode_decode_cancel = 2131822520;
    public static final int qrcode_decode_fail = 2131822521;
    public static final int radiogroup_description = 2131822522;
    public static final int review_complete = 2131822535;
    public static final int review_image_origin = 2131822542;
    public static final int rn_tab_description = 2131822543;
    /**
     * save_picture_to_album takes 2131822561, and scanner_tip follows at 2131822562. After five
     * unused integers, scrollbar_description, the search_ names, service_unavailable and the four
     * settings_service_ names fill 2131822568 to 2131822575 without a break.
     */
    public static final int save_picture_to_album = 2131822561;
    public static final int scanner_tip = 2131822562;
    public static final int scrollbar_description = 2131822568;
    public static final int search_description = 2131822569;
    public static final int search_menu_title = 2131822570;
    public static final int service_unavailable = 2131822571;
    public static final int settings_service_nophone = 2131822572;
    public static final int settings_service_telphone = 2131822573;
    public static final int settings_service_telphone_only_num = 2131822574;
    public static final int settings_service_time = 2131822575;
    /**
     * The share_ names run from 2131822576 to 2131822637: forty-four constants over sixty-two
     * integers, leaving eighteen unused. The widest hole is ten integers, between
     * share_oauth_tencent_weibo (2131822622) and share_search (2131822633).
     */
    public static final int share_activity_title = 2131822576;
    public static final int share_app_name = 2131822577;
    public static final int share_by_renren_failed = 2131822578;
    public static final int share_by_renren_success = 2131822579;
    public static final int share_by_tencent_weibo_failed = 2131822580;
    public static final int share_by_tencent_weibo_success = 2131822581;
    public static final int share_cancel = 2131822582;
    public static final int share_cannot_empty = 2131822583;
    public static final int share_cannot_share = 2131822584;
    public static final int share_channel_email = 2131822587;
    public static final int share_channel_more = 2131822591;
    public static final int share_channel_oauth = 2131822592;
    public static final int share_channel_qq = 2131822593;
    public static final int share_channel_qzone = 2131822594;
    public static final int share_channel_sina_weibo = 2131822597;
    public static final int share_channel_sms = 2131822598;
    public static final int share_channel_weixin_circle = 2131822599;
    public static final int share_channel_weixin_friend = 2131822600;
    public static final int share_copy_success = 2131822602;
    public static final int share_data_none = 2131822603;
    public static final int share_fail = 2131822604;
    public static final int share_failed = 2131822605;
    public static final int share_i_page_share = 2131822606;
    public static final int share_label_bargain_in_progress = 2131822607;
    public static final int share_label_bargain_not_in_progress = 2131822608;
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
    public static final int share_search = 2131822633;
    public static final int share_share = 2131822634;
    public static final int share_sina_weibo_acitivity_title = 2131822635;
    public static final int share_success = 2131822636;
    public static final int share_system_title = 2131822637;
    /**
     * The six shield_component_listview_ constants run from 2131822638 to 2131822643. The footer_
     * names come before the header_ names because 'f' comes before 'h'.
     */
    public static final int shield_component_listview_footer_hint_normal = 2131822638;
    public static final int shield_component_listview_footer_hint_ready = 2131822639;
    public static final int shield_component_listview_header_hint_loading = 2131822640;
    public static final int shield_component_listview_header_hint_normal = 2131822641;
    public static final int shield_component_listview_header_hint_ready = 2131822642;
    public static final int shield_component_listview_header_last_time = 2131822643;
    /**
     * spinbutton_description takes 2131822647 after three unused integers. The six state_ names
     * follow at 2131822648 to 2131822653, and statistics_channel,
     * status_bar_notification_info_overflow and summary_description continue through 2131822656.
     */
    public static final int spinbutton_description = 2131822647;
    public static final int state_busy_description = 2131822648;
    public static final int state_collapsed_description = 2131822649;
    public static final int state_expanded_description = 2131822650;
    public static final int state_mixed_description = 2131822651;
    public static final int state_off_description = 2131822652;
    public static final int state_on_description = 2131822653;
    public static final int statistics_channel = 2131822654;
    public static final int status_bar_notification_info_overflow = 2131822655;
    public static final int summary_description = 2131822656;
    /**
     * tablist_description jumps to 2131822660. telephone, text_count_limit, timer_description and
     * tips then fill 2131822661 to 2131822664 without a break.
     */
    public static final int tablist_description = 2131822660;
    public static final int telephone = 2131822661;
    public static final int text_count_limit = 2131822662;
    public static final int timer_description = 2131822663;
    public static final int tips = 2131822664;
    /**
     * The thirty-three titans_ names span thirty-five integers, from 2131822666 to 2131822700. The
     * two unused ones, 2131822697 and 2131822698, lie between titans_video_chooser and
     * titans_webview_search_hint.
     */
    public static final int titans_allow = 2131822666;
    public static final int titans_cancel = 2131822667;
    public static final int titans_container_error_back = 2131822668;
    public static final int titans_container_error_msg = 2131822669;
    public static final int titans_container_error_title = 2131822670;
    public static final int titans_debug_save_to_clip = 2131822671;
    public static final int titans_debug_save_to_clip_error = 2131822672;
    public static final int titans_default_error_message = 2131822673;
    public static final int titans_dialog_title_tips = 2131822674;
    public static final int titans_download_ensure = 2131822675;
    public static final int titans_download_fail_text = 2131822676;
    public static final int titans_download_file = 2131822677;
    public static final int titans_download_forbidden = 2131822678;
    public static final int titans_download_size = 2131822679;
    public static final int titans_download_unknown = 2131822680;
    public static final int titans_file_chooser = 2131822681;
    public static final int titans_image_chooser = 2131822682;
    public static final int titans_loading = 2131822683;
    public static final int titans_mt_can_not_connect_network = 2131822684;
    public static final int titans_mt_retry = 2131822685;
    public static final int titans_mt_retry_network = 2131822686;
    public static final int titans_not_allow = 2131822687;
    public static final int titans_not_install_meituan = 2131822688;
    public static final int titans_please_ensure_permission = 2131822689;
    public static final int titans_reminder = 2131822690;
    public static final int titans_save_failed = 2131822691;
    public static final int titans_save_picture_to_album = 2131822692;
    public static final int titans_save_success = 2131822693;
    public static final int titans_service_unavailable = 2131822694;
    public static final int titans_sure = 2131822695;
    public static final int titans_video_chooser = 2131822696;
    public static final int titans_webview_search_hint = 2131822699;
    public static final int titans_whether_access_location = 2131822700;
    /**
     * toolbar_description takes 2131822701, and the five ucrop_ names take 2131822710 to
     * 2131822714. The gaps then widen: update_download_timeout is 2131822739, video_chooser is
     * 2131822762 and webview_search_hint is 2131822768.
     */
    public static final int toolbar_description = 2131822701;
    public static final int ucrop_error_input_data_is_absent = 2131822710;
    public static final int ucrop_label_edit_photo = 2131822711;
    public static final int ucrop_label_original = 2131822712;
    public static final int ucrop_menu_crop = 2131822713;
    public static final int ucrop_mutate_exception_hint = 2131822714;
    public static final int update_download_timeout = 2131822739;
    public static final int video_chooser = 2131822762;
    public static final int videolib_record_do_not_release_finger = 2131822763;
    public static final int videolib_record_move_to_cancel = 2131822764;
    public static final int videolib_record_pressed_to_record = 2131822765;
    public static final int videolib_record_release_to_cancel = 2131822766;
    public static final int webview_search_hint = 2131822768;
    /**
     * The forty-seven xm_sdk_ names spread over 157 integers, from 2131822793 to 2131822949, so
     * 110 in that span belong to no field. For example, xm_sdk_video_load_error_try_again is
     * 2131822931 and xm_sdk_video_mic_init_error is 2131822933.
     */
    public static final int xm_sdk_base_btn_cancel = 2131822793;
    public static final int xm_sdk_cmcc = 2131822804;
    public static final int xm_sdk_ctcc = 2131822807;
    public static final int xm_sdk_cucc = 2131822808;
    public static final int xm_sdk_group = 2131822816;
    public static final int xm_sdk_group_manager_recall_a_msg = 2131822817;
    public static final int xm_sdk_image_pick_no_service = 2131822819;
    public static final int xm_sdk_image_preview_no_service = 2131822820;
    public static final int xm_sdk_invalid_pub = 2131822821;
    public static final int xm_sdk_invalid_user = 2131822822;
    public static final int xm_sdk_location_fail_text = 2131822823;
    public static final int xm_sdk_location_locating_text = 2131822824;
    public static final int xm_sdk_location_no_service = 2131822825;
    public static final int xm_sdk_location_title_text_my_position = 2131822826;
    public static final int xm_sdk_location_title_text_position = 2131822827;
    public static final int xm_sdk_media_pick_no_service = 2131822828;
    public static final int xm_sdk_message_save_video_failed = 2131822829;
    public static final int xm_sdk_message_save_video_success = 2131822830;
    public static final int xm_sdk_net_error_send_msg_fail = 2131822874;
    public static final int xm_sdk_pub_cancel_message = 2131822888;
    public static final int xm_sdk_pub_system_cancel = 2131822889;
    public static final int xm_sdk_recall_a_msg = 2131822896;
    public static final int xm_sdk_receiver_cancel_default_message = 2131822898;
    public static final int xm_sdk_smiley_default_big_emotion_name = 2131822921;
    public static final int xm_sdk_u_recall_a_msg = 2131822926;
    public static final int xm_sdk_video_camera_init_error = 2131822927;
    public static final int xm_sdk_video_camera_init_error_toggle_off = 2131822928;
    public static final int xm_sdk_video_error_cant_not_load = 2131822929;
    public static final int xm_sdk_video_error_record = 2131822930;
    public static final int xm_sdk_video_load_error_try_again = 2131822931;
    public static final int xm_sdk_video_mic_init_error = 2131822933;
    public static final int xm_sdk_video_mic_init_error_toggle_off = 2131822934;
    public static final int xm_sdk_video_net_error_try_again = 2131822935;
    public static final int xm_sdk_video_play_allow_to_use_sdcard = 2131822936;
    public static final int xm_sdk_video_play_request_permission_cancel = 2131822937;
    public static final int xm_sdk_video_play_request_permission_ok = 2131822938;
    public static final int xm_sdk_video_play_right_btn_text = 2131822939;
    public static final int xm_sdk_video_play_touch_to_exit = 2131822940;
    public static final int xm_sdk_video_record_do_not_release_finger = 2131822941;
    public static final int xm_sdk_video_record_focus_lost = 2131822942;
    public static final int xm_sdk_video_record_move_to_cancel = 2131822943;
    public static final int xm_sdk_video_record_perm = 2131822944;
    public static final int xm_sdk_video_record_player_init = 2131822945;
    public static final int xm_sdk_video_record_pressed_to_record = 2131822946;
    public static final int xm_sdk_video_record_release_to_cancel = 2131822947;
    public static final int xm_sdk_video_record_return = 2131822948;
    public static final int xm_sdk_video_record_short = 2131822949;
    /**
     * The yoda_ run has 115 constants from 2131822969 to 2131823086, and only three integers in
     * that span are unused. 2131822997 and 2131822998 fall before yoda_face_verify_exit, and
     * 2131823001 falls between yoda_face_verify_face_blur and yoda_face_verify_face_is_blocking.
     */
    public static final int yoda_account_secure_tip = 2131822969;
    public static final int yoda_business_time_out_error = 2131822970;
    public static final int yoda_choose_another_verify = 2131822971;
    public static final int yoda_common_dialog_confirm_button = 2131822972;
    public static final int yoda_common_dialog_content = 2131822973;
    public static final int yoda_common_dialog_negative_button = 2131822974;
    public static final int yoda_confirmlist_tips1 = 2131822975;
    public static final int yoda_confirmlist_tips2 = 2131822976;
    public static final int yoda_contact_customer_services = 2131822977;
    public static final int yoda_context_error = 2131822978;
    public static final int yoda_data_parse_error = 2131822979;
    public static final int yoda_default_page_title = 2131822980;
    public static final int yoda_dialog_cancel = 2131822981;
    public static final int yoda_dialog_confirm = 2131822982;
    public static final int yoda_error_net = 2131822983;
    public static final int yoda_error_parse = 2131822984;
    public static final int yoda_face_common_waiting_message = 2131822985;
    public static final int yoda_face_config_param_error = 2131822986;
    public static final int yoda_face_detection_result_param_error = 2131822987;
    public static final int yoda_face_faq_title = 2131822988;
    public static final int yoda_face_image_upload_error = 2131822989;
    public static final int yoda_face_protocol = 2131822990;
    public static final int yoda_face_start_verify_btn_not_provision_content_des = 2131822991;
    public static final int yoda_face_stay_dialog_title = 2131822992;
    public static final int yoda_face_verify_blink_tip = 2131822993;
    public static final int yoda_face_verify_bubble_tip_checked_content_des = 2131822994;
    public static final int yoda_face_verify_bubble_tip_not_check_content_des = 2131822995;
    public static final int yoda_face_verify_camera_error = 2131822996;
    public static final int yoda_face_verify_exit = 2131822999;
    public static final int yoda_face_verify_face_blur = 2131823000;
    public static final int yoda_face_verify_face_is_blocking = 2131823002;
    public static final int yoda_face_verify_face_not_detect = 2131823003;
    public static final int yoda_face_verify_face_too_big = 2131823004;
    public static final int yoda_face_verify_face_too_small = 2131823005;
    public static final int yoda_face_verify_face_unusual_light = 2131823006;
    public static final int yoda_face_verify_fail_tips = 2131823007;
    public static final int yoda_face_verify_faq_default_text = 2131823008;
    public static final int yoda_face_verify_help = 2131823009;
    public static final int yoda_face_verify_image_upload_fail_message = 2131823010;
    public static final int yoda_face_verify_open_mouth_tip = 2131823011;
    public static final int yoda_face_verify_over_time_message = 2131823012;
    public static final int yoda_face_verify_over_time_title = 2131823013;
    public static final int yoda_face_verify_permission_request_message = 2131823014;
    public static final int yoda_face_verify_permission_request_negative_text = 2131823015;
    public static final int yoda_face_verify_permission_request_positive_text = 2131823016;
    public static final int yoda_face_verify_permission_request_title = 2131823017;
    public static final int yoda_face_verify_ray_face_handling = 2131823018;
    public static final int yoda_face_verify_ray_face_start = 2131823019;
    public static final int yoda_face_verify_ray_face_waiting = 2131823020;
    public static final int yoda_face_verify_retry = 2131823021;
    public static final int yoda_face_verify_source_load_error = 2131823022;
    public static final int yoda_face_verify_start = 2131823023;
    public static final int yoda_face_verify_start_content_des = 2131823024;
    public static final int yoda_face_verify_swivel_head_tip = 2131823025;
    public static final int yoda_face_verify_tips1 = 2131823026;
    public static final int yoda_face_verify_tips2 = 2131823027;
    public static final int yoda_face_verify_tips_icon_content_des = 2131823028;
    public static final int yoda_face_verify_unknown_error = 2131823029;
    public static final int yoda_face_verify_up_head_tip = 2131823030;
    public static final int yoda_face_verify_user_protocol_content_des = 2131823031;
    public static final int yoda_face_verify_waiting_message = 2131823032;
    public static final int yoda_face_with_mask_verify_blink_tip = 2131823033;
    public static final int yoda_face_with_mask_verify_open_mouth_tip = 2131823034;
    public static final int yoda_face_with_mask_verify_swivel_head_tip = 2131823035;
    public static final int yoda_face_with_mask_verify_up_head_tip = 2131823036;
    public static final int yoda_get_bitmap_failed = 2131823037;
    public static final int yoda_h5_bridge_error = 2131823038;
    public static final int yoda_info_error_tips = 2131823039;
    public static final int yoda_net_check_error_tips = 2131823040;
    public static final int yoda_net_check_error_tips2 = 2131823041;
    public static final int yoda_network_error = 2131823042;
    public static final int yoda_next_step = 2131823043;
    public static final int yoda_page_data_tips1 = 2131823044;
    public static final int yoda_pop_menu_change_verify_list = 2131823045;
    public static final int yoda_pop_menu_faq = 2131823046;
    public static final int yoda_quit_and_retry = 2131823047;
    public static final int yoda_third_party_btn_content_des = 2131823048;
    public static final int yoda_third_party_verify_app_not_installed = 2131823049;
    public static final int yoda_third_party_verify_content = 2131823050;
    public static final int yoda_third_party_verify_content_des = 2131823051;
    public static final int yoda_third_party_verify_title = 2131823052;
    public static final int yoda_tool_bar_more_menu_voice_tips = 2131823053;
    public static final int yoda_verify = 2131823054;
    public static final int yoda_verify_common_back_button = 2131823055;
    public static final int yoda_verify_common_text1 = 2131823056;
    public static final int yoda_verify_common_text_loading = 2131823057;
    public static final int yoda_verify_failed_string = 2131823058;
    public static final int yoda_verify_pass = 2131823059;
    public static final int yoda_verify_success_string = 2131823060;
    public static final int yoda_verify_token_time_out_error = 2131823061;
    /**
     * These eight names share a stem, but they are plain int fields holding 2131823062 to
     * 2131823069. A switch over them gets no exhaustiveness check, and any int, listed or not, can
     * be passed wherever one of them is expected.
     */
    public static final int yoda_verify_type_enum_certification_face = 2131823062;
    public static final int yoda_verify_type_enum_certification_operator = 2131823063;
    public static final int yoda_verify_type_enum_certification_simplify = 2131823064;
    public static final int yoda_verify_type_enum_certification_sms = 2131823065;
    public static final int yoda_verify_type_enum_face_verify = 2131823066;
    public static final int yoda_verify_type_enum_third_party_verify = 2131823067;
    public static final int yoda_verify_type_enum_verify_liveness = 2131823068;
    public static final int yoda_verify_type_enum_voice_verify = 2131823069;
    public static final int yoda_voice_verify_error_tip = 2131823070;
    public static final int yoda_voice_verify_fail_quit_message = 2131823071;
    public static final int yoda_voice_verify_fail_retry_speech_message = 2131823072;
    public static final int yoda_voice_verify_info_fail = 2131823073;
    public static final int yoda_voice_verify_number_area = 2131823074;
    public static final int yoda_voice_verify_number_updated_message = 2131823075;
    public static final int yoda_voice_verify_number_updating_message = 2131823076;
    public static final int yoda_voice_verify_permission_request_message = 2131823077;
    public static final int yoda_voice_verify_permission_require_tips = 2131823078;
    public static final int yoda_voice_verify_press_hold_button = 2131823079;
    public static final int yoda_voice_verify_record_over_time = 2131823080;
    public static final int yoda_voice_verify_record_short_time = 2131823081;
    public static final int yoda_voice_verify_retry_message_tail = 2131823082;
    public static final int yoda_voice_verify_start = 2131823083;
    public static final int yoda_voice_verify_success_quit_message = 2131823084;
    public static final int yoda_voice_verify_tips1 = 2131823085;
    public static final int yoda_voice_verify_user_guide = 2131823086;
    /**
     * The three zxing_ constants end the table at 2131823089 to 2131823091. That leaves 15,660,556
     * integers below Integer.MAX_VALUE (2147483647), so values continuing upward from here still
     * fit in an int literal without overflow.
     */
    public static final int zxing_request_camera_permission_cancel = 2131823089;
    public static final int zxing_request_camera_permission_desc = 2131823090;
    public static final int zxing_request_camera_permission_ok = 2131823091;

    // Set at class initialization, so these two are not compile-time constants.
    static {
        // Runs once, when the class is first initialized. Reads of the other fields are compiled
        // into their callers and do not load this class, so the first read of either blank final
        // from elsewhere is what triggers this block. The JVM serializes class initialization, so
        // another thread waiting on it sees 2131820849 and not the default 0. Removing this
        // assignment makes the declaration fail definite-assignment checks at compile time.
        cid_edit_video = 2131820849;
        // Neither assignment depends on the other, so swapping these two statements changes
        // nothing. 2131820850 is one above cid_edit_video and one below collect_success
        // (2131820851), which keeps the stretch from 2131820848 to 2131820851 unbroken.
        cid_grid_pick = 2131820850;
    }
}
