/*
 * Holds a flat table of named int constants in one final class that cannot be instantiated, and
 * other code reads them only through static field access. The class has no methods beyond an empty
 * private constructor. Most fields get their value at the declaration, so they are compile-time
 * constants that javac copies into each caller's bytecode. Five fields are blank finals set in the
 * static initializer instead, so readers fetch them from the class at run time. Counting both
 * kinds, the values rise strictly in declaration order with no repeats, so each value maps back to
 * exactly one name.
 */
package com.meituan.screenshare;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated. Every member is static, and callers write ScreenShareDrawables.name to get a
 * value.
 */
public final class ScreenShareDrawables {
    /**
     * The first run, from here down to the field just before arrow, has no gaps. The values
     * 2131230730 through 2131230825 are 96 numbers for 96 fields, each one more than the previous.
     * Each initializer is a constant expression, so a caller compiled against this class embeds
     * the number itself. Changing a value here reaches that caller only after the caller is
     * recompiled.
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
     * This prefix group carries on the same unbroken sequence, 2131230742 above and 2131230743
     * here. Declaration order and value order agree across the boundary between the two prefixes.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;
    public static final int abc_action_bar_item_background_material = 2131230744;
    public static final int abc_btn_borderless_material = 2131230745;
    public static final int abc_btn_check_material = 2131230746;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230747;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230748;
    public static final int abc_btn_colored_material = 2131230749;
    public static final int abc_btn_default_mtrl_shape = 2131230750;
    public static final int abc_btn_radio_material = 2131230751;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;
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
    public static final int abc_ic_star_black_16dp = 2131230774;
    public static final int abc_ic_star_black_36dp = 2131230775;
    public static final int abc_ic_star_black_48dp = 2131230776;
    public static final int abc_ic_star_half_black_16dp = 2131230777;
    public static final int abc_ic_star_half_black_36dp = 2131230778;
    public static final int abc_ic_star_half_black_48dp = 2131230779;
    public static final int abc_ic_voice_search_api_material = 2131230780;
    public static final int abc_item_background_holo_dark = 2131230781;
    public static final int abc_item_background_holo_light = 2131230782;
    public static final int abc_list_divider_mtrl_alpha = 2131230783;
    public static final int abc_list_focused_holo = 2131230784;
    public static final int abc_list_longpressed_holo = 2131230785;
    public static final int abc_list_pressed_holo_dark = 2131230786;
    public static final int abc_list_pressed_holo_light = 2131230787;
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
     * From here on, values stop being consecutive across the whole table. The previous field ends
     * at 2131230825 and this one starts at 2131230833, a gap of 8, and later gaps grow much
     * larger. Code should not derive one constant from another by adding a fixed offset, because
     * the distance between neighbours varies.
     */
    public static final int arrow = 2131230833;
    public static final int avd_hide_password = 2131230834;
    public static final int avd_show_password = 2131230835;
    public static final int bg_edittext_container = 2131230859;
    public static final int bg_feedback_container = 2131230860;
    public static final int bg_info_empty = 2131230863;
    public static final int bg_wifi = 2131230883;
    public static final int btn_back_selector = 2131230888;
    /**
     * This prefix group is consecutive again, running 2131230970 through 2131231013 without holes.
     * That is 44 values across the 44 fields down to the one just before default_ptr_drawable.
     */
    public static final int commonui_action_bar_bg_search_box = 2131230970;
    public static final int commonui_action_bar_bg_tab_selector_default = 2131230971;
    public static final int commonui_action_bar_ic_arrow_left = 2131230972;
    public static final int commonui_action_bar_ic_arrow_right = 2131230973;
    public static final int commonui_action_bar_ic_location = 2131230974;
    public static final int commonui_action_bar_ic_search = 2131230975;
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
     * The commonutil entries carry straight on from the previous prefix, with 2131231009 above and
     * 2131231010 here. The group break is only in the names, not in the numbering.
     */
    public static final int commonutil_default_text_color = 2131231010;
    public static final int commonutil_dialog_body = 2131231011;
    public static final int commonutil_ic_progress = 2131231012;
    public static final int commonutil_progress_bar = 2131231013;
    public static final int default_ptr_drawable = 2131231018;
    public static final int default_text_color = 2131231019;
    /**
     * These six fields run 2131231020 to 2131231025. The next field, divider, skips 2131231026, so
     * no field in the table holds that number.
     */
    public static final int design_bottom_navigation_item_background = 2131231020;
    public static final int design_fab_background = 2131231021;
    public static final int design_ic_visibility = 2131231022;
    public static final int design_ic_visibility_off = 2131231023;
    public static final int design_password_eye = 2131231024;
    public static final int design_snackbar_background = 2131231025;
    public static final int divider = 2131231027;
    public static final int feedback_menu_close_new = 2131231044;
    public static final int feedback_menu_success = 2131231045;
    public static final int feedback_one_key_delete = 2131231046;
    public static final int feedback_submit_focused = 2131231047;
    public static final int feedback_submit_normal = 2131231048;
    public static final int gray_horizontal_line = 2131231050;
    public static final int ic_add_white = 2131231054;
    public static final int icon_backward = 2131231069;
    public static final int icon_forward = 2131231074;
    /**
     * These are four numbered frames with consecutive values 2131231082 to 2131231085. The suffix
     * follows the value, so sorting these by name or by value gives the same order.
     */
    public static final int icon_transform_animation_1 = 2131231082;
    public static final int icon_transform_animation_2 = 2131231083;
    public static final int icon_transform_animation_3 = 2131231084;
    public static final int icon_transform_animation_4 = 2131231085;
    public static final int indicator_bg_bottom = 2131231109;
    public static final int indicator_bg_top = 2131231110;
    public static final int keyboard_del = 2131231112;
    public static final int keyboard_normal_drawable = 2131231113;
    public static final int keyboard_press_drawable = 2131231114;
    /**
     * The knb entries are not consecutive. After 2131231122 comes 2131231128, and after 2131231131
     * comes 2131231136, so the fields with this prefix fall into three separate value ranges.
     */
    public static final int knb_loading_small = 2131231122;
    public static final int knb_title_shadow = 2131231128;
    public static final int knb_web_back = 2131231129;
    public static final int knb_web_back_text = 2131231130;
    public static final int knb_web_close = 2131231131;
    public static final int knb_web_search = 2131231136;
    public static final int knb_web_share = 2131231137;
    public static final int knb_webview_progress_bg = 2131231138;
    public static final int list_thumbnail_none_m = 2131231143;
    public static final int lst_line_unselected = 2131231149;
    public static final int mbar_back_btn = 2131231165;
    public static final int mbar_flashlight_off = 2131231166;
    public static final int mbar_flashlight_on = 2131231167;
    public static final int mbar_scanner_line = 2131231168;
    public static final int mbar_tip = 2131231169;
    /**
     * This group has a break in the middle: 2131231253 to 2131231257, then a jump to 2131231268
     * and 2131231269. A lookup that assumes one unbroken range per prefix would miss the last two.
     */
    public static final int mrn_black_back_arrow = 2131231253;
    public static final int mrn_error_scene_icon = 2131231254;
    public static final int mrn_ic_back_arrow = 2131231255;
    public static final int mrn_loading = 2131231256;
    public static final int mrn_loading_anim = 2131231257;
    public static final int mrn_retry_buttonshape = 2131231268;
    public static final int mrn_vector_back_arrow = 2131231269;
    public static final int navigation_empty_icon = 2131231342;
    /**
     * The notification values skip 2131231351 between this field and the next. From 2131231352
     * they run without gaps through 2131231365, and the three oauth fields share that run.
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
    public static final int oauth_loading_progressbar = 2131231363;
    public static final int oauth_passport_progressbar_bg = 2131231364;
    public static final int oauth_spinner = 2131231365;
    /**
     * This value opens the widest gap in the table. It jumps from 2131231365 on the field above to
     * 2131231781 here, a difference of 416.
     */
    public static final int pic_avatar = 2131231781;
    public static final int pic_empty_state_currency = 2131231782;
    public static final int pic_empty_state_no_network = 2131231783;
    public static final int pic_empty_state_no_order = 2131231784;
    /**
     * These are twelve numbered entries with consecutive values from 2131231858 to 2131231869.
     * Suffix n matches 2131231857 plus n; for example, 07 gives 2131231864, the value on that
     * line.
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
    public static final int pull_end_animation = 2131231872;
    /**
     * These five frames map their suffix to the value the same way. Suffix n is 2131231872 plus n,
     * so 01 is 2131231873 and 05 is 2131231877.
     */
    public static final int pull_end_image_frame_01 = 2131231873;
    public static final int pull_end_image_frame_02 = 2131231874;
    public static final int pull_end_image_frame_03 = 2131231875;
    public static final int pull_end_image_frame_04 = 2131231876;
    public static final int pull_end_image_frame_05 = 2131231877;
    public static final int pull_image = 2131231878;
    public static final int pull_refresh_arrow_down = 2131231879;
    public static final int pull_refresh_arrow_up = 2131231880;
    public static final int rangeseekbar_horizontal_divider = 2131231958;
    public static final int refresh_image = 2131231959;
    public static final int refreshing_animtaion = 2131231960;
    public static final int refreshing_center_animation = 2131231961;
    public static final int refreshing_image_01 = 2131231962;
    public static final int refreshing_image_02 = 2131231963;
    /**
     * Here the frame suffixes skip 04 but the values do not. Frame 03 is 2131231966 and frame 05
     * is 2131231967, so past 03 the suffix no longer converts to a value by arithmetic.
     */
    public static final int refreshing_image_frame_01 = 2131231964;
    public static final int refreshing_image_frame_02 = 2131231965;
    public static final int refreshing_image_frame_03 = 2131231966;
    public static final int refreshing_image_frame_05 = 2131231967;
    public static final int refreshing_image_frame_06 = 2131231968;
    public static final int refreshing_image_frame_07 = 2131231969;
    public static final int scanner_back_btn = 2131232008;
    public static final int scanner_flashlight_off = 2131232009;
    public static final int scanner_flashlight_on = 2131232010;
    public static final int scanner_line = 2131232011;
    /**
     * Only these two fields carry the screen_share prefix, with values 2131232012 and 2131232013.
     * Every other field in the table uses a different prefix.
     */
    public static final int screen_share_cancel_bg = 2131232012;
    public static final int screen_share_corner_bg = 2131232013;
    public static final int search_box_icon = 2131232014;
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
    /**
     * This field has no initializer, so it is a blank final that the static block must assign.
     * Unlike its neighbours it is not a constant expression. It therefore cannot serve as a case
     * label in a switch, and every read goes through the field at run time. Its value, 2131232072,
     * sits between the neighbours 2131232071 and 2131232073.
     */
    public static final int share_ic_base_share_more;
    public static final int share_ic_base_share_password = 2131232073;
    /**
     * This is another blank final, which the static block sets to 2131232074. That fits between
     * 2131232073 above and 2131232075 below.
     */
    public static final int share_ic_base_share_qq;
    public static final int share_ic_base_share_qzone = 2131232075;
    public static final int share_ic_base_share_report = 2131232076;
    /**
     * This field and the next are blank finals assigned 2131232077 and 2131232078. They fill the
     * space between 2131232076 and 2131232079, keeping this stretch of the sequence unbroken.
     */
    public static final int share_ic_base_share_weixin;
    public static final int share_ic_base_share_weixin_friends;
    public static final int share_ic_base_weixin_mini_program = 2131232079;
    public static final int share_ic_meituan_logo = 2131232080;
    /**
     * This is the last blank final, set to 2131232081 in the static block. It falls between
     * 2131232080 above and 2131232082 below, so the run from 2131232061 to 2131232095 stays
     * gap-free.
     */
    public static final int share_ic_screen_share_feedback;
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
     * The run ends with the field above. This one is 2131232126, leaving a gap of 31 after
     * 2131232095, and the next two fields skip 2131232127 and 2131232128.
     */
    public static final int snackbar_design_background_mt = 2131232126;
    public static final int table_view_item = 2131232129;
    public static final int tip_bg = 2131232130;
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
    public static final int titans_title_shadow = 2131232157;
    public static final int titans_web_close = 2131232158;
    public static final int tooltip_frame_dark = 2131232159;
    public static final int tooltip_frame_light = 2131232160;
    /**
     * This is the last and largest value in the table, 2131232232. With the first value at
     * 2131230730, the table spans 1503 numbers but declares only 317 fields, which accounts for
     * the gaps noted above.
     */
    public static final int webview_search_background = 2131232232;

    static {
        // This block runs once, when the class is initialised, and it must assign each of the five
        // blank finals exactly once. Leaving one out or assigning one twice is a compile error.
        // Reading any of the other fields never triggers this block, because those reads compile
        // to inlined numbers. The first read of one of these five does trigger it. None of the
        // assignments reads another field, so their order here does not matter.
        share_ic_base_share_more = 2131232072;
        share_ic_base_share_qq = 2131232074;
        share_ic_base_share_weixin = 2131232077;
        share_ic_base_share_weixin_friends = 2131232078;
        share_ic_screen_share_feedback = 2131232081;
    }

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     * Nothing inside the class calls it either, so no instance ever exists.
     */
    private ScreenShareDrawables() {
    }
}
