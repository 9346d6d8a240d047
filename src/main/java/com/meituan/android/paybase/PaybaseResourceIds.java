/*
 * Holds a fixed table of named int constants and nothing else. No method here reads or changes
 * them, so every use happens where other code names a field. Each field is static, final and set
 * from a literal, which makes it a compile-time constant. The Java compiler copies that value into
 * any class that refers to it, so those classes see the number without loading this one. Names are
 * listed in alphabetical order and the values climb strictly with them, from 2131165190 at the top
 * to 2131166235 at the bottom, so no two names share a value.
 */
package com.meituan.android.paybase;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * from outside. The class serves only as a namespace for the static fields below, which callers
 * read as PaybaseResourceIds.name.
 */
public final class PaybaseResourceIds {
    /**
     * Empty and private so no instance can be created outside the class. No instance would ever be
     * needed, since every field is static and there is no per-object state.
     */
    private PaybaseResourceIds() {
    }

    /**
     * The abc_ block runs without gaps: 74 names from 2131165190 through 2131165263, each one more
     * than the name above it. These are constant variables, so a caller compiled against one of
     * them holds the literal number rather than a reference to this field. Changing a value here
     * therefore reaches that caller only after it is recompiled as well.
     */
    public static final int abc_action_bar_content_inset_material = 2131165190;
    public static final int abc_action_bar_content_inset_with_nav = 2131165191;
    public static final int abc_action_bar_default_height_material = 2131165192;
    public static final int abc_action_bar_default_padding_end_material = 2131165193;
    public static final int abc_action_bar_default_padding_start_material = 2131165194;
    public static final int abc_action_bar_elevation_material = 2131165195;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165196;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165197;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165198;
    public static final int abc_action_bar_progress_bar_size = 2131165199;
    public static final int abc_action_bar_stacked_max_height = 2131165200;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165201;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165202;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165203;
    public static final int abc_action_button_min_height_material = 2131165204;
    public static final int abc_action_button_min_width_material = 2131165205;
    public static final int abc_action_button_min_width_overflow_material = 2131165206;
    public static final int abc_alert_dialog_button_bar_height = 2131165207;
    public static final int abc_button_inset_horizontal_material = 2131165208;
    public static final int abc_button_inset_vertical_material = 2131165209;
    public static final int abc_button_padding_horizontal_material = 2131165210;
    public static final int abc_button_padding_vertical_material = 2131165211;
    public static final int abc_cascading_menus_min_smallest_width = 2131165212;
    public static final int abc_config_prefDialogWidth = 2131165213;
    public static final int abc_control_corner_material = 2131165214;
    public static final int abc_control_inset_material = 2131165215;
    public static final int abc_control_padding_material = 2131165216;
    public static final int abc_dialog_fixed_height_major = 2131165217;
    public static final int abc_dialog_fixed_height_minor = 2131165218;
    public static final int abc_dialog_fixed_width_major = 2131165219;
    public static final int abc_dialog_fixed_width_minor = 2131165220;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165221;
    public static final int abc_dialog_list_padding_top_no_title = 2131165222;
    public static final int abc_dialog_min_width_major = 2131165223;
    public static final int abc_dialog_min_width_minor = 2131165224;
    public static final int abc_dialog_padding_material = 2131165225;
    public static final int abc_dialog_padding_top_material = 2131165226;
    public static final int abc_dialog_title_divider_material = 2131165227;
    public static final int abc_disabled_alpha_material_dark = 2131165228;
    public static final int abc_disabled_alpha_material_light = 2131165229;
    public static final int abc_dropdownitem_icon_width = 2131165230;
    public static final int abc_dropdownitem_text_padding_left = 2131165231;
    public static final int abc_dropdownitem_text_padding_right = 2131165232;
    public static final int abc_edit_text_inset_bottom_material = 2131165233;
    public static final int abc_edit_text_inset_horizontal_material = 2131165234;
    public static final int abc_edit_text_inset_top_material = 2131165235;
    public static final int abc_floating_window_z = 2131165236;
    public static final int abc_list_item_padding_horizontal_material = 2131165237;
    public static final int abc_panel_menu_list_width = 2131165238;
    public static final int abc_progress_bar_height_material = 2131165239;
    public static final int abc_search_view_preferred_height = 2131165240;
    public static final int abc_search_view_preferred_width = 2131165241;
    public static final int abc_seekbar_track_background_height_material = 2131165242;
    public static final int abc_seekbar_track_progress_height_material = 2131165243;
    public static final int abc_select_dialog_padding_start_material = 2131165244;
    public static final int abc_switch_padding = 2131165245;
    public static final int abc_text_size_body_1_material = 2131165246;
    public static final int abc_text_size_body_2_material = 2131165247;
    public static final int abc_text_size_button_material = 2131165248;
    public static final int abc_text_size_caption_material = 2131165249;
    public static final int abc_text_size_display_1_material = 2131165250;
    public static final int abc_text_size_display_2_material = 2131165251;
    public static final int abc_text_size_display_3_material = 2131165252;
    public static final int abc_text_size_display_4_material = 2131165253;
    public static final int abc_text_size_headline_material = 2131165254;
    public static final int abc_text_size_large_material = 2131165255;
    public static final int abc_text_size_medium_material = 2131165256;
    public static final int abc_text_size_menu_header_material = 2131165257;
    public static final int abc_text_size_menu_material = 2131165258;
    public static final int abc_text_size_small_material = 2131165259;
    public static final int abc_text_size_subhead_material = 2131165260;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165261;
    public static final int abc_text_size_title_material = 2131165262;
    public static final int abc_text_size_title_material_toolbar = 2131165263;
    /**
     * After the abc_ block the values jump from 2131165263 to 2131165657, a gap of 394. A value
     * cannot be worked out by counting entries from the top of the list; it has to be read from
     * its own field.
     */
    public static final int compat_button_inset_horizontal_material = 2131165657;
    public static final int compat_button_inset_vertical_material = 2131165658;
    public static final int compat_button_padding_horizontal_material = 2131165659;
    public static final int compat_button_padding_vertical_material = 2131165660;
    public static final int compat_control_corner_material = 2131165661;
    /**
     * Another unbroken run of 38 design_ names, from 2131165671 to 2131165708, one apart. It
     * starts 10 above the last compat_ value, 2131165661.
     */
    public static final int design_appbar_elevation = 2131165671;
    public static final int design_bottom_navigation_active_item_max_width = 2131165672;
    public static final int design_bottom_navigation_active_text_size = 2131165673;
    public static final int design_bottom_navigation_elevation = 2131165674;
    public static final int design_bottom_navigation_height = 2131165675;
    public static final int design_bottom_navigation_item_max_width = 2131165676;
    public static final int design_bottom_navigation_item_min_width = 2131165677;
    public static final int design_bottom_navigation_margin = 2131165678;
    public static final int design_bottom_navigation_shadow_height = 2131165679;
    public static final int design_bottom_navigation_text_size = 2131165680;
    public static final int design_bottom_sheet_modal_elevation = 2131165681;
    public static final int design_bottom_sheet_peek_height_min = 2131165682;
    public static final int design_fab_border_width = 2131165683;
    public static final int design_fab_elevation = 2131165684;
    public static final int design_fab_image_size = 2131165685;
    public static final int design_fab_size_mini = 2131165686;
    public static final int design_fab_size_normal = 2131165687;
    public static final int design_fab_translation_z_pressed = 2131165688;
    public static final int design_navigation_elevation = 2131165689;
    public static final int design_navigation_icon_padding = 2131165690;
    public static final int design_navigation_icon_size = 2131165691;
    public static final int design_navigation_max_width = 2131165692;
    public static final int design_navigation_padding_bottom = 2131165693;
    public static final int design_navigation_separator_vertical_padding = 2131165694;
    public static final int design_snackbar_action_inline_max_width = 2131165695;
    public static final int design_snackbar_background_corner_radius = 2131165696;
    public static final int design_snackbar_elevation = 2131165697;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165698;
    public static final int design_snackbar_max_width = 2131165699;
    public static final int design_snackbar_min_width = 2131165700;
    public static final int design_snackbar_padding_horizontal = 2131165701;
    public static final int design_snackbar_padding_vertical = 2131165702;
    public static final int design_snackbar_padding_vertical_2lines = 2131165703;
    public static final int design_snackbar_text_size = 2131165704;
    public static final int design_tab_max_width = 2131165705;
    public static final int design_tab_scrollable_min_width = 2131165706;
    public static final int design_tab_text_size = 2131165707;
    public static final int design_tab_text_size_2line = 2131165708;
    /**
     * These fields are distinct from abc_disabled_alpha_material_dark and
     * abc_disabled_alpha_material_light above, which hold 2131165228 and 2131165229. Similar
     * wording in two names does not mean they share a value.
     */
    public static final int disabled_alpha_material_dark = 2131165713;
    public static final int disabled_alpha_material_light = 2131165714;
    public static final int fastscroll_default_thickness = 2131165719;
    public static final int fastscroll_margin = 2131165720;
    public static final int fastscroll_minimum_range = 2131165721;
    /**
     * The highlight_ and hint_ names form one run of seven values, 2131165723 through 2131165729.
     * Consecutive numbering can therefore continue across a change of prefix.
     */
    public static final int highlight_alpha_material_colored = 2131165723;
    public static final int highlight_alpha_material_dark = 2131165724;
    public static final int highlight_alpha_material_light = 2131165725;
    public static final int hint_alpha_material_dark = 2131165726;
    public static final int hint_alpha_material_light = 2131165727;
    public static final int hint_pressed_alpha_material_dark = 2131165728;
    public static final int hint_pressed_alpha_material_light = 2131165729;
    /**
     * The three item_touch_helper_ values, 2131165733 to 2131165735, follow a gap of four after
     * hint_pressed_alpha_material_light at 2131165729.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165733;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165734;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165735;
    /**
     * Only two mtpaysdk__ entries exist, 2131165901 and 2131165902, and they come after a gap of
     * 166 above 2131165735. The double underscore after the prefix is part of the identifier, so
     * references must spell it exactly.
     */
    public static final int mtpaysdk__button_textsize = 2131165901;
    public static final int mtpaysdk__net_button_textsize = 2131165902;
    /**
     * Fifteen notification_ names fill 2131165906 to 2131165920 with no gaps.
     */
    public static final int notification_action_icon_size = 2131165906;
    public static final int notification_action_text_size = 2131165907;
    public static final int notification_big_circle_margin = 2131165908;
    public static final int notification_content_margin_start = 2131165909;
    public static final int notification_large_icon_height = 2131165910;
    public static final int notification_large_icon_width = 2131165911;
    public static final int notification_main_column_padding_top = 2131165912;
    public static final int notification_media_narrow_margin = 2131165913;
    public static final int notification_right_icon_size = 2131165914;
    public static final int notification_right_side_padding_top = 2131165915;
    public static final int notification_small_icon_background_padding = 2131165916;
    public static final int notification_small_icon_size_as_large = 2131165917;
    public static final int notification_subtext_size = 2131165918;
    public static final int notification_top_pad = 2131165919;
    public static final int notification_top_pad_large_text = 2131165920;
    /**
     * The paybase__ block is the largest single run: 48 names from 2131165946 to 2131165993, each
     * one above the last. Inserting a name in the middle with a new value would break the rising
     * order the listing keeps, unless every value after it moved too.
     */
    public static final int paybase__bankcard_list_divider_height = 2131165946;
    public static final int paybase__bankcard_list_footer_height = 2131165947;
    public static final int paybase__bankcard_list_header_height = 2131165948;
    public static final int paybase__bankcard_list_item_radius = 2131165949;
    public static final int paybase__camera_preview_guide_stoke = 2131165950;
    public static final int paybase__camera_preview_text_size = 2131165951;
    public static final int paybase__display_card_num_width = 2131165952;
    public static final int paybase__divider_width = 2131165953;
    public static final int paybase__global_padding = 2131165954;
    public static final int paybase__head_notice_round_conner = 2131165955;
    public static final int paybase__label_bg_recommend_radius = 2131165956;
    public static final int paybase__label_image_view_height = 2131165957;
    public static final int paybase__label_image_view_image_height = 2131165958;
    public static final int paybase__label_image_view_image_width = 2131165959;
    public static final int paybase__payment_label_height = 2131165960;
    public static final int paybase__payment_label_margin_left_right = 2131165961;
    public static final int paybase__payment_label_margin_right = 2131165962;
    public static final int paybase__payment_label_padding_left_right = 2131165963;
    public static final int paybase__payment_label_padding_top_bottom = 2131165964;
    public static final int paybase__recommend_label_layout_height = 2131165965;
    public static final int paybase__recommend_label_layout_image_height = 2131165966;
    public static final int paybase__recommend_label_layout_image_width = 2131165967;
    public static final int paybase__recommend_label_layout_text_height = 2131165968;
    public static final int paybase__recommend_label_layout_text_padding_left = 2131165969;
    public static final int paybase__recommend_label_layout_text_padding_right = 2131165970;
    public static final int paybase__recommend_label_layout_text_size = 2131165971;
    public static final int paybase__toast_radius = 2131165972;
    public static final int paybase__toast_with_icon_image_margin_bottom = 2131165973;
    public static final int paybase__toast_with_icon_image_margin_horizontal = 2131165974;
    public static final int paybase__toast_with_icon_image_size = 2131165975;
    public static final int paybase__toast_with_icon_padding = 2131165976;
    public static final int paybase__toast_with_icon_text_margin_horizontal = 2131165977;
    /**
     * The verify_fingerprint_activity entries continue the same run, covering 2131165978 through
     * 2131165993. Only their shared name prefix groups them; the class gives them no separate
     * structure or nested type.
     */
    public static final int paybase__verify_fingerprint_activity_divider_height = 2131165978;
    public static final int paybase__verify_fingerprint_activity_paycontainer_margin_bottom = 2131165979;
    public static final int paybase__verify_fingerprint_activity_paycontainer_margin_top = 2131165980;
    public static final int paybase__verify_fingerprint_activity_paydesc_margin_top = 2131165981;
    public static final int paybase__verify_fingerprint_activity_paygotopsw_margin_right = 2131165982;
    public static final int paybase__verify_fingerprint_activity_paygotopsw_margin_top = 2131165983;
    public static final int paybase__verify_fingerprint_activity_paygotopsw_textsize = 2131165984;
    public static final int paybase__verify_fingerprint_activity_payicon_margin_top = 2131165985;
    public static final int paybase__verify_fingerprint_activity_payicon_size = 2131165986;
    public static final int paybase__verify_fingerprint_activity_paytip_padding_horizontal = 2131165987;
    public static final int paybase__verify_fingerprint_activity_paytip_textsize = 2131165988;
    public static final int paybase__verify_fingerprint_activity_root_margin_horizontal = 2131165989;
    public static final int paybase__verify_fingerprint_activity_titleholder_imageview_margin_horizontal = 2131165990;
    public static final int paybase__verify_fingerprint_activity_titleholder_imageview_margin_vertical = 2131165991;
    public static final int paybase__verify_fingerprint_activity_titleholder_minimumheight = 2131165992;
    public static final int paybase__verify_fingerprint_activity_titleholder_textview_size = 2131165993;
    /**
     * The text_size_ values show a gap inside a run. text_size_14 is 2131166191 and text_size_15
     * is 2131166193, two apart, while 15, 16 and 18 step by one. The number in a name is no guide
     * to its value: text_size_14 plus 1 gives 2131166192, which no field here holds.
     */
    public static final int text_size_14 = 2131166191;
    public static final int text_size_15 = 2131166193;
    public static final int text_size_16 = 2131166194;
    public static final int text_size_18 = 2131166195;
    /**
     * titlebar_height, at 2131166204, sits nine above text_size_18 at 2131166195. The tooltip_ run
     * then continues from 2131166205 without a break.
     */
    public static final int titlebar_height = 2131166204;
    /**
     * Nine tooltip_ names cover 2131166205 to 2131166212. Like every field here, they are constant
     * expressions and so can serve as case labels in a switch statement.
     */
    public static final int tooltip_corner_radius = 2131166205;
    public static final int tooltip_horizontal_padding = 2131166206;
    public static final int tooltip_margin = 2131166207;
    public static final int tooltip_precise_anchor_extra_offset = 2131166208;
    public static final int tooltip_precise_anchor_threshold = 2131166209;
    public static final int tooltip_vertical_padding = 2131166210;
    public static final int tooltip_y_offset_non_touch = 2131166211;
    public static final int tooltip_y_offset_touch = 2131166212;
    /**
     * The last and largest value, 2131166235, is 23 above tooltip_y_offset_touch. Nothing in the
     * class iterates over or counts these fields, so their order affects only how the source
     * reads, not any behaviour.
     */
    public static final int upgrade_remind_content_max_height = 2131166235;
}
