/*
 * Wraps the dataType string sent for a group; fromName turns a null or empty name into a null
 * type, and toString gives the name back.
 */
package com.sankuai.meituan.mbc.module;

import android.text.TextUtils;

/**
 * 分组的数据类型，即下发的dataType
 */
public class DataType {
    public final String name;

    public DataType(String name) {
        this.name = name;
    }

    /**
     * @return 名称为空时为null
     */
    public static DataType fromName(String name) {
        return TextUtils.isEmpty(name) ? null : new DataType(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
