/*
 * Holds a second fixed table of named int constants in the same form as PickerColorResources: a
 * final class with a private constructor whose static fields are compile-time constants, copied by
 * the compiler into each reader. Names are in alphabetical order and values rise with them, from
 * 2131230730 to 2131232160, with several gaps. Every value here is above 2131100728, the largest
 * in PickerColorResources, so the two tables never overlap. No value repeats inside this one.
 */
package com.sankuai.titans.widget;

/**
 * Final with only a private constructor, so callers read the fields by class name. A changed value
 * takes effect in a caller only once that caller is recompiled, because its copy of the literal
 * was fixed at its own build.
 */
public final class PickerDrawableResources {
    /**
     * The thirteen __picker fields run one apart from 2131230730 to 2131230742. The abc_ fields
     * carry on directly from 2131230743.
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

    public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;

    public static final int abc_action_bar_item_background_material = 2131230744;

    public static final int abc_btn_borderless_material = 2131230745;

    public static final int abc_btn_check_material = 2131230746;

    /**
     * Fields with numeric suffixes such as _000 and _015 are separate constants with adjacent
     * values, 2131230747 and 2131230748, not the ends of a range. Nothing in this class computes
     * one from the other.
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

    /**
     * This field, at 2131230763, sits between abc_ic_ab_back_material and abc_ic_clear_material
     * because the sort is by text: after abc_ic_a, the letter b sorts before r, and abc_ic_a sorts
     * before abc_ic_c.
     */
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

    /**
     * The star fields show the text ordering again: the 16dp, 36dp and 48dp variants take
     * 2131230774 to 2131230776. The half variants follow at 2131230777 to 2131230779, since star_b
     * sorts before star_h.
     */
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
     * This field, at 2131230825, closes an unbroken run of 96 consecutive values that began at
     * 2131230730. The next field, avd_hide_password, is 2131230834, so this class uses none of
     * 2131230826 through 2131230833.
     */
    public static final int abc_vector_test = 2131230825;

    public static final int avd_hide_password = 2131230834;

    public static final int avd_show_password = 2131230835;

    /**
     * The four commonutil_ fields are consecutive at 2131231010 to 2131231013. A gap of six
     * values, 2131231014 to 2131231019, then leads to the design_ run starting at 2131231020.
     */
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
     * navigation_empty_icon at 2131231342 is followed by notification_action_background at
     * 2131231350. notification_bg at 2131231352 then skips 2131231351, so the notification fields
     * do not all sit one apart.
     */
    public static final int navigation_empty_icon = 2131231342;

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
     * This is the largest jump in the table: notify_panel_notification_icon_bg is 2131231362 and
     * this field is 2131232126, a step of 764.
     */
    public static final int snackbar_design_background_mt = 2131232126;

    /**
     * The titans_ fields run one apart from 2131232143 to 2131232155, thirteen in all. They are in
     * text order, so for example titans_preview_video_float_p_p precedes
     * titans_preview_video_float_sound at the next value.
     */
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

    /**
     * The two tooltip_frame fields end the table at 2131232159 and 2131232160, the largest values
     * in either class. They skip 2131232156 to 2131232158 after the last titans_ field.
     */
    public static final int tooltip_frame_dark = 2131232159;

    public static final int tooltip_frame_light = 2131232160;

    /**
     * Private and empty, so no instance is ever made and the static fields are the whole use of
     * the class.
     */
    private PickerDrawableResources() {
    }
}
