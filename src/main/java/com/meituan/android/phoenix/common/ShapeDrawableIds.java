/*
 * Holds a fixed table of named int constants in a class that can never be instantiated, so the
 * only behaviour is how and when Java binds the values. Most fields carry their value in the
 * declaration, which makes them compile-time constants that javac copies into every class that
 * reads them. Twenty-four fields are blank finals filled in by the static initializer at the end
 * of the class, so they are ordinary static fields read at run time after class initialization.
 * Down the whole list, names run in ASCII order and values rise strictly, with gaps, so numeric
 * order and declaration order agree and no two constants share a value.
 */
package com.meituan.android.phoenix.common;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated from outside; callers read its static fields directly. Because most fields are
 * compile-time constants, a class compiled against this one keeps the values it saw at compile
 * time until that class itself is recompiled.
 */
public final class ShapeDrawableIds {
    /**
     * Declaring this constructor suppresses the default public one. No member of the class calls
     * it, so no instance is ever created and every field stays static.
     */
    private ShapeDrawableIds() {
    }

    /**
     * The thirteen __picker_ constants sit at 2131230730 through 2131230742 with no gaps. They
     * come first because the underscore, code 95, sorts before any lowercase letter, codes 97 and
     * up. Leading double underscores are legal in Java identifiers, so callers must write the
     * names exactly as shown. Reading this field does not trigger class initialization, since
     * javac has already substituted the literal value.
     */
    public static final int __picker_bg_material_item = 2131230730;

    public static final int __picker_camera = 2131230731;

    public static final int __picker_checkbox_bg = 2131230732;

    public static final int __picker_checkbox_marked = 2131230733;

    public static final int __picker_checkbox_n = 2131230734;

    public static final int __picker_ic_broken_image_black_48dp = 2131230735;

    public static final int __picker_ic_camera_n = 2131230736;

    public static final int __picker_ic_camera_p = 2131230737;

    public static final int __picker_ic_photo_black_48dp = 2131230738;

    public static final int __picker_photo_bg = 2131230739;

    public static final int __picker_radio_button_off = 2131230740;

    public static final int __picker_radio_button_on = 2131230741;

    public static final int __picker_radio_full_size = 2131230742;

    /**
     * The abc_ run starts at 2131230743, one past __picker_radio_full_size, and ends with
     * abc_vector_test at 2131230825. That is 83 consecutive values for 83 names, so within this
     * run a value minus 2131230743 gives the name's position in the run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;

    public static final int abc_action_bar_item_background_material = 2131230744;

    public static final int abc_btn_borderless_material = 2131230745;

    public static final int abc_btn_check_material = 2131230746;

    /**
     * The numeric suffixes _000 and _015 do not act as offsets. These two neighbours hold
     * 2131230747 and 2131230748, so computing one from the other by adding 15 would land on
     * abc_btn_switch_to_on_mtrl_00012 at 2131230762 instead, which is a different constant.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230747;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230748;

    public static final int abc_btn_colored_material = 2131230749;

    public static final int abc_btn_default_mtrl_shape = 2131230750;

    public static final int abc_btn_radio_material = 2131230751;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;

    /**
     * The same applies to _00001 and _00012: they hold 2131230754 and 2131230755, values that
     * differ by one, not by eleven.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230754;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230755;

    public static final int abc_cab_background_internal_bg = 2131230756;

    public static final int abc_cab_background_top_material = 2131230757;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230758;

    public static final int abc_control_background_material = 2131230759;

    public static final int abc_dialog_material_background = 2131230760;

    public static final int abc_edit_text_material = 2131230761;

    public static final int abc_ic_ab_back_material = 2131230762;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230763;

    public static final int abc_ic_clear_material = 2131230764;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;

    public static final int abc_ic_go_search_api_material = 2131230766;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;

    public static final int abc_ic_menu_overflow_material = 2131230769;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;

    public static final int abc_ic_search_api_material = 2131230773;

    /**
     * The sizes 16, 36 and 48 in these names map to 2131230774, 2131230775 and 2131230776. The
     * number in a name tells nothing about the value; only the sorted position does.
     */
    public static final int abc_ic_star_black_16dp = 2131230774;

    public static final int abc_ic_star_black_36dp = 2131230775;

    public static final int abc_ic_star_black_48dp = 2131230776;

    public static final int abc_ic_star_half_black_16dp = 2131230777;

    public static final int abc_ic_star_half_black_36dp = 2131230778;

    public static final int abc_ic_star_half_black_48dp = 2131230779;

    public static final int abc_ic_voice_search_api_material = 2131230780;

    /**
     * The _dark and _light pairs always put dark first, because 'd' sorts before 'l'. For example,
     * abc_item_background_holo_dark is 2131230781 and the light form is 2131230782, so a caller
     * flipping between them by adding or subtracting one would rely on that sort order holding.
     */
    public static final int abc_item_background_holo_dark = 2131230781;

    public static final int abc_item_background_holo_light = 2131230782;

    public static final int abc_list_divider_mtrl_alpha = 2131230783;

    public static final int abc_list_focused_holo = 2131230784;

    public static final int abc_list_longpressed_holo = 2131230785;

    public static final int abc_list_pressed_holo_dark = 2131230786;

    public static final int abc_list_pressed_holo_light = 2131230787;

    /**
     * These long names still follow the same rule.
     * abc_list_selector_background_transition_holo_dark is 2131230788, immediately below
     * abc_list_selector_disabled_holo_dark at 2131230790, because "background" sorts before
     * "disabled".
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230788;

    public static final int abc_list_selector_background_transition_holo_light = 2131230789;

    public static final int abc_list_selector_disabled_holo_dark = 2131230790;

    public static final int abc_list_selector_disabled_holo_light = 2131230791;

    public static final int abc_list_selector_holo_dark = 2131230792;

    public static final int abc_list_selector_holo_light = 2131230793;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230794;

    public static final int abc_popup_background_mtrl_mult = 2131230795;

    public static final int abc_ratingbar_indicator_material = 2131230796;

    public static final int abc_ratingbar_material = 2131230797;

    public static final int abc_ratingbar_small_material = 2131230798;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230799;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230800;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230801;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230802;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230803;

    public static final int abc_seekbar_thumb_material = 2131230804;

    public static final int abc_seekbar_tick_mark_material = 2131230805;

    public static final int abc_seekbar_track_material = 2131230806;

    public static final int abc_spinner_mtrl_am_alpha = 2131230807;

    public static final int abc_spinner_textfield_background_material = 2131230808;

    public static final int abc_switch_thumb_material = 2131230809;

    public static final int abc_switch_track_mtrl_alpha = 2131230810;

    public static final int abc_tab_indicator_material = 2131230811;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230812;

    public static final int abc_text_cursor_material = 2131230813;

    /**
     * The six text-select-handle constants hold 2131230814 through 2131230819 in left, middle,
     * right order, each dark before light. That order comes from the alphabet, not from screen
     * position.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230814;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230815;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230816;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230817;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230818;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230819;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230820;

    public static final int abc_textfield_default_mtrl_alpha = 2131230821;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230822;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230823;

    public static final int abc_textfield_search_material = 2131230824;

    public static final int abc_vector_test = 2131230825;

    /**
     * The agentmap_ group continues straight on from abc_vector_test: five values from 2131230826
     * to 2131230830.
     */
    public static final int agentmap_edittext_cursor_color = 2131230826;

    public static final int agentmap_navibar_icon_search = 2131230827;

    public static final int agentmap_popupwindow_bg = 2131230828;

    public static final int agentmap_search_bar_bg = 2131230829;

    public static final int agentmap_title_arrow_down_normal = 2131230830;

    public static final int alita_playground_ic_console = 2131230831;

    public static final int alita_playground_ic_delete = 2131230832;

    /**
     * Bare names such as arrow, at 2131230833, sit among the prefixed ones purely by alphabetical
     * position, between the alita_ group and avd_hide_password.
     */
    public static final int arrow = 2131230833;

    public static final int avd_hide_password = 2131230834;

    public static final int avd_show_password = 2131230835;

    /**
     * Fourteen barcode__ names run from 2131230836 to 2131230849. barcode_icon_b2c_more, with a
     * single underscore, follows at 2131230850, because in "barcode_icon" the character after the
     * shared "barcode_" is 'i', which sorts after the second underscore of "barcode__".
     */
    public static final int barcode__auto_refresh_icon = 2131230836;

    public static final int barcode__back_arrow = 2131230837;

    public static final int barcode__bg = 2131230838;

    public static final int barcode__inner_divider_horizonal = 2131230839;

    public static final int barcode__menu_bg = 2131230840;

    public static final int barcode__menu_transparent_bg = 2131230841;

    public static final int barcode__paycode_bg = 2131230842;

    public static final int barcode__paytype_colour_item_bg = 2131230843;

    public static final int barcode__paytype_item_bg = 2131230844;

    public static final int barcode__paytype_tab_bg = 2131230845;

    public static final int barcode__refresh_done_icon = 2131230846;

    public static final int barcode__right_arrow_icon_transparent = 2131230847;

    public static final int barcode__right_arrow_icon_white = 2131230848;

    public static final int barcode__round_border_white_selector = 2131230849;

    public static final int barcode_icon_b2c_more = 2131230850;
    /**
     * After barcode_icon_b2c_more the values jump from 2131230850 to 2131230855, so the list is
     * not dense. Code must not walk from one constant to the next by adding one and expect to
     * reach a named value.
     */
    public static final int bg_dialog = 2131230855;

    public static final int bg_edittext_container = 2131230859;

