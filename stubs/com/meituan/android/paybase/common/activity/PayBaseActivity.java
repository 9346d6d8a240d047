package com.meituan.android.paybase.common.activity;

// Stands in for the payment SDK's base activity.
public class PayBaseActivity extends PayPageHost {
}
