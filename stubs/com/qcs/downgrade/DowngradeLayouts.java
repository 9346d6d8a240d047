// Stand-in for the downgrade library's layout holder: the downgraded web screen's layout.
package com.qcs.downgrade;

import com.sankuai.meituan.R;

public final class DowngradeLayouts {
    public static final int qcsc_activity_webview = R.layout.qcsc_activity_webview;

    private DowngradeLayouts() {
    }
}
