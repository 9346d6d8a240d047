package com.meituan.android.paycommon.lib.fragment;

// Stands in for the payment SDK's common base fragment.
public class PayBaseFragment extends com.meituan.android.paybase.common.fragment.PayBaseFragment {
}
