package com.meituan.android.paycommon.lib.activity;

// Stands in for the payment SDK's single-fragment page: shows createFragment() as its content.
public class PayFragmentActivity extends BaseFragmentActivity {
}
