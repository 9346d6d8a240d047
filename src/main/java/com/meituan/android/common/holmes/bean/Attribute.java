package com.meituan.android.common.holmes.bean;

/**
 * One named attribute of a report (Data.getAttributes), as its value.
 */
public class Attribute {
    public Object value;
}
