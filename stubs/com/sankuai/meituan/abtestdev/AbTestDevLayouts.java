// Stand-in for the A/B test dev library's layout holder: the layouts of its cache viewer.
package com.sankuai.meituan.abtestdev;

import com.sankuai.meituan.R;

public final class AbTestDevLayouts {
    public static final int abtest_activity_dev_cache = R.layout.abtest_activity_dev_cache;
    public static final int abtest_cache_list_item = R.layout.abtest_cache_list_item;

    private AbTestDevLayouts() {
    }
}
