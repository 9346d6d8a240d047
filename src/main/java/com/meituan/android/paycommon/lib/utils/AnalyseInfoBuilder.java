/*
 * Builds one comma-joined string from values added in order; add returns the builder so calls
 * chain.
 */
package com.meituan.android.paycommon.lib.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the values of one analytics event; build() joins them with commas.
 */
public class AnalyseInfoBuilder {
    private final List<String> values = new ArrayList<>();

    public AnalyseInfoBuilder add(String value) {
        // A null becomes an empty value so positions hold: add("a").add(null).add("b") builds
        // "a,,b".
        values.add(value == null ? "" : value);
        return this;
    }

    public String build() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values.get(i));
        }
        return sb.toString();
    }
}
