// Stand-in for the downgrade library's view id holder: the frame that holds the downgraded page.
package com.qcs.downgrade;

import com.sankuai.meituan.R;

public final class DowngradeIds {
    public static final int fragment_stub = R.id.fragment_stub;

    private DowngradeIds() {
    }
}
