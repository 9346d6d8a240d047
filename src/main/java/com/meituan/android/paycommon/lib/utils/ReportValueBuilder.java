package com.meituan.android.paycommon.lib.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Gathers the names of the entries an event reports, as one comma-joined value. */
public class ReportValueBuilder {
    private final List<String> values = new ArrayList<>();

    public ReportValueBuilder add(String value) {
        values.add(value);
        return this;
    }

    public Map<String, Object> build() {
        Map<String, Object> map = new HashMap<>();
        map.put("value", android.text.TextUtils.join(",", values));
        return map;
    }
}