    /**
     * The bg_ values are 2131230859, 2131230860, 2131230861, 2131230863, 2131230874, 2131230878,
     * 2131230879, 2131230880 and 2131230883, with holes of up to ten between neighbours. That
     * rules out any loop or offset table built on this group.
     */
    public static final int bg_feedback_container = 2131230860;
    public static final int bg_float_ball = 2131230861;
    public static final int bg_info_empty = 2131230863;
    public static final int bg_popupwindow_header = 2131230874;
    public static final int bg_sub_float_ball = 2131230878;
    public static final int bg_table_border = 2131230879;
    public static final int bg_table_header = 2131230880;
    public static final int bg_wifi = 2131230883;

    /**
     * The single-name entries from btn_back_selector through camera_icon hold 2131230888,
     * 2131230889 and 2131230893. Only their relative order is fixed by the sort.
     */
    public static final int btn_back_selector = 2131230888;

    public static final int calendar_icon = 2131230889;

    public static final int camera_icon = 2131230893;

    /**
     * cardocr_flicker_normal and cardocr_flicker_pressed hold 2131230894 and 2131230895, and the
     * scan constant follows at 2131230896.
     */
    public static final int cardocr_flicker_normal = 2131230894;

    public static final int cardocr_flicker_pressed = 2131230895;

    public static final int cardocr_scan_bankcard_back = 2131230896;

    /**
     * Twenty-nine cashier__ names fill 2131230897 through 2131230925 without a gap. The two
     * single-underscore cashier_ names then follow at 2131230926 and 2131230927, because 'd' and
     * 'p' sort after the second underscore.
     */
    public static final int cashier__bg_circle_corner = 2131230897;

    public static final int cashier__bg_guide_float_layer_btn = 2131230898;

    public static final int cashier__bg_paylater_guide_bg_discount = 2131230899;

    public static final int cashier__bg_paylater_guide_button_confirm = 2131230900;

    public static final int cashier__bg_paylater_guide_button_confirm_normal = 2131230901;

    public static final int cashier__bg_paylater_guide_button_left = 2131230902;

    public static final int cashier__bg_paylater_guide_button_left_normal = 2131230903;

    public static final int cashier__bg_paylater_guide_button_left_pressed = 2131230904;

    public static final int cashier__bg_paylater_guide_dialog = 2131230905;

    public static final int cashier__bg_paylater_guide_score = 2131230906;

    public static final int cashier__bg_paylater_guide_toast = 2131230907;

    public static final int cashier__bg_paytype = 2131230908;

    public static final int cashier__bottom_shadow = 2131230909;

    public static final int cashier__card_pay_function_guide_dialog_close = 2131230910;

    public static final int cashier__card_pay_red_envelope_guide_dialog_btn = 2131230911;

    public static final int cashier__card_pay_red_envelope_guide_dialog_close = 2131230912;

    public static final int cashier__common_dialog_guide_button_background = 2131230913;

    public static final int cashier__common_dialog_marketing_background = 2131230914;

    public static final int cashier__credit_pay_guide_dialog_bg = 2131230915;

    public static final int cashier__dcep_dialog_background = 2131230916;

    public static final int cashier__more_view_arrow = 2131230917;

    public static final int cashier__no_psw_guide_img = 2131230918;

    public static final int cashier__order_detail_close = 2131230919;

    public static final int cashier__order_detail_down = 2131230920;

    public static final int cashier__order_detail_mid = 2131230921;

    public static final int cashier__order_detail_up = 2131230922;

    public static final int cashier__risk_dialog = 2131230923;

    public static final int cashier__risk_dialog_left_button = 2131230924;

    public static final int cashier__risk_dialog_right_button = 2131230925;

    public static final int cashier_dcep_dialog_close = 2131230926;

    public static final int cashier_promotion_signed_dialog_center_background = 2131230927;

    /**
     * cashieroneclick__ fills 2131230928 through 2131230939 in twelve consecutive values. The
     * single-underscore cashieroneclick_close_icon comes last at 2131230940.
     */
    public static final int cashieroneclick__bg_button = 2131230928;

    public static final int cashieroneclick__bg_button_disabled = 2131230929;

    public static final int cashieroneclick__bg_button_enabled = 2131230930;

    /**
     * The button background states come in the order base, disabled, enabled, pressed, at
     * 2131230928, 2131230929, 2131230930 and 2131230931. The weak-button states repeat that order
     * from 2131230932. Both patterns follow from alphabetical order alone.
     */
    public static final int cashieroneclick__bg_button_pressed = 2131230931;

    public static final int cashieroneclick__bg_weak_button = 2131230932;

    public static final int cashieroneclick__bg_weak_button_disabled = 2131230933;

    public static final int cashieroneclick__bg_weak_button_enabled = 2131230934;

    public static final int cashieroneclick__bg_weak_button_pressed = 2131230935;

    public static final int cashieroneclick__cut_payment_list_bg = 2131230936;

    public static final int cashieroneclick__dialog_bg = 2131230937;

    public static final int cashieroneclick__fail_icon = 2131230938;

    public static final int cashieroneclick__toast = 2131230939;

    public static final int cashieroneclick_close_icon = 2131230940;

    /**
     * close sits at 2131230948, eight above cashieroneclick_close_icon, and
     * commonui_action_bar_bg_search_box follows at 2131230970. Twenty-one values between the two
     * are not named in this class.
     */
    public static final int close = 2131230948;

    public static final int commonui_action_bar_bg_search_box = 2131230970;
    public static final int commonui_action_bar_bg_tab_selector_default = 2131230971;
    public static final int commonui_action_bar_ic_arrow_left = 2131230972;
    public static final int commonui_action_bar_ic_arrow_right = 2131230973;
    public static final int commonui_action_bar_ic_location = 2131230974;
    public static final int commonui_action_bar_ic_search = 2131230975;
    /**
     * Numbered pairs such as background1 and background2 hold adjacent values, here 2131230976 and
     * 2131230977, because the names differ only in the final digit.
     */
    public static final int commonui_button_bar_bottom_background1 = 2131230976;
    public static final int commonui_button_bar_bottom_background2 = 2131230977;
    public static final int commonui_button_facetype_gray_background1 = 2131230978;
    public static final int commonui_button_facetype_gray_background2 = 2131230979;
    public static final int commonui_button_facetype_green_background1 = 2131230980;
    public static final int commonui_button_facetype_green_background2 = 2131230981;
    public static final int commonui_button_facetype_red_background1 = 2131230982;
    public static final int commonui_button_facetype_red_background2 = 2131230983;
    public static final int commonui_button_facetype_yellow_background1 = 2131230984;
    public static final int commonui_button_facetype_yellow_background2 = 2131230985;
    public static final int commonui_button_linetype_background1 = 2131230986;
    public static final int commonui_button_linetype_background2 = 2131230987;
    public static final int commonui_button_linetype_banner_background = 2131230988;
    public static final int commonui_button_linetype_imageview = 2131230989;
    public static final int commonui_dialog_background = 2131230990;
    public static final int commonui_dialog_checkbox_normal = 2131230991;
    public static final int commonui_dialog_checkbox_selected = 2131230992;
    public static final int commonui_dialog_list_checkbox = 2131230993;
    public static final int commonui_empty_page_button_bg = 2131230994;
    public static final int commonui_empty_page_button_bg_selector = 2131230995;
    public static final int commonui_empty_page_network_error = 2131230996;
    public static final int commonui_ic_global_arrow_right = 2131230997;
    public static final int commonui_ic_search_clear = 2131230998;
    public static final int commonui_notification_icon = 2131230999;
    public static final int commonui_pop_btn_hide = 2131231000;
    public static final int commonui_range_seekbar_line = 2131231001;
    public static final int commonui_rangeseekbar_line_selected = 2131231002;
    public static final int commonui_rangeseekbar_node = 2131231003;
    public static final int commonui_rangeseekbar_node_edge = 2131231004;
    public static final int commonui_right_arrow = 2131231005;
    public static final int commonui_sale_promotion_background = 2131231006;
    public static final int commonui_sales_promotion_text = 2131231007;
    public static final int commonui_yellow_corners_gradient_bg = 2131231008;
    public static final int commonui_yellow_corners_gradient_bg_enforce = 2131231009;
    /**
     * commonutil_ names come after every commonui_ name, because at the first difference 'i' in
     * "commonui" sorts before 't' in "commonutil". The four commonutil_ values run from 2131231010
     * to 2131231013.
     */
    public static final int commonutil_default_text_color = 2131231010;
    public static final int commonutil_dialog_body = 2131231011;
    public static final int commonutil_ic_progress = 2131231012;
    public static final int commonutil_progress_bar = 2131231013;
    public static final int contacts_icon = 2131231014;
    public static final int corner = 2131231015;

    /**
     * The default_ and design_ names hold 2131231018 through 2131231025 in one unbroken run, then
     * divider jumps to 2131231027.
     */
    public static final int default_ptr_drawable = 2131231018;
    public static final int default_text_color = 2131231019;
    public static final int design_bottom_navigation_item_background = 2131231020;
    public static final int design_fab_background = 2131231021;
    public static final int design_ic_visibility = 2131231022;
    public static final int design_ic_visibility_off = 2131231023;
    public static final int design_password_eye = 2131231024;
    public static final int design_snackbar_background = 2131231025;

    public static final int divider = 2131231027;

    public static final int edit_text_cursor_drawable = 2131231035;

    public static final int eh_title_shadow_skeleton = 2131231037;

    /**
     * The five feedback_ names are consecutive, from 2131231044 to 2131231048, with close before
     * success and focused before normal by spelling.
     */
    public static final int feedback_menu_close_new = 2131231044;
    public static final int feedback_menu_success = 2131231045;
    public static final int feedback_one_key_delete = 2131231046;
    public static final int feedback_submit_focused = 2131231047;
    public static final int feedback_submit_normal = 2131231048;

    public static final int gray_horizontal_line = 2131231050;
    public static final int guard_box_selector = 2131231051;

