/*
 * Holds a flat table of named int constants, grouped by name prefix and listed in strictly
 * increasing value order, so no two names share a value. All but two fields are compile-time
 * constants, so Java copies their values into any class that reads them. elsa_album_label_margin
 * and elsa_album_tab_top_margin are blank finals set in the static block, so reads of them go
 * through this class at run time and trigger its initialization. With the final modifier and the
 * private constructor, the class is used only through its static fields.
 */
package com.meituan.android.elsa.album;

/**
 * Being final, the class cannot be subclassed, and every member is a static field, so nothing here
 * depends on instance state.
 */
public final class AlbumResourceIds {
    /**
     * The first run is consecutive: 2131165190 through 2131165263 in steps of one, which gives 74
     * values for the 74 names on these lines.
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
     * Values jump from 2131165263 to 2131165595 here, a gap of 332, so the table is not one
     * contiguous range. Adding an offset to one value to reach another would land on numbers that
     * have no name in this class.
     */
    public static final int commonui_action_bar_ll_search_box_h = 2131165595;
    public static final int commonui_action_bar_size = 2131165596;
    public static final int commonui_alphabet_view_alphabet_padding = 2131165597;
    public static final int commonui_alphabet_view_path_radius = 2131165598;
    public static final int commonui_alphabet_view_text_size = 2131165599;
    public static final int commonui_bottomsheets_image_margin_top = 2131165600;
    public static final int commonui_bottomsheets_image_width = 2131165601;
    public static final int commonui_bottomsheets_listitem_image_height = 2131165602;
    public static final int commonui_bottomsheets_listitem_text_size = 2131165603;
    public static final int commonui_bottomsheets_listitem_title_paddingleft = 2131165604;
    public static final int commonui_bottomsheets_listitem_title_size = 2131165605;
    public static final int commonui_bottomsheets_recycleview_marginbottom = 2131165606;
    public static final int commonui_bottomsheets_recycleview_verticalspacing = 2131165607;
    public static final int commonui_bottomsheets_text_padding_top = 2131165608;
    public static final int commonui_bottomsheets_text_size = 2131165609;
    public static final int commonui_bottomsheets_title_height = 2131165610;
    public static final int commonui_bottomsheets_title_text_size = 2131165611;
    public static final int commonui_edittext_anonymous_margin = 2131165612;
    public static final int commonui_edittext_clear_icon_size = 2131165613;
    public static final int commonui_edittext_height = 2131165614;
    public static final int commonui_edittext_outside_padding_right = 2131165615;
    public static final int commonui_edittext_outside_padding_top = 2131165616;
    public static final int commonui_edittext_padding_left = 2131165617;
    public static final int commonui_edittext_padding_right = 2131165618;
    public static final int commonui_edittext_pay_hint_padding_top = 2131165619;
    public static final int commonui_edittext_pay_hint_text_size = 2131165620;
    public static final int commonui_edittext_pay_padding_right = 2131165621;
    public static final int commonui_edittext_pay_padding_top = 2131165622;
    public static final int commonui_edittext_pay_text_size = 2131165623;
    public static final int commonui_edittext_right_hint_textsize = 2131165624;
    public static final int commonui_edittext_right_textsize = 2131165625;
    public static final int commonui_edittext_textsize = 2131165626;
    public static final int commonui_edittext_width = 2131165627;
    public static final int commonui_listselector_item_height = 2131165628;
    public static final int commonui_menu_view_content_padding = 2131165629;
    public static final int commonui_menu_view_line_spacing = 2131165630;
    public static final int commonui_menu_view_price_padding = 2131165631;
    public static final int commonui_menu_view_sep_padding = 2131165632;
    public static final int commonui_menu_view_text_size = 2131165633;
    public static final int commonui_menu_view_title_padding = 2131165634;
    public static final int commonui_range_seek_bar_title_text_size = 2131165635;
    public static final int commonui_range_seek_bar_title_top_padding = 2131165636;
    public static final int commonui_tab_height = 2131165637;
    public static final int commonui_tab_indicator_height = 2131165638;
    public static final int commonui_tab_text_size = 2131165639;
    public static final int commonui_tab_width = 2131165640;
    /**
     * The h-numbered names are sorted as text (h1, h10, h11, h12, then h2 to h9), and the values
     * follow that order, so h10 (2131165642) is smaller than h2 (2131165645).
     */
    public static final int commonui_text_size_h1 = 2131165641;
    public static final int commonui_text_size_h10 = 2131165642;
    public static final int commonui_text_size_h11 = 2131165643;
    public static final int commonui_text_size_h12 = 2131165644;
    public static final int commonui_text_size_h2 = 2131165645;
    public static final int commonui_text_size_h3 = 2131165646;
    public static final int commonui_text_size_h4 = 2131165647;
    public static final int commonui_text_size_h5 = 2131165648;
    public static final int commonui_text_size_h6 = 2131165649;
    public static final int commonui_text_size_h7 = 2131165650;
    public static final int commonui_text_size_h8 = 2131165651;
    public static final int commonui_text_size_h9 = 2131165652;
    public static final int commonui_user_growth_view_drawable_padding = 2131165653;
    public static final int commonui_user_growth_view_indicator_padding = 2131165654;
    public static final int commonui_user_growth_view_progress_drawable_padding = 2131165655;
    public static final int commonui_user_growth_view_text_size = 2131165656;
    /**
     * Numbering stays consecutive across the change of prefix: 2131165656 above and 2131165657
     * here.
     */
    public static final int compat_button_inset_horizontal_material = 2131165657;
    public static final int compat_button_inset_vertical_material = 2131165658;
    public static final int compat_button_padding_horizontal_material = 2131165659;
    public static final int compat_button_padding_vertical_material = 2131165660;
    public static final int compat_control_corner_material = 2131165661;
    /**
     * Gap of 4: 2131165661 above and 2131165665 here, leaving three unused values in between.
     */
    public static final int default_column_padding = 2131165665;
    public static final int default_rangeseekbar_line_height = 2131165666;
    public static final int default_rangeseekbar_text_size = 2131165667;
    public static final int default_row_padding = 2131165668;

