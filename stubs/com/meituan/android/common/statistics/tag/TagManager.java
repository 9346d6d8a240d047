// Stand-in for the analytics SDK's tags: each tag name holds the values last set for it, as JSON.
package com.meituan.android.common.statistics.tag;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TagManager {
    private static final TagManager INSTANCE = new TagManager();
    private final Map<String, Object> tags = new HashMap<>();

    public static TagManager getInstance() {
        return INSTANCE;
    }

    public synchronized Map<String, Object> getTags() {
        return new HashMap<>(tags);
    }

    public synchronized void setTag(String name, Map<String, Object> values) {
        tags.put(name, new JSONObject(values));
    }
}
