/*
 * Gives each view id from the generated R.id class a public constant of the same name on one final
 * holder, so callers can read them as ResIds fields; the class holds no state and cannot be
 * instantiated.
 */
package com.sankuai.waimai.alita.assistant;

/**
 * View ids of the Alita assistant's screens.
 */
public final class ResIds {
    /**
     * Each initializer reads the R.id field of the identical name, so removing or renaming an id
     * in the resources makes this class fail to compile until the matching line here is changed
     * too.
     */
    public static final int wm_action_bar = R.id.wm_action_bar;
    public static final int left_action_view = R.id.left_action_view;
    public static final int seperator = R.id.seperator;
    public static final int title = R.id.title;
    public static final int right_action_view = R.id.right_action_view;
    public static final int id_treeTreeBean_label = R.id.id_treeTreeBean_label;
    public static final int id_treeTreeBean_desc = R.id.id_treeTreeBean_desc;
    public static final int id_env_switch = R.id.id_env_switch;
    public static final int view_divider = R.id.view_divider;
    public static final int tv_name = R.id.tv_name;
    public static final int layout_operations = R.id.layout_operations;
    public static final int alita_bundle_list = R.id.alita_bundle_list;
    public static final int btn_check_update = R.id.btn_check_update;
    public static final int btn_delete_mach_bundle = R.id.btn_delete_mach_bundle;
    public static final int btn_delete_checkupdate_cache = R.id.btn_delete_checkupdate_cache;
    public static final int btn_refresh = R.id.btn_refresh;
    public static final int alita_auto_test_console = R.id.alita_auto_test_console;
    public static final int alita_auto_test_toolbar = R.id.alita_auto_test_toolbar;
    public static final int iv_drag_widget = R.id.iv_drag_widget;
    public static final int tab_console = R.id.tab_console;
    public static final int vp_console = R.id.vp_console;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_delete_log = R.id.iv_delete_log;
    public static final int tv_console_screen = R.id.tv_console_screen;
    public static final int tv_log_item = R.id.tv_log_item;

    /**
     * Private and empty so no instance can be made; with the class also final, it is used only
     * through its static fields.
     */
    private ResIds() {
    }
}
