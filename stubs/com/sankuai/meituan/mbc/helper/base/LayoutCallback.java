// Stand-in for the MBC page engine's background view callback of a layout helper.
package com.sankuai.meituan.mbc.helper.base;

import android.view.View;

public interface LayoutCallback {
    void onAttached(View layoutView, BaseLayoutHelper layoutHelper);

    void onBound(View layoutView, int position, BaseLayoutHelper layoutHelper);
}
