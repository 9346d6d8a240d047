/*
 * Holds a fixed table of named int constants in one class that cannot be instantiated or
 * subclassed, read by other code through static field access. Most constants get their value in
 * the declaration, but the 25 cashier__ entries and cashier_promotion_signed_guide_dialog are
 * blank finals that the static initializer fills in. Taken in the order the names sort by
 * character code, which is also the listing order, the values rise strictly, so no two constants
 * share a value. There is no mutable state, and no call order matters beyond the JVM running the
 * static initializer before any of those blank finals is read.
 */
package com.meituan.android.cashier;

public final class LayoutRes2 {

    /**
     * The first 27 constants, abc_action_bar_title_item through abc_select_dialog_material, take
     * consecutive values from 2131492864 to 2131492890, so a name's position in the run fixes its
     * value: abc_action_mode_bar, sixth in the run, is 2131492864 + 5 = 2131492869. Each has a
     * literal initializer and so is a constant variable; javac copies the number into every class
     * that reads it, and a change here reaches those classes only when they are recompiled.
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
    /**
     * After the abc_ run the sequence skips to 2131492924, leaving 2131492891 through 2131492923
     * unused in this table; ascending order still holds across the gap.
     */
    public static final int activity_permission_guard = 2131492924;
    /**
     * The three cardocr_ constants take 2131492960 to 2131492962, and the next value, 2131492963,
     * belongs to the first blank final below, so the numbering carries on through the static
     * initializer without a break.
     */
    public static final int cardocr_camera_acitvity = 2131492960;
    public static final int cardocr_camera_fragment = 2131492961;
    public static final int cardocr_display_card_num_activity = 2131492962;
    /**
     * Declared without an initializer, this field and the following cashier__ fields up to
     * cashier__timer are blank finals; Java requires the static block to assign each exactly once,
     * so deleting an assignment or adding a second one is a compile error. Because they are not
     * constant variables they cannot be used as switch case labels or annotation values, and
     * reading one makes the JVM initialize LayoutRes2 first, which runs the whole static block.
     */
    public static final int cashier__card_pay_function_guide_dialog;
    public static final int cashier__card_pay_red_envelope_guide_dialog;
    public static final int cashier__common_guide_dialog;
    public static final int cashier__credit_pay_guide_dialog;
    public static final int cashier__creditpay_brand_view;
    public static final int cashier__dcep_bank_item;
    public static final int cashier__dialog_dcep_pay;
    public static final int cashier__fragment_revision;
    public static final int cashier__marketing_float_view;
    public static final int cashier__marketing_float_view_with_btn;
    public static final int cashier__no_psw_guide_dialog;
    public static final int cashier__order_info;
    public static final int cashier__order_info_block;
    public static final int cashier__order_info_block_item_1;
    public static final int cashier__order_info_block_item_2;
    public static final int cashier__order_info_divider;
    public static final int cashier__order_info_view;
    public static final int cashier__paylater_guide_dialog;
    public static final int cashier__paylater_guide_dialog_agreement_view;
    public static final int cashier__paylater_guide_dialog_button_view;
    public static final int cashier__paylater_guide_dialog_toast;
    public static final int cashier__payment_more_view;
    public static final int cashier__risk_dialog;
    public static final int cashier__save_money_discount_detail;
    public static final int cashier__timer;
    /**
     * The eleven cashier_elderly constants run from 2131492988 to 2131492998, directly after the
     * 2131492987 that cashier__timer gets in the static block; cashier__ names sort ahead of
     * cashier_elderly because '_' has a lower character code than 'e'.
     */
    public static final int cashier_elderly__alter_horizontal_dialog = 2131492988;
    public static final int cashier_elderly__alter_vertical_dialog = 2131492989;
    public static final int cashier_elderly__fragment = 2131492990;
    public static final int cashier_elderly__order_info = 2131492991;
    public static final int cashier_elderly__order_info_block = 2131492992;
    public static final int cashier_elderly__order_info_block_item_1 = 2131492993;
    public static final int cashier_elderly__order_info_block_item_2 = 2131492994;
    public static final int cashier_elderly__order_info_divider = 2131492995;
    public static final int cashier_elderly__order_info_view = 2131492996;
    public static final int cashier_elderly__timer = 2131492997;
    public static final int cashier_elderly_payment_view = 2131492998;
    /**
     * Another blank final, given 2131492999 in the static block; that value sits between
     * cashier_elderly_payment_view at 2131492998 and cashiercommon__custom_actionbar at
     * 2131493000, which matches where the name sorts, so assigning it late does not break the
     * ascending order.
     */
    public static final int cashier_promotion_signed_guide_dialog;
    /**
     * cashiercommon__ names follow every cashier_ name because '_' sorts before 'c', and their two
     * values continue from 2131492999 with 2131493000 and 2131493001.
     */
    public static final int cashiercommon__custom_actionbar = 2131493000;
    public static final int cashiercommon__layout_content = 2131493001;
    /**
     * The three cashieroneclick__ constants use 2131493002 to 2131493004;
     * default_permissionner_item_layout then jumps to 2131493020, leaving 2131493005 through
     * 2131493019 unused in this class.
     */
    public static final int cashieroneclick__confirm_dialog_layout = 2131493002;
    public static final int cashieroneclick__fragment = 2131493003;
    public static final int cashieroneclick__open_dialog_layout = 2131493004;
    public static final int default_permissionner_item_layout = 2131493020;
    /**
     * The fourteen design_ constants are consecutive from 2131493021 to 2131493034; for example
     * design_navigation_item, the eighth, is 2131493021 + 7 = 2131493028.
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
    /**
     * The table jumps here to 2131493067; the two fragment_face_detection_ constants take
     * 2131493067 and 2131493068, and the next two skip to 2131493072 and 2131493073, so 2131493069
     * to 2131493071 are not used in this class.
     */
    public static final int fragment_face_detection_sub_fragment1 = 2131493067;
    public static final int fragment_face_detection_sub_fragment2 = 2131493068;
    public static final int fragment_third_party_verify = 2131493072;
    public static final int fragment_voice_print_sub_fragment2 = 2131493073;
    /**
     * The twelve knb_ constants are consecutive from 2131493098 to 2131493109; knb_web_webview,
     * the eleventh, is 2131493098 + 10 = 2131493108.
     */
    public static final int knb_badge = 2131493098;
    public static final int knb_base_activity = 2131493099;
    public static final int knb_error_item = 2131493100;
    public static final int knb_fragment_titans_web = 2131493101;
    public static final int knb_loading_item = 2131493102;
    public static final int knb_network_error = 2131493103;
    public static final int knb_search_layout = 2131493104;
    public static final int knb_title_content_default = 2131493105;
    public static final int knb_web_navi_bar = 2131493106;
    public static final int knb_web_title_bar = 2131493107;
    public static final int knb_web_webview = 2131493108;
    public static final int knb_webview_not_installed = 2131493109;
    /**
     * The mpay__ block is the longest run in the class: 82 constants on consecutive values from
     * 2131493148 through 2131493229, so any one value can be checked by its offset, e.g.
     * mpay__layout_bindcard_sms, 53rd in the run, is 2131493148 + 52 = 2131493200.
     */
    public static final int mpay__ad = 2131493148;
    public static final int mpay__adjust_no_password_guide = 2131493149;
    public static final int mpay__balance_combine_pay_hint = 2131493150;
    public static final int mpay__bank_list_choose_type_item = 2131493151;
    public static final int mpay__bank_list_item = 2131493152;
    public static final int mpay__bank_list_title_item = 2131493153;
    public static final int mpay__bankcard_info_item = 2131493154;
    public static final int mpay__bankinfo_section = 2131493155;
    public static final int mpay__base_payment_view = 2131493156;
    public static final int mpay__brand_view = 2131493157;
    public static final int mpay__change_select_bank_item = 2131493158;
    public static final int mpay__change_select_credit_pay_item = 2131493159;
    public static final int mpay__change_select_installment_item = 2131493160;
    public static final int mpay__change_select_more_item = 2131493161;
    public static final int mpay__datepicker_info_item = 2131493162;
    public static final int mpay__deduct_dialog = 2131493163;
    public static final int mpay__deduct_switch_view = 2131493164;
    public static final int mpay__dialog_balance_insufficient_guide = 2131493165;
    public static final int mpay__dialog_disconunt_detail = 2131493166;
    public static final int mpay__dialog_no_password_guide = 2131493167;
    public static final int mpay__discount_detail = 2131493168;
    public static final int mpay__discount_downgrade = 2131493169;
    public static final int mpay__discount_downgrade_combine_detail = 2131493170;
    public static final int mpay__discounts_detail_collect_item = 2131493171;
    public static final int mpay__discounts_detail_list_item = 2131493172;
    public static final int mpay__fingerprint_pay_guide = 2131493173;
    public static final int mpay__fingerprint_verify = 2131493174;
    public static final int mpay__fragment_bank_list = 2131493175;
    public static final int mpay__fragment_verify_bankinfo = 2131493176;
    public static final int mpay__half_page_alter_with_button = 2131493177;
    public static final int mpay__half_page_discount_detail = 2131493178;
    public static final int mpay__half_page_discounts_detail_list_item = 2131493179;
    public static final int mpay__halfpage_cell_view = 2131493180;
    public static final int mpay__halfpage_combination_payment_view = 2131493181;
    public static final int mpay__halfpage_confirm_button_view = 2131493182;
    public static final int mpay__halfpage_confirm_credit_open_view = 2131493183;
    public static final int mpay__halfpage_confirm_credit_update_view = 2131493184;
    public static final int mpay__halfpage_credit_payment_view = 2131493185;
    public static final int mpay__halfpage_divider = 2131493186;
    public static final int mpay__halfpage_home_guide_view = 2131493187;
    public static final int mpay__halfpage_home_view = 2131493188;
    public static final int mpay__halfpage_order_info_area_view = 2131493189;
    public static final int mpay__halfpage_payment_change_item_combination = 2131493190;
    public static final int mpay__halfpage_payment_change_item_common = 2131493191;
    public static final int mpay__halfpage_payment_change_item_credit = 2131493192;
    public static final int mpay__halfpage_payment_change_view = 2131493193;
    public static final int mpay__halfpage_ratain_item = 2131493194;
    public static final int mpay__halfpage_ratain_view = 2131493195;
    public static final int mpay__halfpage_title_view = 2131493196;
    public static final int mpay__hellopay_selected_bank_dialog = 2131493197;
    public static final int mpay__hellopay_verify_dialog = 2131493198;
    public static final int mpay__installment_period_item = 2131493199;
    public static final int mpay__layout_bindcard_sms = 2131493200;
    public static final int mpay__layout_bottom_tip = 2131493201;
    public static final int mpay__layout_content = 2131493202;
    public static final int mpay__listview_alphabar = 2131493203;
    public static final int mpay__order_detail_item = 2131493204;
    public static final int mpay__order_info_detail = 2131493205;
    public static final int mpay__other_verify_type = 2131493206;
    public static final int mpay__other_verify_type_item = 2131493207;
    public static final int mpay__payment_append_view_bankcard = 2131493208;
    public static final int mpay__payment_append_view_credit = 2131493209;
    public static final int mpay__payment_append_view_value_card = 2131493210;
    public static final int mpay__payment_divider_line = 2131493211;
    public static final int mpay__payment_more_view = 2131493212;
    public static final int mpay__quickbind_button = 2131493213;
    public static final int mpay__quickbind_card_detain_dialog_layout = 2131493214;
    public static final int mpay__quickbind_item = 2131493215;
    public static final int mpay__quickbind_tip = 2131493216;
    public static final int mpay__readonly_bankinfo_item = 2131493217;
    public static final int mpay__readonly_unionbrandedcard_item = 2131493218;
    public static final int mpay__real_name_dialog = 2131493219;
    public static final int mpay__reset_password_guide = 2131493220;
    public static final int mpay__save_money_detail = 2131493221;
    public static final int mpay__show_installment_desc = 2131493222;
    public static final int mpay__show_installment_desc_item = 2131493223;
    public static final int mpay__simple_bankinfo_item = 2131493224;
    public static final int mpay__simple_type_textview = 2131493225;
    public static final int mpay__smscode_info_item = 2131493226;
    public static final int mpay__smspage_withhold_info = 2131493227;
    public static final int mpay__suggestion_phone_info = 2131493228;
    public static final int mpay__valuecard_combine_pay = 2131493229;
    /**
     * With a single underscore, mpay_adjust_credit_dialog sorts after every mpay__ name because
     * '_' is lower than 'a', and its value 2131493230 extends that run by one.
     */
    public static final int mpay_adjust_credit_dialog = 2131493230;
    /**
     * The three neohybrid__ constants take 2131493251 to 2131493253, and the fifteen notification_
     * constants that follow run consecutively from 2131493256 to 2131493270.
     */
    public static final int neohybrid__activity_layout = 2131493251;
    public static final int neohybrid__base_view = 2131493252;
    public static final int neohybrid__loading_container = 2131493253;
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
    /**
     * The five passport_ constants are not consecutive: 2131493287, 2131493294, 2131493296,
     * 2131493297 and 2131493299, so the values between them are left out of this class while the
     * order still rises.
     */
    public static final int passport_fragment_dynamiclogin = 2131493287;
    public static final int passport_fragment_login_dynamic = 2131493294;
    public static final int passport_fragment_login_other = 2131493296;
    public static final int passport_fragment_mobileindex = 2131493297;
    public static final int passport_fragment_mobilepassword = 2131493299;
    /**
     * pay_hybrid_cashier__ names sort before paybase__ because '_' is lower than 'b', and their
     * two values, 2131493322 and 2131493323, lead straight into the paybase__ run.
     */
    public static final int pay_hybrid_cashier__layout_activity = 2131493322;
    public static final int pay_hybrid_cashier__loading_custom = 2131493323;
    /**
     * The 24 paybase__ constants run consecutively from 2131493324 to 2131493347; for example
     * paybase__password_keyboard, the thirteenth, is 2131493324 + 12 = 2131493336.
     */
    public static final int paybase__agreement_layout = 2131493324;
    public static final int paybase__alert_with_btn_content = 2131493325;
    public static final int paybase__alert_with_button = 2131493326;
    public static final int paybase__bubble_label_layout = 2131493327;
    public static final int paybase__card_numer_text = 2131493328;
    public static final int paybase__common_label_layout = 2131493329;
    public static final int paybase__custom_keyboard_input = 2131493330;
    public static final int paybase__label_with_head = 2131493331;
    public static final int paybase__layout_content = 2131493332;
    public static final int paybase__network_error = 2131493333;
    public static final int paybase__network_error_round_conner = 2131493334;
    public static final int paybase__notice_layout = 2131493335;
    public static final int paybase__password_keyboard = 2131493336;
    public static final int paybase__password_retrieve = 2131493337;
    public static final int paybase__password_verify_dialog_fragment = 2131493338;
    public static final int paybase__picker_item = 2131493339;
    public static final int paybase__progress_dialog = 2131493340;
    public static final int paybase__safe_password = 2131493341;
    public static final int paybase__toast_icon_error = 2131493342;
    public static final int paybase__toast_icon_right = 2131493343;
    public static final int paybase__toast_with_text = 2131493344;
    public static final int paybase__verify_fingerprint_page = 2131493345;
    public static final int paybase__vertical_divider = 2131493346;
    public static final int paybase__wheel_choose_dialog = 2131493347;
    /**
     * The 19 paycommon__ constants continue directly after paybase__wheel_choose_dialog, running
     * from 2131493348 to 2131493366 without a gap.
     */
    public static final int paycommon__balance_combine_detail = 2131493348;
    public static final int paycommon__cobranded_card_container = 2131493349;
    public static final int paycommon__combine_pay_hint = 2131493350;
    public static final int paycommon__credit_pay_contract = 2131493351;
    public static final int paycommon__guide_info_container = 2131493352;
    public static final int paycommon__half_page_password_verify_fragment = 2131493353;
    public static final int paycommon__half_page_title_bar = 2131493354;
    public static final int paycommon__half_page_verify_fingerprint_activity = 2131493355;
    public static final int paycommon__help_dialog = 2131493356;
    public static final int paycommon__integration_switch_view = 2131493357;
    public static final int paycommon__password_orange_btn = 2131493358;
    public static final int paycommon__password_page_tip = 2131493359;
    public static final int paycommon__password_verify_fragment = 2131493360;
    public static final int paycommon__payment_dialog = 2131493361;
    public static final int paycommon__price_layout = 2131493362;
    public static final int paycommon__selected_bank_container = 2131493363;
    public static final int paycommon__verify_fingerprint_activity = 2131493364;
    public static final int paycommon__verify_fingerprint_container = 2131493365;
    public static final int paycommon__webview_dialog_close = 2131493366;
    /**
     * After paycommon__ the table skips to 2131493624, and the three select_dialog_ constants take
     * 2131493624 to 2131493626.
     */
    public static final int select_dialog_item_material = 2131493624;
    public static final int select_dialog_multichoice_material = 2131493625;
    public static final int select_dialog_singlechoice_material = 2131493626;
    /**
     * The two snackbar_ constants and support_simple_spinner_dropdown_item share one consecutive
     * run, 2131493660 to 2131493662.
     */
    public static final int snackbar_design_layout_include_mt = 2131493660;
    public static final int snackbar_design_layout_mt = 2131493661;
    public static final int support_simple_spinner_dropdown_item = 2131493662;
    /**
     * The titans_ constants start at 2131493668, skip 2131493669, then run from 2131493670 to
     * 2131493675; tooltip follows at 2131493681.
     */
    public static final int titans_media_activity = 2131493668;
    public static final int titans_picker_fragment_photo_picker = 2131493670;
    public static final int titans_picker_item_photo = 2131493671;
    public static final int titans_picker_picker_fragment_image_pager = 2131493672;
    public static final int titans_picker_picker_item_pager = 2131493673;
    public static final int titans_picker_toolbar = 2131493674;
    public static final int titans_preview_video_float = 2131493675;
    public static final int tooltip = 2131493681;
    /**
     * The yoda_ constants close the table with its highest values, 2131493833 to 2131493846,
     * leaving out 2131493834, 2131493844 and 2131493845; the largest, 2131493846, is below
     * 2147483647, so every value in the class is a positive int.
     */
    public static final int yoda_activity_confirm = 2131493833;
    public static final int yoda_button_effective_other_confirm = 2131493835;
    public static final int yoda_common_dialog_layout = 2131493836;
    public static final int yoda_fragment_confirmlist = 2131493837;
    public static final int yoda_fragment_customerservices = 2131493838;
    public static final int yoda_fragment_infoerror = 2131493839;
    public static final int yoda_fragment_voiceprint = 2131493840;
    public static final int yoda_fragment_webview = 2131493841;
    public static final int yoda_item_confirmlist = 2131493842;
    public static final int yoda_item_third_party_verify = 2131493843;
    public static final int yoda_layout_progress = 2131493846;

