package com.meituan.android.paycommon.lib.fragment;

// Stands in for the payment SDK's plain base fragment.
public class BaseFragment extends PayBaseFragment {
}
