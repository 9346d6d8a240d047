/*
 * Firefly struct with two optional Integer fields keyed by ids 1 and 3, both starting at 0.
 * CREATOR lets it be passed as a Parcelable.
 */
package com.meituan.service.mobile.group.api.poiInfo.v1.v1;

import android.os.Parcelable;

import com.meituan.firefly.android.StructBase;
import com.meituan.firefly.annotations.Field;

public class NearPoi extends StructBase {
    public static final Parcelable.Creator CREATOR = new StructBase.Creator<>(NearPoi.class);
    @Field(required = false, id = 1)
    public Integer poiId = 0;
    @Field(required = false, id = 3)
    public Integer poiStatus = 0;
}
