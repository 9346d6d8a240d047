/*
 * Retrofit call that sends a GET to a caller-supplied absolute URL and emits the parsed
 * ShowOrNotResponse as an Observable.
 */
package com.meituan.android.qcsc.business.network.savior;

import com.meituan.android.savior.base.model.ShowOrNotResponse;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import rx.Observable;

public interface ISaviorRetrofitService {

    @GET
    Observable<ShowOrNotResponse> getShowOrNot(@Url String url);

}
