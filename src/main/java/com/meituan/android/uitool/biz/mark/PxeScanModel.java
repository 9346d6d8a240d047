package com.meituan.android.uitool.biz.mark;

import android.support.annotation.Keep;

/**
 * What a design file's code carries: the design's id, its image and the designer's mis id.
 */
@Keep
public class PxeScanModel {
    public long id;
    public String img;
    public String mis;
}
