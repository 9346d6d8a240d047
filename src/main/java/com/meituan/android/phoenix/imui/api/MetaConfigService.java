/*
 * Fetches the IM metadata configuration as a flat string-to-string map from one fixed GET path,
 * with a CacheOrigin passed through @Origin.
 */
package com.meituan.android.phoenix.imui.api;

import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Origin;

import java.util.HashMap;

import rx.Observable;

/**
 * 获取 IM 的元数据配置
 */
public interface MetaConfigService {
    @GET("/homepage/api/v1/meta/get/504c0eb0")
    Observable<HashMap<String, String>> getIMMetaData(@Origin CacheOrigin requestTag);
}
