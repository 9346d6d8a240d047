// Stand-in for the Horn dev tools' second view id holder, as the dev screens use it.
package com.meituan.android.common.horn.devtools;

public final class ViewIds {
    public static final int rl_container = R.id.rl_container;
    public static final int rv_list = R.id.rv_list;
    public static final int tabLayout = R.id.tabLayout;
    public static final int tv_horn_source = R.id.tv_horn_source;
    public static final int tv_index = R.id.tv_index;
    public static final int tv_isDebug = R.id.tv_isDebug;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_os = R.id.tv_os;
    public static final int tv_request_config_count = R.id.tv_request_config_count;
    public static final int tv_time = R.id.tv_time;
    public static final int viewPager = R.id.viewPager;

    private ViewIds() {
    }
}
