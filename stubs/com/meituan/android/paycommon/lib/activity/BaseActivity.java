package com.meituan.android.paycommon.lib.activity;

import com.meituan.android.paybase.common.activity.PayBaseActivity;

// Stands in for the payment SDK's common base activity.
public class BaseActivity extends PayBaseActivity {
}
