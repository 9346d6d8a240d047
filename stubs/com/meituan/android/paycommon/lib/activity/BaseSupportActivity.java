package com.meituan.android.paycommon.lib.activity;

// Stands in for the payment SDK's support-library base activity.
public class BaseSupportActivity extends BaseActivity {
}
