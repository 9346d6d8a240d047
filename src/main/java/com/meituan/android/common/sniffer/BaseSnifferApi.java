package com.meituan.android.common.sniffer;

/**
 * The short report calls of the sniffer module.
 */
public interface BaseSnifferApi {
    void reportSimple(String business, String module, String type);

    void reportWithTag(String business, String module, String type, String tag);

    void reportWithDetail(String business, String module, String type, String describe, String tag);
}
