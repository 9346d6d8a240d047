/*
 * Payload holding an app id plus a start and an end timestamp as longs; @Keep stops code shrinking
 * from removing or renaming these public fields.
 */
package com.meituan.android.mgc.api.performance.entity;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCGetParseJsTimePayload extends MGCBasePayload {
    public long startTime;
    public long endTime;

    public MGCGetParseJsTimePayload(String appId, long startTime, long endTime) {
        super(appId);
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
