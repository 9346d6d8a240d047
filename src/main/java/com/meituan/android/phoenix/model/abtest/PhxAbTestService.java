package com.meituan.android.phoenix.model.abtest;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.List;

import rx.Observable;

/**
 * The A/B service's list of experiments of a layer, with the values each may take.
 */
public interface PhxAbTestService {
    @POST("abtest/api/v2/query/getExpInfoList")
    Observable<List<PhxAbTestInfo>> getAllStrategyInfoList(@Body PhxAbTestParam phxAbTestParam);
}
