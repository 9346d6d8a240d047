/*
 * Maps layout names to fixed int resource values, held as static final fields of a class that
 * cannot be instantiated. Most fields carry their value in the declaration. Every pxe_ field
 * except pxe_mark_pic_view is declared without one and is filled in by the static initializer at
 * the end of the class. The two forms behave differently for callers. Declared values are constant
 * variables that javac copies into referencing classes. Static-block values are read from this
 * class at run time, and the first such read triggers its initialization.
 */
package com.meituan.android.uitool.library;

/**
 * Final with a private constructor, so the class serves only as a namespace for its static fields;
 * nothing creates or extends it.
 */
public final class LayoutIdRes {
    /**
     * The abc_ entries run without gaps from 2131492864 to 2131492890, one more per line, 27
     * values in all. Each has a constant initializer, so other classes hold copied values, and a
     * change here only reaches them once they are recompiled.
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
     * The design_ run restarts at 2131493021 and climbs by one to 2131493034. The jump from
     * 2131492890 shows the values do not form one continuous range across groups.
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
     * Notification entries follow the same pattern, from 2131493256 through 2131493270, fifteen
     * consecutive values.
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
     * Declared with no value, it gets 2131493553 in the static block below. It is therefore not a
     * constant expression and, unlike the fields above, cannot appear as a switch case label or an
     * annotation value.
     */
    public static final int pxe_activity_transparent;
    public static final int pxe_add_mark_item;
    public static final int pxe_add_mark_view;
    public static final int pxe_attr_dialog;
    public static final int pxe_attr_dialog_item;
    public static final int pxe_attr_dialog_title;
    public static final int pxe_capture;
    public static final int pxe_cell_add_minus_edit;
    public static final int pxe_cell_bitmap_info;
    public static final int pxe_cell_brief_view_desc;
    public static final int pxe_cell_edit_text;
    public static final int pxe_cell_switch;
    public static final int pxe_cell_text;
    public static final int pxe_cell_title;
    public static final int pxe_color_layout;
    public static final int pxe_delete_mark;
    public static final int pxe_dialog_attrs;
    public static final int pxe_dragging_rect_container_view;
    public static final int pxe_mark_fragment_layout;
    public static final int pxe_mark_item_view;
    public static final int pxe_mark_layout;
    /**
     * The one pxe_ field with an inline value. Its 2131493574 fits between pxe_mark_layout at
     * 2131493573 and pxe_measure_change_view at 2131493575, yet only this entry is copied into
     * callers at compile time.
     */
    public static final int pxe_mark_pic_view = 2131493574;
    public static final int pxe_measure_change_view;
    public static final int pxe_measure_dialog;
    public static final int pxe_measure_layout;
    public static final int pxe_menu_container;
    public static final int pxe_menu_item_view;
    public static final int pxe_mock2_container;
    public static final int pxe_mock2_layout;
    public static final int pxe_mock_container;
    public static final int pxe_mock_layout;
    public static final int pxe_mock_left_list_item;
    public static final int pxe_mock_loading_dialog;
    public static final int pxe_mock_project_item;
    public static final int pxe_mock_right_list_item_content;
    public static final int pxe_mock_right_list_item_title;
    public static final int pxe_mock_scene_item;
    public static final int pxe_mock_success_dialog;
    public static final int pxe_mock_tab_item_view;
    public static final int pxe_mock_tag_item;
    public static final int pxe_relative_layout;
    public static final int pxe_scroll_view_layout;
    public static final int pxe_settings_dialog;
    public static final int pxe_theme_dialog;
    public static final int pxe_ui_get_dialog;
    public static final int pxe_ui_test_layout;
    /**
     * From here on every field is assigned inline again. The select_dialog values are consecutive
     * from 2131493624 to 2131493626, and the final tooltip value 2131493681 stands alone.
     */
    public static final int select_dialog_item_material = 2131493624;
    public static final int select_dialog_multichoice_material = 2131493625;
    public static final int select_dialog_singlechoice_material = 2131493626;
    public static final int snackbar_design_layout_include_mt = 2131493660;
    public static final int snackbar_design_layout_mt = 2131493661;
    public static final int support_simple_spinner_dropdown_item = 2131493662;
    public static final int tooltip = 2131493681;

    static {
        // Runs once when the class is initialized, which the first read of any of these pxe_
        // fields causes. Each field declared without a value must be assigned here exactly once.
        // Dropping a line leaves the field unassigned, and adding a second assignment for the same
        // field is also a compile error.
        pxe_activity_transparent = 2131493553;
        pxe_add_mark_item = 2131493554;
        pxe_add_mark_view = 2131493555;
        pxe_attr_dialog = 2131493556;
        pxe_attr_dialog_item = 2131493557;
        pxe_attr_dialog_title = 2131493558;
        pxe_capture = 2131493559;
        pxe_cell_add_minus_edit = 2131493560;
        pxe_cell_bitmap_info = 2131493561;
        pxe_cell_brief_view_desc = 2131493562;
        pxe_cell_edit_text = 2131493563;
        pxe_cell_switch = 2131493564;
        pxe_cell_text = 2131493565;
        pxe_cell_title = 2131493566;
        pxe_color_layout = 2131493567;
        pxe_delete_mark = 2131493568;
        pxe_dialog_attrs = 2131493569;
        pxe_dragging_rect_container_view = 2131493570;
        pxe_mark_fragment_layout = 2131493571;
        pxe_mark_item_view = 2131493572;
        pxe_mark_layout = 2131493573;
        // The sequence skips 2131493574 here because pxe_mark_pic_view already holds it in its
        // declaration; assigning that field again in this block would not compile.
        pxe_measure_change_view = 2131493575;
        pxe_measure_dialog = 2131493576;
        pxe_measure_layout = 2131493577;
        pxe_menu_container = 2131493578;
        pxe_menu_item_view = 2131493579;
        pxe_mock2_container = 2131493580;
        pxe_mock2_layout = 2131493581;
        pxe_mock_container = 2131493582;
        pxe_mock_layout = 2131493583;
        pxe_mock_left_list_item = 2131493584;
        pxe_mock_loading_dialog = 2131493585;
        pxe_mock_project_item = 2131493586;
        pxe_mock_right_list_item_content = 2131493587;
        pxe_mock_right_list_item_title = 2131493588;
        pxe_mock_scene_item = 2131493589;
        pxe_mock_success_dialog = 2131493590;
        pxe_mock_tab_item_view = 2131493591;
        pxe_mock_tag_item = 2131493592;
        pxe_relative_layout = 2131493593;
        pxe_scroll_view_layout = 2131493594;
        pxe_settings_dialog = 2131493595;
        pxe_theme_dialog = 2131493596;
        pxe_ui_get_dialog = 2131493597;
        pxe_ui_test_layout = 2131493598;
    }

    /**
     * Empty private constructor; with it, no code outside the class can call new LayoutIdRes().
     */
    private LayoutIdRes() {

    }
}
