/*
 * Declares the app's configuration requests as Retrofit-style endpoints, each answered by an
 * RxJava Observable of a model class: city settings, recharge pre-check, text templates, platform
 * car types, reserve times and dynamic settings. The paths are relative, so each one resolves
 * against the base URL of the Retrofit instance that creates this interface. Every argument
 * becomes a URL query parameter.
 */
package com.meituan.android.qcsc.business.network.api;

import com.meituan.android.qcsc.business.model.config.ChargeOperationModel;
import com.meituan.android.qcsc.business.model.config.ReserveTime;
import com.meituan.android.qcsc.business.model.config.DynamicSettingModel;
import com.meituan.android.qcsc.business.model.config.PlatformCarTypesModel;
import com.meituan.android.qcsc.business.model.config.AppConfig2;
import com.meituan.android.qcsc.business.model.config.TextTemplateConfigModel;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IConfigService {

    /**
     * getSysSetting and getDynamicSetting both key on cityId, but they hit different paths and
     * decode into different models.
     */
    @GET("iapp/v1/conf/citySetting")
    Observable<AppConfig2> getSysSetting(@Query("cityId") int cityId);

    @GET("iapp/v1/recharge/preCheck")
    Observable<ChargeOperationModel> getChargeOperation(@Query("location") int location);

    @GET("iapp/v2/conf/textTemplate")
    Observable<TextTemplateConfigModel> getTextTemplateConfig();

    /**
     * 通过这个接口拉取当前城市下的car type
     */
    @GET("iapp/v4/platformCarTypes")
    Observable<PlatformCarTypesModel> getPlatformCarTypes(@Query("tlat") double tlat,
                                                          @Query("tlng") double tlng,
                                                          @Query("ulat") double ulat,
                                                          @Query("ulng") double ulng,
                                                          @Query("reserveType") int reserveType,
                                                          @Query("businessType") int businessType,
                                                          @Query("lbsPoi") String lbsPoi);

    /**
     * Both integers are sent unchanged as query values; for example, businessType 1 and
     * serviceType 2 give businessType=1&serviceType=2.
     */
    @GET("iapp/v1/conf/getReserveTime")
    Observable<ReserveTime> getReserveTime(@Query("businessType") int businessType, @Query("serviceType") int serviceType);

    @GET("iapp/v1/conf/dynamic/setting")
    Observable<DynamicSettingModel> getDynamicSetting(@Query("cityId") int cityId);
}
