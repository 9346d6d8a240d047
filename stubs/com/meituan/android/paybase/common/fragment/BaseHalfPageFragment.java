package com.meituan.android.paybase.common.fragment;

// Stands in for the payment SDK's half-page fragment base.
public class BaseHalfPageFragment extends PayBaseFragment {
    @Override
    public boolean isHalfPage() {
        return true;
    }
}