    /**
     * ic_add_white at 2131231054 sorts before every icon_ name because at the third character '_'
     * (95) is lower than 'o' (111). icon_add then follows at 2131231066.
     */
    public static final int ic_add_white = 2131231054;
    public static final int icon_add = 2131231066;

    public static final int icon_back = 2131231068;
    public static final int icon_backward = 2131231069;

    public static final int icon_checked = 2131231070;
    public static final int icon_clear = 2131231071;
    public static final int icon_close_white = 2131231073;
    public static final int icon_forward = 2131231074;
    public static final int icon_list = 2131231075;

    /**
     * A name that extends another sorts right after it, so icon_list at 2131231075 is directly
     * followed by icon_list_white at 2131231076.
     */
    public static final int icon_list_white = 2131231076;
    public static final int icon_register_white = 2131231079;
    public static final int icon_rotation_animation_3 = 2131231080;
    public static final int icon_search = 2131231081;
    /**
     * The four transform-animation names are consecutive: icon_transform_animation_1 is
     * 2131231082, so the name ending in n maps to 2131231082 plus n minus one. For n equal to 4
     * that gives 2131231085, matching the declaration. The rotation name ending in 3 has no
     * siblings in this list, so the same rule does not extend to it.
     */
    public static final int icon_transform_animation_1 = 2131231082;
    public static final int icon_transform_animation_2 = 2131231083;
    public static final int icon_transform_animation_3 = 2131231084;
    public static final int icon_transform_animation_4 = 2131231085;
    public static final int icon_unchecked = 2131231086;
    /**
     * The identifycard_recognizer_ group fills nineteen consecutive values, from 2131231087
     * through 2131231105.
     */
    public static final int identifycard_recognizer_authentication_loading = 2131231087;
    public static final int identifycard_recognizer_base_icon_back = 2131231088;
    public static final int identifycard_recognizer_base_icon_down = 2131231089;
    public static final int identifycard_recognizer_base_icon_up = 2131231090;
    public static final int identifycard_recognizer_bg_button_upload_preview = 2131231091;
    public static final int identifycard_recognizer_bg_guohui = 2131231092;
    public static final int identifycard_recognizer_bg_renxiang = 2131231093;
    public static final int identifycard_recognizer_bg_uoload_preview = 2131231094;
    public static final int identifycard_recognizer_icon_capture = 2131231095;
    public static final int identifycard_recognizer_icon_circle_back = 2131231096;
    public static final int identifycard_recognizer_icon_flash_off = 2131231097;
    public static final int identifycard_recognizer_icon_flash_on = 2131231098;
    public static final int identifycard_recognizer_icon_image_not_select = 2131231099;
    public static final int identifycard_recognizer_icon_photo_album = 2131231100;
    public static final int identifycard_recognizer_icon_white_back = 2131231101;
    public static final int identifycard_recognizer_photo_selector_check_not_select = 2131231102;
    public static final int identifycard_recognizer_photo_selector_selected = 2131231103;
    public static final int identifycard_recognizer_rect = 2131231104;
    public static final int identifycard_recognizer_upload_loading = 2131231105;

    public static final int indicator_bg_bottom = 2131231109;
    public static final int indicator_bg_top = 2131231110;
    public static final int keyboard_del = 2131231112;
    public static final int keyboard_normal_drawable = 2131231113;
    public static final int keyboard_press_drawable = 2131231114;
    /**
     * The knb_ group runs from 2131231115 to 2131231139 without gaps. The blank lines inside it do
     * not affect any value.
     */
    public static final int knb_appbar_detailpage_bg = 2131231115;
    public static final int knb_backward_normal = 2131231116;
    public static final int knb_backward_pressed = 2131231117;
    public static final int knb_commonui_empty_page_network_error = 2131231118;
    public static final int knb_forward_normal = 2131231119;
    public static final int knb_forward_pressed = 2131231120;
    public static final int knb_left_title_bar_close_u = 2131231121;
    public static final int knb_loading_small = 2131231122;
    public static final int knb_loading_small_bkg = 2131231123;
    public static final int knb_loading_small_main = 2131231124;
    public static final int knb_refresh = 2131231125;
    public static final int knb_refresh_normal = 2131231126;
    public static final int knb_refresh_pressed = 2131231127;
    public static final int knb_title_shadow = 2131231128;
    public static final int knb_web_back = 2131231129;
    public static final int knb_web_back_text = 2131231130;
    public static final int knb_web_close = 2131231131;
    public static final int knb_web_close_black = 2131231132;

    public static final int knb_web_ic_action_search = 2131231133;
    public static final int knb_web_ic_action_share = 2131231134;
    public static final int knb_web_ic_home_as_up_indicator = 2131231135;
    public static final int knb_web_search = 2131231136;

    public static final int knb_web_share = 2131231137;
    public static final int knb_webview_progress_bg = 2131231138;
    public static final int knb_webview_search_background = 2131231139;

    public static final int list_thumbnail_none_m = 2131231143;

    public static final int location_icon = 2131231148;
    public static final int lst_line_unselected = 2131231149;
    /**
     * The mach_playground_ names hold thirteen consecutive values, 2131231150 through 2131231162,
     * and mapsdk_info_window continues directly at 2131231163.
     */
    public static final int mach_playground_ic_arrow = 2131231150;
    public static final int mach_playground_ic_arrows_resize = 2131231151;

    public static final int mach_playground_ic_close = 2131231152;
    public static final int mach_playground_ic_colorize = 2131231153;
    public static final int mach_playground_ic_console = 2131231154;
    public static final int mach_playground_ic_delete = 2131231155;
    public static final int mach_playground_ic_drag_widget_bg = 2131231156;

    public static final int mach_playground_ic_edit = 2131231157;
    public static final int mach_playground_ic_pause = 2131231158;
    public static final int mach_playground_ic_re_render = 2131231159;
    public static final int mach_playground_ic_resize = 2131231160;

    public static final int mach_playground_ic_send = 2131231161;
    public static final int mach_playground_ic_start = 2131231162;
    public static final int mapsdk_info_window = 2131231163;
    public static final int marker_default = 2131231164;
    public static final int mbar_back_btn = 2131231165;
    public static final int mbar_flashlight_off = 2131231166;
    public static final int mbar_flashlight_on = 2131231167;
    public static final int mbar_scanner_line = 2131231168;
    public static final int mbar_tip = 2131231169;
    /**
     * The md_ names run from 2131231170 to 2131231182. Each _dark form follows its plain form by
     * one, for example md_btn_selected at 2131231170 and md_btn_selected_dark at 2131231171.
     */
    public static final int md_btn_selected = 2131231170;
    public static final int md_btn_selected_dark = 2131231171;
    public static final int md_btn_selector = 2131231172;
    public static final int md_btn_selector_dark = 2131231173;
    public static final int md_btn_selector_ripple = 2131231174;
    public static final int md_btn_selector_ripple_dark = 2131231175;
    public static final int md_btn_shape = 2131231176;
    public static final int md_item_selected = 2131231177;
    public static final int md_item_selected_dark = 2131231178;
    public static final int md_nav_back = 2131231179;
    public static final int md_selector = 2131231180;
    public static final int md_selector_dark = 2131231181;
    public static final int md_transparent = 2131231182;
    public static final int microphone_icon = 2131231183;
    /**
     * Sixty-six mpay__ names occupy 2131231184 through 2131231249 with no gaps. The
     * single-underscore mpay_ names then take 2131231250 through 2131231252, since 'a' and 'b'
     * sort after the second underscore.
     */
    public static final int mpay__bank_default_pic = 2131231184;
    public static final int mpay__bankcard_list_checkbox_negative = 2131231185;
    public static final int mpay__bankcard_list_checkbox_positive = 2131231186;
    public static final int mpay__bankitem_cursor = 2131231187;
    public static final int mpay__banklist_checkbox = 2131231188;
    public static final int mpay__banklist_checkbox_disable = 2131231189;
    public static final int mpay__banklist_checkbox_enable = 2131231190;
    public static final int mpay__bg_alert_left_btn = 2131231191;
    public static final int mpay__bg_alert_right_btn = 2131231192;
    public static final int mpay__bg_halfpage_combination_payment = 2131231193;
    public static final int mpay__bg_halfpage_guide = 2131231194;
    public static final int mpay__bg_halfpage_home_guide_button = 2131231195;
    public static final int mpay__bg_halfpage_retain_item = 2131231196;
    public static final int mpay__bg_list_row_pressed = 2131231197;
    public static final int mpay__bg_list_row_selector = 2131231198;
    public static final int mpay__bg_no_password = 2131231199;
    public static final int mpay__bg_quickbank_list_bottom = 2131231200;
    public static final int mpay__bg_selector = 2131231201;
    public static final int mpay__bg_smspage_open_withhold_info = 2131231202;
    public static final int mpay__bind_card_model_d_divider = 2131231203;
    public static final int mpay__btn_halfpage_confirm = 2131231204;
    /**
     * The confirm-button states come in the order disabled, normal, pressed, at 2131231205,
     * 2131231206 and 2131231207, directly after the base name at 2131231204.
     */
    public static final int mpay__btn_halfpage_confirm_disabled = 2131231205;
    public static final int mpay__btn_halfpage_confirm_normal = 2131231206;
    public static final int mpay__btn_halfpage_confirm_pressed = 2131231207;
    public static final int mpay__camera = 2131231208;
    public static final int mpay__dialog_background = 2131231209;
    public static final int mpay__dialog_discount_detail_background = 2131231210;
    public static final int mpay__dialog_discount_detail_cancel = 2131231211;
    public static final int mpay__discount_progress_bar_bg = 2131231212;
    public static final int mpay__discounts_detail_item_bg = 2131231213;
    public static final int mpay__fingerprint_pay_guide_icon = 2131231214;
    public static final int mpay__half_page_bg_alert_left_btn_selector = 2131231215;
    public static final int mpay__half_page_bg_alert_right_btn_selector = 2131231216;
    public static final int mpay__half_page_bg_alert_with_btn = 2131231217;
    public static final int mpay__halfpage_bank_selected = 2131231218;
    public static final int mpay__halfpage_installment_period_selected = 2131231219;
    public static final int mpay__halfpage_installment_period_unselected = 2131231220;
    public static final int mpay__horizontal_seperator = 2131231221;
    public static final int mpay__ic_clear_normal = 2131231222;
    public static final int mpay__ic_clear_pressed = 2131231223;
    public static final int mpay__ic_clear_selector = 2131231224;
    public static final int mpay__ic_down_arrow_normal = 2131231225;
    public static final int mpay__ic_gantanhao = 2131231226;
    public static final int mpay__ic_halgpage_right_arrow = 2131231227;
    public static final int mpay__ic_helper = 2131231228;
    public static final int mpay__ic_helper_normal = 2131231229;
    public static final int mpay__ic_helper_pressed = 2131231230;
    public static final int mpay__installment_period_selected = 2131231231;
    public static final int mpay__installment_period_unselected = 2131231232;
    public static final int mpay__more_view_arrow = 2131231233;
    public static final int mpay__mtwallet_bank_selected = 2131231234;
    public static final int mpay__padding_divider = 2131231235;
    public static final int mpay__payment_default_pic = 2131231236;
    public static final int mpay__payment_installment_desc_bg = 2131231237;
    public static final int mpay__payment_red_dot = 2131231238;
    public static final int mpay__payment_right_arrow = 2131231239;
    public static final int mpay__payment_speed_bonus_bg_revision = 2131231240;
    public static final int mpay__promo_right_arrow = 2131231241;
    public static final int mpay__quickbind_button_arrow_right = 2131231242;
    public static final int mpay__quickbind_button_bg = 2131231243;
    public static final int mpay__real_name_info_bg = 2131231244;
    public static final int mpay__real_name_mark_bg = 2131231245;
    public static final int mpay__reset_password_guide_cancel_button_background = 2131231246;
    public static final int mpay__select_bank_dialog_add_card = 2131231247;
    public static final int mpay__select_bank_dialog_add_card_invalid = 2131231248;
    public static final int mpay__selected_bank_back_arrow = 2131231249;
    public static final int mpay_adjust_credit_text_background_default = 2131231250;
    public static final int mpay_adjust_credit_text_background_selected = 2131231251;

