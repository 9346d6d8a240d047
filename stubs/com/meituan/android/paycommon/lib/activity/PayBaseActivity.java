package com.meituan.android.paycommon.lib.activity;

// Stands in for the payment SDK's common pay activity.
public class PayBaseActivity extends BaseFragmentActivity {
}
