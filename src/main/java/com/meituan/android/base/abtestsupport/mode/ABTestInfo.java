package com.meituan.android.base.abtestsupport.mode;

import com.meituan.android.turbo.annotations.JsonType;

/**
 * One test of the device's A/B cache file: its key, bucket, strategy, layer and flow.
 */
@JsonType
public class ABTestInfo {
    public String key;
    public String bucket;
    public String strategyKey;
    public String layerKey;
    public String flowKey;
}