    public static final int mpay_banklist_bg_selector = 2131231252;
    /**
     * The mrn_ run is consecutive from 2131231253 to 2131231257, then jumps to 2131231268 for
     * mrn_retry_buttonshape. That leaves ten values in between that no name here covers.
     */
    public static final int mrn_black_back_arrow = 2131231253;
    public static final int mrn_error_scene_icon = 2131231254;
    public static final int mrn_ic_back_arrow = 2131231255;
    public static final int mrn_loading = 2131231256;
    public static final int mrn_loading_anim = 2131231257;
    public static final int mrn_retry_buttonshape = 2131231268;
    public static final int mrn_vector_back_arrow = 2131231269;
    /**
     * The msi_mtplayer_ names mix both kinds of field. back_icon, replay and seek_progress carry
     * inline values, while the three fields without initializers get theirs from the static block.
     * Their values still interleave in sorted order, 2131231282 through 2131231287.
     */
    public static final int msi_mtplayer_player_back_icon = 2131231282;
    /**
     * This is a blank final with no initializer, so it is not a constant variable. javac emits a
     * field read instead of inlining it, and the first read triggers class initialization, which
     * runs the static block that assigns 2131231283. Because it is not a constant expression, it
     * cannot serve as a switch case label or an annotation element value.
     */
    public static final int msi_mtplayer_player_pause_normal;
    /**
     * This blank final receives 2131231284 in the static block. That places it between
     * pause_normal at 2131231283 and the inline replay value at 2131231285, keeping the sorted
     * order intact across both kinds of field.
     */
    public static final int msi_mtplayer_player_play_icon;
    public static final int msi_mtplayer_player_replay = 2131231285;
    public static final int msi_mtplayer_player_seek_progress = 2131231286;
    /**
     * This field is assigned 2131231287 in the static initializer. The next inline value,
     * msi_seek_thumb, is 2131231289, so 2131231288 is skipped.
     */
    public static final int msi_mtplayer_player_to_full_icon;
    /**
     * The msi_seek_thumb trio runs from 2131231289 to 2131231291 with normal before pressed. The
     * unprefixed seek_thumb trio later in the list has the same shape at 2131232018 through
     * 2131232020.
     */
    public static final int msi_seek_thumb = 2131231289;
    public static final int msi_seek_thumb_normal = 2131231290;
    public static final int msi_seek_thumb_pressed = 2131231291;
    /**
     * The mtmapsdk_ values skip 2131231296 and 2131231300. compass_icon is 2131231295,
     * ic_my_location is 2131231297, map_logo is 2131231299 and marker_default is 2131231301.
     */
    public static final int mtmapsdk_compass_icon = 2131231295;
    public static final int mtmapsdk_ic_my_location = 2131231297;
    public static final int mtmapsdk_infowindow_bg = 2131231298;
    public static final int mtmapsdk_map_logo = 2131231299;
    public static final int mtmapsdk_marker_default = 2131231301;
    public static final int mtmapsdk_round_white_bg = 2131231302;
    public static final int mtmapsdk_zoom_in = 2131231303;
    public static final int mtmapsdk_zoom_out = 2131231304;
    /**
     * The mtpaysdk__ group fills twenty-six consecutive values, from 2131231305 to 2131231330. The
     * checkbox states checked, disable, disabled, selected, selector, unchecked and unselected
     * appear in pure spelling order, from 2131231317 to 2131231323.
     */
    public static final int mtpaysdk__bg_button = 2131231305;
    public static final int mtpaysdk__bg_button_disabled = 2131231306;
    public static final int mtpaysdk__bg_button_enabled = 2131231307;
    public static final int mtpaysdk__bg_button_pressed = 2131231308;
    public static final int mtpaysdk__bg_weak_button = 2131231309;
    public static final int mtpaysdk__bg_weak_button_disabled = 2131231310;
    public static final int mtpaysdk__bg_weak_button_enabled = 2131231311;
    public static final int mtpaysdk__bg_weak_button_pressed = 2131231312;
    public static final int mtpaysdk__net_bg_button = 2131231313;
    public static final int mtpaysdk__net_bg_button_enabled = 2131231314;
    public static final int mtpaysdk__net_bg_button_pressed = 2131231315;
    public static final int mtpaysdk__payment_checkbox = 2131231316;
    public static final int mtpaysdk__payment_checkbox_checked = 2131231317;
    public static final int mtpaysdk__payment_checkbox_disable = 2131231318;
    public static final int mtpaysdk__payment_checkbox_disabled = 2131231319;
    public static final int mtpaysdk__payment_checkbox_selected = 2131231320;
    public static final int mtpaysdk__payment_checkbox_selector = 2131231321;
    public static final int mtpaysdk__payment_checkbox_unchecked = 2131231322;
    public static final int mtpaysdk__payment_checkbox_unselected = 2131231323;
    public static final int mtpaysdk__rectangle_checkbox = 2131231324;
    public static final int mtpaysdk__toggle_checkbox = 2131231325;
    public static final int mtpaysdk__toggle_checkbox_checked = 2131231326;
    public static final int mtpaysdk__toggle_checkbox_unchecked = 2131231327;
    public static final int mtpaysdk__use_credit_checked = 2131231328;
    public static final int mtpaysdk__use_credit_disable = 2131231329;
    public static final int mtpaysdk__use_credit_unchecked = 2131231330;
    /**
     * The mtplayer_palyer_ names, as spelled, sort before mtplayer_player_ because 'a' comes
     * before 'l' at that position. So brightness at 2131231331 and the two volume fields at
     * 2131231332 and 2131231333 precede player_complete_normal at 2131231334.
     */
    public static final int mtplayer_palyer_brightness = 2131231331;
    /**
     * This field and the next are blank finals. Unlike their neighbour brightness, they are
     * resolved at run time, so a caller compiled earlier picks up a changed value here without
     * recompiling, but it does not pick up a change to brightness.
     */
    public static final int mtplayer_palyer_volume;
    public static final int mtplayer_palyer_volume_mute;
    public static final int mtplayer_player_complete_normal = 2131231334;
    public static final int mtplayer_player_complete_press = 2131231335;
    public static final int mtplayer_player_error_retry = 2131231336;
    public static final int mtplayer_player_float_background = 2131231337;
    public static final int mtplayer_player_mask_bottom = 2131231338;
    public static final int mtplayer_player_mask_top = 2131231339;
    public static final int mtplayer_player_ready_selector = 2131231340;
    /**
     * mtplayer_player_to_small_icon is a blank final assigned 2131231341. It closes the mtplayer_
     * group just before navigation_empty_icon at 2131231342.
     */
    public static final int mtplayer_player_to_small_icon;
    public static final int navigation_empty_icon = 2131231342;
    /**
     * The four neohybrid__ names are consecutive, from 2131231343 to 2131231346.
     * notification_action_background then jumps to 2131231350.
     */
    public static final int neohybrid__base_bg = 2131231343;
    public static final int neohybrid__base_title_shadow = 2131231344;
    public static final int neohybrid__progress_default_loading = 2131231345;
    public static final int neohybrid__progress_dialog_bg_default = 2131231346;
    /**
     * Within notification_ the values skip 2131231351. The remaining names run from 2131231352 to
     * 2131231361, and notify_panel_notification_icon_bg follows at 2131231362.
     */
    public static final int notification_action_background = 2131231350;
    public static final int notification_bg = 2131231352;
    public static final int notification_bg_low = 2131231353;
    public static final int notification_bg_low_normal = 2131231354;
    public static final int notification_bg_low_pressed = 2131231355;
    public static final int notification_bg_normal = 2131231356;
    public static final int notification_bg_normal_pressed = 2131231357;
    public static final int notification_icon_background = 2131231358;
    public static final int notification_template_icon_bg = 2131231359;
    public static final int notification_template_icon_low_bg = 2131231360;
    public static final int notification_tile_bg = 2131231361;

