/*
 * Holds color resource ids as int constants so code can name a color by field. CalendarAdapter
 * resolves phx_black_333333 and phx_yellow_FECD0F through ContextCompat.getColor. Each value must
 * be the id of a color in the packaged resources; otherwise that lookup throws
 * Resources.NotFoundException.
 */
package com.meituan.android.phoenix.view.calendar;

public final class ColorRes2 {
    /**
     * The private constructor stops the class from being instantiated, since it only carries
     * constants.
     */
    private ColorRes2() {
    }

    /**
     * Each field is a compile-time constant, so javac copies the value into every class that reads
     * it. A changed value takes effect in those classes only after they are recompiled as well.
     * CalendarAdapter uses this one as the default colour of both cell labels.
     */
    public final static int phx_black_333333 = 2131100391;
    public final static int phx_black_4D000000 = 2131100395;
    public final static int phx_black_4a4a4a = 2131100396;
    public final static int phx_black_4e4e4e = 2131100399;
    public final static int phx_white_ffffff = 2131100487;
    /**
     * CalendarAdapter uses this for both labels of a selected day.
     */
    public final static int phx_yellow_FECD0F = 2131100488;
    public final static int phx_yellow_FECD0F_pressed = 2131100489;
    public final static int phx_yellow_FF9B0F = 2131100490;
    public final static int phx_light_gray_7f7f7f = 2131100452;
    public final static int phx_light_gray_cccccc = 2131100457;
    public final static int phx_blue_6281a6 = 2131100407;
    public final static int phx_colorAccent = 2131100408;
    public final static int phx_colorPrimary = 2131100409;
    public final static int phx_colorPrimaryDark = 2131100410;
    public final static int phx_divider_f2f5f8 = 2131100421;
    public final static int phx_gray_7D7E80 = 2131100422;
    public final static int phx_gray_D1D3D5 = 2131100431;
    public final static int phx_gray_f5f5f5 = 2131100443;
    public final static int phx_green_3dcca8 = 2131100446;
    public final static int phx_transparent = 2131100485;
    public final static int abc_background_cache_hint_selector_material_dark = 2131099657;
    public final static int abc_background_cache_hint_selector_material_light = 2131099658;
    public final static int abc_btn_colored_borderless_text_material = 2131099659;
    public final static int abc_btn_colored_text_material = 2131099660;
    public final static int abc_color_highlight_material = 2131099661;
    public final static int abc_hint_foreground_material_dark = 2131099662;
    public final static int abc_hint_foreground_material_light = 2131099663;
    public final static int abc_input_method_navigation_guard = 2131099664;
    public final static int abc_primary_text_disable_only_material_dark = 2131099665;
    public final static int abc_primary_text_disable_only_material_light = 2131099666;
    public final static int abc_primary_text_material_dark = 2131099667;
    public final static int abc_primary_text_material_light = 2131099668;
    public final static int abc_search_url_text = 2131099669;
    public final static int abc_search_url_text_normal = 2131099670;
    public final static int abc_search_url_text_pressed = 2131099671;
    public final static int abc_search_url_text_selected = 2131099672;
    public final static int abc_secondary_text_material_dark = 2131099673;
    public final static int abc_secondary_text_material_light = 2131099674;
    public final static int abc_tint_btn_checkable = 2131099675;
    public final static int abc_tint_default = 2131099676;
    public final static int abc_tint_edittext = 2131099677;
    public final static int abc_tint_seek_thumb = 2131099678;
    public final static int abc_tint_spinner = 2131099679;
    public final static int abc_tint_switch_track = 2131099680;
    public final static int accent_material_dark = 2131099682;
    public final static int accent_material_light = 2131099683;
    public final static int background_floating_material_dark = 2131099690;
    public final static int background_floating_material_light = 2131099691;
    public final static int background_material_dark = 2131099692;
    public final static int background_material_light = 2131099693;
    public final static int bright_foreground_disabled_material_dark = 2131099735;
    public final static int bright_foreground_disabled_material_light = 2131099736;
    public final static int bright_foreground_inverse_material_dark = 2131099737;
    public final static int bright_foreground_inverse_material_light = 2131099738;
    public final static int bright_foreground_material_dark = 2131099739;
    public final static int bright_foreground_material_light = 2131099740;
    public final static int button_material_dark = 2131099742;
    public final static int button_material_light = 2131099743;
    public final static int design_bottom_navigation_shadow_color = 2131099964;
    public final static int design_error = 2131099965;
    public final static int design_fab_shadow_end_color = 2131099966;
    public final static int design_fab_shadow_mid_color = 2131099967;
    public final static int design_fab_shadow_start_color = 2131099968;
    public final static int design_fab_stroke_end_inner_color = 2131099969;
    public final static int design_fab_stroke_end_outer_color = 2131099970;
    public final static int design_fab_stroke_top_inner_color = 2131099971;
    public final static int design_fab_stroke_top_outer_color = 2131099972;
    public final static int design_snackbar_background_color = 2131099973;
    public final static int design_tint_password_toggle = 2131099974;
    public final static int dim_foreground_disabled_material_dark = 2131099975;
    public final static int dim_foreground_disabled_material_light = 2131099976;
    public final static int dim_foreground_material_dark = 2131099977;
    public final static int dim_foreground_material_light = 2131099978;
    public final static int error_color_material = 2131099988;
    public final static int foreground_material_dark = 2131099991;
    public final static int foreground_material_light = 2131099992;
    public final static int highlighted_text_material_dark = 2131100010;
    public final static int highlighted_text_material_light = 2131100011;
    public final static int material_blue_grey_800 = 2131100031;
    public final static int material_blue_grey_900 = 2131100032;
    public final static int material_blue_grey_950 = 2131100033;
    public final static int material_deep_teal_200 = 2131100034;
    public final static int material_deep_teal_500 = 2131100035;
    public final static int material_grey_100 = 2131100036;
    public final static int material_grey_300 = 2131100037;
    public final static int material_grey_50 = 2131100038;
    public final static int material_grey_600 = 2131100039;
    public final static int material_grey_800 = 2131100040;
    public final static int material_grey_850 = 2131100041;
    public final static int material_grey_900 = 2131100042;
    public final static int notification_action_color_filter = 2131100148;
    public final static int notification_icon_bg_color = 2131100149;
    public final static int notification_material_background_media_default_color = 2131100150;
    public final static int primary_dark_material_dark = 2131100535;
    public final static int primary_dark_material_light = 2131100536;
    public final static int primary_material_dark = 2131100538;
    public final static int primary_material_light = 2131100539;
    public final static int primary_text_default_material_dark = 2131100541;
    public final static int primary_text_default_material_light = 2131100542;
    public final static int primary_text_disabled_material_dark = 2131100543;
    public final static int primary_text_disabled_material_light = 2131100544;
    public final static int ripple_material_dark = 2131100586;
    public final static int ripple_material_light = 2131100587;
    public final static int secondary_text_default_material_dark = 2131100678;
    public final static int secondary_text_default_material_light = 2131100679;
    public final static int secondary_text_disabled_material_dark = 2131100680;
    public final static int secondary_text_disabled_material_light = 2131100681;
    public final static int switch_thumb_disabled_material_dark = 2131100699;
    public final static int switch_thumb_disabled_material_light = 2131100700;
    public final static int switch_thumb_material_dark = 2131100701;
    public final static int switch_thumb_material_light = 2131100702;
    public final static int switch_thumb_normal_material_dark = 2131100703;
    public final static int switch_thumb_normal_material_light = 2131100704;
    public final static int tooltip_background_dark = 2131100727;
    public final static int tooltip_background_light = 2131100728;
}
