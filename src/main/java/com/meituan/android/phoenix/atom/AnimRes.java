/*
 * Holds Android animation resource IDs as named int constants, so code can pass them to framework
 * calls such as overridePendingTransition without going through a generated R class. The class is
 * a static holder only: its private constructor blocks instances, and every member is a public
 * static final int. Most constants are set by literal initializers. Two of them,
 * phx_activity_slide_in_from_right and phx_activity_slide_out_to_left, are instead blank finals
 * assigned in the static initializer at the bottom of the class. Those two are the transition pair
 * that PhxLoginBlankActivity.onCreate passes to overridePendingTransition.
 */
package com.meituan.android.phoenix.atom;

public final class AnimRes {
  /**
   * Private and empty, so the class cannot be instantiated and acts only as a namespace for the
   * constants.
   */
  private AnimRes() {
  }

  /**
   * Fields with a literal initializer like this one are compile-time constants, so javac copies
   * the number into every class that reads them. If a value here changes, the classes that read it
   * must be recompiled to see the new number.
   */
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  /**
   * The activity_slide_* group has no phx_ prefix and is separate from the phx_activity_slide_*
   * constants further down, even where the suffixes match.
   */
  public static final int activity_slide_in_from_left = 2130771981;

  public static final int activity_slide_in_from_right = 2130771982;

  public static final int activity_slide_interpolator = 2130771983;

  public static final int activity_slide_out_to_left = 2130771984;

  public static final int activity_slide_out_to_right = 2130771985;

  public static final int barcode__anim_enter_choose_pay_type = 2130771988;

  public static final int barcode__anim_exit_choose_pay_type = 2130771989;

  public static final int catalyst_fade_in = 2130771990;

  public static final int catalyst_fade_out = 2130771991;

  public static final int catalyst_slide_down = 2130771992;

  public static final int catalyst_slide_up = 2130771993;

  public static final int commonui_fade_in = 2130771994;

  public static final int commonui_fade_out = 2130771995;

  public static final int commonui_mongolia_bottom_popup_window_bottom_in = 2130771996;

  public static final int commonui_mongolia_bottom_popup_window_out = 2130771997;

  public static final int commonui_mongolia_top_popup_window_bottom_in = 2130771998;

  public static final int commonui_mongolia_top_popup_window_bottom_out = 2130771999;

  public static final int decelerate_cubic = 2130772000;

  public static final int design_bottom_sheet_slide_in = 2130772001;

  public static final int design_bottom_sheet_slide_out = 2130772002;

  public static final int design_snackbar_in = 2130772003;

  public static final int design_snackbar_out = 2130772004;

  public static final int fragment_left_enter_anim = 2130772005;

  public static final int fragment_left_exit_anim = 2130772006;

  public static final int fragment_right_enter_anim = 2130772007;

  public static final int fragment_right_exit_anim = 2130772008;

  public static final int keyboard_dismiss_anim = 2130772012;

  public static final int keyboard_show_anim = 2130772013;

  public static final int knb_loading_rotate_alpha = 2130772014;

  public static final int loading_animtaion = 2130772015;

  public static final int mrn_activity_open_present = 2130772016;

  public static final int mrn_anim_enter_from_bottom = 2130772017;

  public static final int mrn_anim_exit_from_top = 2130772018;

  public static final int mrn_anim_fade_in = 2130772019;

  public static final int mrn_anim_fade_out = 2130772020;

  public static final int passport_cyc = 2130772031;

  public static final int passport_translate_checkbox_shake = 2130772032;

  public static final int passport_vf_cursor = 2130772033;

  public static final int paybase__action_sheet_dialog_enter_window_anim = 2130772034;

  public static final int paybase__action_sheet_dialog_exit_window_anim = 2130772035;

  public static final int paycommon__dialog_enter_from_bottom_to_top = 2130772036;

  public static final int paycommon__dialog_exit_from_top_to_bottom = 2130772037;