    public static final int notify_panel_notification_icon_bg = 2131231362;
    /**
     * oauth_ takes 2131231363 through 2131231365, and passport_ begins at 2131231366.
     */
    public static final int oauth_loading_progressbar = 2131231363;
    public static final int oauth_passport_progressbar_bg = 2131231364;
    public static final int oauth_spinner = 2131231365;
    public static final int passport_account_button_selecter = 2131231366;
    public static final int passport_account_icon_normal = 2131231367;
    public static final int passport_account_icon_press = 2131231368;
    public static final int passport_actionbar_back = 2131231369;
    public static final int passport_actionbar_close = 2131231370;
    public static final int passport_bindmobile_close = 2131231371;
    public static final int passport_bindmobile_retrieve_code_background = 2131231372;
    public static final int passport_button_back_new = 2131231373;
    public static final int passport_button_elder_agree_new = 2131231374;
    public static final int passport_button_elder_back_new = 2131231375;
    public static final int passport_chinamobile_button_selecter = 2131231376;
    public static final int passport_chinamobile_icon_normal = 2131231377;
    public static final int passport_chinamobile_icon_press = 2131231378;
    public static final int passport_chinamobile_register_dialog = 2131231379;
    /**
     * The passport_ values skip 2131231380, 2131231385 and 2131231400. For example,
     * passport_chinamobile_register_dialog is 2131231379 and passport_default_app_icon is
     * 2131231381.
     */
    public static final int passport_default_app_icon = 2131231381;
    public static final int passport_default_app_icon_new = 2131231382;
    public static final int passport_dialog_reject_textview_bg = 2131231383;
    public static final int passport_divider_horizontal = 2131231384;
    public static final int passport_frame_elder_no_soild = 2131231386;
    public static final int passport_frame_no_soild = 2131231387;
    public static final int passport_ic_global_arrow_down = 2131231388;
    public static final int passport_ic_hide_password = 2131231389;
    public static final int passport_ic_hide_password_elder = 2131231390;
    public static final int passport_ic_outer_top = 2131231391;
    public static final int passport_ic_show_password = 2131231392;
    public static final int passport_ic_show_password_elder = 2131231393;
    public static final int passport_index_checkbox_bg = 2131231394;
    public static final int passport_index_elder_checkbox_bg = 2131231395;
    public static final int passport_index_elder_tip_background = 2131231396;
    public static final int passport_index_tip_background = 2131231397;
    public static final int passport_loading_img = 2131231398;
    public static final int passport_loading_meituan_style = 2131231399;
    public static final int passport_more_other_login_cancel_bg_selector = 2131231401;
    public static final int passport_more_other_login_center_bg_selector = 2131231402;
    public static final int passport_more_other_login_start_bg_selector = 2131231403;
    public static final int passport_outer_loading_img = 2131231404;
    public static final int passport_outer_other_dialog_bg = 2131231405;
    public static final int passport_password_close = 2131231406;
    public static final int passport_password_close_elder = 2131231407;
    public static final int passport_password_eye_elder = 2131231408;
    public static final int passport_policy_dialog_bg = 2131231409;
    public static final int passport_policy_elder_dialog_bg = 2131231410;
    public static final int passport_progressbar_bg = 2131231411;
    public static final int passport_qq_button_selecter = 2131231412;
    public static final int passport_qq_ic_normal = 2131231413;
    public static final int passport_qq_ic_press = 2131231414;
    /**
     * passport_retrieve_code_background at 2131231428 follows passport_qq_ic_press at 2131231414.
     * The thirteen values in between have no name in this class.
     */
    public static final int passport_retrieve_code_background = 2131231428;
    public static final int passport_secondary_button = 2131231429;
    public static final int passport_secondary_button_click_indicator = 2131231430;
    public static final int passport_spinner = 2131231431;
    public static final int passport_telephone_button_selecter = 2131231432;
    public static final int passport_telephone_icon_normal = 2131231433;
    public static final int passport_telephone_icon_press = 2131231434;
    public static final int passport_tip_checkbox_checked = 2131231435;
    public static final int passport_tip_checkbox_unchecked = 2131231436;
    public static final int passport_tip_elder_checkbox_checked = 2131231437;
    public static final int passport_tip_elder_checkbox_unchecked = 2131231438;
    public static final int passport_unicom_button_selecter = 2131231439;
    public static final int passport_unicom_icon_normal = 2131231440;
    public static final int passport_unicom_icon_press = 2131231441;
    public static final int passport_verification_edit_cursor = 2131231442;
    public static final int passport_wechat_ic_normal = 2131231443;
    public static final int passport_wechat_ic_press = 2131231444;
    public static final int passport_weichat_button_selecter = 2131231445;
    /**
     * paybase__ names with a double underscore run from 2131231446 to 2131231499. The three
     * paybase_ names with a single underscore follow at 2131231500 through 2131231502.
     */
    public static final int paybase__action_sheet_background = 2131231446;
    public static final int paybase__actionbar_back_icon = 2131231447;
    public static final int paybase__agreement_checkbox = 2131231448;
    public static final int paybase__agreement_checkbox_checked = 2131231449;
    public static final int paybase__agreement_checkbox_off = 2131231450;
    public static final int paybase__bg_alert_btn_selector = 2131231451;
    public static final int paybase__bg_alert_with_btn = 2131231452;
    public static final int paybase__bg_pay_dialog = 2131231453;
    public static final int paybase__bg_toast = 2131231454;
    public static final int paybase__fingerprint_pay_icon = 2131231455;
    public static final int paybase__half_page_bg_alert_with_btn = 2131231456;
    public static final int paybase__half_page_fingerprint_pay_icon = 2131231457;
    public static final int paybase__half_page_keyboard_delete_icon = 2131231458;
    public static final int paybase__half_page_password_input_box_bg = 2131231459;
    public static final int paybase__half_page_password_key_bg = 2131231460;
    /**
     * The password-key backgrounds appear as base, normal, press, at 2131231460, 2131231461 and
     * 2131231462, so their order is decided by spelling, not by any state order.
     */
    public static final int paybase__half_page_password_key_normal_bg = 2131231461;
    public static final int paybase__half_page_password_key_press_bg = 2131231462;
    public static final int paybase__home_notice_icon = 2131231463;
    public static final int paybase__horizontal_progress = 2131231464;

    public static final int paybase__ic_global_arrow_right = 2131231465;
    public static final int paybase__ic_password_dot = 2131231466;
    public static final int paybase__icon_cancel = 2131231467;
    public static final int paybase__icon_cancel2 = 2131231468;
    public static final int paybase__icon_common_keyboard_delete = 2131231469;
    public static final int paybase__icon_common_keyboard_letterx = 2131231470;
    public static final int paybase__label_bg = 2131231471;
    public static final int paybase__label_bg_bubble = 2131231472;
    public static final int paybase__label_bg_head_info = 2131231473;
    public static final int paybase__label_bg_right = 2131231474;
    public static final int paybase__label_recommend_good_yellow = 2131231475;
    public static final int paybase__mtwallet_logo = 2131231476;

    public static final int paybase__network_error_icon = 2131231477;
    public static final int paybase__network_error_round_conner_bg = 2131231478;
    public static final int paybase__password_input_dialog_bg = 2131231479;
    public static final int paybase__password_keyboard_button = 2131231480;
    public static final int paybase__progress_default_loading = 2131231481;
    public static final int paybase__progress_dialog_bg = 2131231482;
    public static final int paybase__progress_dialog_bg_default = 2131231483;
    public static final int paybase__progress_dialog_logo = 2131231484;
    public static final int paybase__safe_keyboard_bg = 2131231485;
    public static final int paybase__set_password_back_icon = 2131231486;
    public static final int paybase__set_password_close_icon = 2131231487;

    public static final int paybase__share_icon = 2131231488;
    public static final int paybase__sign_bank_dialog_close = 2131231489;
    public static final int paybase__toast_icon_failed = 2131231490;
    public static final int paybase__toast_icon_success = 2131231491;
    public static final int paybase__wallet_button_background = 2131231492;
    public static final int paybase__wallet_button_disabled_background = 2131231493;
    public static final int paybase__wallet_button_enabled_background = 2131231494;
    public static final int paybase__wallet_button_pressed_background = 2131231495;
    public static final int paybase__wallet_rectangle_checkbox = 2131231496;
    public static final int paybase__wheel_center_drawable = 2131231497;
    public static final int paybase__wheel_center_line = 2131231498;
    public static final int paybase__wheel_mid_gradient_line = 2131231499;
    public static final int paybase_ic_home_as_up_indicator = 2131231500;
    public static final int paybase_ic_web_back_text = 2131231501;
    public static final int paybase_ic_web_close = 2131231502;
    /**
     * The paycommon__ names run from 2131231503 to 2131231521.
     * paycommon_icon_payment_loading_detection and paycommon_open_fingerprint_loading follow at
     * 2131231522 and 2131231523, then paymentchannel__wechat_tip_pic at 2131231524.
     */
    public static final int paycommon__agreement_checkbox = 2131231503;
    public static final int paycommon__agreement_checkbox_checked = 2131231504;

