package com.sankuai.meituan.android.knb.sampling;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

/**
 * The sampling config, fetched from the given address.
 */
public interface SamplingService {
    @GET
    Call<SamplingData> getSamplings(@Url String url);
}