  public static final int paycommon__half_page_exit_anim = 2130772038;

  public static final int paycommon__slide_in_from_bottom = 2130772039;

  public static final int paycommon__slide_in_from_top = 2130772040;

  public static final int paycommon__slide_out_to_bottom = 2130772041;

  public static final int paycommon__slide_out_to_top = 2130772042;

  public static final int paycommon_fragment_slide_left_in = 2130772043;

  public static final int paycommon_fragment_slide_left_out = 2130772044;

  public static final int paycommon_fragment_slide_right_in = 2130772045;

  public static final int paycommon_fragment_slide_right_out = 2130772046;

  public static final int permission_activity_bg_hide = 2130772047;

  public static final int permission_activity_bg_show = 2130772048;

  public static final int permission_dialog_hide = 2130772049;

  public static final int permission_dialog_show = 2130772050;

  /**
   * 不做动画
   */
  public static final int phx_activity_anim_none = 2130772051;

  /**
   * The phx_activity_* constants are the transition set in the phx_ namespace. The no-animation
   * entry above belongs to the same set.
   */
  public static final int phx_activity_slide_in_from_bottom = 2130772052;

  public static final int phx_activity_slide_in_from_left = 2130772053;

  /**
   * Blank final with no initializer here. Java requires exactly one assignment before class
   * initialization ends, and that assignment is in the static block. Because it is not a constant
   * expression, readers load the field at run time instead of inlining the number.
   */
  public static final int phx_activity_slide_in_from_right;

  public static final int phx_activity_slide_out_from_top = 2130772055;

  /**
   * Same blank-final pattern as phx_activity_slide_in_from_right. It gets its value only from the
   * static block.
   */
  public static final int phx_activity_slide_out_to_left;

  public static final int phx_activity_slide_out_to_right = 2130772057;

  public static final int phx_arrow_popup_accelerate = 2130772058;

  public static final int phx_arrow_popup_b_to_t_in = 2130772059;

  public static final int phx_arrow_popup_b_to_t_out = 2130772060;

  public static final int phx_arrow_popup_decelerate = 2130772061;

  public static final int phx_arrow_popup_t_to_b_in = 2130772062;

  public static final int phx_arrow_popup_t_to_b_out = 2130772063;

  /**
   * phx_popup_window_* and phx_start_pop_window_* are separate in/out pairs. Each pair is meant to
   * be used together as a window's enter and exit animation.
   */
  public static final int phx_popup_window_in = 2130772066;

  public static final int phx_popup_window_out = 2130772067;

  public static final int phx_start_pop_window_in = 2130772068;

  public static final int phx_start_pop_window_out = 2130772069;

  public static final int popup_enter = 2130772083;

  public static final int popup_exit = 2130772084;

  public static final int push_bottom_in = 2130772085;

  public static final int shieldc_loading_rotate_anim = 2130772091;

  public static final int slide_in_from_bottom = 2130772092;

  public static final int slide_in_from_top = 2130772093;

  public static final int slide_out_to_bottom = 2130772094;

  public static final int slide_out_to_top = 2130772095;

  public static final int tips_faded_in_anim = 2130772096;

  public static final int tips_faded_out_anim = 2130772097;

  public static final int titans_loading_rotate_alpha = 2130772098;

  public static final int titans_preview_video_loading = 2130772099;

  public static final int toast_enter = 2130772100;

  public static final int toast_exit = 2130772101;

  public static final int tooltip_enter = 2130772102;

  public static final int tooltip_exit = 2130772103;

  public static final int xm_sdk_push_up_in = 2130772122;

  public static final int xm_sdk_push_up_out = 2130772123;

  static {
    // Runs once when AnimRes is first initialized. It must assign both blank finals, or the class
    // will not compile. The values it sets are the ones onCreate reads for its slide-in and
    // slide-out transition.
    phx_activity_slide_in_from_right = 2130772054;
    phx_activity_slide_out_to_left = 2130772056;
  }
}
