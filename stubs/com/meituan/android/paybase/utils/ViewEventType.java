package com.meituan.android.paybase.utils;

// Stands in for the payment SDK's view event kinds.
public final class ViewEventType {
    public enum ActionType { CLICK, VIEW }

    private ViewEventType() {
    }
}
