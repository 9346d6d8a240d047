/*
 * Maps names to fixed int identifiers, one public static final field per named drawable entry, so
 * other code can refer to them by name. As in DimenResIds, each value is a literal, names are in
 * alphabetical order and values rise with that order. The numbers never overlap DimenResIds: every
 * value here is larger than any value there. Callers only read the fields, and the class has no
 * state and no instances.
 */
package com.meituan.roodesign;

/**
 * All fields are compile-time constants that javac copies into readers, so edits here only reach
 * code that is recompiled. An int carries no tag saying which class it came from. A value from
 * DimenResIds passed where one from here is expected still compiles.
 */
public final class DrawableResIds {

  /**
   * The abc_ fields run unbroken from 2131230743 to 2131230825: 83 consecutive values, one per
   * field in name order. None of them is recomputed here; each must keep matching the identifier
   * of the entry with the same name.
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

  /**
   * Ends the abc_ run at 2131230825. The next field, avd_hide_password, is 2131230834, so
   * 2131230826 to 2131230833 have no field in this class.
   */
  public static final int abc_vector_test = 2131230825;

  public static final int avd_hide_password = 2131230834;

  public static final int avd_show_password = 2131230835;

  /**
   * The design_ fields take six consecutive values, 2131231020 to 2131231025, well after the avd_
   * pair at 2131230834 and 2131230835.
   */
  public static final int design_bottom_navigation_item_background = 2131231020;

  public static final int design_fab_background = 2131231021;

  public static final int design_ic_visibility = 2131231022;

  public static final int design_ic_visibility_off = 2131231023;

  public static final int design_password_eye = 2131231024;

  public static final int design_snackbar_background = 2131231025;

  /**
   * These two sit at 2131231063 and 2131231064, apart from roo_switch_thumb (2131231999). A name
   * sharing "switch" and "thumb" does not mean a shared value: the ic_ prefix sorts them far
   * earlier.
   */
  public static final int ic_roo_switch_thumb = 2131231063;

  public static final int ic_roo_switch_track = 2131231064;

  public static final int navigation_empty_icon = 2131231342;

  /**
   * The notification_ values begin at 2131231350, then skip 2131231351 and continue 2131231352 to
   * 2131231362. notify_panel_notification_icon_bg takes the last of these because "notifi" sorts
   * before "notify".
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
   * The roo_ fields run unbroken from 2131231974 to 2131232002, 29 values, documented and
   * undocumented alike. roo_check_box_icon_svg precedes the roo_checkbox_ fields because '_' sorts
   * before 'b'.
   */
  public static final int roo_bottomsheet_background = 2131231974;

  /**
   * bottomsheet 标题栏的关闭按钮
   *  */
  public static final int roo_bottomsheet_ic_close = 2131231975;

  /**
   * The three roo_btn_default_shape fields are consecutive: 2131231977 for the plain shape,
   * 2131231978 for disabled and 2131231979 for pressed. The plain one comes first because a
   * shorter name sorts ahead of its extensions.
   */
  public static final int roo_btn_bg_drawable_selector = 2131231976;

  public static final int roo_btn_default_shape = 2131231977;

  public static final int roo_btn_default_shape_disabled = 2131231978;

  public static final int roo_btn_default_shape_pressed = 2131231979;

  /**
   * rooCB 的图标
   * */
  public static final int roo_check_box_icon_svg = 2131231980;

  /**
   * CB的背景样式
   * */
  public static final int roo_checkbox_container_default = 2131231981;

  /**
   * CB的禁用状态的已选中背景样式
   * */
  public static final int roo_checkbox_container_disable_checked = 2131231982;

  /**
   * CB的禁用状态的未选中背景样式
   * */
  public static final int roo_checkbox_container_disable_unchecked = 2131231983;

  /**
   * CB的启用状态的已选中背景样式
   * */
  public static final int roo_checkbox_container_enable_checked = 2131231984;

  /**
   * CB的启用状态的未选中背景样式
   * */
  public static final int roo_checkbox_container_enable_uncheck = 2131231985;

  /**
   * rooCB的样式
   * */
  public static final int roo_checkbox_selector = 2131231986;

  /**
   * Sits alone at 2131231987 between the checkbox group (ending 2131231986) and the radio-button
   * group (starting 2131231988).
   */
  public static final int roo_dialog_background = 2131231987;

  /**
   * RB的背景样式
   * */
  public static final int roo_radio_button_container_default = 2131231988;

  /**
   * RB的禁用状态背景样式
   * */
  public static final int roo_radio_button_disable = 2131231989;

  /**
   * RB的启用状态的已选中背景样式
   * */
  public static final int roo_radio_button_enable_checked = 2131231990;

  /**
   * RB的启用状态的未选中背景样式
   * */
  public static final int roo_radio_button_enable_unchecked = 2131231991;

  /**
   * rooRB的样式
   * */
  public static final int roo_radio_button_selector = 2131231992;

  /**
   * 减号背景
   * */
  public static final int roo_stepper_background_decrease = 2131231993;

  /**
   * 加号背景
   * */
  public static final int roo_stepper_background_increase = 2131231994;

  /**
   * 减号按钮
   *  */
  public static final int roo_stepper_btn_decrease_normal = 2131231995;

  /**
   * 减号按钮按下
   *  */
  public static final int roo_stepper_btn_decrease_pressed = 2131231996;

  /**
   * 加号按钮
   *  */
  public static final int roo_stepper_btn_increase_normal = 2131231997;

  /**
   * 加号按钮按下
   *  */
  public static final int roo_stepper_btn_increase_press = 2131231998;

  /**
   * Takes 2131231999, after the stepper group ending at 2131231998. It is followed directly by the
   * tips icons at 2131232000 to 2131232002.
   */
  public static final int roo_switch_thumb = 2131231999;

  /**
   * Tips 箭头图标
   */
  public static final int roo_tips_arrow_icon = 2131232000;

  /**
   * Tips 关闭图标
   */
  public static final int roo_tips_close_icon = 2131232001;

  /**
   * Tips 警告Icon
   */
  public static final int roo_tips_warning_icon = 2131232002;

  /**
   * The two tooltip_frame_ values, 2131232159 and 2131232160, are the largest in this class. The
   * numbers from 2131232003 to 2131232158 have no field here.
   */
  public static final int tooltip_frame_dark = 2131232159;

  public static final int tooltip_frame_light = 2131232160;

  /**
   * Private constructor, with the final class modifier, so no instance or subclass can be created
   * from outside. Fields are read statically, for example DrawableResIds.roo_switch_thumb.
   */
  private DrawableResIds() {
    //no instance
  }
}