    static {
        // Runs once, when the JVM initializes LayoutRes2, and assigns all 26 blank finals; the 25
        // cashier__ values are consecutive from 2131492963 to 2131492987, so cashier__order_info,
        // the twelfth, gets 2131492963 + 11 = 2131492974.
        cashier__card_pay_function_guide_dialog = 2131492963;
        cashier__card_pay_red_envelope_guide_dialog = 2131492964;
        cashier__common_guide_dialog = 2131492965;
        cashier__credit_pay_guide_dialog = 2131492966;
        cashier__creditpay_brand_view = 2131492967;
        cashier__dcep_bank_item = 2131492968;
        cashier__dialog_dcep_pay = 2131492969;
        cashier__fragment_revision = 2131492970;
        cashier__marketing_float_view = 2131492971;
        cashier__marketing_float_view_with_btn = 2131492972;
        cashier__no_psw_guide_dialog = 2131492973;
        cashier__order_info = 2131492974;
        cashier__order_info_block = 2131492975;
        cashier__order_info_block_item_1 = 2131492976;
        cashier__order_info_block_item_2 = 2131492977;
        cashier__order_info_divider = 2131492978;
        cashier__order_info_view = 2131492979;
        cashier__paylater_guide_dialog = 2131492980;
        cashier__paylater_guide_dialog_agreement_view = 2131492981;
        cashier__paylater_guide_dialog_button_view = 2131492982;
        cashier__paylater_guide_dialog_toast = 2131492983;
        cashier__payment_more_view = 2131492984;
        cashier__risk_dialog = 2131492985;
        cashier__save_money_discount_detail = 2131492986;
        cashier__timer = 2131492987;
        // Unlike the cashier__ run above it, this value is 2131492999, placing the name after the
        // cashier_elderly constants and before cashiercommon__custom_actionbar in the overall
        // ascending order.
        cashier_promotion_signed_guide_dialog = 2131492999;
    }

    /**
     * The private constructor blocks instances; every member is static, so the class is only used
     * through its type name.
     */
    private LayoutRes2() {
    }
}
