// Stand-in for the Horn dev tools' view id holder, as the dev screens use it.
package com.meituan.android.common.horn.devtools;

public final class Ids {
    public static final int btn_close_network_monitor = R.id.btn_close_network_monitor;
    public static final int btn_confirm = R.id.btn_confirm;
    public static final int btn_focus_config = R.id.btn_focus_config;
    public static final int btn_network_list = R.id.btn_network_list;
    public static final int btn_open_network_monitor = R.id.btn_open_network_monitor;
    public static final int btn_uninitialied_list = R.id.btn_uninitialied_list;
    public static final int cb = R.id.cb;
    public static final int circleTextView = R.id.circleTextView;
    public static final int config_header = R.id.config_header;
    public static final int config_list = R.id.config_list;
    public static final int custom_config = R.id.custom_config;
    public static final int et_config_name = R.id.et_config_name;
    public static final int header = R.id.header;
    public static final int horn_config = R.id.horn_config;
    public static final int horn_debug_edit = R.id.horn_debug_edit;
    public static final int iv_add = R.id.iv_add;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_back1 = R.id.iv_back1;
    public static final int iv_center_add = R.id.iv_center_add;
    public static final int listView = R.id.listView;
    public static final int name = R.id.name;
    public static final int rv_list = R.id.rv_list;
    public static final int save = R.id.save;
    public static final int side_bar2 = R.id.side_bar2;
    public static final int sidebar = R.id.sidebar;
    public static final int switchButton = R.id.switchButton;
    public static final int text_dialog2 = R.id.text_dialog2;
    public static final int tv_intro = R.id.tv_intro;
    public static final int tv_name1 = R.id.tv_name1;
    public static final int tv_stack_info = R.id.tv_stack_info;
    public static final int tv_time = R.id.tv_time;
    public static final int type_tag = R.id.type_tag;

    private Ids() {
    }
}
