package com.meituan.android.paybase.common.activity;

import java.util.HashMap;

// Stands in for the payment SDK's base activity.
public class PayBaseActivity extends PayPageHost {

    /** The page's id in the pay analytics; a page names its own. */
    public String getPageCid() {
        return getPageId();
    }

    /** What the pay analytics report with the page. */
    public HashMap<String, Object> getPageProperties() {
        return getPageParams();
    }
}
