package com.meituan.android.phoenix.atom.net.cat.report;

import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

/**
 * The report server's upload: the reports as a JSON array in form field "c".
 */
public interface ReportService {
    @FormUrlEncoded
    @POST("api/log")
    Observable<Object> reportNativeError(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params,
                                         @FieldMap Map<String, Object> content);
}
