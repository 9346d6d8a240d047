package com.meituan.android.paycommon.lib.activity;

import com.meituan.android.paybase.common.fragment.PayBaseFragment;

// Stands in for the payment SDK's common pay activity: its content is createContentFragment().
public class PayBaseActivity extends BaseFragmentActivity {

    @Override
    public PayBaseFragment createFragment() {
        return createContentFragment();
    }

    public PayBaseFragment createContentFragment() {
        return null;
    }
}
