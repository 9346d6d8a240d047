package com.meituan.android.paycommon.lib.activity;


// Stands in for the payment SDK's common base activity.
public class BaseActivity extends com.meituan.android.paybase.activity.PayBaseActivity {
}
