/*
 * Carries one queued metric with its routing data, and serializes itself whole with Gson for the
 * Logan and debug channels.
 */
package com.dianping.toscollection;

import com.google.gson.Gson;

import java.util.Map;

public class TosSignal {
    public String source;
    public String key;
    public int levelCode;
    /**
     * level and pathTags stay null until fillPathAndLevel sets them on the drain thread.
     */
    public String level;
    public String[] pathTags;
    public CollectionEntry metric;
    public int pathFlags;
    public Map<String, Object> tags;
    public String suffix;
    public String platform;
    public String timestamp;
    public String pageName;

    public TosSignal(int levelCode, CollectionEntry metric, String source, String key, String pageName, Map<String, Object> tags, int pathFlags) {
        this.source = source;
        this.key = key;
        this.levelCode = levelCode;
        this.metric = metric;
        this.pathFlags = pathFlags;
        this.pageName = pageName;
        this.tags = tags;
        this.suffix = "";
        this.platform = "android";
        // The timestamp is construction time in epoch milliseconds, which is enqueue time, not
        // send time.
        this.timestamp = String.valueOf(System.currentTimeMillis());
    }

    /**
     * A new Gson per call; every field including nested metric and tags is written, and Gson's
     * default settings leave out null fields such as an unset level.
     */
    public String toJson3() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
