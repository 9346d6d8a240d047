package com.meituan.msi.api.preload;

/**
 * How a provider tells the preload's end: its answer, or an error with its reason (1: the
 * container can't preload).
 */
public interface PreloadListener {
    void success(PreloadBizResp data);

    void error(String error, int reason);
}
