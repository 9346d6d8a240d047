/*
 * Copies each layout id from R.layout into a public constant of the same name, so the assistant's
 * screens can name their layouts through this one class.
 */
package com.sankuai.waimai.alita.assistant;

/**
 * Layouts of the Alita assistant's screens.
 */
public final class LayoutIds {
    public static final int wm_page_alita_common_actionbar = R.layout.wm_page_alita_common_actionbar;
    public static final int takeout_alita_dev_setting_list_item = R.layout.takeout_alita_dev_setting_list_item;
    public static final int wm_page_alita_item_file = R.layout.wm_page_alita_item_file;
    public static final int wm_page_alita_layout_bundle_operations = R.layout.wm_page_alita_layout_bundle_operations;
    public static final int wm_page_alita_bundle_manage = R.layout.wm_page_alita_bundle_manage;
    public static final int wm_page_alita_playground_main = R.layout.wm_page_alita_playground_main;
    public static final int wm_page_alita_console_layout = R.layout.wm_page_alita_console_layout;
    public static final int wm_page_alita_console_tab_layout = R.layout.wm_page_alita_console_tab_layout;
    public static final int wm_alita_console_layout_log_item = R.layout.wm_alita_console_layout_log_item;

    /**
     * The private constructor keeps the class from being instantiated; it only holds constants.
     */
    private LayoutIds() {
    }
}
