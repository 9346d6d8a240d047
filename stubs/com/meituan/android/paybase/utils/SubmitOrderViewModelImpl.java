package com.meituan.android.paybase.utils;

// Stands in for the payment SDK's submit-order view model switch: it is a remote switch, not set
// here, so it is off.
public final class SubmitOrderViewModelImpl {
    private SubmitOrderViewModelImpl() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