    public static final int paycommon__agreement_checkbox_off = 2131231505;
    public static final int paycommon__agreement_yellow_checkbox = 2131231506;
    public static final int paycommon__agreement_yellow_checkbox_checked = 2131231507;
    public static final int paycommon__agreement_yellow_checkbox_off = 2131231508;
    public static final int paycommon__bg_banner = 2131231509;

    public static final int paycommon__bg_button = 2131231510;
    public static final int paycommon__bg_button_disabled = 2131231511;
    public static final int paycommon__bg_button_enabled = 2131231512;
    public static final int paycommon__bg_button_pressed = 2131231513;
    public static final int paycommon__change_bank_arrow_dark = 2131231514;
    public static final int paycommon__dialog_background = 2131231515;
    public static final int paycommon__half_page_navigation_back = 2131231516;
    public static final int paycommon__half_page_navigation_close = 2131231517;
    public static final int paycommon__halfpage_title_bg = 2131231518;
    public static final int paycommon__ic_question = 2131231519;
    public static final int paycommon__icon_close = 2131231520;
    public static final int paycommon__icon_dialog_close = 2131231521;
    public static final int paycommon_icon_payment_loading_detection = 2131231522;
    public static final int paycommon_open_fingerprint_loading = 2131231523;
    public static final int paymentchannel__wechat_tip_pic = 2131231524;
    /**
     * permission_ starts at 2131231536, which leaves eleven unnamed values after 2131231524.
     * phone_icon is at 2131231541.
     */
    public static final int permission_dialog_auth_bg = 2131231536;
    public static final int permission_dialog_auth_bottom_agree = 2131231537;
    public static final int permission_dialog_auth_bottom_refuse = 2131231538;
    public static final int permission_logo_bg = 2131231539;
    public static final int phone_icon = 2131231541;
    /**
     * The phx_ group starts here at 2131231542 and runs, with many gaps, up to
     * phx_we_hours_check_in_tip_top at 2131231780.
     */
    public static final int phx_banner_ci_selected = 2131231542;
    public static final int phx_banner_ci_unselected = 2131231543;
    public static final int phx_bg_2dp_cornered_no_stroke_f6f6f6_solid = 2131231544;
    public static final int phx_bg_checkbox_checked = 2131231550;
    public static final int phx_bg_checkbox_uncheck = 2131231551;
    public static final int phx_bg_city_picker_tab_indicator = 2131231552;
    public static final int phx_bg_guide_app_market_comment_cancel = 2131231560;
    public static final int phx_bg_guide_app_market_comment_confirm = 2131231561;

    /**
     * phx_bg_im_conversation_bubble at 2131231569 sorts before phx_bg_img_shape_bottom_radius_dark
     * at 2131231571, because '_' (95) is lower than 'g' (103).
     */
    public static final int phx_bg_im_conversation_bubble = 2131231569;
    public static final int phx_bg_img_shape_bottom_radius_dark = 2131231571;
    public static final int phx_bg_img_shape_bottom_radius_light = 2131231572;
    public static final int phx_bg_main_banner_not_shadow = 2131231573;
    public static final int phx_bg_main_banner_shadow = 2131231574;
    public static final int phx_bg_main_webcelebrity_tryinfo = 2131231575;
    public static final int phx_bg_page_status_button = 2131231579;
    /**
     * These two names are blank finals assigned 2131231582 and 2131231583 at the end of the class.
     * phx_bg_page_status_button at 2131231579 and phx_bg_selector_common_checkbox at 2131231586
     * bracket them.
     */
    public static final int phx_bg_reach_bottom_banner;
    public static final int phx_bg_reach_top_banner;
    public static final int phx_bg_selector_common_checkbox = 2131231586;
    /**
     * These three gradient names are blank finals that receive 2131231587, 2131231588 and
     * 2131231589 in the static block. Callers must spell the long suffixes exactly as declared.
     * phx_bg_shape_rn_map_navigation then continues inline at 2131231590.
     */
    public static final int phx_bg_shape_full_corner_gradient_999999_666666;
    public static final int phx_bg_shape_full_corner_gradient_fec50f_ffdf62;
    public static final int phx_bg_shape_full_corner_gradient_ff4c4c_f73c47;
    public static final int phx_bg_shape_rn_map_navigation = 2131231590;
    public static final int phx_bg_user_center_activity_icon = 2131231598;
    public static final int phx_bg_user_center_activity_icon_circle = 2131231599;
    public static final int phx_bg_widget_flex_textview_white_gradient = 2131231612;

    public static final int phx_divider_50e9eef4 = 2131231614;
    public static final int phx_divider_99e9eef4 = 2131231616;
    public static final int phx_divider_arrow_popup_item = 2131231617;
    public static final int phx_ic_arrow_drop_down_black_24dp = 2131231627;
    public static final int phx_ic_arrow_drop_right_black_24dp = 2131231628;
    public static final int phx_ic_arrow_drop_up_black_24dp = 2131231629;
    /**
     * The twenty-four loading frames from _00 to _23 are consecutive, from 2131231637 to
     * 2131231660. The frame numbered n is phx_ic_loading_00 plus n. For example, frame 7 is
     * 2131231637 plus 7, which is 2131231644, matching phx_ic_loading_07. An index past 23 would
     * reach phx_ic_placeholder at 2131231661 instead.
     */
    public static final int phx_ic_loading_00 = 2131231637;
    public static final int phx_ic_loading_01 = 2131231638;
    public static final int phx_ic_loading_02 = 2131231639;

    public static final int phx_ic_loading_03 = 2131231640;
    public static final int phx_ic_loading_04 = 2131231641;
    public static final int phx_ic_loading_05 = 2131231642;
    public static final int phx_ic_loading_06 = 2131231643;
    public static final int phx_ic_loading_07 = 2131231644;
    public static final int phx_ic_loading_08 = 2131231645;
    public static final int phx_ic_loading_09 = 2131231646;
    public static final int phx_ic_loading_10 = 2131231647;
    public static final int phx_ic_loading_11 = 2131231648;
    public static final int phx_ic_loading_12 = 2131231649;
    public static final int phx_ic_loading_13 = 2131231650;
    public static final int phx_ic_loading_14 = 2131231651;
    public static final int phx_ic_loading_15 = 2131231652;
    public static final int phx_ic_loading_16 = 2131231653;
    public static final int phx_ic_loading_17 = 2131231654;
    public static final int phx_ic_loading_18 = 2131231655;
    public static final int phx_ic_loading_19 = 2131231656;
    public static final int phx_ic_loading_20 = 2131231657;
    public static final int phx_ic_loading_21 = 2131231658;
    public static final int phx_ic_loading_22 = 2131231659;
    public static final int phx_ic_loading_23 = 2131231660;
    /**
     * phx_ic_placeholder takes the value right after the last loading frame. Any code that counts
     * frames by value must stop at 2131231660.
     */
    public static final int phx_ic_placeholder = 2131231661;
    public static final int phx_ic_product_search_box_bg = 2131231670;
    /**
     * This blank final receives 2131231671 in the static initializer, one above
     * phx_ic_product_search_box_bg at 2131231670.
     */
    public static final int phx_ic_shape_rn_map_house_location;
    public static final int phx_loading = 2131231684;
    public static final int phx_main_guess_like_item_icon_checked = 2131231685;
    public static final int phx_main_guess_like_item_icon_unchecked = 2131231686;
    public static final int phx_nav_window_bg = 2131231705;
    public static final int phx_passport_button_back_new = 2131231706;
    public static final int phx_radio_selector = 2131231709;

    /**
     * The five rating-star names are consecutive, from 2131231710 to 2131231714, in the order big,
     * middle, small, square, square_small.
     */
    public static final int phx_rating_star_big = 2131231710;
    public static final int phx_rating_star_middle = 2131231711;
    public static final int phx_rating_star_small = 2131231712;
    public static final int phx_rating_star_square = 2131231713;
    public static final int phx_rating_star_square_small = 2131231714;

    public static final int phx_selector_arrow_popup_item_bottom = 2131231715;
    public static final int phx_selector_arrow_popup_item_center = 2131231716;
    public static final int phx_selector_arrow_popup_item_signle = 2131231717;
    public static final int phx_selector_arrow_popup_item_top = 2131231718;

    public static final int phx_selector_bg_white = 2131231720;
    public static final int phx_selector_btn_bg_cornered_3dp_yellow = 2131231730;
    public static final int phx_selector_btn_bg_cornered_4dp_yellow_gradient = 2131231731;
    /**
     * The red and yellow button selectors are blank finals holding 2131231735 and 2131231737.
     * 2131231736 falls between them and is not named here.
     */
    public static final int phx_selector_btn_bg_red;
    public static final int phx_selector_btn_bg_yellow;
    public static final int phx_selector_cb_4 = 2131231741;
    public static final int phx_selector_login_btn_bg = 2131231744;
    public static final int phx_shape_add_sub_widget_left = 2131231748;
    public static final int phx_shape_add_sub_widget_middle = 2131231749;
    public static final int phx_shape_add_sub_widget_right = 2131231750;
    /**
     * The ten calendar_grid_item_selected names, starting here, are all blank finals assigned
     * 2131231751 through 2131231760 in the static block. The order is base, center,
     * center_not_text, center_not_text_red, center_red, left, left_red, red, right, right_red.
     */
    public static final int phx_shape_calendar_grid_item_selected;
    public static final int phx_shape_calendar_grid_item_selected_center;

