/*
 * Declares a Retrofit GET call that sends the string to sign as the stringToSign query parameter
 * and returns an MSS signature bean.
 */
package com.meituan.phoenix.mediapicker.service;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

public interface MssService {
    /**
     * 获取 mss 签名
     */
    @GET("/product/api/v1/mss/genSignature")
    Call<MssSignatureBean> genSignature(@Query("stringToSign") final String stringToSign);

}
