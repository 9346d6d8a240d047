package com.meituan.android.paybase.activity;

// Stands in for the payment SDK's base activity (its older package name).
public class PayBaseActivity extends com.meituan.android.paybase.common.activity.PayBaseActivity {
}
