/*
 * Every SnifferApi report method here has an empty body, so a report sent to this delegate is
 * neither checked, kept nor sent, and the call always returns at once.
 */
package com.meituan.android.common.sniffer;

import java.util.Map;

/**
 * The delegate before Sniffer.init: reports are dropped.
 */
public final class SnifferNoOp implements SnifferApi {

    @Override
    public void reportSimple(String business, String module, String type) {
    }

    @Override
    public void reportWithTag(String business, String module, String type, String tag) {
    }

    @Override
    public void reportWithDetail(String business, String module, String type, String describe, String tag) {
    }

    /**
     * The custom field map and weight are never read, so a null or mutable map passed here is
     * simply ignored.
     */
    @Override
    public void reportWithExtra(String business, String module, String pageName, String type, String describe,
            String tag, long weight, Map<String, String> customFields) {
    }

    @Override
    public void reportWithExtraWeight(String business, String module, String pageName, String type, String tag,
            long weight, Map<String, String> customFields) {
    }
}