    /**
     * Because these calendar fields are not constant expressions, a switch over cell backgrounds
     * has to use if-else comparisons against them. The ordering still holds, so _left is
     * 2131231756 and _right is 2131231759.
     */
    public static final int phx_shape_calendar_grid_item_selected_center_not_text;
    public static final int phx_shape_calendar_grid_item_selected_center_not_text_red;
    public static final int phx_shape_calendar_grid_item_selected_center_red;
    public static final int phx_shape_calendar_grid_item_selected_left;
    public static final int phx_shape_calendar_grid_item_selected_left_red;
    public static final int phx_shape_calendar_grid_item_selected_red;
    public static final int phx_shape_calendar_grid_item_selected_right;
    public static final int phx_shape_calendar_grid_item_selected_right_red;
    /**
     * Inline values resume after the calendar block at 2131231764, and
     * phx_shape_not_cornered_1px_stroke_blue and green follow at 2131231766 and 2131231767.
     */
    public static final int phx_shape_main_category_red_dot = 2131231764;
    public static final int phx_shape_not_cornered_1px_stroke_blue = 2131231766;
    public static final int phx_shape_not_cornered_1px_stroke_green = 2131231767;
    public static final int phx_shape_popup_window_bg_corner_3dp = 2131231768;
    public static final int phx_shape_product_search_header_bg = 2131231770;

    public static final int phx_shape_radio_checked = 2131231771;
    public static final int phx_shape_radio_unchecked = 2131231772;
    public static final int phx_shape_rn_map_nearby_circle_marker = 2131231775;

    public static final int phx_shape_total_night_box = 2131231777;
    /**
     * phx_we_hours_check_in_tip_top, at 2131231780, is the last phx_ name. pic_avatar follows
     * directly at 2131231781.
     */
    public static final int phx_we_hours_check_in_tip_top = 2131231780;
    public static final int pic_avatar = 2131231781;
    public static final int pic_empty_state_currency = 2131231782;
    public static final int pic_empty_state_no_network = 2131231783;
    public static final int pic_empty_state_no_order = 2131231784;
    /**
     * The progress_loading_image_ frames _01 to _12 are consecutive, from 2131231858 to
     * 2131231869. Frame n is 2131231858 plus n minus one, so frame 12 is 2131231869. The numbering
     * starts at 01, unlike the phx_ loading frames, which start at 00.
     */
    public static final int progress_loading_image_01 = 2131231858;
    public static final int progress_loading_image_02 = 2131231859;

    public static final int progress_loading_image_03 = 2131231860;
    public static final int progress_loading_image_04 = 2131231861;
    public static final int progress_loading_image_05 = 2131231862;
    public static final int progress_loading_image_06 = 2131231863;
    public static final int progress_loading_image_07 = 2131231864;
    public static final int progress_loading_image_08 = 2131231865;
    public static final int progress_loading_image_09 = 2131231866;
    public static final int progress_loading_image_10 = 2131231867;
    public static final int progress_loading_image_11 = 2131231868;
    public static final int progress_loading_image_12 = 2131231869;
    public static final int ptcem_capture_fb_entrance_bg = 2131231870;
    public static final int ptcem_capture_feedback_entrance_icon = 2131231871;
    /**
     * pull_end_animation at 2131231872 is followed by its five numbered frames at 2131231873
     * through 2131231877. Frame n is pull_end_animation plus n, so frame 5 is 2131231877.
     */
    public static final int pull_end_animation = 2131231872;
    public static final int pull_end_image_frame_01 = 2131231873;
    public static final int pull_end_image_frame_02 = 2131231874;
    public static final int pull_end_image_frame_03 = 2131231875;
    public static final int pull_end_image_frame_04 = 2131231876;
    public static final int pull_end_image_frame_05 = 2131231877;
    public static final int pull_image = 2131231878;
    public static final int pull_refresh_arrow_down = 2131231879;
    public static final int pull_refresh_arrow_up = 2131231880;
    public static final int qq_ic_normal = 2131231953;
    public static final int qr_ar_scan_text_selector = 2131231954;
    public static final int qr_scan_btn_bg = 2131231955;
    public static final int qr_scan_normal = 2131231956;
    public static final int qr_scan_press = 2131231957;
    public static final int rangeseekbar_horizontal_divider = 2131231958;
    public static final int refresh_image = 2131231959;
    public static final int refreshing_animtaion = 2131231960;
    public static final int refreshing_center_animation = 2131231961;
    /**
     * Offsets do not hold across the frame names here. refreshing_image_frame_01 is 2131231964 and
     * _03 is 2131231966, but the next name is _05 at 2131231967, because the names go from _03
     * straight to _05 while the values stay consecutive. Using _01 plus 4 for frame 5 would give
     * 2131231968, which is refreshing_image_frame_06.
     */
    public static final int refreshing_image_01 = 2131231962;
    public static final int refreshing_image_02 = 2131231963;
    public static final int refreshing_image_frame_01 = 2131231964;
    public static final int refreshing_image_frame_02 = 2131231965;
    public static final int refreshing_image_frame_03 = 2131231966;
    public static final int refreshing_image_frame_05 = 2131231967;
    public static final int refreshing_image_frame_06 = 2131231968;
    public static final int refreshing_image_frame_07 = 2131231969;
    public static final int review_ic_griditem_camera = 2131231972;
    public static final int right_arrow = 2131231973;
    /**
     * The values jump from right_arrow at 2131231973 to scanner_back_btn at 2131232008.
     * Thirty-four values in between have no name in this class.
     */
    public static final int scanner_back_btn = 2131232008;
    public static final int scanner_flashlight_off = 2131232009;
    public static final int scanner_flashlight_on = 2131232010;
    public static final int scanner_line = 2131232011;
    public static final int screen_share_cancel_bg = 2131232012;
    public static final int screen_share_corner_bg = 2131232013;
    public static final int search_box_icon = 2131232014;
    public static final int section_recycler_view_divider = 2131232015;
    public static final int section_recycler_view_section_divider = 2131232016;

