/*
 * Holds a fixed table of named int constants, sorted by name, whose values rise along the list.
 * Most fields get their value in their own declaration, so they are compile-time constants that
 * the Java compiler copies into any class that reads them. The rest are blank finals, declared
 * without a value and assigned once in the static initializer near the end, so they are read from
 * this class at run time, after it has been initialized. Because names and values are both
 * ordered, a gap or a misplaced entry shows up when the two lists are compared.
 */
package com.meituan.android.pay;

/**
 * Final, with a private constructor, so it serves only as a holder of static fields; every field
 * is final, and nothing changes after class initialization.
 */
public final class LayoutRes2 {
  /**
   * The abc_ run maps its 27 names to the 27 consecutive values 2131492864 through 2131492890, one
   * per line in listed order.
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
   * The value jumps here from 2131492890 to 2131492924, so the 33 values in between belong to no
   * field of this class; values are distinct but not contiguous.
   */
  public static final int activity_permission_guard = 2131492924;
  public static final int cardocr_camera_acitvity = 2131492960;
  public static final int cardocr_camera_fragment = 2131492961;
  public static final int cardocr_display_card_num_activity = 2131492962;
  public static final int default_permissionner_item_layout = 2131493020;
  /**
   * The design_ names take 2131493021 to 2131493034 without a break, 14 values for 14 names,
   * directly after default_permissionner_item_layout at 2131493020.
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
   * The two sub_fragment entries are consecutive, but 2131493069 to 2131493071 are skipped before
   * fragment_third_party_verify.
   */
  public static final int fragment_face_detection_sub_fragment1 = 2131493067;
  public static final int fragment_face_detection_sub_fragment2 = 2131493068;
  public static final int fragment_third_party_verify = 2131493072;
  public static final int fragment_voice_print_sub_fragment2 = 2131493073;
  /**
   * The knb_ run fills 2131493098 through 2131493109, twelve names on twelve consecutive values.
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
   * The mpay__ run covers every value from 2131493148 to 2131493230, 83 in all, but splits them
   * between inline initializers and the static block. Reading both lists together in value order
   * shows each number used once: for example, 2131493150 is set here, 2131493151 to 2131493155 are
   * set in the static block, and then 2131493156 is set inline again.
   */
  public static final int mpay__ad = 2131493148;
  public static final int mpay__adjust_no_password_guide = 2131493149;
  public static final int mpay__balance_combine_pay_hint = 2131493150;
  /**
   * First blank final: it has no initializer, so the compiler demands exactly one assignment in a
   * static initializer or refuses to compile. Unlike the inline constants, its value is not copied
   * into callers. It cannot appear in a switch case label or an annotation value, and reading it
   * from another class triggers initialization of this class.
   */
  public static final int mpay__bank_list_choose_type_item;
  public static final int mpay__bank_list_item;
  public static final int mpay__bank_list_title_item;
  public static final int mpay__bankcard_info_item;
  public static final int mpay__bankinfo_section;
  /**
   * Back to an inline constant. Classes compiled against this value keep their own copy, so a
   * changed number here only reaches them once they are recompiled.
   */
  public static final int mpay__base_payment_view = 2131493156;
  public static final int mpay__brand_view = 2131493157;
  public static final int mpay__change_select_bank_item = 2131493158;
  public static final int mpay__change_select_credit_pay_item = 2131493159;
  public static final int mpay__change_select_installment_item = 2131493160;
  public static final int mpay__change_select_more_item = 2131493161;
  public static final int mpay__datepicker_info_item;
  public static final int mpay__deduct_dialog;
  public static final int mpay__deduct_switch_view = 2131493164;
  public static final int mpay__dialog_balance_insufficient_guide;
  public static final int mpay__dialog_disconunt_detail = 2131493166;
  public static final int mpay__dialog_no_password_guide;
  public static final int mpay__discount_detail = 2131493168;
  public static final int mpay__discount_downgrade;
  public static final int mpay__discount_downgrade_combine_detail;
  public static final int mpay__discounts_detail_collect_item = 2131493171;
  public static final int mpay__discounts_detail_list_item = 2131493172;
  public static final int mpay__fingerprint_pay_guide;
  public static final int mpay__fingerprint_verify;
  public static final int mpay__fragment_bank_list;
  public static final int mpay__fragment_verify_bankinfo;
  public static final int mpay__half_page_alter_with_button = 2131493177;
  public static final int mpay__half_page_discount_detail = 2131493178;
  public static final int mpay__half_page_discounts_detail_list_item = 2131493179;
  /**
   * Sixteen consecutive blank finals, from mpay__halfpage_cell_view through
   * mpay__halfpage_ratain_view, receive 2131493180 to 2131493195 in the static block.
   */
  public static final int mpay__halfpage_cell_view;
  public static final int mpay__halfpage_combination_payment_view;
  public static final int mpay__halfpage_confirm_button_view;
  public static final int mpay__halfpage_confirm_credit_open_view;
  public static final int mpay__halfpage_confirm_credit_update_view;
  public static final int mpay__halfpage_credit_payment_view;
  public static final int mpay__halfpage_divider;
  public static final int mpay__halfpage_home_guide_view;
  public static final int mpay__halfpage_home_view;
  public static final int mpay__halfpage_order_info_area_view;
  public static final int mpay__halfpage_payment_change_item_combination;
  public static final int mpay__halfpage_payment_change_item_common;
  public static final int mpay__halfpage_payment_change_item_credit;
  public static final int mpay__halfpage_payment_change_view;
  public static final int mpay__halfpage_ratain_item;
  public static final int mpay__halfpage_ratain_view;
  /**
   * This field sorts after mpay__halfpage_ratain_view and takes the next value, 2131493196, yet it
   * is initialized inline. A field's place in the sequence therefore says nothing about which form
   * it uses.
   */
  public static final int mpay__halfpage_title_view = 2131493196;
  public static final int mpay__hellopay_selected_bank_dialog = 2131493197;
  public static final int mpay__hellopay_verify_dialog;
  public static final int mpay__installment_period_item = 2131493199;
  public static final int mpay__layout_bindcard_sms = 2131493200;
  public static final int mpay__layout_bottom_tip = 2131493201;
  public static final int mpay__layout_content;
  public static final int mpay__listview_alphabar;
  public static final int mpay__order_detail_item = 2131493204;
  public static final int mpay__order_info_detail = 2131493205;
  public static final int mpay__other_verify_type;
  public static final int mpay__other_verify_type_item;
  public static final int mpay__payment_append_view_bankcard = 2131493208;
  public static final int mpay__payment_append_view_credit = 2131493209;
  public static final int mpay__payment_append_view_value_card = 2131493210;
  public static final int mpay__payment_divider_line = 2131493211;
  public static final int mpay__payment_more_view = 2131493212;
  public static final int mpay__quickbind_button;
  public static final int mpay__quickbind_card_detain_dialog_layout;
  public static final int mpay__quickbind_item;
  public static final int mpay__quickbind_tip = 2131493216;
  public static final int mpay__readonly_bankinfo_item;
  public static final int mpay__readonly_unionbrandedcard_item;
  public static final int mpay__real_name_dialog;
  public static final int mpay__reset_password_guide;
  public static final int mpay__save_money_detail = 2131493221;
  public static final int mpay__show_installment_desc = 2131493222;
  public static final int mpay__show_installment_desc_item = 2131493223;
  public static final int mpay__simple_bankinfo_item;
  public static final int mpay__simple_type_textview = 2131493225;
  public static final int mpay__smscode_info_item;
  public static final int mpay__smspage_withhold_info = 2131493227;
  public static final int mpay__suggestion_phone_info;
  public static final int mpay__valuecard_combine_pay = 2131493229;
  /**
   * This name has a single underscore, and '_' sorts before lower-case letters. That puts it after
   * every mpay__ name, and it holds the last value of that run, 2131493230, which is set in the
   * static block.
   */
  public static final int mpay_adjust_credit_dialog;
  /**
   * Twenty values, 2131493231 to 2131493250, are skipped before the three neohybrid__ names take
   * 2131493251 to 2131493253.
   */
  public static final int neohybrid__activity_layout = 2131493251;
  public static final int neohybrid__base_view = 2131493252;
  public static final int neohybrid__loading_container = 2131493253;
  /**
   * The notification_ run fills 2131493256 to 2131493270, fifteen consecutive values for fifteen
   * names.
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
   * The passport_ values are not consecutive: 2131493287, 2131493294, 2131493296, 2131493297 and
   * 2131493299. The numbers between them are unused here.
   */
  public static final int passport_fragment_dynamiclogin = 2131493287;
  public static final int passport_fragment_login_dynamic = 2131493294;
  public static final int passport_fragment_login_other = 2131493296;
  public static final int passport_fragment_mobileindex = 2131493297;
  public static final int passport_fragment_mobilepassword = 2131493299;
  /**
   * pay_hybrid_cashier__ comes before paybase__ because '_' sorts before 'b'. Its two values,
   * 2131493322 and 2131493323, run straight into the paybase__ block at 2131493324.
   */
  public static final int pay_hybrid_cashier__layout_activity = 2131493322;
  public static final int pay_hybrid_cashier__loading_custom = 2131493323;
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
  /**
   * This is the only paybase__ blank final. Its static value, 2131493339, fills the slot between
   * 2131493338 and 2131493340, so the paybase__ run stays contiguous from 2131493324 to
   * 2131493347.
   */
  public static final int paybase__picker_item;
  public static final int paybase__progress_dialog = 2131493340;
  public static final int paybase__safe_password = 2131493341;
  public static final int paybase__toast_icon_error = 2131493342;
  public static final int paybase__toast_icon_right = 2131493343;
  public static final int paybase__toast_with_text = 2131493344;
  public static final int paybase__verify_fingerprint_page = 2131493345;
  public static final int paybase__vertical_divider = 2131493346;
  public static final int paybase__wheel_choose_dialog = 2131493347;
  /**
   * The paycommon__ run continues directly from paybase__, 2131493348 to 2131493366, nineteen
   * names on nineteen values.
   */
  public static final int paycommon__balance_combine_detail = 2131493348;
  public static final int paycommon__cobranded_card_container = 2131493349;
  public static final int paycommon__combine_pay_hint = 2131493350;
  public static final int paycommon__credit_pay_contract = 2131493351;
  public static final int paycommon__guide_info_container = 2131493352;
  /**
   * Blank final assigned 2131493353. Together with paycommon__password_verify_fragment at
   * 2131493360, it completes the contiguous paycommon__ run.
   */
  public static final int paycommon__half_page_password_verify_fragment;
  public static final int paycommon__half_page_title_bar = 2131493354;
  public static final int paycommon__half_page_verify_fingerprint_activity = 2131493355;
  public static final int paycommon__help_dialog = 2131493356;
  public static final int paycommon__integration_switch_view = 2131493357;
  public static final int paycommon__password_orange_btn = 2131493358;
  public static final int paycommon__password_page_tip = 2131493359;
  public static final int paycommon__password_verify_fragment;
  public static final int paycommon__payment_dialog = 2131493361;
  public static final int paycommon__price_layout = 2131493362;
  public static final int paycommon__selected_bank_container = 2131493363;
  public static final int paycommon__verify_fingerprint_activity = 2131493364;
  public static final int paycommon__verify_fingerprint_container = 2131493365;
  public static final int paycommon__webview_dialog_close = 2131493366;
  /**
   * Largest jump in the class: from 2131493366 to 2131493624, which leaves 257 values used by no
   * field here.
   */
  public static final int select_dialog_item_material = 2131493624;
  public static final int select_dialog_multichoice_material = 2131493625;
  public static final int select_dialog_singlechoice_material = 2131493626;
  /**
   * The snackbar_ and support_ names sit on consecutive values, 2131493660 to 2131493662, after a
   * gap of 33.
   */
  public static final int snackbar_design_layout_include_mt = 2131493660;
  public static final int snackbar_design_layout_mt = 2131493661;
  public static final int support_simple_spinner_dropdown_item = 2131493662;
  /**
   * The titans_ run skips 2131493669 after titans_media_activity, then runs 2131493670 to
   * 2131493675 without a break.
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
   * The yoda_ values skip 2131493834, 2131493844 and 2131493845. yoda_layout_progress, at
   * 2131493846, holds the largest value in the class.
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
    // Runs once, when the class is initialized, and assigns all 50 blank finals, one line each, in
    // the same order as their declarations. The compiler requires each static final without an
    // initializer to be definitely assigned exactly once, so leaving a blank final out of this
    // block, or assigning one twice, is a compile error. Reading an inline constant from another
    // class never runs this block, because such reads are replaced by the value at compile time.
    mpay__bank_list_choose_type_item = 2131493151;
    mpay__bank_list_item = 2131493152;
    mpay__bank_list_title_item = 2131493153;
    mpay__bankcard_info_item = 2131493154;
    mpay__bankinfo_section = 2131493155;
    mpay__datepicker_info_item = 2131493162;
    mpay__deduct_dialog = 2131493163;
    mpay__dialog_balance_insufficient_guide = 2131493165;
    mpay__dialog_no_password_guide = 2131493167;
    mpay__discount_downgrade = 2131493169;
    mpay__discount_downgrade_combine_detail = 2131493170;
    mpay__fingerprint_pay_guide = 2131493173;
    mpay__fingerprint_verify = 2131493174;
    mpay__fragment_bank_list = 2131493175;
    mpay__fragment_verify_bankinfo = 2131493176;
    mpay__halfpage_cell_view = 2131493180;
    mpay__halfpage_combination_payment_view = 2131493181;
    mpay__halfpage_confirm_button_view = 2131493182;
    mpay__halfpage_confirm_credit_open_view = 2131493183;
    mpay__halfpage_confirm_credit_update_view = 2131493184;
    mpay__halfpage_credit_payment_view = 2131493185;
    mpay__halfpage_divider = 2131493186;
    mpay__halfpage_home_guide_view = 2131493187;
    mpay__halfpage_home_view = 2131493188;
    mpay__halfpage_order_info_area_view = 2131493189;
    mpay__halfpage_payment_change_item_combination = 2131493190;
    mpay__halfpage_payment_change_item_common = 2131493191;
    mpay__halfpage_payment_change_item_credit = 2131493192;
    mpay__halfpage_payment_change_view = 2131493193;
    mpay__halfpage_ratain_item = 2131493194;
    mpay__halfpage_ratain_view = 2131493195;
    mpay__hellopay_verify_dialog = 2131493198;
    mpay__layout_content = 2131493202;
    mpay__listview_alphabar = 2131493203;
    mpay__other_verify_type = 2131493206;
    mpay__other_verify_type_item = 2131493207;
    mpay__quickbind_button = 2131493213;
    mpay__quickbind_card_detain_dialog_layout = 2131493214;
    mpay__quickbind_item = 2131493215;
    mpay__readonly_bankinfo_item = 2131493217;
    mpay__readonly_unionbrandedcard_item = 2131493218;
    mpay__real_name_dialog = 2131493219;
    mpay__reset_password_guide = 2131493220;
    mpay__simple_bankinfo_item = 2131493224;
    mpay__smscode_info_item = 2131493226;
    mpay__suggestion_phone_info = 2131493228;
    mpay_adjust_credit_dialog = 2131493230;
    // The last three assignments move from mpay names to paybase__ and paycommon__ fields declared
    // far above. Their order does not affect any result, because no assignment here reads another
    // field.
    paybase__picker_item = 2131493339;
    paycommon__half_page_password_verify_fragment = 2131493353;
    paycommon__password_verify_fragment = 2131493360;
  }

  /**
   * Private no-argument constructor. No code outside the class can create an instance, and nothing
   * in the class calls it.
   */
  private LayoutRes2() {}
}
