/*
 * Holds a fixed table of named int constants, grouped by name prefix, so other code can read each
 * value by name instead of writing the raw number. The class only stores values: it has no
 * changing state, no methods to call and no instances, so there is no call order to follow. All
 * 185 values share the upper half 0x7f0c and rise strictly in declaration order, so every value is
 * distinct. The names also run in alphabetical order, so a name's position and its value move
 * together. Because each field is a compile-time constant, javac copies its value into every class
 * that uses it.
 */
package com.meituan.android.pay.desk;

/**
 * Declared final with a private constructor, so the class can be neither subclassed nor
 * instantiated, and fields are reached only through the class name, such as LayoutIds.tooltip.
 * Changing any value means recompiling every class that reads it; otherwise those classes keep the
 * old inlined number.
 */
public final class LayoutIds
{

    /**
     * First of 27 abc_ constants that fill 0x7f0c0000 through 0x7f0c001a with no gaps, so the low
     * half counts 0, 1, 2 and onward in declaration order. As an int, 0x7f0c0000 equals
     * 2131492864, which is below Integer.MAX_VALUE, so every value in the table is positive.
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
    /**
     * Last value before the first gap: the next constant jumps from 0x001a (26) to 0x003c (60),
     * leaving 33 unused numbers in between.
     */
    public static final int abc_select_dialog_material = 0x7f0c001a;
    /**
     * A new constant added between two existing ones must take an unused value inside the gap
     * between its neighbours to keep both the alphabetical and the ascending order. Reusing a
     * value would also make two case labels equal in a switch over these constants, which does not
     * compile.
     */
    public static final int activity_permission_guard = 0x7f0c003c;
    /**
     * These three values are consecutive, 0x0060 to 0x0062, although the constants around them
     * leave large gaps.
     */
    public static final int cardocr_camera_acitvity = 0x7f0c0060;
    public static final int cardocr_camera_fragment = 0x7f0c0061;
    public static final int cardocr_display_card_num_activity = 0x7f0c0062;
    public static final int default_permissionner_item_layout = 0x7f0c009c;
    /**
     * 14 design_ constants fill 0x009d through 0x00aa in order: 0x00aa minus 0x009d is 13, plus
     * one for the first value gives 14.
     */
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
     * Values here are not contiguous: after 0x00cc the sequence resumes at 0x00d0, so 0x00cd to
     * 0x00cf are unused.
     */
    public static final int fragment_face_detection_sub_fragment1 = 0x7f0c00cb;
    public static final int fragment_face_detection_sub_fragment2 = 0x7f0c00cc;
    public static final int fragment_third_party_verify = 0x7f0c00d0;
    public static final int fragment_voice_print_sub_fragment2 = 0x7f0c00d1;
    /**
     * 12 knb_ constants occupy the block 0x00ea to 0x00f5 without gaps.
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
     * The 30 mpay__ constants span 0x011c to 0x016d with many gaps, such as the five unused values
     * 0x011f to 0x0123 between mpay__balance_combine_pay_hint and mpay__base_payment_view. No
     * value can therefore be derived by adding an offset to a neighbour.
     */
    public static final int mpay__ad = 0x7f0c011c;
    public static final int mpay__adjust_no_password_guide = 0x7f0c011d;
    public static final int mpay__balance_combine_pay_hint = 0x7f0c011e;
    public static final int mpay__base_payment_view = 0x7f0c0124;
    public static final int mpay__brand_view = 0x7f0c0125;
    public static final int mpay__change_select_bank_item = 0x7f0c0126;
    public static final int mpay__change_select_credit_pay_item = 0x7f0c0127;
    public static final int mpay__change_select_installment_item = 0x7f0c0128;
    public static final int mpay__change_select_more_item = 0x7f0c0129;
    public static final int mpay__deduct_switch_view = 0x7f0c012c;
    public static final int mpay__dialog_disconunt_detail = 0x7f0c012e;
    public static final int mpay__discount_detail = 0x7f0c0130;
    public static final int mpay__discounts_detail_collect_item = 0x7f0c0133;
    public static final int mpay__discounts_detail_list_item = 0x7f0c0134;
    public static final int mpay__half_page_alter_with_button = 0x7f0c0139;
    public static final int mpay__half_page_discount_detail = 0x7f0c013a;
    public static final int mpay__half_page_discounts_detail_list_item = 0x7f0c013b;
    public static final int mpay__hellopay_selected_bank_dialog = 0x7f0c014d;
    public static final int mpay__installment_period_item = 0x7f0c014f;
    public static final int mpay__order_detail_item = 0x7f0c0154;
    public static final int mpay__order_info_detail = 0x7f0c0155;
    public static final int mpay__payment_append_view_bankcard = 0x7f0c0158;
    public static final int mpay__payment_append_view_credit = 0x7f0c0159;
    public static final int mpay__payment_append_view_value_card = 0x7f0c015a;
    public static final int mpay__payment_divider_line = 0x7f0c015b;
    public static final int mpay__payment_more_view = 0x7f0c015c;
    public static final int mpay__save_money_detail = 0x7f0c0165;
    public static final int mpay__show_installment_desc = 0x7f0c0166;
    public static final int mpay__show_installment_desc_item = 0x7f0c0167;
    public static final int mpay__valuecard_combine_pay = 0x7f0c016d;
    /**
     * Three consecutive values, 0x0183 to 0x0185, followed by a gap of two before the
     * notification_ block.
     */
    public static final int neohybrid__activity_layout = 0x7f0c0183;
    public static final int neohybrid__base_view = 0x7f0c0184;
    public static final int neohybrid__loading_container = 0x7f0c0185;
    /**
     * 15 notification_ constants fill 0x0188 to 0x0196 without gaps.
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
     * passport_ values skip around: 0x01a7, then 0x01ae, 0x01b0, 0x01b1 and 0x01b3.
     */
    public static final int passport_fragment_dynamiclogin = 0x7f0c01a7;
    public static final int passport_fragment_login_dynamic = 0x7f0c01ae;
    public static final int passport_fragment_login_other = 0x7f0c01b0;
    public static final int passport_fragment_mobileindex = 0x7f0c01b1;
    public static final int passport_fragment_mobilepassword = 0x7f0c01b3;
    /**
     * pay_hybrid_cashier__ sorts before paybase__ because the underscore character ranks below
     * lowercase letters. Its two values, 0x01ca and 0x01cb, sit just below the paybase__ block,
     * which keeps name order and value order aligned.
     */
    public static final int pay_hybrid_cashier__layout_activity = 0x7f0c01ca;
    public static final int pay_hybrid_cashier__loading_custom = 0x7f0c01cb;
    /**
     * 24 paybase__ constants run from 0x01cc to 0x01e3, and the paycommon__ block continues
     * directly after them. Together, 0x01ca through 0x01f6 form one unbroken run of 45 values.
     */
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
    /**
     * 19 paycommon__ constants run from 0x01e4 to 0x01f6, ending the unbroken run shared with
     * paybase__ and pay_hybrid_cashier__.
     */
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
     * The jump from 0x01f6 to 0x02f8 leaves the widest gap in the table, 257 unused values.
     */
    public static final int select_dialog_item_material = 0x7f0c02f8;
    public static final int select_dialog_multichoice_material = 0x7f0c02f9;
    public static final int select_dialog_singlechoice_material = 0x7f0c02fa;
    /**
     * snackbar_design_layout_include_mt sorts before snackbar_design_layout_mt because 'i' comes
     * before 'm', matching their values 0x031c and 0x031d.
     */
    public static final int snackbar_design_layout_include_mt = 0x7f0c031c;
    public static final int snackbar_design_layout_mt = 0x7f0c031d;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c031e;
    /**
     * titans_ values are 0x0324 and then 0x0326 through 0x032b; 0x0325 is unused.
     */
    public static final int titans_media_activity = 0x7f0c0324;
    public static final int titans_picker_fragment_photo_picker = 0x7f0c0326;
    public static final int titans_picker_item_photo = 0x7f0c0327;
    public static final int titans_picker_picker_fragment_image_pager = 0x7f0c0328;
    public static final int titans_picker_picker_item_pager = 0x7f0c0329;
    public static final int titans_picker_toolbar = 0x7f0c032a;
    public static final int titans_preview_video_float = 0x7f0c032b;
    /**
     * tooltip is the only constant with no underscore in its name. At 0x0331 it sits between the
     * titans_ and yoda_ blocks.
     */
    public static final int tooltip = 0x7f0c0331;
    /**
     * yoda_ values start at 0x03c9; 0x03ca is unused before the run that continues from 0x03cb.
     */
    public static final int yoda_activity_confirm = 0x7f0c03c9;
    public static final int yoda_button_effective_other_confirm = 0x7f0c03cb;
    public static final int yoda_common_dialog_layout = 0x7f0c03cc;
    public static final int yoda_fragment_confirmlist = 0x7f0c03cd;
    public static final int yoda_fragment_customerservices = 0x7f0c03ce;
    public static final int yoda_fragment_infoerror = 0x7f0c03cf;
    public static final int yoda_fragment_voiceprint = 0x7f0c03d0;
    public static final int yoda_fragment_webview = 0x7f0c03d1;
    public static final int yoda_item_confirmlist = 0x7f0c03d2;
    public static final int yoda_item_third_party_verify = 0x7f0c03d3;
    /**
     * Largest value in the table, 0x7f0c03d6, which is 2131493846 as an int; 0x03d4 and 0x03d5
     * before it are unused.
     */
    public static final int yoda_layout_progress = 0x7f0c03d6;

    /**
     * Private and empty so no instance can be created from outside the class, which is used only
     * through its static fields.
     */
    private LayoutIds()
    {
    }
}