    public static final int seek_thumb = 2131232018;
    public static final int seek_thumb_normal = 2131232019;
    public static final int seek_thumb_pressed = 2131232020;
    /**
     * Thirty-five share_ names run from 2131232061 to 2131232095 without gaps. The shield_ and
     * shieldc_ names continue directly from 2131232096 to 2131232108.
     */
    public static final int share_bubble_background = 2131232061;
    public static final int share_button = 2131232062;
    public static final int share_common_loading_bg = 2131232063;
    public static final int share_default_app_icon = 2131232064;
    public static final int share_default_image = 2131232065;
    public static final int share_dialog_bg = 2131232066;
    public static final int share_dialog_cancel_bg = 2131232067;
    public static final int share_ic_base_generate_poster = 2131232068;
    public static final int share_ic_base_save_poster = 2131232069;
    public static final int share_ic_base_share_copy = 2131232070;
    public static final int share_ic_base_share_micar = 2131232071;
    public static final int share_ic_base_share_more = 2131232072;
    public static final int share_ic_base_share_password = 2131232073;
    public static final int share_ic_base_share_qq = 2131232074;
    public static final int share_ic_base_share_qzone = 2131232075;
    public static final int share_ic_base_share_report = 2131232076;
    public static final int share_ic_base_share_weixin = 2131232077;
    public static final int share_ic_base_share_weixin_friends = 2131232078;
    public static final int share_ic_base_weixin_mini_program = 2131232079;
    public static final int share_ic_meituan_logo = 2131232080;
    public static final int share_ic_screen_share_feedback = 2131232081;
    public static final int share_list_row_selector = 2131232082;
    public static final int share_loading_img = 2131232083;
    public static final int share_mini_poi_rating_star_half = 2131232084;
    public static final int share_mini_poi_rating_star_off = 2131232085;
    public static final int share_mini_poi_rating_star_on = 2131232086;
    public static final int share_mini_poi_rating_star_style = 2131232087;
    public static final int share_miniprogram_card_bg = 2131232088;
    public static final int share_password_background = 2131232089;
    public static final int share_password_defalut_image = 2131232090;
    public static final int share_password_dialog_close = 2131232091;
    public static final int share_poster_default_image = 2131232092;
    public static final int share_shape_rectangle_r12_cffffff = 2131232093;
    public static final int share_spinner = 2131232094;
    public static final int share_user_circle = 2131232095;
    /**
     * shield_ names sort before shieldc_ names because '_' (95) is lower than 'c' (99), so the
     * last shield_ value is 2131232101 and shieldc_arrow is 2131232102.
     */
    public static final int shield_debug_local_register_agent_config_divider = 2131232096;
    public static final int shield_debug_search_bar_bg = 2131232097;
    public static final int shield_fold_arrow = 2131232098;
    public static final int shield_gray_horizontal_line = 2131232099;
    public static final int shield_list_line_unselected = 2131232100;
    public static final int shield_not_fold_arrow = 2131232101;
    public static final int shieldc_arrow = 2131232102;
    public static final int shieldc_dialog_bg_view = 2131232103;
    public static final int shieldc_icon_loading_view = 2131232104;
    public static final int shieldc_loading = 2131232105;
    public static final int shieldc_loading_rotate_anim_alpha = 2131232106;
    public static final int shieldc_title_bar_back_dark = 2131232107;
    public static final int shieldc_title_bar_back_light = 2131232108;
    /**
     * snackbar_design_background_mt is 2131232126. The unprefixed names storage_icon,
     * table_view_item and tip_bg follow at 2131232128 through 2131232130.
     */
    public static final int snackbar_design_background_mt = 2131232126;
    public static final int storage_icon = 2131232128;
    public static final int table_view_item = 2131232129;
    public static final int tip_bg = 2131232130;
    /**
     * The titans_ names run from 2131232131 to 2131232158 in one unbroken run. tooltip_frame_dark
     * and tooltip_frame_light follow at 2131232159 and 2131232160.
     */
    public static final int titans_base_ic_action_search = 2131232131;
    public static final int titans_bg_switch_off = 2131232132;
    public static final int titans_bg_switch_on = 2131232133;
    public static final int titans_empty_page_button_bg = 2131232134;
    public static final int titans_empty_page_error = 2131232135;
    public static final int titans_horizontal_progress = 2131232136;
    public static final int titans_ic_action_search = 2131232137;
    public static final int titans_ic_action_share = 2131232138;
    public static final int titans_ic_home_as_up_indicator = 2131232139;
    public static final int titans_left_title_bar_close = 2131232140;
    public static final int titans_loading_small_bkg = 2131232141;
    public static final int titans_loading_small_main = 2131232142;
    public static final int titans_picker_duration_textview = 2131232143;
    public static final int titans_preview_btn_bg = 2131232144;
    public static final int titans_preview_image_error = 2131232145;
    public static final int titans_preview_image_loading = 2131232146;
    public static final int titans_preview_pic_download = 2131232147;
    public static final int titans_preview_video_close = 2131232148;
    public static final int titans_preview_video_float_p_p = 2131232149;
    public static final int titans_preview_video_float_sound = 2131232150;
    public static final int titans_preview_video_loading = 2131232151;
    public static final int titans_preview_video_no_sound = 2131232152;
    public static final int titans_preview_video_pause = 2131232153;
    public static final int titans_preview_video_play = 2131232154;
    public static final int titans_preview_video_sound = 2131232155;
    public static final int titans_search_box_icon = 2131232156;
    public static final int titans_title_shadow = 2131232157;
    public static final int titans_web_close = 2131232158;
    public static final int tooltip_frame_dark = 2131232159;
    public static final int tooltip_frame_light = 2131232160;
    /**
     * The videolib_ values skip 2131232207. The group takes 2131232206 and then 2131232208 through
     * 2131232212.
     */
    public static final int videolib_play_left_btn_bg = 2131232206;
    public static final int videolib_play_video_loading_progress = 2131232208;
    public static final int videolib_play_video_touch_bg = 2131232209;
    public static final int videolib_progress_play_video = 2131232210;
    public static final int videolib_record_left_btn_bg = 2131232211;
    public static final int videolib_ring_record_bg = 2131232212;
    /**
     * webview_search_background at 2131232232 begins a run of single names through white_radius at
     * 2131232234.
     */
    public static final int webview_search_background = 2131232232;
    public static final int wechat_ic_normal = 2131232233;
    public static final int white_radius = 2131232234;
    /**
     * The wm_ names fill 2131232235 through 2131232254 consecutively. wm_alita_ sorts first, then
     * wm_common_, then wm_page_mach_.
     */
    public static final int wm_alita_actionbar_ic_back = 2131232235;
    public static final int wm_common_bg_clickable_cell = 2131232236;
    public static final int wm_common_border_square_edit_text = 2131232237;
    public static final int wm_common_default_empty_icon = 2131232238;
    public static final int wm_common_dialog_activity_background = 2131232239;
    public static final int wm_common_dialog_background = 2131232240;
    public static final int wm_common_dialog_background_button_corner_both = 2131232241;
    public static final int wm_common_dialog_background_button_corner_left = 2131232242;
    public static final int wm_common_dialog_background_button_corner_none = 2131232243;
    public static final int wm_common_dialog_background_button_corner_right = 2131232244;
    public static final int wm_common_dialog_background_with_6dp_corner = 2131232245;
    public static final int wm_common_dialog_background_with_8dp_corner = 2131232246;
    public static final int wm_common_dialog_btn_bg_border = 2131232247;
    public static final int wm_common_dialog_btn_bg_yellow = 2131232248;
    public static final int wm_common_dialog_divider_button = 2131232249;
    public static final int wm_common_dialog_divider_component = 2131232250;
    public static final int wm_common_no_content_bg = 2131232251;
    public static final int wm_common_padding_divider_horizontal = 2131232252;
    public static final int wm_page_mach_folder_light_blue = 2131232253;
    public static final int wm_page_mach_insert_drive_file_light_blue = 2131232254;
    public static final int wm_page_mach_keyboard_arrow_right_black = 2131232255;
    /**
     * xm_sdk_ takes 2131232306 through 2131232308, after a gap of fifty-one unnamed values above
     * 2131232254.
     */
    public static final int xm_sdk_img_default = 2131232306;
    public static final int xm_sdk_img_no_exist = 2131232307;
    public static final int xm_sdk_imui_dialog_btn_slide_dialog_item_selector = 2131232308;
    /**
     * Thirty-five yoda_ names fill 2131232539 through 2131232573. The last one, yoda_wear_contour,
     * holds the largest value in the class. That is about 16.25 million below Integer.MAX_VALUE,
     * so adding small offsets to any of these values cannot overflow an int.
     */
    public static final int yoda_activity_popup_window_bg = 2131232539;
    public static final int yoda_activity_popup_window_item_bg_selector = 2131232540;
    public static final int yoda_activity_popup_window_item_normal = 2131232541;
    public static final int yoda_activity_popup_window_item_pressed = 2131232542;
    public static final int yoda_btn_send_background = 2131232543;
    public static final int yoda_btn_send_disable_background = 2131232544;
    public static final int yoda_btn_send_enable_background = 2131232545;
    public static final int yoda_btn_veify_mt_enable_background = 2131232546;
    public static final int yoda_btn_verify_mt_background = 2131232547;
    public static final int yoda_btn_verify_mt_disable_background = 2131232548;
    public static final int yoda_btn_verify_mt_enable_active_background = 2131232549;
    public static final int yoda_confirm_change_verify = 2131232550;
    public static final int yoda_confirm_help = 2131232551;
    public static final int yoda_confirm_menu = 2131232552;
    public static final int yoda_dialog_ios_anim_rotation = 2131232553;
    public static final int yoda_dialog_ios_bg = 2131232554;
    public static final int yoda_edittext_background = 2131232555;
    public static final int yoda_face_liveness_detection = 2131232556;
    public static final int yoda_face_login_verify_success = 2131232557;
    public static final int yoda_face_protocol_checkbox_checked = 2131232558;
    public static final int yoda_face_user_protocol_bubble_tip = 2131232559;
    public static final int yoda_faec_protocol_checkbox_unchecked = 2131232560;
    public static final int yoda_icon_delete = 2131232561;
    public static final int yoda_icon_error = 2131232562;
    public static final int yoda_icon_ios_loading = 2131232563;
    public static final int yoda_item_third_party_verify_item_background = 2131232564;
    public static final int yoda_popup_verify_bg = 2131232565;
    public static final int yoda_slider_window = 2131232566;
    public static final int yoda_text_button_background = 2131232567;
    public static final int yoda_user_protocol_check_box_bg = 2131232568;
    public static final int yoda_voice_info_background = 2131232569;
    public static final int yoda_voice_verify_mic_icon = 2131232570;
    public static final int yoda_voiceprint_bubble = 2131232571;
    public static final int yoda_waiting_dialog_bg_drawable = 2131232572;
    public static final int yoda_wear_contour = 2131232573;

    static {
        // The static initializer runs once, when the class is first initialized, which happens on
        // the first read of any blank final field; reading an inline constant does not trigger it.
        // Each of the 24 blank finals must be assigned exactly once here. Dropping an assignment
        // or adding a second one is a compile error under Java's definite-assignment rules. The
        // assignments follow the fields' declaration order.
        msi_mtplayer_player_pause_normal = 2131231283;
        msi_mtplayer_player_play_icon = 2131231284;
        msi_mtplayer_player_to_full_icon = 2131231287;
        // These two mtplayer_palyer_ fields get the values between brightness at 2131231331 and
        // mtplayer_player_complete_normal at 2131231334, so the sorted order still holds once
        // initialization finishes.
        mtplayer_palyer_volume = 2131231332;
        mtplayer_palyer_volume_mute = 2131231333;
        mtplayer_player_to_small_icon = 2131231341;
        // 2131231582 and 2131231583 place the bottom banner before the top banner, which matches
        // the spelling order of "bottom" and "top".
        phx_bg_reach_bottom_banner = 2131231582;
        phx_bg_reach_top_banner = 2131231583;
        // These three gradient values are consecutive, and the ASCII order of their suffixes
        // decides which gets 2131231587, 2131231588 and 2131231589.
        phx_bg_shape_full_corner_gradient_999999_666666 = 2131231587;
        phx_bg_shape_full_corner_gradient_fec50f_ffdf62 = 2131231588;
        phx_bg_shape_full_corner_gradient_ff4c4c_f73c47 = 2131231589;
        phx_ic_shape_rn_map_house_location = 2131231671;
        // 2131231735 and 2131231737 differ by two, so the yellow selector cannot be reached from
        // the red one by adding one.
        phx_selector_btn_bg_red = 2131231735;
        phx_selector_btn_bg_yellow = 2131231737;
        // The calendar values run from 2131231751 to 2131231760, one per field in declaration
        // order. Editing one of them changes the value callers see at run time without recompiling
        // them, because these are not inlined constants.
        phx_shape_calendar_grid_item_selected = 2131231751;
        phx_shape_calendar_grid_item_selected_center = 2131231752;
        phx_shape_calendar_grid_item_selected_center_not_text = 2131231753;
        phx_shape_calendar_grid_item_selected_center_not_text_red = 2131231754;
        phx_shape_calendar_grid_item_selected_center_red = 2131231755;
        phx_shape_calendar_grid_item_selected_left = 2131231756;
        phx_shape_calendar_grid_item_selected_left_red = 2131231757;
        phx_shape_calendar_grid_item_selected_red = 2131231758;
        phx_shape_calendar_grid_item_selected_right = 2131231759;
        // The final assignment, 2131231760, completes the calendar block, and
        // phx_shape_main_category_red_dot at 2131231764 is the next inline value above it.
        phx_shape_calendar_grid_item_selected_right_red = 2131231760;
    }
}
