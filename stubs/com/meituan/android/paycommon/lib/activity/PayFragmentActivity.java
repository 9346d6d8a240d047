package com.meituan.android.paycommon.lib.activity;

import com.meituan.android.paybase.common.fragment.PayBaseFragment;

// Stands in for the payment SDK's single-fragment activity under its other name: shows
// createContentFragment() as its content.
public class PayFragmentActivity extends BaseFragmentActivity {

    public PayBaseFragment createContentFragment() {
        return null;
    }

    @Override
    public PayBaseFragment createFragment() {
        return createContentFragment();
    }
}
