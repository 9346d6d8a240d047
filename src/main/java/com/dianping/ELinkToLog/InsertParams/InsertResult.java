/*
 * Holds one parameter name and value produced by a custom provider. The manager writes it only
 * when the key is non-empty and the value non-null.
 */
package com.dianping.ELinkToLog.InsertParams;

import android.support.annotation.NonNull;

/**
 * 插参结果
 */
public class InsertResult {

    /*
     * 参数名
     */
    public String key;
    /*
     * 参数值
     */
    public Object value;

    public InsertResult(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return "InsertResult, key: " + key + ", value: " + value;
    }
}