    /**
     * Gap of 3: 2131165668 above and 2131165671 here.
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
     * Gap of 5: 2131165708 above and 2131165713 here.
     */
    public static final int disabled_alpha_material_dark = 2131165713;
    public static final int disabled_alpha_material_light = 2131165714;
    /**
     * Blank final with no initializer, so it is not a compile-time constant. Its value 2131165717
     * comes from the static block. It therefore cannot serve as a switch case label or an
     * annotation value, and callers read it at run time instead of having it inlined.
     */
    public static final int elsa_album_label_margin;
    /**
     * Works like the field above, with 2131165718 assigned in the static block. Both values fall
     * between 2131165714 and 2131165719, so the increasing order still holds at their declared
     * positions.
     */
    public static final int elsa_album_tab_top_margin;
    /**
     * Compile-time constants resume here at 2131165719, one past the second static-block value.
     */
    public static final int fastscroll_default_thickness = 2131165719;
    public static final int fastscroll_margin = 2131165720;
    public static final int fastscroll_minimum_range = 2131165721;
    /**
     * Gap of 2: 2131165721 above and 2131165723 here.
     */
    public static final int highlight_alpha_material_colored = 2131165723;
    public static final int highlight_alpha_material_dark = 2131165724;
    public static final int highlight_alpha_material_light = 2131165725;
    public static final int hint_alpha_material_dark = 2131165726;
    public static final int hint_alpha_material_light = 2131165727;
    public static final int hint_pressed_alpha_material_dark = 2131165728;
    public static final int hint_pressed_alpha_material_light = 2131165729;
    /**
     * Gap of 4: 2131165729 above and 2131165733 here.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165733;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165734;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165735;
    /**
     * Large jump from 2131165735 to 2131165906, a gap of 171.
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
     * Large jump from 2131165920 to 2131166173, a gap of 253.
     */
    public static final int snackbar_design_background_corner_radius_mt = 2131166173;
    public static final int snackbar_design_extra_spacing_horizontal_mt = 2131166174;
    public static final int snackbar_design_icon_message_margin_mt = 2131166175;
    public static final int snackbar_design_icon_minwidth_mt = 2131166176;
    public static final int snackbar_design_icon_padding_vertical_mt = 2131166177;
    public static final int snackbar_design_max_width_mt = 2131166178;
    public static final int snackbar_design_message_icon_padding_mt = 2131166179;
    public static final int snackbar_design_min_width_mt = 2131166180;
    public static final int snackbar_design_padding_horizontal_mt = 2131166181;
    public static final int snackbar_design_padding_vertical_2lines_mt = 2131166182;
    public static final int snackbar_design_padding_vertical_mt = 2131166183;

    /**
     * Gap of 22: 2131166183 above and 2131166205 here. The last run is consecutive through
     * 2131166212.
     */
    public static final int tooltip_corner_radius = 2131166205;
    public static final int tooltip_horizontal_padding = 2131166206;
    public static final int tooltip_margin = 2131166207;
    public static final int tooltip_precise_anchor_extra_offset = 2131166208;
    public static final int tooltip_precise_anchor_threshold = 2131166209;
    public static final int tooltip_vertical_padding = 2131166210;
    public static final int tooltip_y_offset_non_touch = 2131166211;
    public static final int tooltip_y_offset_touch = 2131166212;

    static {
        // Java requires each blank final static field to be assigned exactly once in a static
        // initializer, so removing either line or adding a second assignment fails to compile.
        // These assignments run when the class is first initialized.
        elsa_album_label_margin = 2131165717;
        elsa_album_tab_top_margin = 2131165718;
    }

    /**
     * Private, so no code outside this class can create an instance.
     */
    private AlbumResourceIds() {
    }
}
