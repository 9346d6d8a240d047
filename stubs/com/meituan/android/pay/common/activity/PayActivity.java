package com.meituan.android.pay.common.activity;

import com.meituan.android.paybase.common.activity.PayBaseActivity;

// Stands in for the payment SDK's cashier page base.
public class PayActivity extends PayBaseActivity {
}
