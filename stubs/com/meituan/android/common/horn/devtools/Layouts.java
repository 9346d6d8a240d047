// Stand-in for the Horn dev tools' layout holder: the layouts of the dev screens, as the screens use them.
package com.meituan.android.common.horn.devtools;

public final class Layouts {
    public static final int activity_focus_config_list = R.layout.activity_focus_config_list;
    public static final int activity_horn_config = R.layout.activity_horn_config;
    public static final int activity_horn_config_edit_or_check = R.layout.activity_horn_config_edit_or_check;
    public static final int activity_horn_debug_main = R.layout.activity_horn_debug_main;
    public static final int activity_horn_post_detail = R.layout.activity_horn_post_detail;
    public static final int activity_uninitialied_list = R.layout.activity_uninitialied_list;
    public static final int dialog_add_focus_config = R.layout.dialog_add_focus_config;
    public static final int fragment_horn_config = R.layout.fragment_horn_config;
    public static final int horn_debug_setting_item = R.layout.horn_debug_setting_item;
    public static final int item_config_list = R.layout.item_config_list;
    public static final int item_post_detail_config_list = R.layout.item_post_detail_config_list;
    public static final int item_uninitialized_info = R.layout.item_uninitialized_info;

    private Layouts() {
    }
}
