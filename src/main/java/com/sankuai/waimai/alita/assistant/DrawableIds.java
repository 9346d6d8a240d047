/*
 * Maps readable names to fixed int ids, one public static final int field per name, with no logic.
 * The fields are listed in ascending name order, and their values rise in that same order, from
 * 2131230730 at the top to 2131232255 at the bottom. Each field is set from a literal, so it is a
 * compile-time constant that javac copies into any class that names it. Changing a value here has
 * no effect on those classes until they are recompiled too.
 */
package com.sankuai.waimai.alita.assistant;

/**
 * The class is final and only has a private constructor, so it cannot be subclassed or
 * instantiated; its only use is static access to the constants. Reading a constant does not
 * trigger class initialisation, because the value is inlined at the use site. Every field is a
 * constant expression, so each one can serve as a case label in a switch over an int id.
 */
public final class DrawableIds {
  /**
   * The thirteen __picker_ fields run one apart, from 2131230730 here to 2131230742 at
   * __picker_radio_full_size. The leading double underscore sorts before every lowercase letter,
   * because '_' is 95 in ASCII and 'a' is 97, so this group comes first in both name and value
   * order.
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
   * The abc_ block holds 83 fields with consecutive values, starting at 2131230743. The value on
   * any field in the block is 2131230743 plus its position from zero. For example,
   * abc_ic_star_half_black_36dp is position 35, which gives 2131230778, and abc_vector_test is
   * position 82, which gives 2131230825.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;

  public static final int abc_action_bar_item_background_material = 2131230744;

  public static final int abc_btn_borderless_material = 2131230745;

  public static final int abc_btn_check_material = 2131230746;

  /**
   * Suffixes such as _000 and _015 are compared as text, not as numbers. They sort correctly here
   * only because they share the same width, which keeps _000 one below _015.
   */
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
   * After abc_vector_test the values stop being contiguous: the next id is 2131230831, six above
   * 2131230825. From here on, neighbouring fields can differ by more than one, so no id should be
   * computed by adding an offset to another field.
   */
  public static final int alita_playground_ic_console = 2131230831;

  public static final int alita_playground_ic_delete = 2131230832;

  public static final int avd_hide_password = 2131230834;

  public static final int avd_show_password = 2131230835;

  /**
   * The two commonui_ ids are 2131230994 and 2131230996, two apart even though they are adjacent
   * fields.
   */
  public static final int commonui_empty_page_button_bg = 2131230994;

  public static final int commonui_empty_page_network_error = 2131230996;

  public static final int commonutil_default_text_color = 2131231010;

  public static final int commonutil_dialog_body = 2131231011;

  public static final int commonutil_ic_progress = 2131231012;

  public static final int commonutil_progress_bar = 2131231013;

  public static final int design_bottom_navigation_item_background = 2131231020;

  public static final int design_fab_background = 2131231021;

  public static final int design_ic_visibility = 2131231022;

  public static final int design_ic_visibility_off = 2131231023;

  public static final int design_password_eye = 2131231024;

  public static final int design_snackbar_background = 2131231025;

  /**
   * icon_backward and icon_forward are adjacent by name, but their values differ by five
   * (2131231069 and 2131231074).
   */
  public static final int icon_backward = 2131231069;

  public static final int icon_forward = 2131231074;

  /**
   * The thirteen mach_playground_ fields are consecutive, from 2131231150 to 2131231162, so their
   * order matches their alphabetical names: colorize sorts before console because "col" precedes
   * "con".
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

  public static final int navigation_empty_icon = 2131231342;

  /**
   * notification_action_background is 2131231350, and the next field jumps to 2131231352. From
   * notification_bg to notify_panel_notification_icon_bg the values are consecutive again. notify_
   * sorts after every notification_ name because 'y' follows 'i'.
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
   * The qr_ and scanner_ groups are each four consecutive ids (2131231954 to 2131231957 and
   * 2131232008 to 2131232011), with a large jump between the two groups.
   */
  public static final int qr_ar_scan_text_selector = 2131231954;

  public static final int qr_scan_btn_bg = 2131231955;

  public static final int qr_scan_normal = 2131231956;

  public static final int qr_scan_press = 2131231957;

  public static final int scanner_back_btn = 2131232008;

  public static final int scanner_flashlight_off = 2131232009;

  public static final int scanner_flashlight_on = 2131232010;

  public static final int scanner_line = 2131232011;

  public static final int search_box_icon = 2131232014;

  public static final int snackbar_design_background_mt = 2131232126;

  public static final int tip_bg = 2131232130;

  /**
   * The titans_ values break into runs: 2131232141 and 2131232142, then 2131232147 through
   * 2131232155, then 2131232157 and 2131232158. tooltip_frame_dark follows directly at 2131232159.
   */
  public static final int titans_loading_small_bkg = 2131232141;

  public static final int titans_loading_small_main = 2131232142;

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

  public static final int webview_search_background = 2131232232;

  /**
   * The last 21 fields, from wm_alita_actionbar_ic_back to
   * wm_page_mach_keyboard_arrow_right_black, are consecutive from 2131232235 to 2131232255. Any
   * field added inside this range would need the values after it to shift to keep both orders
   * aligned.
   */
  public static final int wm_alita_actionbar_ic_back = 2131232235;

  public static final int wm_common_bg_clickable_cell = 2131232236;

  public static final int wm_common_border_square_edit_text = 2131232237;

  public static final int wm_common_default_empty_icon = 2131232238;

  public static final int wm_common_dialog_activity_background = 2131232239;

  public static final int wm_common_dialog_background = 2131232240;

  /**
   * The four button_corner variants sort as both, left, none, right, which is their alphabetical
   * order. Their ids therefore rise in that same order, from 2131232241 to 2131232244.
   */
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
   * The private constructor has an empty body and no caller in the class, so no DrawableIds object
   * is ever created.
   */
  private DrawableIds() {
  }
}
