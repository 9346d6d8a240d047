/*
 * Retrofit interface whose single GET call takes its full request URL from the argument via @Url.
 */
package com.meituan.phoenix.guide.debug;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

public interface KNBStorageDebugService {

    @GET
    Call<KNBStorageDebugResult> requestKnbStorage(@Url String str);
}
