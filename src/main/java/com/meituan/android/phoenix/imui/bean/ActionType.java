package com.meituan.android.phoenix.imui.bean;

/**
 * Actions a message's menu offers.
 */
public enum ActionType {
    COPY, DELETE
}
