package com.meituan.android.common.sniffer;

import java.util.Map;

/**
 * Every report call of the sniffer module; the others end in these two.
 */
public interface SnifferApi extends BaseSnifferApi {
    void reportWithExtra(String business, String module, String pageName, String type, String describe, String tag,
            long weight, Map<String, String> customFields);

    void reportWithExtraWeight(String business, String module, String pageName, String type, String tag, long weight,
            Map<String, String> customFields);
}
