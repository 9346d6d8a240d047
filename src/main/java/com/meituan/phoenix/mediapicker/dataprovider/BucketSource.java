/*
 * Contract for anything that loads buckets asynchronously and reports them through a
 * ResultCallback.
 */
package com.meituan.phoenix.mediapicker.dataprovider;

import com.meituan.phoenix.mediapicker.ResultCallback;
import com.meituan.phoenix.mediapicker.bean.BucketBean;

import java.util.List;

public interface BucketSource {

    void loadBuckets(ResultCallback<List<BucketBean>> callback);
}
