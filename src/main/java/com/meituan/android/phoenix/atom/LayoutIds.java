/*
 * Defines a fixed table of named int constants under one final class that has no instances, so
 * every value is read statically, as in LayoutIds.capture. The class has no methods and no mutable
 * state. Each value is a hex literal whose upper half is 0x7f0c. Going down the file, the values
 * rise strictly while the names run in alphabetical order, and no two constants share a value.
 * Callers only read these fields; nothing here computes or changes them.
 */
package com.meituan.android.phoenix.atom;

/**
 * Final with a private constructor, so the class can be neither subclassed nor instantiated. Every
 * field is a static final int set from a literal, which makes each one a compile-time constant.
 * The Java compiler copies such values into the class files of any code that reads them. After
 * editing a value here, recompile all code that uses it, or that code keeps the old number.
 */
public final class LayoutIds {

    /**
     * The lowest value in the table. 0x7f0c0000 is 32524 × 65536 = 2131492864 in decimal. That is
     * below 0x80000000 (2147483648), so this value and every later one fits in a positive int and
     * never has its sign bit set.
     */
    public static final int abc_action_bar_title_item = 0x7f0c0000;
    public static final int abc_action_bar_up_container = 0x7f0c0001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f0c0002;
    public static final int abc_action_menu_item_layout = 0x7f0c0003;
    public static final int abc_action_menu_layout = 0x7f0c0004;
    public static final int abc_action_mode_bar = 0x7f0c0005;
    public static final int abc_action_mode_close_item_material = 0x7f0c0006;
    public static final int abc_activity_chooser_view = 0x7f0c0007;
    public static final int abc_activity_chooser_view_list_item = 0x7f0c0008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0009;
    public static final int abc_alert_dialog_material = 0x7f0c000a;
    public static final int abc_alert_dialog_title_material = 0x7f0c000b;
    public static final int abc_dialog_title_material = 0x7f0c000c;
    public static final int abc_expanded_menu_layout = 0x7f0c000d;
    public static final int abc_list_menu_item_checkbox = 0x7f0c000e;
    public static final int abc_list_menu_item_icon = 0x7f0c000f;
    public static final int abc_list_menu_item_layout = 0x7f0c0010;
    public static final int abc_list_menu_item_radio = 0x7f0c0011;
    public static final int abc_popup_menu_header_item_layout = 0x7f0c0012;
    public static final int abc_popup_menu_item_layout = 0x7f0c0013;
    public static final int abc_screen_content_include = 0x7f0c0014;
    public static final int abc_screen_simple = 0x7f0c0015;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0016;
    public static final int abc_screen_toolbar = 0x7f0c0017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0018;
    public static final int abc_search_view = 0x7f0c0019;
    public static final int abc_select_dialog_material = 0x7f0c001a;
    /**
     * The first name without the abc_ prefix. Its value, 0x7f0c001b, still follows directly after
     * 0x7f0c001a, so the numbering runs on across the change of prefix.
     */
    public static final int abtest_config_layout = 0x7f0c001b;
    public static final int abtest_title = 0x7f0c001c;
    /**
     * The value jumps from 0x7f0c001c to 0x7f0c0020, skipping three numbers. Values in this table
     * are not contiguous. Code must not derive one constant from another by adding an offset or
     * count from a neighbour.
     */
    public static final int actionbar_button = 0x7f0c0020;
    public static final int activit_login_blank = 0x7f0c0021;
    /**
     * Another jump, from 0x7f0c0021 to 0x7f0c0027. Gaps of different sizes occur throughout the
     * file, so neither the position of a field nor its distance from another field tells you its
     * value.
     */
    public static final int activity_diagnostic = 0x7f0c0027;
    public static final int activity_main = 0x7f0c0034;
    public static final int activity_oauth_webview = 0x7f0c0039;
    public static final int activity_page_performance = 0x7f0c003a;
    public static final int activity_performance = 0x7f0c003b;
    public static final int activity_permission_guard = 0x7f0c003c;
    public static final int activity_q_r_scan = 0x7f0c003f;
    public static final int activity_webview = 0x7f0c004a;
    public static final int agentmap_list_activity = 0x7f0c004b;
    public static final int agentmap_list_item = 0x7f0c004c;
    public static final int agentmap_list_search_popup_window = 0x7f0c004d;
    /**
     * Names with a double underscore, such as barcode__, are used exactly as written. Their values
     * stay in the same rising order as the single-underscore names around them.
     */
    public static final int barcode__activity_bar_code2 = 0x7f0c004e;
    public static final int barcode__activity_guide_open = 0x7f0c004f;
    public static final int barcode__dialog_bigger_image = 0x7f0c0050;
    public static final int barcode__dialog_choose_paytype = 0x7f0c0051;
    public static final int barcode__fragment_pay_code = 0x7f0c0052;
    public static final int barcode__item_choose_pay_type = 0x7f0c0053;
    public static final int barcode__layout_content = 0x7f0c0054;
    public static final int barcode__layout_paytype_colour_item = 0x7f0c0055;
    public static final int barcode__layout_paytype_item = 0x7f0c0056;
    public static final int barcode__layout_toolbar = 0x7f0c0057;
    public static final int barcode__menu_dialog_layout2 = 0x7f0c0058;
    public static final int barcode__paycode_main_layout = 0x7f0c0059;
    public static final int barcode__tab_content = 0x7f0c005a;
    /**
     * The value jumps from 0x7f0c005a to 0x7f0c005f. This one-word name, capture, sits in
     * alphabetical order between the barcode__ and cardocr_ entries, just as its value sits
     * between theirs.
     */
    public static final int capture = 0x7f0c005f;
    public static final int cardocr_camera_acitvity = 0x7f0c0060;
    public static final int cardocr_camera_fragment = 0x7f0c0061;
    public static final int cardocr_display_card_num_activity = 0x7f0c0062;
    /**
     * The cashier__ entries run without gaps from 0x7f0c0063 upward, one step per name. Renaming
     * or reordering these fields does not change their values, because each value is written out
     * by hand.
     */
    public static final int cashier__card_pay_function_guide_dialog = 0x7f0c0063;
    public static final int cashier__card_pay_red_envelope_guide_dialog = 0x7f0c0064;
    public static final int cashier__common_guide_dialog = 0x7f0c0065;
    public static final int cashier__credit_pay_guide_dialog = 0x7f0c0066;
    public static final int cashier__creditpay_brand_view = 0x7f0c0067;
    public static final int cashier__dcep_bank_item = 0x7f0c0068;
    public static final int cashier__dialog_dcep_pay = 0x7f0c0069;
    public static final int cashier__fragment_revision = 0x7f0c006a;
    public static final int cashier__marketing_float_view = 0x7f0c006b;
    public static final int cashier__marketing_float_view_with_btn = 0x7f0c006c;
    public static final int cashier__no_psw_guide_dialog = 0x7f0c006d;
    public static final int cashier__order_info = 0x7f0c006e;
    public static final int cashier__order_info_block = 0x7f0c006f;
    public static final int cashier__order_info_block_item_1 = 0x7f0c0070;
    public static final int cashier__order_info_block_item_2 = 0x7f0c0071;
    public static final int cashier__order_info_divider = 0x7f0c0072;
    public static final int cashier__order_info_view = 0x7f0c0073;
    public static final int cashier__paylater_guide_dialog = 0x7f0c0074;
    public static final int cashier__paylater_guide_dialog_agreement_view = 0x7f0c0075;
    public static final int cashier__paylater_guide_dialog_button_view = 0x7f0c0076;
    public static final int cashier__paylater_guide_dialog_toast = 0x7f0c0077;
    public static final int cashier__payment_more_view = 0x7f0c0078;
    public static final int cashier__risk_dialog = 0x7f0c0079;
    public static final int cashier__save_money_discount_detail = 0x7f0c007a;
    public static final int cashier__timer = 0x7f0c007b;
    /**
     * Here cashier_elderly__ follows cashier__, and the numbering simply continues. Each prefix
     * group has no separate base value; the whole table shares one rising sequence.
     */
    public static final int cashier_elderly__alter_horizontal_dialog = 0x7f0c007c;
    public static final int cashier_elderly__alter_vertical_dialog = 0x7f0c007d;
    public static final int cashier_elderly__fragment = 0x7f0c007e;
    public static final int cashier_elderly__order_info = 0x7f0c007f;
    public static final int cashier_elderly__order_info_block = 0x7f0c0080;
    public static final int cashier_elderly__order_info_block_item_1 = 0x7f0c0081;
    public static final int cashier_elderly__order_info_block_item_2 = 0x7f0c0082;
    public static final int cashier_elderly__order_info_divider = 0x7f0c0083;
    public static final int cashier_elderly__order_info_view = 0x7f0c0084;
    public static final int cashier_elderly__timer = 0x7f0c0085;
    public static final int cashier_elderly_payment_view = 0x7f0c0086;
    public static final int cashier_promotion_signed_guide_dialog = 0x7f0c0087;
    public static final int cashiercommon__custom_actionbar = 0x7f0c0088;
    public static final int cashiercommon__layout_content = 0x7f0c0089;
    public static final int cashieroneclick__confirm_dialog_layout = 0x7f0c008a;
    public static final int cashieroneclick__fragment = 0x7f0c008b;
    public static final int cashieroneclick__open_dialog_layout = 0x7f0c008c;
    /**
     * A gap of one: 0x7f0c008d lies between 0x7f0c008c and 0x7f0c008e and has no name in this
     * table.
     */
    public static final int commonui_action_bar_address_title = 0x7f0c008e;
    public static final int commonui_action_bar_double_tab = 0x7f0c008f;
    public static final int commonui_action_bar_location = 0x7f0c0090;
    public static final int commonui_action_bar_search_box = 0x7f0c0091;
    public static final int commonui_dialog_list_textview = 0x7f0c0092;
    public static final int commonui_dialog_list_view = 0x7f0c0093;
    public static final int commonui_dialog_unified_layout = 0x7f0c0094;
    public static final int commonui_empty_page = 0x7f0c0095;
    public static final int commonui_sales_promotion_layout = 0x7f0c0096;
    /**
     * Jumps from 0x7f0c0096 to 0x7f0c009c. Because every value is unique, any of these constants
     * can serve as a case label in a switch without a duplicate-label compile error.
     */
    public static final int default_permissionner_item_layout = 0x7f0c009c;
    public static final int design_bottom_navigation_item = 0x7f0c009d;
    public static final int design_bottom_sheet_dialog = 0x7f0c009e;
    public static final int design_layout_snackbar = 0x7f0c009f;
    public static final int design_layout_snackbar_include = 0x7f0c00a0;
    public static final int design_layout_tab_icon = 0x7f0c00a1;
    public static final int design_layout_tab_text = 0x7f0c00a2;
    public static final int design_menu_item_action_area = 0x7f0c00a3;
    public static final int design_navigation_item = 0x7f0c00a4;
    public static final int design_navigation_item_header = 0x7f0c00a5;
    public static final int design_navigation_item_separator = 0x7f0c00a6;
    public static final int design_navigation_item_subheader = 0x7f0c00a7;
    public static final int design_navigation_menu = 0x7f0c00a8;
    public static final int design_navigation_menu_item = 0x7f0c00a9;
    public static final int design_text_input_password_icon = 0x7f0c00aa;
    /**
     * The sequence jumps from 0x7f0c00aa to 0x7f0c00ad, and then to 0x7f0c00c2 on the next line.
     * That second jump skips twenty values (0xc2 − 0xad − 1 = 20).
     */
    public static final int dm_layout_tab_view = 0x7f0c00ad;
    public static final int empty_text = 0x7f0c00c2;
    public static final int error = 0x7f0c00c3;
    public static final int error_default = 0x7f0c00c4;
    public static final int fragment_container = 0x7f0c00c8;
    public static final int fragment_diagnostic = 0x7f0c00c9;
    public static final int fragment_diagnostic_complete = 0x7f0c00ca;
    public static final int fragment_face_detection_sub_fragment1 = 0x7f0c00cb;
    public static final int fragment_face_detection_sub_fragment2 = 0x7f0c00cc;
    /**
     * Goes from 0x7f0c00cc to 0x7f0c00d0, skipping three values, and from 0x7f0c00d1 the next line
     * goes to 0x7f0c00d7.
     */
    public static final int fragment_third_party_verify = 0x7f0c00d0;
    public static final int fragment_voice_print_sub_fragment2 = 0x7f0c00d1;
    public static final int identifycard_recognizer_activity_id_card_capture = 0x7f0c00d7;
    public static final int identifycard_recognizer_activity_people_capture = 0x7f0c00d8;
    public static final int identifycard_recognizer_activity_photo_preview = 0x7f0c00d9;
    public static final int identifycard_recognizer_activity_photo_selector = 0x7f0c00da;
    public static final int identifycard_recognizer_adapter_folder = 0x7f0c00db;
    public static final int identifycard_recognizer_adapter_images_item = 0x7f0c00dc;
    public static final int identifycard_recognizer_fragment_capture = 0x7f0c00dd;
    public static final int identifycard_recognizer_fragment_capture_preview = 0x7f0c00de;
    public static final int identifycard_recognizer_photo_menu = 0x7f0c00df;
    public static final int info_empty_view = 0x7f0c00e3;
    /**
     * The knb_ entries run without gaps from 0x7f0c00ea to 0x7f0c00f5, twelve names for twelve
     * consecutive values.
     */
    public static final int knb_badge = 0x7f0c00ea;
    public static final int knb_base_activity = 0x7f0c00eb;
    public static final int knb_error_item = 0x7f0c00ec;
    public static final int knb_fragment_titans_web = 0x7f0c00ed;
    public static final int knb_loading_item = 0x7f0c00ee;
    public static final int knb_network_error = 0x7f0c00ef;
    public static final int knb_search_layout = 0x7f0c00f0;
    public static final int knb_title_content_default = 0x7f0c00f1;
    public static final int knb_web_navi_bar = 0x7f0c00f2;
    public static final int knb_web_title_bar = 0x7f0c00f3;
    public static final int knb_web_webview = 0x7f0c00f4;
    public static final int knb_webview_not_installed = 0x7f0c00f5;
    /**
     * The value rises from 0x7f0c00f5 to 0x7f0c00fc, and the next line goes on to 0x7f0c00ff.
     */
    public static final int layout_px_add_sub_view = 0x7f0c00fc;
    public static final int list_footer_more = 0x7f0c00ff;
    /**
     * The md_ group starts at 0x7f0c0109 and runs through 0x7f0c011b, nineteen consecutive values
     * with no gaps.
     */
    public static final int md_dialog_basic = 0x7f0c0109;
    public static final int md_dialog_basic_check = 0x7f0c010a;
    public static final int md_dialog_custom = 0x7f0c010b;
    public static final int md_dialog_input = 0x7f0c010c;
    public static final int md_dialog_input_check = 0x7f0c010d;
    public static final int md_dialog_list = 0x7f0c010e;
    public static final int md_dialog_list_check = 0x7f0c010f;
    public static final int md_dialog_progress = 0x7f0c0110;
    public static final int md_dialog_progress_indeterminate = 0x7f0c0111;
    public static final int md_dialog_progress_indeterminate_horizontal = 0x7f0c0112;
    public static final int md_listitem = 0x7f0c0113;
    public static final int md_listitem_multichoice = 0x7f0c0114;
    public static final int md_listitem_singlechoice = 0x7f0c0115;
    public static final int md_stub_actionbuttons = 0x7f0c0116;
    public static final int md_stub_progress = 0x7f0c0117;
    public static final int md_stub_progress_indeterminate = 0x7f0c0118;
    public static final int md_stub_progress_indeterminate_horizontal = 0x7f0c0119;
    public static final int md_stub_titleframe = 0x7f0c011a;
    public static final int md_stub_titleframe_lesspadding = 0x7f0c011b;
    /**
     * The mpay__ group begins at 0x7f0c011c, directly after the md_ group. It runs without a gap
     * to 0x7f0c016d, which is 82 names. In this group, as elsewhere, a new constant placed
     * alphabetically would need a value that keeps the table rising. Otherwise the shared ordering
     * of names and values no longer holds.
     */
    public static final int mpay__ad = 0x7f0c011c;
    public static final int mpay__adjust_no_password_guide = 0x7f0c011d;
    public static final int mpay__balance_combine_pay_hint = 0x7f0c011e;
    public static final int mpay__bank_list_choose_type_item = 0x7f0c011f;
    public static final int mpay__bank_list_item = 0x7f0c0120;
    public static final int mpay__bank_list_title_item = 0x7f0c0121;
    public static final int mpay__bankcard_info_item = 0x7f0c0122;
    public static final int mpay__bankinfo_section = 0x7f0c0123;
    public static final int mpay__base_payment_view = 0x7f0c0124;
    public static final int mpay__brand_view = 0x7f0c0125;
    public static final int mpay__change_select_bank_item = 0x7f0c0126;
    public static final int mpay__change_select_credit_pay_item = 0x7f0c0127;
    public static final int mpay__change_select_installment_item = 0x7f0c0128;
    public static final int mpay__change_select_more_item = 0x7f0c0129;
    public static final int mpay__datepicker_info_item = 0x7f0c012a;
    public static final int mpay__deduct_dialog = 0x7f0c012b;
    public static final int mpay__deduct_switch_view = 0x7f0c012c;
    public static final int mpay__dialog_balance_insufficient_guide = 0x7f0c012d;
    public static final int mpay__dialog_disconunt_detail = 0x7f0c012e;
    public static final int mpay__dialog_no_password_guide = 0x7f0c012f;
    public static final int mpay__discount_detail = 0x7f0c0130;
    public static final int mpay__discount_downgrade = 0x7f0c0131;
    public static final int mpay__discount_downgrade_combine_detail = 0x7f0c0132;
    public static final int mpay__discounts_detail_collect_item = 0x7f0c0133;
    public static final int mpay__discounts_detail_list_item = 0x7f0c0134;
    public static final int mpay__fingerprint_pay_guide = 0x7f0c0135;
    public static final int mpay__fingerprint_verify = 0x7f0c0136;
    public static final int mpay__fragment_bank_list = 0x7f0c0137;
    public static final int mpay__fragment_verify_bankinfo = 0x7f0c0138;
    public static final int mpay__half_page_alter_with_button = 0x7f0c0139;
    public static final int mpay__half_page_discount_detail = 0x7f0c013a;
    public static final int mpay__half_page_discounts_detail_list_item = 0x7f0c013b;
    public static final int mpay__halfpage_cell_view = 0x7f0c013c;
    public static final int mpay__halfpage_combination_payment_view = 0x7f0c013d;
    public static final int mpay__halfpage_confirm_button_view = 0x7f0c013e;
    public static final int mpay__halfpage_confirm_credit_open_view = 0x7f0c013f;
    public static final int mpay__halfpage_confirm_credit_update_view = 0x7f0c0140;
    public static final int mpay__halfpage_credit_payment_view = 0x7f0c0141;
    public static final int mpay__halfpage_divider = 0x7f0c0142;
    public static final int mpay__halfpage_home_guide_view = 0x7f0c0143;
    public static final int mpay__halfpage_home_view = 0x7f0c0144;
    public static final int mpay__halfpage_order_info_area_view = 0x7f0c0145;
    public static final int mpay__halfpage_payment_change_item_combination = 0x7f0c0146;
    public static final int mpay__halfpage_payment_change_item_common = 0x7f0c0147;
    public static final int mpay__halfpage_payment_change_item_credit = 0x7f0c0148;
    public static final int mpay__halfpage_payment_change_view = 0x7f0c0149;
    public static final int mpay__halfpage_ratain_item = 0x7f0c014a;
    public static final int mpay__halfpage_ratain_view = 0x7f0c014b;
    public static final int mpay__halfpage_title_view = 0x7f0c014c;
    public static final int mpay__hellopay_selected_bank_dialog = 0x7f0c014d;
    public static final int mpay__hellopay_verify_dialog = 0x7f0c014e;
    public static final int mpay__installment_period_item = 0x7f0c014f;
    public static final int mpay__layout_bindcard_sms = 0x7f0c0150;
    public static final int mpay__layout_bottom_tip = 0x7f0c0151;
    public static final int mpay__layout_content = 0x7f0c0152;
    public static final int mpay__listview_alphabar = 0x7f0c0153;
    public static final int mpay__order_detail_item = 0x7f0c0154;
    public static final int mpay__order_info_detail = 0x7f0c0155;
    public static final int mpay__other_verify_type = 0x7f0c0156;
    public static final int mpay__other_verify_type_item = 0x7f0c0157;
    public static final int mpay__payment_append_view_bankcard = 0x7f0c0158;
    public static final int mpay__payment_append_view_credit = 0x7f0c0159;
    public static final int mpay__payment_append_view_value_card = 0x7f0c015a;
    public static final int mpay__payment_divider_line = 0x7f0c015b;
    public static final int mpay__payment_more_view = 0x7f0c015c;
    public static final int mpay__quickbind_button = 0x7f0c015d;
    public static final int mpay__quickbind_card_detain_dialog_layout = 0x7f0c015e;
    public static final int mpay__quickbind_item = 0x7f0c015f;
    public static final int mpay__quickbind_tip = 0x7f0c0160;
    public static final int mpay__readonly_bankinfo_item = 0x7f0c0161;
    public static final int mpay__readonly_unionbrandedcard_item = 0x7f0c0162;
    public static final int mpay__real_name_dialog = 0x7f0c0163;
    public static final int mpay__reset_password_guide = 0x7f0c0164;
    public static final int mpay__save_money_detail = 0x7f0c0165;
    public static final int mpay__show_installment_desc = 0x7f0c0166;
    public static final int mpay__show_installment_desc_item = 0x7f0c0167;
    public static final int mpay__simple_bankinfo_item = 0x7f0c0168;
    public static final int mpay__simple_type_textview = 0x7f0c0169;
    public static final int mpay__smscode_info_item = 0x7f0c016a;
    public static final int mpay__smspage_withhold_info = 0x7f0c016b;
    public static final int mpay__suggestion_phone_info = 0x7f0c016c;
    public static final int mpay__valuecard_combine_pay = 0x7f0c016d;
    /**
     * A single-underscore mpay_ name placed after the double-underscore mpay__ names, at
     * 0x7f0c016e. It is used as written. The names sort by character code: the '_' that follows
     * mpay__ comes before the 'a' in mpay_adjust, which places this entry last.
     */
    public static final int mpay_adjust_credit_dialog = 0x7f0c016e;
    public static final int mrn_common_base_toolbar = 0x7f0c016f;
    public static final int mrn_common_default_toolbar = 0x7f0c0170;
    public static final int mrn_common_error_layout = 0x7f0c0171;
    public static final int mrn_common_loading_layout = 0x7f0c0172;
    public static final int mrn_component_alert_prompt_layout = 0x7f0c0173;
    public static final int mrn_component_listview_pull_to_refresh_header = 0x7f0c0174;
    /**
     * Jumps from 0x7f0c0174 to 0x7f0c017e, skipping nine values.
     */
    public static final int mt_vod_debug_view = 0x7f0c017e;
    public static final int neohybrid__activity_layout = 0x7f0c0183;
    public static final int neohybrid__base_view = 0x7f0c0184;
    public static final int neohybrid__loading_container = 0x7f0c0185;
    /**
     * The notification_ entries run from 0x7f0c0188 through 0x7f0c0196 without gaps.
     */
    public static final int notification_action = 0x7f0c0188;
    public static final int notification_action_tombstone = 0x7f0c0189;
    public static final int notification_media_action = 0x7f0c018a;
    public static final int notification_media_cancel_action = 0x7f0c018b;
    public static final int notification_template_big_media = 0x7f0c018c;
    public static final int notification_template_big_media_custom = 0x7f0c018d;
    public static final int notification_template_big_media_narrow = 0x7f0c018e;
    public static final int notification_template_big_media_narrow_custom = 0x7f0c018f;
    public static final int notification_template_custom_big = 0x7f0c0190;
    public static final int notification_template_icon_group = 0x7f0c0191;
    public static final int notification_template_lines_media = 0x7f0c0192;
    public static final int notification_template_media = 0x7f0c0193;
    public static final int notification_template_media_custom = 0x7f0c0194;
    public static final int notification_template_part_chronometer = 0x7f0c0195;
    public static final int notification_template_part_time = 0x7f0c0196;
    /**
     * The passport_ group starts at 0x7f0c0198, but the next entry is 0x7f0c019a. Even within one
     * prefix group, the values can skip.
     */
    public static final int passport_activity_login_navigation = 0x7f0c0198;
    public static final int passport_activity_login_navigation_elder = 0x7f0c019a;
    public static final int passport_activity_login_navigation_outer = 0x7f0c019b;
    public static final int passport_activity_login_operator_login_dialog = 0x7f0c019c;
    public static final int passport_activity_privacy_mode = 0x7f0c019d;
    public static final int passport_dialog = 0x7f0c019e;
    public static final int passport_elder_popupwindow_bg = 0x7f0c019f;
    public static final int passport_fragment_agency = 0x7f0c01a0;
    /**
     * Jumps from 0x7f0c01a0 to 0x7f0c01a4, skipping three values inside the passport_ group.
     */
    public static final int passport_fragment_dialog_bottom = 0x7f0c01a4;
    public static final int passport_fragment_dialog_other_more = 0x7f0c01a5;
    public static final int passport_fragment_dynamiclogin = 0x7f0c01a7;
    public static final int passport_fragment_elder_dynamiclogin = 0x7f0c01a8;
    public static final int passport_fragment_elder_mobileindex = 0x7f0c01a9;
    public static final int passport_fragment_elder_mobilepassword = 0x7f0c01aa;
    public static final int passport_fragment_elder_privacy_agreement_dialog = 0x7f0c01ab;
    public static final int passport_fragment_identify_verify_new = 0x7f0c01ac;
    public static final int passport_fragment_identify_verify_register_ui = 0x7f0c01ad;
    public static final int passport_fragment_login_dynamic = 0x7f0c01ae;
    public static final int passport_fragment_login_loading_page = 0x7f0c01af;
    public static final int passport_fragment_login_other = 0x7f0c01b0;
    public static final int passport_fragment_mobileindex = 0x7f0c01b1;
    public static final int passport_fragment_mobileindex_outer = 0x7f0c01b2;
    public static final int passport_fragment_mobilepassword = 0x7f0c01b3;
    public static final int passport_fragment_privacy_agreement_dialog = 0x7f0c01b4;
    public static final int passport_fragment_warning = 0x7f0c01b6;
    public static final int passport_input_mobile = 0x7f0c01b7;
    public static final int passport_navigation_elder_login = 0x7f0c01bb;
    public static final int passport_navigation_login = 0x7f0c01bc;
    public static final int passport_navigation_outer_login = 0x7f0c01bd;
    public static final int passport_oauth_more_item = 0x7f0c01be;
    public static final int passport_other_login_dialog = 0x7f0c01bf;
    public static final int passport_other_login_dialog_item = 0x7f0c01c0;
    public static final int passport_popupwindow_bg = 0x7f0c01c1;
    public static final int passport_progress_dialog = 0x7f0c01c2;
    public static final int passport_toolbar_customed = 0x7f0c01c5;
    public static final int passport_view_elder_textview = 0x7f0c01c6;
    public static final int passport_view_textview = 0x7f0c01c7;
    public static final int passport_view_verifycation_frame = 0x7f0c01c9;
    /**
     * The pay_hybrid_cashier__, paybase__ and paycommon__ entries run without gaps from 0x7f0c01ca
     * to 0x7f0c01f6, 45 consecutive values.
     */
    public static final int pay_hybrid_cashier__layout_activity = 0x7f0c01ca;
    public static final int pay_hybrid_cashier__loading_custom = 0x7f0c01cb;
    public static final int paybase__agreement_layout = 0x7f0c01cc;
    public static final int paybase__alert_with_btn_content = 0x7f0c01cd;
    public static final int paybase__alert_with_button = 0x7f0c01ce;
    public static final int paybase__bubble_label_layout = 0x7f0c01cf;
    public static final int paybase__card_numer_text = 0x7f0c01d0;
    public static final int paybase__common_label_layout = 0x7f0c01d1;
    public static final int paybase__custom_keyboard_input = 0x7f0c01d2;
    public static final int paybase__label_with_head = 0x7f0c01d3;
    public static final int paybase__layout_content = 0x7f0c01d4;
    public static final int paybase__network_error = 0x7f0c01d5;
    public static final int paybase__network_error_round_conner = 0x7f0c01d6;
    public static final int paybase__notice_layout = 0x7f0c01d7;
    public static final int paybase__password_keyboard = 0x7f0c01d8;
    public static final int paybase__password_retrieve = 0x7f0c01d9;
    public static final int paybase__password_verify_dialog_fragment = 0x7f0c01da;
    public static final int paybase__picker_item = 0x7f0c01db;
    public static final int paybase__progress_dialog = 0x7f0c01dc;
    public static final int paybase__safe_password = 0x7f0c01dd;
    public static final int paybase__toast_icon_error = 0x7f0c01de;
    public static final int paybase__toast_icon_right = 0x7f0c01df;
    public static final int paybase__toast_with_text = 0x7f0c01e0;
    public static final int paybase__verify_fingerprint_page = 0x7f0c01e1;
    public static final int paybase__vertical_divider = 0x7f0c01e2;
    public static final int paybase__wheel_choose_dialog = 0x7f0c01e3;
    public static final int paycommon__balance_combine_detail = 0x7f0c01e4;
    public static final int paycommon__cobranded_card_container = 0x7f0c01e5;
    public static final int paycommon__combine_pay_hint = 0x7f0c01e6;
    public static final int paycommon__credit_pay_contract = 0x7f0c01e7;
    public static final int paycommon__guide_info_container = 0x7f0c01e8;
    public static final int paycommon__half_page_password_verify_fragment = 0x7f0c01e9;
    public static final int paycommon__half_page_title_bar = 0x7f0c01ea;
    public static final int paycommon__half_page_verify_fingerprint_activity = 0x7f0c01eb;
    public static final int paycommon__help_dialog = 0x7f0c01ec;
    public static final int paycommon__integration_switch_view = 0x7f0c01ed;
    public static final int paycommon__password_orange_btn = 0x7f0c01ee;
    public static final int paycommon__password_page_tip = 0x7f0c01ef;
    public static final int paycommon__password_verify_fragment = 0x7f0c01f0;
    public static final int paycommon__payment_dialog = 0x7f0c01f1;
    public static final int paycommon__price_layout = 0x7f0c01f2;
    public static final int paycommon__selected_bank_container = 0x7f0c01f3;
    public static final int paycommon__verify_fingerprint_activity = 0x7f0c01f4;
    public static final int paycommon__verify_fingerprint_container = 0x7f0c01f5;
    public static final int paycommon__webview_dialog_close = 0x7f0c01f6;
    /**
     * The largest jump among the lower values: 0x7f0c01f6 to 0x7f0c0236 is a difference of 0x40
     * (64), so 63 numbers in between have no name here.
     */
    public static final int phx_layout_list_end_view = 0x7f0c0236;
    public static final int phx_layout_load_more_view = 0x7f0c0237;
    public static final int phx_layout_page_error_status = 0x7f0c023a;
    /**
     * Goes from 0x7f0c023a to 0x7f0c024a, and later from 0x7f0c0250 to 0x7f0c026c. Within the phx_
     * names, the values are widely spaced.
     */
    public static final int phx_mrn_activity_error_view = 0x7f0c024a;
    public static final int phx_mrn_activity_loading_view = 0x7f0c024b;
    public static final int phx_mrn_loading_animation_view = 0x7f0c024c;
    public static final int phx_mrn_picker_view_alone = 0x7f0c024f;
    public static final int phx_mrn_picker_view_linkage = 0x7f0c0250;
    public static final int phx_view_status = 0x7f0c026c;
    /**
     * Jumps from 0x7f0c026c to 0x7f0c02a0, a difference of 52.
     */
    public static final int progress_layout = 0x7f0c02a0;
    public static final int pull_to_refresh_center_header = 0x7f0c02a7;
    public static final int pull_to_refresh_header = 0x7f0c02a8;
    public static final int push_expandable_big_image_notification = 0x7f0c02a9;
    public static final int push_expandable_big_text_notification = 0x7f0c02aa;
    /**
     * Jumps from 0x7f0c02aa to 0x7f0c02f4, a difference of 74, the widest step before the last
     * group.
     */
    public static final int scan_mask = 0x7f0c02f4;
    public static final int scroll_tab_container_layout = 0x7f0c02f7;
    public static final int select_dialog_item_material = 0x7f0c02f8;
    public static final int select_dialog_multichoice_material = 0x7f0c02f9;
    public static final int select_dialog_singlechoice_material = 0x7f0c02fa;
    public static final int share_deal_template_layout = 0x7f0c02fc;
    public static final int share_dialog_fragment = 0x7f0c02fd;
    public static final int share_griditem_base_share = 0x7f0c02fe;
    public static final int share_hotel_template_layout = 0x7f0c02ff;
    public static final int share_poi_template_layout = 0x7f0c0302;
    /**
     * The shield_debug_ entries run without gaps from 0x7f0c0304 to 0x7f0c030f. The shield_nodede_
     * entry that follows skips 0x7f0c0310.
     */
    public static final int shield_debug_agent_config_item = 0x7f0c0304;
    public static final int shield_debug_agent_config_list_item = 0x7f0c0305;
    public static final int shield_debug_config_item_gray = 0x7f0c0306;
    public static final int shield_debug_config_item_unnecessary = 0x7f0c0307;
    public static final int shield_debug_config_list_item = 0x7f0c0308;
    public static final int shield_debug_config_search = 0x7f0c0309;
    public static final int shield_debug_dialog_view = 0x7f0c030a;
    public static final int shield_debug_local_register_config_itemview = 0x7f0c030b;
    public static final int shield_debug_local_register_config_layout = 0x7f0c030c;
    public static final int shield_debug_local_register_config_search = 0x7f0c030d;
    public static final int shield_debug_search_popup_window = 0x7f0c030e;
    public static final int shield_debug_title_layout = 0x7f0c030f;
    public static final int shield_nodede_update_viewcell_fragment = 0x7f0c0311;
    public static final int shield_nodedebug_form_edit_input = 0x7f0c0312;
    public static final int shield_nodedebug_viewcell_item = 0x7f0c0313;
    /**
     * The shieldc_ entries run from 0x7f0c0314 to 0x7f0c0318 without gaps.
     */
    public static final int shieldc_empty_layout = 0x7f0c0314;
    public static final int shieldc_picasso_normal_view = 0x7f0c0315;
    public static final int shieldc_pull_to_refresh_header_refreshview = 0x7f0c0316;
    public static final int shieldc_pullto2f_pagecontainer_layout = 0x7f0c0317;
    public static final int shieldc_title_bar_layout = 0x7f0c0318;
    public static final int simple_switch_item_layout = 0x7f0c031b;
    public static final int snackbar_design_layout_include_mt = 0x7f0c031c;
    public static final int snackbar_design_layout_mt = 0x7f0c031d;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c031e;
    /**
     * The titans_ entries run without gaps from 0x7f0c0320 to 0x7f0c0330, and tooltip follows at
     * 0x7f0c0331.
     */
    public static final int titans_activity = 0x7f0c0320;
    public static final int titans_container_error_layout = 0x7f0c0321;
    public static final int titans_fragment = 0x7f0c0322;
    public static final int titans_loading_item = 0x7f0c0323;
    public static final int titans_media_activity = 0x7f0c0324;
    public static final int titans_network_error_layout = 0x7f0c0325;
    public static final int titans_picker_fragment_photo_picker = 0x7f0c0326;
    public static final int titans_picker_item_photo = 0x7f0c0327;
    public static final int titans_picker_picker_fragment_image_pager = 0x7f0c0328;
    public static final int titans_picker_picker_item_pager = 0x7f0c0329;
    public static final int titans_picker_toolbar = 0x7f0c032a;
    public static final int titans_preview_video_float = 0x7f0c032b;
    public static final int titans_protocol_badge = 0x7f0c032c;
    public static final int titans_protocol_title_content_default = 0x7f0c032d;
    public static final int titans_search_layout = 0x7f0c032e;
    public static final int titans_title_bar = 0x7f0c032f;
    public static final int titans_view_debug_switch = 0x7f0c0330;
    public static final int tooltip = 0x7f0c0331;
    /**
     * From here to the end the steps widen: 0x7f0c0331 to 0x7f0c033b, then 0x7f0c034b, then
     * 0x7f0c0359.
     */
    public static final int tuan_agg_view_item_divider = 0x7f0c033b;
    public static final int videolib_activity_record_video = 0x7f0c034b;
    public static final int voyager_pagecontainer_base_layout = 0x7f0c0359;
    public static final int vy_listview_header_dper = 0x7f0c035a;
    /**
     * The xm_sdk_ entries skip from 0x7f0c036d to 0x7f0c038b, a difference of 30.
     */
    public static final int xm_sdk_activity_video_play = 0x7f0c036c;
    public static final int xm_sdk_activity_video_record = 0x7f0c036d;
    public static final int xm_sdk_gif_view = 0x7f0c038b;
    public static final int xm_sdk_img_view = 0x7f0c038c;
    public static final int xm_sdk_imui_dialog_activity_profile_show_tips = 0x7f0c038d;
    /**
     * Jumps from 0x7f0c038d to 0x7f0c03c9, a difference of 0x3c (60), so 59 numbers in between
     * have no name here. The yoda_ entries then run without gaps to the end.
     */
    public static final int yoda_activity_confirm = 0x7f0c03c9;
    public static final int yoda_activity_popup_menu_layout = 0x7f0c03ca;
    public static final int yoda_button_effective_other_confirm = 0x7f0c03cb;
    public static final int yoda_common_dialog_layout = 0x7f0c03cc;
    public static final int yoda_fragment_confirmlist = 0x7f0c03cd;
    public static final int yoda_fragment_customerservices = 0x7f0c03ce;
    public static final int yoda_fragment_infoerror = 0x7f0c03cf;
    public static final int yoda_fragment_voiceprint = 0x7f0c03d0;
    public static final int yoda_fragment_webview = 0x7f0c03d1;
    public static final int yoda_item_confirmlist = 0x7f0c03d2;
    public static final int yoda_item_third_party_verify = 0x7f0c03d3;
    public static final int yoda_knb_activity_layout = 0x7f0c03d4;
    public static final int yoda_knb_dialog_fragment_layout = 0x7f0c03d5;
    public static final int yoda_layout_progress = 0x7f0c03d6;
    /**
     * The highest value in the table. 0x7f0c03d7 is 2131492864 + 983 = 2131493847. Across the
     * table, the values span only the low 0x3d8 (984) numbers above 0x7f0c0000.
     */
    public static final int yoda_waiting_dialog_layout = 0x7f0c03d7;

    /**
     * Private so that no instance can be created. It is the only constructor, and together with
     * the final modifier it limits the class to static field access.
     */
    private LayoutIds() {
    }
}
