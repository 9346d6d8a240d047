// Stand-in for the dynamic layout SDK's request that a drawn layout asks for (coupon taking).
package com.meituan.android.dynamiclayout.retrofit;

import com.meituan.android.dynamiclayout.bean.CouponResponseInfo;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.Map;

public interface PicassoRequestService {
    @POST("{path}")
    @FormUrlEncoded
    Call<CouponResponseInfo> startCouponRequest(@Path("path") String path, @FieldMap Map<String, String> params);
}
