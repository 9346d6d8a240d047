package com.sankuai.xm.devtools;

import com.meituan.phoenix.R;

/** The IM dev tools' layouts, in the app's resources. */
public final class DevToolsLayouts {
    public static final int activity_xm_dev_tools = R.layout.activity_xm_dev_tools;
    public static final int xm_sdk_list_item_name_switcher = R.layout.xm_sdk_list_item_name_switcher;
}
