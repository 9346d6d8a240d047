// Stand-in for the A/B test dev library's view id holder: the views of its cache viewer.
package com.sankuai.meituan.abtestdev;

import com.sankuai.meituan.R;

public final class AbTestDevIds {
    public static final int ab_abkey_edittext = R.id.ab_abkey_edittext;
    public static final int ab_strategy_textview = R.id.ab_strategy_textview;
    public static final int ab_load_cache_button = R.id.ab_load_cache_button;
    public static final int ab_cache_listview = R.id.ab_cache_listview;
    public static final int ab_type_textview = R.id.ab_type_textview;
    public static final int ab_get_strategy_button = R.id.ab_get_strategy_button;
    public static final int ab_cache_key = R.id.ab_cache_key;
    public static final int ab_cache_content = R.id.ab_cache_content;

    private AbTestDevIds() {
    }
}
