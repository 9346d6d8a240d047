package com.meituan.android.phoenix.imui.bean;

/**
 * Options a message's long-press menu offers.
 */
public enum OptionType {
    DELETE
}
