package com.sankuai.xm.devtools;

import com.meituan.phoenix.R;

/** The IM dev tools' view ids, in the app's resources. */
public final class DevToolsIds {
    public static final int btn_back = R.id.btn_back;
    public static final int tv_board = R.id.tv_board;
    public static final int tv_info = R.id.tv_info;
    public static final int list_view = R.id.list_view;
    public static final int name = R.id.name;
    public static final int switcher = R.id.switcher;
}
