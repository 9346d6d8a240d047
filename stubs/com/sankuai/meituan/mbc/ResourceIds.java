// Stand-in for the MBC page engine's resource id holder, over the app's resources.
package com.sankuai.meituan.mbc;

public class ResourceIds {
    public static final int mbc_group_bg = R.id.mbc_group_bg;
}
