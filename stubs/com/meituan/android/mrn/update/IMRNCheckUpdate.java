// Stand-in for the React Native container's bundle update check request: the app's bundles to
// install, asked of the update server (which the app's settings point at).
package com.meituan.android.mrn.update;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IMRNCheckUpdate {
    @POST("api/checkUpdate")
    Observable<MRNCheckUpdateResponse> checkUpdate(@Query("interval") long interval, @Header("If-None-Match") String tag,
            @Body MRNCheckUpdateRequest request);
}
