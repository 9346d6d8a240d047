/*
 * Holds a flat table of named int layout numbers for other code to pass wherever a layout number
 * is expected, and has no behaviour of its own. Most fields are compile-time constants, and javac
 * copies their values into every class that reads them. One field is a blank final set in the
 * static block, so it is read from this class at run time. Names are sorted and values rise
 * strictly in declaration order, so each name maps to its own distinct number.
 */
package com.dianping.pioneer;

/**
 * Final with a private constructor, so the class is neither subclassed nor instantiated, and
 * callers only ever read its static fields.
 */
public final class LayoutIds {
  /**
   * Because this initializer is a constant expression, callers compile the literal 2131492864 into
   * their own code. Changing a number here has no effect on a caller until that caller is
   * recompiled too.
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
   * Numbering is not contiguous across groups: the previous field ends at 2131492890 and this one
   * starts at 2131493021, a jump of 131. No code may derive one id from another by adding an
   * offset.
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
   * The notification_ fields take 15 values in a row, from 2131493256 to 2131493270, after a jump
   * of 222 from design_text_input_password_icon at 2131493034.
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
   * The pioneer_ fields run from 2131493491 through 2131493519 with no gaps, 29 values, and that
   * run includes the one assigned in the static block.
   */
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
  /**
   * Blank final, so it is not a compile-time constant. It cannot appear as a switch case label or
   * annotation value, and every read goes through this class, which runs its static initializer
   * first.
   */
  public static final int pioneer_widget_header_view_pager;
  public static final int pioneer_widget_pager_footer = 2131493517;
  public static final int pioneer_widget_pager_header = 2131493518;
  public static final int pioneer_widget_top_flipper_pager_view_layout = 2131493519;
  /**
   * 2131493624 follows the last pioneer_ value, 2131493519, by 105, so each group's numbers stand
   * apart from the others.
   */
  public static final int select_dialog_item_material = 2131493624;
  public static final int select_dialog_multichoice_material = 2131493625;
  public static final int select_dialog_singlechoice_material = 2131493626;
  public static final int support_simple_spinner_dropdown_item = 2131493662;
  public static final int tooltip = 2131493681;

  static {
    // Fills the slot between 2131493515 and 2131493517, so the run stays consecutive. The static
    // block runs once at class initialization, and removing this assignment would leave the blank
    // final unassigned, which the compiler rejects.
    pioneer_widget_header_view_pager = 2131493516;
  }

  /**
   * Private and empty, so no instance can be made from outside this class.
   */
  private LayoutIds() {
  }
}
