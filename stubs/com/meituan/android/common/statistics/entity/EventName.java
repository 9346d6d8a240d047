// Stand-in for the analytics SDK's event names.
package com.meituan.android.common.statistics.entity;

public enum EventName {
    CLICK, MODEL_VIEW, ORDER, PAY, MGE
}
