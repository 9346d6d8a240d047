/*
 * Holds a fixed table of named int values, one public static final field per name, and is never
 * meant to be instantiated. Most fields get their number in the declaration, which makes them
 * compile-time constants that javac copies into every class that reads them. Twenty-six phx_
 * fields are declared blank and filled once by the static initializer, so reading any of them goes
 * through the field at runtime and first forces this class to initialize. Fields are listed in
 * character order of their names, and their values rise down the list, with gaps where no field
 * takes a number. No method reads or changes any field; other code only reads them by name.
 */
package com.meituan.android.phoenix.common;

/**
 * Final with only a private constructor, so no class can extend it and no code outside it can
 * create an instance. Every member is static and public, so any package reaches a value as
 * Layout2.name with no object in between.
 */
public final class Layout2 {
    /**
     * 2131492864 is the lowest value in the class, and every later field is this number plus an
     * offset; the last field, yoda_waiting_dialog_layout, is 983 above it. The initializer is a
     * constant expression, so javac inlines the number into each compiled reader. Editing it here
     * leaves already-built readers holding the old number until they are recompiled too.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    /**
     * From here through abc_select_dialog_material each value is exactly one more than the line
     * above, 2131492865 up to 2131492890, so this stretch follows name order with no holes.
     */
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
     * The two abtest_ fields continue the one-step run with 2131492891 and 2131492892; abt sorts
     * after abc, so name order and value order still rise together.
     */
    public static final int abtest_config_layout = 2131492891;
    public static final int abtest_title = 2131492892;
    public static final int act_privacy_debug = 2131492893;
    /**
     * act_privacy_debug holds 2131492893 and this field holds 2131492895, so no field in the class
     * equals 2131492894. Neighbouring fields cannot be assumed to be one apart.
     */
    public static final int action_mode_bar = 2131492895;
    public static final int actionbar_button = 2131492896;
    /**
     * The next value after this one is 2131492901 on activity_debug_netfilter, so 2131492898 to
     * 2131492900 match no field. Treating these fields as a dense range, indexed by offset from
     * the first value, would run into holes here.
     */
    public static final int activit_login_blank = 2131492897;
    public static final int activity_debug_netfilter = 2131492901;
    /**
     * Within the activity_ names the values step unevenly: 2131492901, 2131492903, 2131492907,
     * 2131492909 and so on. Each field's number has to be read from its own declaration, not
     * computed from its position in the list.
     */
    public static final int activity_diagnostic = 2131492903;
    public static final int activity_focus_config_list = 2131492907;
    public static final int activity_horn_config = 2131492909;
    public static final int activity_horn_config_edit_or_check = 2131492910;
    public static final int activity_horn_debug_main = 2131492911;
    public static final int activity_horn_post_detail = 2131492912;
    public static final int activity_main = 2131492916;
    public static final int activity_oauth_webview = 2131492921;
    public static final int activity_page_performance = 2131492922;
    public static final int activity_performance = 2131492923;
    public static final int activity_permission_guard = 2131492924;
    public static final int activity_q_r_scan = 2131492927;
    public static final int activity_rencent_config = 2131492928;
    public static final int activity_uninitialied_list = 2131492935;
    public static final int activity_webview = 2131492938;
    /**
     * The agentmap_ trio takes 2131492939 to 2131492941, directly after activity_webview at
     * 2131492938, with no gap between them.
     */
    public static final int agentmap_list_activity = 2131492939;
    public static final int agentmap_list_item = 2131492940;
    public static final int agentmap_list_search_popup_window = 2131492941;
    /**
     * The barcode__ fields run without a break from 2131492942 to 2131492954, thirteen values for
     * thirteen names. basecapture then takes the next number, 2131492955.
     */
    public static final int barcode__activity_bar_code2 = 2131492942;
    public static final int barcode__activity_guide_open = 2131492943;
    public static final int barcode__dialog_bigger_image = 2131492944;
    public static final int barcode__dialog_choose_paytype = 2131492945;
    public static final int barcode__fragment_pay_code = 2131492946;
    public static final int barcode__item_choose_pay_type = 2131492947;
    public static final int barcode__layout_content = 2131492948;
    public static final int barcode__layout_paytype_colour_item = 2131492949;
    public static final int barcode__layout_paytype_item = 2131492950;
    public static final int barcode__layout_toolbar = 2131492951;
    public static final int barcode__menu_dialog_layout2 = 2131492952;
    public static final int barcode__paycode_main_layout = 2131492953;
    public static final int barcode__tab_content = 2131492954;
    public static final int basecapture = 2131492955;
    /**
     * basecapture is 2131492955 and capture is 2131492959, so the three numbers between them
     * belong to no field here.
     */
    public static final int capture = 2131492959;
    public static final int cardocr_camera_acitvity = 2131492960;
    public static final int cardocr_camera_fragment = 2131492961;
    public static final int cardocr_display_card_num_activity = 2131492962;
    /**
     * The cashier__ block fills 2131492963 through 2131492987 one step at a time. Its names come
     * before cashier_elderly__ because the character '_' has a lower code than 'e'.
     */
    public static final int cashier__card_pay_function_guide_dialog = 2131492963;
    public static final int cashier__card_pay_red_envelope_guide_dialog = 2131492964;
    public static final int cashier__common_guide_dialog = 2131492965;
    public static final int cashier__credit_pay_guide_dialog = 2131492966;
    public static final int cashier__creditpay_brand_view = 2131492967;
    public static final int cashier__dcep_bank_item = 2131492968;
    public static final int cashier__dialog_dcep_pay = 2131492969;
    public static final int cashier__fragment_revision = 2131492970;
    public static final int cashier__marketing_float_view = 2131492971;
    public static final int cashier__marketing_float_view_with_btn = 2131492972;
    public static final int cashier__no_psw_guide_dialog = 2131492973;
    public static final int cashier__order_info = 2131492974;
    public static final int cashier__order_info_block = 2131492975;
    public static final int cashier__order_info_block_item_1 = 2131492976;
    public static final int cashier__order_info_block_item_2 = 2131492977;
    public static final int cashier__order_info_divider = 2131492978;
    public static final int cashier__order_info_view = 2131492979;
    public static final int cashier__paylater_guide_dialog = 2131492980;
    public static final int cashier__paylater_guide_dialog_agreement_view = 2131492981;
    public static final int cashier__paylater_guide_dialog_button_view = 2131492982;
    public static final int cashier__paylater_guide_dialog_toast = 2131492983;
    public static final int cashier__payment_more_view = 2131492984;
    public static final int cashier__risk_dialog = 2131492985;
    public static final int cashier__save_money_discount_detail = 2131492986;
    public static final int cashier__timer = 2131492987;
    /**
     * Values carry on unbroken from 2131492988 to 2131492998 through the cashier_elderly__ names.
     * cashier_elderly_payment_view then follows them, because '_' sorts before 'p'.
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
    public static final int cashier_promotion_signed_guide_dialog = 2131492999;
    /**
     * cashiercommon__ follows cashier_promotion_signed_guide_dialog because '_' sorts before 'c'.
     * The numbers carry straight on from 2131492999 to 2131493000.
     */
    public static final int cashiercommon__custom_actionbar = 2131493000;
    public static final int cashiercommon__layout_content = 2131493001;
    public static final int cashieroneclick__confirm_dialog_layout = 2131493002;
    public static final int cashieroneclick__fragment = 2131493003;
    public static final int cashieroneclick__open_dialog_layout = 2131493004;
    /**
     * The step from 2131493004 on cashieroneclick__open_dialog_layout to 2131493006 here leaves
     * 2131493005 without a field.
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
     * Values go from 2131493014 straight to 2131493020 here, so the five numbers 2131493015 to
     * 2131493019 have no field in this class.
     */
    public static final int default_permissionner_item_layout = 2131493020;
    /**
     * design_ entries occupy 2131493021 to 2131493034 consecutively, fourteen fields with no
     * holes. dialog_add_focus_config continues the run at 2131493035.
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
    public static final int dialog_add_focus_config = 2131493035;
    public static final int dm_layout_tab_view = 2131493037;
    /**
     * dm_layout_tab_view ends at 2131493037 and this field is 2131493058, so twenty numbers,
     * 2131493038 to 2131493057, match no field in this class.
     */
    public static final int empty_text = 2131493058;
    public static final int error = 2131493059;
    public static final int error_default = 2131493060;
    /**
     * The fragment_ entries run from 2131493064 to 2131493073, except for 2131493069, which no
     * field here holds.
     */
    public static final int fragment_container = 2131493064;
    public static final int fragment_diagnostic = 2131493065;
    public static final int fragment_diagnostic_complete = 2131493066;
    public static final int fragment_face_detection_sub_fragment1 = 2131493067;
    public static final int fragment_face_detection_sub_fragment2 = 2131493068;
    public static final int fragment_horn_config = 2131493070;
    public static final int fragment_horn_dev = 2131493071;
    public static final int fragment_third_party_verify = 2131493072;
    public static final int fragment_voice_print_sub_fragment2 = 2131493073;
    public static final int horn_debug_setting_item = 2131493077;
    /**
     * The identifycard_recognizer_ fields are consecutive, 2131493079 to 2131493087, one per name
     * in character order.
     */
    public static final int identifycard_recognizer_activity_id_card_capture = 2131493079;
    public static final int identifycard_recognizer_activity_people_capture = 2131493080;
    public static final int identifycard_recognizer_activity_photo_preview = 2131493081;
    public static final int identifycard_recognizer_activity_photo_selector = 2131493082;
    public static final int identifycard_recognizer_adapter_folder = 2131493083;
    public static final int identifycard_recognizer_adapter_images_item = 2131493084;
    public static final int identifycard_recognizer_fragment_capture = 2131493085;
    public static final int identifycard_recognizer_fragment_capture_preview = 2131493086;
    public static final int identifycard_recognizer_photo_menu = 2131493087;
    public static final int info_empty_view = 2131493091;
    public static final int item_config_list = 2131493092;
    public static final int item_netfilter = 2131493093;
    public static final int item_post_detail_config_list = 2131493094;
    public static final int item_recent_config_list = 2131493095;
    public static final int item_uninitialized_info = 2131493097;
    /**
     * The knb_ names take twelve consecutive values, 2131493098 to 2131493109, and layout_ball
     * carries on at 2131493110.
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
    public static final int layout_ball = 2131493110;
    public static final int layout_dev_netfilter = 2131493111;
    public static final int layout_px_add_sub_view = 2131493116;
    public static final int list_footer_more = 2131493119;
    /**
     * list_footer_more is 2131493119 and this field is 2131493126, so the six numbers 2131493120
     * to 2131493125 have no field.
     */
    public static final int mapsdk_default_info_window_view = 2131493126;
    public static final int mapsdk_info_window_box = 2131493127;
    /**
     * The md_ fields cover 2131493129 to 2131493147 with no holes. md_dialog_basic_check comes
     * after md_dialog_basic because a longer name sharing the whole shorter name as a prefix sorts
     * later.
     */
    public static final int md_dialog_basic = 2131493129;
    public static final int md_dialog_basic_check = 2131493130;
    public static final int md_dialog_custom = 2131493131;
    public static final int md_dialog_input = 2131493132;
    public static final int md_dialog_input_check = 2131493133;
    public static final int md_dialog_list = 2131493134;
    public static final int md_dialog_list_check = 2131493135;
    public static final int md_dialog_progress = 2131493136;
    public static final int md_dialog_progress_indeterminate = 2131493137;
    public static final int md_dialog_progress_indeterminate_horizontal = 2131493138;
    public static final int md_listitem = 2131493139;
    public static final int md_listitem_multichoice = 2131493140;
    public static final int md_listitem_singlechoice = 2131493141;
    public static final int md_stub_actionbuttons = 2131493142;
    public static final int md_stub_progress = 2131493143;
    public static final int md_stub_progress_indeterminate = 2131493144;
    public static final int md_stub_progress_indeterminate_horizontal = 2131493145;
    public static final int md_stub_titleframe = 2131493146;
    public static final int md_stub_titleframe_lesspadding = 2131493147;
    /**
     * The mpay__ names form an unbroken run of eighty-two fields, from 2131493148 to 2131493229,
     * each one more than the last. mpay_adjust_credit_dialog follows at 2131493230 because a
     * double underscore sorts before an underscore followed by 'a'.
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
    public static final int mpay_adjust_credit_dialog = 2131493230;
    /**
     * The mrn_ fields carry straight on from 2131493231 to 2131493236, with no gap after
     * mpay_adjust_credit_dialog.
     */
    public static final int mrn_common_base_toolbar = 2131493231;
    public static final int mrn_common_default_toolbar = 2131493232;
    public static final int mrn_common_error_layout = 2131493233;
    public static final int mrn_common_loading_layout = 2131493234;
    public static final int mrn_component_alert_prompt_layout = 2131493235;
    public static final int mrn_component_listview_pull_to_refresh_header = 2131493236;
    /**
     * The numbers 2131493237 through 2131493245 have no field, and mt_vod_debug_view resumes the
     * list at 2131493246. mt_ sorts before mtmapsdk_ because '_' precedes 'm'.
     */
    public static final int mt_vod_debug_view = 2131493246;
    public static final int mtmapsdk_info_window_box = 2131493247;
    public static final int mtmapsdk_infowindow_content = 2131493248;
    public static final int mtmapsdk_mapview_internal = 2131493249;
    public static final int mtmapsdk_zoom_control = 2131493250;
    public static final int neohybrid__activity_layout = 2131493251;
    public static final int neohybrid__base_view = 2131493252;
    public static final int neohybrid__loading_container = 2131493253;
    /**
     * The notification_ entries use 2131493256 to 2131493270 in one unbroken run, after a gap over
     * 2131493254 and 2131493255.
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
    /**
     * The passport_ values have several holes, such as 2131493273, 2131493281 to 2131493283,
     * 2131493286 and 2131493301. The field above or below a passport_ name is therefore not
     * guaranteed to differ by one.
     */
    public static final int passport_activity_login_navigation = 2131493272;
    public static final int passport_activity_login_navigation_elder = 2131493274;
    public static final int passport_activity_login_navigation_outer = 2131493275;
    public static final int passport_activity_login_operator_login_dialog = 2131493276;
    public static final int passport_activity_privacy_mode = 2131493277;
    public static final int passport_dialog = 2131493278;
    public static final int passport_elder_popupwindow_bg = 2131493279;
    public static final int passport_fragment_agency = 2131493280;
    public static final int passport_fragment_dialog_bottom = 2131493284;
    public static final int passport_fragment_dialog_other_more = 2131493285;
    public static final int passport_fragment_dynamiclogin = 2131493287;
    public static final int passport_fragment_elder_dynamiclogin = 2131493288;
    public static final int passport_fragment_elder_mobileindex = 2131493289;
    public static final int passport_fragment_elder_mobilepassword = 2131493290;
    public static final int passport_fragment_elder_privacy_agreement_dialog = 2131493291;
    public static final int passport_fragment_identify_verify_new = 2131493292;
    public static final int passport_fragment_identify_verify_register_ui = 2131493293;
    public static final int passport_fragment_login_dynamic = 2131493294;
    public static final int passport_fragment_login_loading_page = 2131493295;
    public static final int passport_fragment_login_other = 2131493296;
    public static final int passport_fragment_mobileindex = 2131493297;
    public static final int passport_fragment_mobileindex_outer = 2131493298;
    public static final int passport_fragment_mobilepassword = 2131493299;
    public static final int passport_fragment_privacy_agreement_dialog = 2131493300;
    public static final int passport_fragment_warning = 2131493302;
    public static final int passport_input_mobile = 2131493303;
    public static final int passport_navigation_elder_login = 2131493307;
    public static final int passport_navigation_login = 2131493308;
    public static final int passport_navigation_outer_login = 2131493309;
    public static final int passport_oauth_more_item = 2131493310;
    public static final int passport_other_login_dialog = 2131493311;
    public static final int passport_other_login_dialog_item = 2131493312;
    public static final int passport_popupwindow_bg = 2131493313;
    public static final int passport_progress_dialog = 2131493314;
    public static final int passport_toolbar_customed = 2131493317;
    public static final int passport_view_elder_textview = 2131493318;
    public static final int passport_view_textview = 2131493319;
    public static final int passport_view_verifycation_frame = 2131493321;
    /**
     * pay_hybrid_cashier__ takes 2131493322 and 2131493323, with 2131493320 and 2131493321 going
     * to the last passport_ field and no field holding 2131493320.
     */
    public static final int pay_hybrid_cashier__layout_activity = 2131493322;
    public static final int pay_hybrid_cashier__loading_custom = 2131493323;
    /**
     * paybase__ values fill 2131493324 to 2131493347, and paycommon__ carries on from 2131493348
     * to 2131493366 without a break.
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
     * This and the other phx_ fields declared without an initializer are blank finals, given their
     * numbers only in the static block. Java requires switch case labels and annotation element
     * values to be constant expressions, so these fields cannot be used in either place. Their
     * numbers still fit the rising order; this one is 2131493373, and 2131493367 to 2131493372
     * have no field.
     */
    public static final int phx_activity_developer;
    public static final int phx_activity_developer_abtest;
    public static final int phx_activity_developer_download_apk;
    public static final int phx_activity_developer_horn_setting;
    public static final int phx_activity_developer_push_dev;
    public static final int phx_activity_developer_rn_setting;
    public static final int phx_activity_developer_switch;
    public static final int phx_activity_device_info;
    /**
     * phx_activity_env receives 2131493381 in the static block. The next field is an ordinary
     * constant at 2131493383, so 2131493382 has no field.
     */
    public static final int phx_activity_env;
    /**
     * Unlike the blank finals around it, this constant is inlined by javac into its readers, and
     * reading it does not cause Layout2 to initialize. Reading phx_activity_env just above does
     * run the static block first.
     */
    public static final int phx_activity_mrn_dev = 2131493383;
    public static final int phx_activity_play_video = 2131493384;
    public static final int phx_dialog_date_select = 2131493386;
    /**
     * The three blank finals from here take 2131493387 to 2131493389, continuing directly from the
     * constant phx_dialog_date_select at 2131493386.
     */
    public static final int phx_dialog_hotel_date_select;
    public static final int phx_fragment_play_video;
    public static final int phx_griditem_calendar_item;
    /**
     * After phx_griditem_calendar_item at 2131493389 the values jump to 2131493430 here, so forty
     * numbers in between match no field.
     */
    public static final int phx_layout_list_end_view = 2131493430;
    public static final int phx_layout_load_more_view = 2131493431;
    /**
     * Both map fields here get 2131493432 and 2131493433 in the static block, between the
     * constants 2131493431 above and 2131493434 below. Giving either one an initializer in its
     * declaration would also require deleting its line from the block, since a final field can be
     * assigned only once.
     */
    public static final int phx_layout_map_check_layout;
    public static final int phx_layout_map_list_item;
    public static final int phx_layout_page_error_status = 2131493434;
    /**
     * Assigned 2131493435 in the static block. phx_listitem_calendar_header below is 2131493437,
     * so 2131493436 has no field.
     */
    public static final int phx_layout_product_rn_map_product_marker_window;
    public static final int phx_listitem_calendar_header = 2131493437;
    /**
     * The six phx_listitem_developer_ blank finals take 2131493438 to 2131493443 from the static
     * block, in the same order as they are declared here.
     */
    public static final int phx_listitem_developer_popup_window_history_item;
    public static final int phx_listitem_developer_spinner_item;
    public static final int phx_listitem_developer_spinner_popup;
    public static final int phx_listitem_developer_spinner_select;
    public static final int phx_listitem_developer_switch_item;
    public static final int phx_listitem_developer_text_item;
    /**
     * phx_listitem_netred_tryinfo at 2131493445 leaves 2131493444 without a field, after the six
     * blank finals above.
     */
    public static final int phx_listitem_netred_tryinfo = 2131493445;
    public static final int phx_listitem_radio = 2131493446;
    public static final int phx_listitem_search_suggest_other_city_head = 2131493447;
    public static final int phx_mrn_activity_error_view = 2131493450;
    public static final int phx_mrn_activity_loading_view = 2131493451;
    public static final int phx_mrn_loading_animation_view = 2131493452;
    /**
     * Gets 2131493453 from the static block, one above phx_mrn_loading_animation_view at
     * 2131493452. The next constant is 2131493455, so 2131493454 has no field.
     */
    public static final int phx_mrn_map_view;
    public static final int phx_mrn_picker_view_alone = 2131493455;
    public static final int phx_mrn_picker_view_linkage = 2131493456;
    /**
     * These two blank finals hold 2131493457 and 2131493460. The numbers 2131493458 and 2131493459
     * between them have no field.
     */
    public static final int phx_msi_video_conver_layout;
    public static final int phx_rn_map_nearby_marker;
    /**
     * The phx_view_calendar_ fields and phx_view_city_picker_tab_item are plain constants running
     * 2131493468 to 2131493471 without a break.
     */
    public static final int phx_view_calendar_listview = 2131493468;
    public static final int phx_view_calendar_view = 2131493469;
    public static final int phx_view_calendar_weak_bar = 2131493470;
    public static final int phx_view_city_picker_tab_item = 2131493471;
    /**
     * Assigned 2131493474 and 2131493479 in the static block. phx_view_refuse_order_dialog_content
     * at 2131493480 follows the second of them directly.
     */
    public static final int phx_view_developer_edit_popup_content;
    public static final int phx_view_reach_banner;
    public static final int phx_view_refuse_order_dialog_content = 2131493480;
    /**
     * phx_view_status at 2131493484 is the last phx_ field. The next value, 2131493533 on
     * popupwindow_webview, skips forty-eight numbers.
     */
    public static final int phx_view_status = 2131493484;
    public static final int popupwindow_webview = 2131493533;
    public static final int progress_layout = 2131493536;
    public static final int ptcem_capture_feedback_entrance = 2131493537;
    public static final int ptcem_feedback_complete = 2131493538;
    public static final int ptcem_feedback_container_view2 = 2131493539;
    public static final int ptcem_item_score_view = 2131493540;
    public static final int ptcem_score_view = 2131493541;
    public static final int ptcem_submit_view = 2131493542;
    public static final int pull_to_refresh_center_header = 2131493543;
    public static final int pull_to_refresh_header = 2131493544;
    public static final int push_expandable_big_image_notification = 2131493545;
    public static final int push_expandable_big_text_notification = 2131493546;
    /**
     * From push_expandable_big_text_notification at 2131493546 the values jump to 2131493620 here,
     * so seventy-three numbers between them have no field.
     */
    public static final int scan_mask = 2131493620;
    public static final int screen_share_item = 2131493621;
    public static final int screen_share_layout = 2131493622;
    public static final int scroll_tab_container_layout = 2131493623;
    public static final int select_dialog_item_material = 2131493624;
    public static final int select_dialog_multichoice_material = 2131493625;
    public static final int select_dialog_singlechoice_material = 2131493626;
    public static final int share_common_loading = 2131493627;
    public static final int share_deal_template_layout = 2131493628;
    public static final int share_dialog_fragment = 2131493629;
    public static final int share_griditem_base_share = 2131493630;
    public static final int share_hotel_template_layout = 2131493631;
    public static final int share_password_dialog = 2131493632;
    public static final int share_permission_dialog = 2131493633;
    public static final int share_poi_template_layout = 2131493634;
    public static final int share_poster_template = 2131493635;
    /**
     * The shield_debug_ fields run 2131493636 to 2131493647 consecutively, and the shield_node
     * names after them start at 2131493649, so 2131493648 has no field.
     */
    public static final int shield_debug_agent_config_item = 2131493636;
    public static final int shield_debug_agent_config_list_item = 2131493637;
    public static final int shield_debug_config_item_gray = 2131493638;
    public static final int shield_debug_config_item_unnecessary = 2131493639;
    public static final int shield_debug_config_list_item = 2131493640;
    public static final int shield_debug_config_search = 2131493641;
    public static final int shield_debug_dialog_view = 2131493642;
    public static final int shield_debug_local_register_config_itemview = 2131493643;
    public static final int shield_debug_local_register_config_layout = 2131493644;
    public static final int shield_debug_local_register_config_search = 2131493645;
    public static final int shield_debug_search_popup_window = 2131493646;
    public static final int shield_debug_title_layout = 2131493647;
    /**
     * shield_nodede_update_viewcell_fragment sorts before the shield_nodedebug_ names because '_'
     * comes before 'b'. shieldc_ names follow all shield_ names because '_' sorts before 'c'.
     */
    public static final int shield_nodede_update_viewcell_fragment = 2131493649;
    public static final int shield_nodedebug_form_edit_input = 2131493650;
    public static final int shield_nodedebug_viewcell_item = 2131493651;
    public static final int shieldc_empty_layout = 2131493652;
    public static final int shieldc_picasso_normal_view = 2131493653;
    public static final int shieldc_pull_to_refresh_header_refreshview = 2131493654;
    public static final int shieldc_pullto2f_pagecontainer_layout = 2131493655;
    public static final int shieldc_title_bar_layout = 2131493656;
    public static final int simple_switch_item_layout = 2131493659;
    public static final int snackbar_design_layout_include_mt = 2131493660;
    public static final int snackbar_design_layout_mt = 2131493661;
    public static final int support_simple_spinner_dropdown_item = 2131493662;
    public static final int takeout_alita_dev_setting_list_item = 2131493663;
    /**
     * The titans_ fields take seventeen consecutive values, 2131493664 to 2131493680, and tooltip
     * continues the run at 2131493681.
     */
    public static final int titans_activity = 2131493664;
    public static final int titans_container_error_layout = 2131493665;
    public static final int titans_fragment = 2131493666;
    public static final int titans_loading_item = 2131493667;
    public static final int titans_media_activity = 2131493668;
    public static final int titans_network_error_layout = 2131493669;
    public static final int titans_picker_fragment_photo_picker = 2131493670;
    public static final int titans_picker_item_photo = 2131493671;
    public static final int titans_picker_picker_fragment_image_pager = 2131493672;
    public static final int titans_picker_picker_item_pager = 2131493673;
    public static final int titans_picker_toolbar = 2131493674;
    public static final int titans_preview_video_float = 2131493675;
    public static final int titans_protocol_badge = 2131493676;
    public static final int titans_protocol_title_content_default = 2131493677;
    public static final int titans_search_layout = 2131493678;
    public static final int titans_title_bar = 2131493679;
    public static final int titans_view_debug_switch = 2131493680;
    public static final int tooltip = 2131493681;
    public static final int tooltip_textview = 2131493682;
    /**
     * tuan_agg_view_item_divider at 2131493691 skips 2131493683 to 2131493690. The next fields
     * skip again, to 2131493707 and then 2131493721.
     */
    public static final int tuan_agg_view_item_divider = 2131493691;
    public static final int videolib_activity_record_video = 2131493707;
    public static final int voyager_pagecontainer_base_layout = 2131493721;
    public static final int vy_listview_header_dper = 2131493722;
    /**
     * The wm_ fields run from 2131493725 to 2131493738 with no holes, fourteen values in character
     * order of their names.
     */
    public static final int wm_alita_console_layout_log_item = 2131493725;
    public static final int wm_alita_download_empty = 2131493726;
    public static final int wm_alita_download_group = 2131493727;
    public static final int wm_alita_download_item = 2131493728;
    public static final int wm_alita_download_manager = 2131493729;
    public static final int wm_page_alita_bundle_manage = 2131493730;
    public static final int wm_page_alita_common_actionbar = 2131493731;
    public static final int wm_page_alita_console_layout = 2131493732;
    public static final int wm_page_alita_console_tab_layout = 2131493733;
    public static final int wm_page_alita_fragment_bundle_manage = 2131493734;
    public static final int wm_page_alita_item_dir = 2131493735;
    public static final int wm_page_alita_item_file = 2131493736;
    public static final int wm_page_alita_layout_bundle_operations = 2131493737;
    public static final int wm_page_alita_playground_main = 2131493738;
    public static final int xm_sdk_activity_video_play = 2131493740;
    public static final int xm_sdk_activity_video_record = 2131493741;
    /**
     * The xm_sdk_ values step from 2131493741 to 2131493771 here, so twenty-nine numbers between
     * the two have no field.
     */
    public static final int xm_sdk_gif_view = 2131493771;
    public static final int xm_sdk_img_view = 2131493772;
    public static final int xm_sdk_imui_dialog_activity_profile_show_tips = 2131493773;
    /**
     * The yoda_ fields take fifteen consecutive values, 2131493833 to 2131493847. The numbers
     * 2131493774 to 2131493832 before them have no field.
     */
    public static final int yoda_activity_confirm = 2131493833;
    public static final int yoda_activity_popup_menu_layout = 2131493834;
    public static final int yoda_button_effective_other_confirm = 2131493835;
    public static final int yoda_common_dialog_layout = 2131493836;
    public static final int yoda_fragment_confirmlist = 2131493837;
    public static final int yoda_fragment_customerservices = 2131493838;
    public static final int yoda_fragment_infoerror = 2131493839;
    public static final int yoda_fragment_voiceprint = 2131493840;
    public static final int yoda_fragment_webview = 2131493841;
    public static final int yoda_item_confirmlist = 2131493842;
    public static final int yoda_item_third_party_verify = 2131493843;
    public static final int yoda_knb_activity_layout = 2131493844;
    public static final int yoda_knb_dialog_fragment_layout = 2131493845;
    public static final int yoda_layout_progress = 2131493846;
    /**
     * 2131493847 is the highest value in the class. It stays below Integer.MAX_VALUE, 2147483647,
     * by 15989800, so every value here is a positive int.
     */
    public static final int yoda_waiting_dialog_layout = 2131493847;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Each of the 26 blank finals declared above gets exactly one assignment here, in
        // declaration order. Java's definite assignment rules make a missing or repeated
        // assignment a compile error, so adding a field without an initializer means adding a line
        // here too. The block runs once, when the class is first initialized, for example on the
        // first read of any of these fields.
        phx_activity_developer = 2131493373;
        phx_activity_developer_abtest = 2131493374;
        phx_activity_developer_download_apk = 2131493375;
        phx_activity_developer_horn_setting = 2131493376;
        phx_activity_developer_push_dev = 2131493377;
        phx_activity_developer_rn_setting = 2131493378;
        phx_activity_developer_switch = 2131493379;
        phx_activity_device_info = 2131493380;
        phx_activity_env = 2131493381;
        // phx_dialog_hotel_date_select through phx_griditem_calendar_item get 2131493387 to
        // 2131493389, one past the constant phx_dialog_date_select at 2131493386.
        phx_dialog_hotel_date_select = 2131493387;
        phx_fragment_play_video = 2131493388;
        phx_griditem_calendar_item = 2131493389;
        // These three numbers do not form one run. 2131493432 and 2131493433 are followed by
        // 2131493435, and the skipped 2131493434 belongs to the constant
        // phx_layout_page_error_status.
        phx_layout_map_check_layout = 2131493432;
        phx_layout_map_list_item = 2131493433;
        phx_layout_product_rn_map_product_marker_window = 2131493435;
        // Six consecutive assignments, 2131493438 to 2131493443, for the phx_listitem_developer_
        // fields.
        phx_listitem_developer_popup_window_history_item = 2131493438;
        phx_listitem_developer_spinner_item = 2131493439;
        phx_listitem_developer_spinner_popup = 2131493440;
        phx_listitem_developer_spinner_select = 2131493441;
        phx_listitem_developer_switch_item = 2131493442;
        phx_listitem_developer_text_item = 2131493443;
        // The last five assignments are spread out: 2131493453, 2131493457, 2131493460, 2131493474
        // and 2131493479. Constants declared above take some of the numbers between them, such as
        // 2131493455 and 2131493456.
        phx_mrn_map_view = 2131493453;
        phx_msi_video_conver_layout = 2131493457;
        phx_rn_map_nearby_marker = 2131493460;
        phx_view_developer_edit_popup_content = 2131493474;
        phx_view_reach_banner = 2131493479;
    }

    /**
     * The only constructor, private and empty, so no code outside this class can create an
     * instance. Nothing here needs object state.
     */
    private Layout2() {
    }
}
