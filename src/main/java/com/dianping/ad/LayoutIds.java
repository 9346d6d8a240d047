/*
 * Gives each of a set of layouts a named int identifier, one public static final field per layout,
 * inside a class that cannot be instantiated. Callers read the fields directly; there is no lookup
 * method and no mutable state. Most fields have literal initializers and are therefore
 * compile-time constants that javac copies into every class that uses them. Three are blank finals
 * that the static initializer at the bottom fills in. Read top to bottom, the values rise
 * strictly, so no two fields share a number.
 */
package com.dianping.ad;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. It works purely as a namespace, and callers write LayoutIds.name.
 */
public final class LayoutIds {

	/**
	 * Declaring this constructor stops javac from generating a public default one. Nothing inside
	 * the class calls it, so no instance is ever created.
	 */
	private LayoutIds() {}

    /**
     * A field like this, static final with a literal initializer, is a constant variable. javac
     * inlines its value, here 2131492864, into each class that reads it, so changing the number
     * here does not affect callers that were already compiled until they are recompiled too. Such
     * fields can also serve as switch case labels.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    /**
     * The values follow declaration order. This field is 2131492865, one above the field before
     * it. Keep that ascending order when adding a field so that uniqueness stays easy to check by
     * eye.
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
    public static final int abtest_config_layout = 2131492891;
    public static final int abtest_title = 2131492892;
    /**
     * The sequence jumps here from 2131492892 for abtest_title to 2131492896. The numbering is not
     * contiguous, so no ID should be computed by adding an offset to a neighbouring field; always
     * read the named field.
     */
    public static final int actionbar_button = 2131492896;
    public static final int activity_debug_video_cache = 2131492902;
    public static final int activity_diagnostic = 2131492903;
    public static final int activity_main = 2131492916;
    public static final int activity_oauth_webview = 2131492921;
    public static final int activity_page_performance = 2131492922;
    public static final int activity_performance = 2131492923;
    public static final int activity_permission_guard = 2131492924;
    public static final int activity_webview = 2131492938;
    public static final int agentmap_list_activity = 2131492939;
    public static final int agentmap_list_item = 2131492940;
    public static final int agentmap_list_search_popup_window = 2131492941;
    public static final int barcode__dialog_bigger_image = 2131492944;
    public static final int barcode__dialog_choose_paytype = 2131492945;
    public static final int barcode__item_choose_pay_type = 2131492947;
    public static final int barcode__layout_content = 2131492948;
    public static final int capture = 2131492959;
    public static final int cashier__no_psw_guide_dialog = 2131492973;
    public static final int cashier__order_info = 2131492974;
    public static final int cashier__order_info_block = 2131492975;
    public static final int cashier__order_info_block_item_1 = 2131492976;
    public static final int cashier__order_info_block_item_2 = 2131492977;
    public static final int cashier__order_info_divider = 2131492978;
    /**
     * This jump, from 2131492978 on the line above to 2131493005, is another break in the
     * numbering. Code comparing IDs may rely on them being distinct, but not on them being
     * adjacent.
     */
    public static final int cellular_reminder_layout = 2131493005;
    public static final int commonui_action_bar_address_title = 2131493006;
    public static final int commonui_action_bar_double_tab = 2131493007;
    public static final int commonui_action_bar_location = 2131493008;
    public static final int commonui_action_bar_search_box = 2131493009;
    public static final int commonui_dialog_list_textview = 2131493010;
    public static final int commonui_dialog_list_view = 2131493011;
    public static final int commonui_dialog_unified_layout = 2131493012;
    public static final int commonui_empty_page = 2131493013;
    public static final int commonui_sales_promotion_layout = 2131493014;
    public static final int debug_videocache_list_item = 2131493016;
    public static final int default_permissionner_item_layout = 2131493020;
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
    public static final int dm_layout_tab_view = 2131493037;
    /**
     * This is a blank final, so it is not a constant variable. It cannot be used as a switch case
     * label, and every read is a real field access at run time rather than an inlined value. It
     * receives 2131493038 in the static block, which keeps it between dm_layout_tab_view at
     * 2131493037 and dp_ad_brand_show_container at 2131493040.
     */
    public static final int dp_ad_ad_container;
    /**
     * This is also a blank final; it gets 2131493039 in the static block. A switch that needs to
     * match it must use an if chain or a map instead of a case label.
     */
    public static final int dp_ad_banner_view;
    public static final int dp_ad_brand_show_container = 2131493040;
    public static final int dp_ad_common_loading_layout = 2131493041;
    /**
     * The name is spelled emtpy, and any code referring to the field must use exactly that
     * spelling.
     */
    public static final int dp_ad_emtpy_view_image_and_text = 2131493042;
    public static final int dp_ad_pegasus_single_item_layout = 2131493043;
    public static final int dp_ad_tab_container = 2131493044;
    public static final int dp_ad_tab_empty_layout = 2131493045;
    public static final int empty_text = 2131493058;
    public static final int error = 2131493059;
    public static final int error_default = 2131493060;
    public static final int eunomia_debug_activity = 2131493061;
    public static final int eunomia_debug_item = 2131493062;
    public static final int floating_view = 2131493063;
    public static final int fragment_diagnostic = 2131493065;
    public static final int fragment_diagnostic_complete = 2131493066;
    public static final int fragment_face_detection_sub_fragment1 = 2131493067;
    public static final int fragment_face_detection_sub_fragment2 = 2131493068;
    public static final int fragment_third_party_verify = 2131493072;
    public static final int fragment_voice_print_sub_fragment2 = 2131493073;
    public static final int gc_base_info_empty_view = 2131493074;
    public static final int gc_pull_to_zoom_scrollview_page_layout = 2131493075;
    public static final int info_empty_view = 2131493091;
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
    public static final int layout_pcs_base = 2131493114;
    public static final int list_footer_more = 2131493119;
    public static final int list_section_header = 2131493121;
    public static final int mpay__bank_list_choose_type_item = 2131493151;
    public static final int mpay__bank_list_item = 2131493152;
    public static final int mpay__bank_list_title_item = 2131493153;
    public static final int mpay__bankcard_info_item = 2131493154;
    public static final int mpay__bankinfo_section = 2131493155;
    public static final int mpay__change_select_bank_item = 2131493158;
    public static final int mpay__datepicker_info_item = 2131493162;
    public static final int mpay__dialog_no_password_guide = 2131493167;
    public static final int mpay__fingerprint_pay_guide = 2131493173;
    public static final int mpay__fragment_bank_list = 2131493175;
    public static final int mpay__hellopay_selected_bank_dialog = 2131493197;
    public static final int mpay__hellopay_verify_dialog = 2131493198;
    public static final int mpay__layout_bottom_tip = 2131493201;
    public static final int mpay__listview_alphabar = 2131493203;
    public static final int mpay__readonly_bankinfo_item = 2131493217;
    public static final int mpay__simple_bankinfo_item = 2131493224;
    public static final int mpay__simple_type_textview = 2131493225;
    public static final int mpay__smscode_info_item = 2131493226;
    public static final int mpay_adjust_credit_dialog = 2131493230;
    public static final int mrn_common_base_toolbar = 2131493231;
    public static final int mrn_common_default_toolbar = 2131493232;
    public static final int mrn_common_error_layout = 2131493233;
    /**
     * This blank final is assigned 2131493234 in the static block. That fills the single-step gap
     * between mrn_common_error_layout at 2131493233 and mrn_component_alert_prompt_layout at
     * 2131493235, so the ascending order still holds.
     */
    public static final int mrn_common_loading_layout;
    public static final int mrn_component_alert_prompt_layout = 2131493235;
    public static final int mrn_component_listview_pull_to_refresh_header = 2131493236;
    /**
     * This value is 2131493238, skipping 2131493237 after the previous field's 2131493236. Code
     * iterating over a numeric range would hit numbers that no field here names.
     */
    public static final int mrn_vc_page = 2131493238;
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
    public static final int panel_default_layout_new = 2131493271;
    public static final int passport_activity_login_navigation = 2131493272;
    public static final int passport_dialog = 2131493278;
    public static final int passport_fragment_agency = 2131493280;
    public static final int passport_fragment_dialog_bottom = 2131493284;
    public static final int passport_fragment_dialog_other_more = 2131493285;
    public static final int passport_fragment_dynamiclogin = 2131493287;
    public static final int passport_fragment_login_dynamic = 2131493294;
    public static final int passport_fragment_login_other = 2131493296;
    public static final int passport_fragment_mobileindex = 2131493297;
    public static final int passport_fragment_mobilepassword = 2131493299;
    public static final int passport_fragment_warning = 2131493302;
    public static final int passport_input_mobile = 2131493303;
    public static final int passport_navigation_login = 2131493308;
    public static final int passport_oauth_more_item = 2131493310;
    public static final int passport_popupwindow_bg = 2131493313;
    public static final int passport_progress_dialog = 2131493314;
    public static final int passport_toolbar_customed = 2131493317;
    public static final int passport_view_textview = 2131493319;
    public static final int paycommon__help_dialog = 2131493356;
    public static final int paycommon__password_orange_btn = 2131493358;
    public static final int paycommon__password_verify_fragment = 2131493360;
    public static final int pcs_dialog_picker = 2131493367;
    public static final int pcs_item_menu = 2131493368;
    public static final int pcs_list_item = 2131493369;
    public static final int pcs_navigator = 2131493370;
    public static final int pcstest = 2131493371;
    /**
     * At 2131493488 this follows pcstest at 2131493371, a jump of 117. It is the widest gap
     * between consecutive fields in the class.
     */
    public static final int picasso_cache_debug = 2131493488;
    public static final int picasso_cache_debug_js_info = 2131493489;
    public static final int picasso_modal_prompt = 2131493490;
    public static final int pioneer_auto_height_dialog_layout = 2131493491;
    public static final int pioneer_count_down_view = 2131493492;
    public static final int pioneer_default_pullviewpager = 2131493493;
    public static final int pioneer_empty_button = 2131493494;
    public static final int pioneer_expand_view = 2131493495;
    public static final int pioneer_front_player_image_view = 2131493496;
    public static final int pioneer_gc_toolbar_btn_layout = 2131493497;
    public static final int pioneer_gc_toolbar_layout = 2131493498;
    public static final int pioneer_gc_toolbar_whitebtn_layout = 2131493499;
    public static final int pioneer_media_controll_layout = 2131493500;
    public static final int pioneer_media_controll_time_left_right_layout = 2131493501;
    public static final int pioneer_media_controller = 2131493502;
    public static final int pioneer_pickcount_view = 2131493503;
    public static final int pioneer_rmb_label = 2131493504;
    public static final int pioneer_schedule_tree_view = 2131493505;
    public static final int pioneer_shopinfoview_nonepic_threerow_layout = 2131493506;
    public static final int pioneer_shopinfoview_nonepic_tworow_layout = 2131493507;
    public static final int pioneer_shopinfoview_smallpic_layout = 2131493508;
    public static final int pioneer_simple_alert_dialog_layout = 2131493509;
    public static final int pioneer_tag_image_layout = 2131493510;
    public static final int pioneer_toolbar_icon_layout = 2131493511;
    public static final int pioneer_video_play_view = 2131493512;
    public static final int pioneer_video_play_warn = 2131493513;
    public static final int pioneer_widget_dot_top_flipper_header_view_layout = 2131493514;
    public static final int pioneer_widget_header_image_view = 2131493515;
    public static final int pioneer_widget_header_view_pager = 2131493516;
    public static final int pioneer_widget_pager_footer = 2131493517;
    public static final int pioneer_widget_pager_header = 2131493518;
    public static final int pioneer_widget_top_flipper_pager_view_layout = 2131493519;
    public static final int pm_dialog = 2131493520;
    public static final int pm_dialog_activity = 2131493521;
    public static final int pm_dialog_activity_center_bg = 2131493522;
    public static final int pm_dialog_activity_custom_bg = 2131493523;
    public static final int pm_dialog_activity_side = 2131493524;
    public static final int pm_empty_view = 2131493525;
    public static final int pm_layout_tab_view = 2131493526;
    public static final int pm_module_item = 2131493527;
    public static final int pm_module_list_fragment = 2131493528;
    public static final int pm_module_select_item = 2131493529;
    public static final int pm_picasso_dialog = 2131493530;
    public static final int pm_picasso_view_item = 2131493531;
    public static final int pm_whiteboard_item = 2131493532;
    public static final int prelive_view = 2131493534;
    public static final int progress_layout = 2131493536;
    public static final int pull_to_refresh_center_header = 2131493543;
    public static final int pull_to_refresh_header = 2131493544;
    public static final int push_expandable_big_image_notification = 2131493545;
    public static final int push_expandable_big_text_notification = 2131493546;
    /**
     * This value is 2131493621, up from 2131493546 on the line above. IDs stay unique, but range
     * checks such as a lower and upper bound cannot tell which of these fields a value belongs to.
     */
    public static final int screen_share_item = 2131493621;
    public static final int scroll_tab_container_layout = 2131493623;
    public static final int select_dialog_item_material = 2131493624;
    public static final int select_dialog_multichoice_material = 2131493625;
    public static final int select_dialog_singlechoice_material = 2131493626;
    public static final int share_griditem_base_share = 2131493630;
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
    public static final int shield_default_zframelayout = 2131493648;
    public static final int shield_nodede_update_viewcell_fragment = 2131493649;
    public static final int shield_nodedebug_form_edit_input = 2131493650;
    public static final int shield_nodedebug_viewcell_item = 2131493651;
    public static final int shieldc_empty_layout = 2131493652;
    public static final int shieldc_picasso_normal_view = 2131493653;
    public static final int shieldc_pull_to_refresh_header_refreshview = 2131493654;
    public static final int shieldc_pullto2f_pagecontainer_layout = 2131493655;
    public static final int shieldc_title_bar_layout = 2131493656;
    public static final int shielddc_base_info_empty_view = 2131493657;
    public static final int shielddc_load_error_empty_view = 2131493658;
    public static final int simple_switch_item_layout = 2131493659;
    public static final int snackbar_design_layout_include_mt = 2131493660;
    public static final int snackbar_design_layout_mt = 2131493661;
    public static final int support_simple_spinner_dropdown_item = 2131493662;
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
    /**
     * Short single-word names such as this one, error and capture are still unambiguous, because
     * Java forbids two fields with the same name in one class. A new field reusing any name here
     * will not compile.
     */
    public static final int tooltip = 2131493681;
    public static final int tuan_agg_view_item_divider = 2131493691;
    public static final int upgrade_dialog_downloaded = 2131493701;
    public static final int upgrade_dialog_downloading = 2131493702;
    public static final int upgrade_dialog_remind = 2131493703;
    public static final int videolib_activity_record_video = 2131493707;
    public static final int videoview_support_alert_dialog = 2131493708;
    public static final int videoview_support_alert_dialog_button_bar = 2131493709;
    public static final int videoview_support_alert_dialog_title = 2131493710;
    public static final int videoview_support_select_dialog = 2131493711;
    public static final int videoview_support_select_dialog_item = 2131493712;
    public static final int videoview_support_select_dialog_multichoice = 2131493713;
    public static final int videoview_support_select_dialog_singlechoice = 2131493714;
    public static final int voyager_pagecontainer_base_layout = 2131493721;
    public static final int vy_listview_header_dper = 2131493722;
    /**
     * The values jump from 2131493722 to 2131493833 before the last group of fields.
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
    /**
     * This is the last and highest value, 2131493846. Any field appended after it needs a larger
     * number to keep the order strictly ascending.
     */
    public static final int yoda_layout_progress = 2131493846;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Java requires each blank final static field to be definitely assigned exactly once by
        // the end of class initialization. Removing one of these lines, assigning a field twice,
        // or adding a new blank final above without an assignment here is a compile error.
        dp_ad_ad_container = 2131493038;
        // These assignments run in textual order when the class is initialized. That first happens
        // when one of these three fields is read, because reading an inlined constant field
        // elsewhere in the class does not trigger initialization.
        dp_ad_banner_view = 2131493039;
        // This is the last assignment in the block. After it runs, all three blank finals hold
        // values that keep the ascending order of the whole class.
        mrn_common_loading_layout = 2131493234;
    }

}
