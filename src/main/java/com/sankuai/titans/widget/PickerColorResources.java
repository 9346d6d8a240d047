/*
 * Holds a fixed table of named int constants in a class that cannot be instantiated, so callers
 * only read the values by static reference. Each field is a compile-time constant, so the Java
 * compiler copies its literal value into every class that reads it instead of loading it from here
 * at run time. The names run in alphabetical order and the values rise with them, with gaps
 * between some groups. No two fields share a value.
 */
package com.sankuai.titans.widget;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside, and all access goes through the static fields. Because every field is a constant
 * variable, editing a value here does not change callers that are already compiled: a caller that
 * read __picker_black_40 keeps the literal 2131099648 until that caller is rebuilt as well.
 */
public final class PickerColorResources {
    /**
     * The nine fields whose names begin with __picker hold the consecutive values 2131099648
     * through 2131099656, one apart in declaration order.
     */
    public static final int __picker_black_40 = 2131099648;

    public static final int __picker_common_primary = 2131099649;

    public static final int __picker_item_photo_border_n = 2131099650;

    public static final int __picker_item_photo_border_selected = 2131099651;

    public static final int __picker_pager_bg = 2131099652;

    public static final int __picker_selected_bg = 2131099653;

    public static final int __picker_text_120 = 2131099654;

    public static final int __picker_text_40 = 2131099655;

    public static final int __picker_text_80 = 2131099656;

    /**
     * The abc_ fields continue the run without a break, from 2131099657 up to
     * abc_tint_switch_track at 2131099680.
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

    /**
     * This is the first gap in the table: abc_tint_switch_track ends at 2131099680 and
     * accent_material_dark starts at 2131099682, so no field of this class holds 2131099681.
     */
    public static final int accent_material_dark = 2131099682;

    public static final int accent_material_light = 2131099683;

    public static final int background_floating_material_dark = 2131099690;

    public static final int background_floating_material_light = 2131099691;

    public static final int background_material_dark = 2131099692;

    public static final int background_material_light = 2131099693;

    /**
     * From here the gaps widen: background_material_light is 2131099693 and this field is
     * 2131099735, a step of 42. The values still only increase, so sorting the fields by name also
     * sorts them by value.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099735;

    public static final int bright_foreground_disabled_material_light = 2131099736;

    public static final int bright_foreground_inverse_material_dark = 2131099737;

    public static final int bright_foreground_inverse_material_light = 2131099738;

    public static final int bright_foreground_material_dark = 2131099739;

    public static final int bright_foreground_material_light = 2131099740;

    public static final int button_material_dark = 2131099742;

    public static final int button_material_light = 2131099743;

    /**
     * The design_ fields are consecutive again, from 2131099964 through 2131099974. The
     * dim_foreground fields follow directly and end at 2131099978.
     */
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

    /**
     * The material_ fields form one unbroken run from 2131100031 to 2131100042. Their numeric
     * suffixes are ordered as text, not as numbers, so material_grey_50 comes after
     * material_grey_300 and before material_grey_600.
     */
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

    /**
     * The primary_ group skips single values inside itself: 2131100536 is followed by 2131100538,
     * and 2131100539 by 2131100541. A number lying between two fields here is therefore not one of
     * this class's constants.
     */
    public static final int primary_dark_material_dark = 2131100535;

    public static final int primary_dark_material_light = 2131100536;

    public static final int primary_material_dark = 2131100538;

    public static final int primary_material_light = 2131100539;

    public static final int primary_text_default_material_dark = 2131100541;

    public static final int primary_text_default_material_light = 2131100542;

    public static final int primary_text_disabled_material_dark = 2131100543;

    public static final int primary_text_disabled_material_light = 2131100544;

    public static final int ripple_material_dark = 2131100586;

    public static final int ripple_material_light = 2131100587;

    public static final int secondary_text_default_material_dark = 2131100678;

    public static final int secondary_text_default_material_light = 2131100679;

    public static final int secondary_text_disabled_material_dark = 2131100680;

    public static final int secondary_text_disabled_material_light = 2131100681;

    public static final int snackbar_design_background_color_mt = 2131100698;

    /**
     * The six switch_thumb fields take 2131100699 to 2131100704. They follow
     * snackbar_design_background_color_mt at 2131100698 with no gap.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100699;

    public static final int switch_thumb_disabled_material_light = 2131100700;

    public static final int switch_thumb_material_dark = 2131100701;

    public static final int switch_thumb_material_light = 2131100702;

    public static final int switch_thumb_normal_material_dark = 2131100703;

    public static final int switch_thumb_normal_material_light = 2131100704;

    /**
     * The two tooltip fields hold the largest values in the class, 2131100727 and 2131100728.
     * Every value in PickerDrawableResources is larger than both, so a value from one class never
     * equals a value from the other.
     */
    public static final int tooltip_background_dark = 2131100727;

    public static final int tooltip_background_light = 2131100728;

    /**
     * Private and empty, so no instance ever exists and the static fields are the whole use of the
     * class.
     */
    private PickerColorResources() {
    }
}
