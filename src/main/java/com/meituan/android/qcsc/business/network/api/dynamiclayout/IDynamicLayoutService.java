/*
 * Retrofit declarations for one layout-template GET endpoint, each emitting the parsed
 * DLTemplateNetData through an RxJava Observable.
 */
package com.meituan.android.qcsc.business.network.api.dynamiclayout;

import com.meituan.android.qcsc.business.dynamiclayout.model.DLTemplateNetData;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IDynamicLayoutService {

    @GET("api/layout/getTemplates")
    Observable<DLTemplateNetData> getDynamicLayoutTemplates(@Query("group") String category, @Query("utm_medium") String utm_medium, @Query("version_name") String versionName);

    /**
     * Same path as the method above, but sends only the group query, without utm_medium and
     * version_name.
     */
    @GET("api/layout/getTemplates")
    Observable<DLTemplateNetData> getDynamicLayoutMtApp(@Query("group") String category);
}
