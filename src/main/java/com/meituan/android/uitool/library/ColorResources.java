/*
 * Holds a fixed table of named int constants with no logic of its own, and the class cannot be
 * instantiated. Most fields are compile-time constants, while fourteen pxe_ fields are declared
 * blank and assigned in the static block. This changes how other classes read them: constant
 * values are copied into the referencing class when it is compiled, while the blank ones are read
 * from this class when the program runs.
 */
package com.meituan.android.uitool.library;

/**
 * @exclude
 */
public final class ColorResources {
    /**
     * Private, so no instance can be made; only the static fields are used.
     */
    private ColorResources() {
    }

    /**
     * A static final with a constant initializer is a compile-time constant, so its value is
     * copied into each class that uses it when that class is compiled; changing it here takes
     * effect there only after those classes are recompiled.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099657;
    public static final int abc_background_cache_hint_selector_material_light = 2131099658;
    public static final int abc_btn_colored_borderless_text_material = 2131099659;
    public static final int abc_btn_colored_text_material = 2131099660;
    public static final int abc_color_highlight_material = 2131099661;
    public static final int abc_hint_foreground_material_dark = 2131099662;
    public static final int abc_hint_foreground_material_light = 2131099663;
    public static final int abc_input_method_navigation_guard = 2131099664;
    public static final int abc_primary_text_disable_only_material_dark = 2131099665;
    public static final int abc_primary_text_disable_only_material_light = 2131099666;
    public static final int abc_primary_text_material_dark = 2131099667;
    public static final int abc_primary_text_material_light = 2131099668;
    public static final int abc_search_url_text = 2131099669;
    public static final int abc_search_url_text_normal = 2131099670;
    public static final int abc_search_url_text_pressed = 2131099671;
    public static final int abc_search_url_text_selected = 2131099672;
    public static final int abc_secondary_text_material_dark = 2131099673;
    public static final int abc_secondary_text_material_light = 2131099674;
    public static final int abc_tint_btn_checkable = 2131099675;
    public static final int abc_tint_default = 2131099676;
    public static final int abc_tint_edittext = 2131099677;
    public static final int abc_tint_seek_thumb = 2131099678;
    public static final int abc_tint_spinner = 2131099679;
    public static final int abc_tint_switch_track = 2131099680;
    public static final int accent_material_dark = 2131099682;
    public static final int accent_material_light = 2131099683;
    public static final int background_floating_material_dark = 2131099690;
    public static final int background_floating_material_light = 2131099691;
    public static final int background_material_dark = 2131099692;
    public static final int background_material_light = 2131099693;
    public static final int bright_foreground_disabled_material_dark = 2131099735;
    public static final int bright_foreground_disabled_material_light = 2131099736;
    public static final int bright_foreground_inverse_material_dark = 2131099737;
    public static final int bright_foreground_inverse_material_light = 2131099738;
    public static final int bright_foreground_material_dark = 2131099739;
    public static final int bright_foreground_material_light = 2131099740;
    public static final int button_material_dark = 2131099742;
    public static final int button_material_light = 2131099743;
    public static final int design_bottom_navigation_shadow_color = 2131099964;
    public static final int design_error = 2131099965;
    public static final int design_fab_shadow_end_color = 2131099966;
    public static final int design_fab_shadow_mid_color = 2131099967;
    public static final int design_fab_shadow_start_color = 2131099968;
    public static final int design_fab_stroke_end_inner_color = 2131099969;
    public static final int design_fab_stroke_end_outer_color = 2131099970;
    public static final int design_fab_stroke_top_inner_color = 2131099971;
    public static final int design_fab_stroke_top_outer_color = 2131099972;
    public static final int design_snackbar_background_color = 2131099973;
    public static final int design_tint_password_toggle = 2131099974;
    public static final int dim_foreground_disabled_material_dark = 2131099975;
    public static final int dim_foreground_disabled_material_light = 2131099976;
    public static final int dim_foreground_material_dark = 2131099977;
    public static final int dim_foreground_material_light = 2131099978;
    public static final int error_color_material = 2131099988;
    public static final int foreground_material_dark = 2131099991;
    public static final int foreground_material_light = 2131099992;
    public static final int highlighted_text_material_dark = 2131100010;
    public static final int highlighted_text_material_light = 2131100011;
    public static final int material_blue_grey_800 = 2131100031;
    public static final int material_blue_grey_900 = 2131100032;
    public static final int material_blue_grey_950 = 2131100033;
    public static final int material_deep_teal_200 = 2131100034;
    public static final int material_deep_teal_500 = 2131100035;
    public static final int material_grey_100 = 2131100036;
    public static final int material_grey_300 = 2131100037;
    public static final int material_grey_50 = 2131100038;
    public static final int material_grey_600 = 2131100039;
    public static final int material_grey_800 = 2131100040;
    public static final int material_grey_850 = 2131100041;
    public static final int material_grey_900 = 2131100042;
    public static final int notification_action_color_filter = 2131100148;
    public static final int notification_icon_bg_color = 2131100149;
    public static final int notification_material_background_media_default_color = 2131100150;
    public static final int primary_dark_material_dark = 2131100535;
    public static final int primary_dark_material_light = 2131100536;
    public static final int primary_material_dark = 2131100538;
    public static final int primary_material_light = 2131100539;
    public static final int primary_text_default_material_dark = 2131100541;
    public static final int primary_text_default_material_light = 2131100542;
    public static final int primary_text_disabled_material_dark = 2131100543;
    public static final int primary_text_disabled_material_light = 2131100544;
    /**
     * Blank final: not a constant variable, so users read the current field value at run time, and
     * the static block must assign it exactly once or compilation fails.
     */
    public static final int pxe_007EFF;
    /**
     * The pxe_ fields take the 34 consecutive values from 2131100546 to 2131100579 in declaration
     * order, with the blank fields filling their slots from the static block.
     */
    public static final int pxe_191619 = 2131100547;
    public static final int pxe_1A161A = 2131100548;
    public static final int pxe_1AFFFFFF = 2131100549;
    public static final int pxe_1ab000ff = 2131100550;
    public static final int pxe_333333 = 2131100551;
    public static final int pxe_3C393C = 2131100552;
    public static final int pxe_474447 = 2131100553;
    public static final int pxe_4DFFFFFF = 2131100554;
    public static final int pxe_51ffffff = 2131100555;
    public static final int pxe_757375 = 2131100556;
    public static final int pxe_7BBCFF;
    public static final int pxe_8C8A8C = 2131100558;
    public static final int pxe_AA4AB2 = 2131100559;
    public static final int pxe_B3FFFFFF = 2131100560;
    public static final int pxe_EDEDED = 2131100561;
    public static final int pxe_attr_selected_view_bg;
    public static final int pxe_black = 2131100563;
    public static final int pxe_gray = 2131100564;
    public static final int pxe_light_black = 2131100565;
    public static final int pxe_light_white = 2131100566;
    public static final int pxe_theme_bg = 2131100567;
    public static final int pxe_theme_color;
    public static final int pxe_theme_color_alpha;
    public static final int pxe_theme_color_light;
    public static final int pxe_trans_white;
    public static final int pxe_transparent = 2131100572;
    public static final int pxe_viewfinder_corner;
    public static final int pxe_viewfinder_frame;
    public static final int pxe_viewfinder_laser;
    public static final int pxe_viewfinder_mask;
    public static final int pxe_viewfinder_result_point_color;
    public static final int pxe_viewfinder_text_color;
    /**
     * Last of the blank pxe_ fields; each one declared without a value is assigned in the static
     * block below.
     */
    public static final int pxe_white;
    public static final int ripple_material_dark = 2131100586;
    public static final int ripple_material_light = 2131100587;
    public static final int secondary_text_default_material_dark = 2131100678;
    public static final int secondary_text_default_material_light = 2131100679;
    public static final int secondary_text_disabled_material_dark = 2131100680;
    public static final int secondary_text_disabled_material_light = 2131100681;
    public static final int snackbar_design_background_color_mt = 2131100698;
    public static final int switch_thumb_disabled_material_dark = 2131100699;
    public static final int switch_thumb_disabled_material_light = 2131100700;
    public static final int switch_thumb_material_dark = 2131100701;
    public static final int switch_thumb_material_light = 2131100702;
    public static final int switch_thumb_normal_material_dark = 2131100703;
    public static final int switch_thumb_normal_material_light = 2131100704;
    public static final int tooltip_background_dark = 2131100727;
    public static final int tooltip_background_light = 2131100728;

    static {
        pxe_007EFF = 2131100546;
        pxe_7BBCFF = 2131100557;
        pxe_attr_selected_view_bg = 2131100562;
        pxe_theme_color = 2131100568;
        pxe_theme_color_alpha = 2131100569;
        pxe_theme_color_light = 2131100570;
        pxe_trans_white = 2131100571;
        pxe_viewfinder_corner = 2131100573;
        pxe_viewfinder_frame = 2131100574;
        pxe_viewfinder_laser = 2131100575;
        pxe_viewfinder_mask = 2131100576;
        pxe_viewfinder_result_point_color = 2131100577;
        pxe_viewfinder_text_color = 2131100578;
        pxe_white = 2131100579;
    }


}
