/*
 * Declares the safety requests, most of them tied to an order: emergency call marking and help
 * info, car reports and checks, emergency contacts, security and emergency configuration, scene
 * guides and popups, and the risk popup with its report. Writes use form-encoded POSTs, while
 * reads and the report call use GETs with query values. Only some responses have typed models; the
 * rest come back as Object or String.
 */
package com.meituan.android.qcsc.business.network.api;

import com.meituan.android.qcsc.business.basebizmodule.security.icon.dialog.SecurityDialogInfoModel;
import com.meituan.android.qcsc.business.model.emergency.EmergencyConfigModel;
import com.meituan.android.qcsc.business.model.emergency.EmergencyHelpInfoModel;
import com.meituan.android.qcsc.business.model.securityCenter.SecurityNotifyPopupModel;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface ISecurityService {

    /**
     * Returns Observable<String>, so the body must convert to a plain string; addEmergencyContacts
     * does the same.
     */
    @FormUrlEncoded
    @POST("iapp/v1/user/emerHelpCall")
    Observable<String> markEmergencyCall(@Field("orderId") String orderId, @Field("phone") String phone);

    @GET("iapp/v1/user/emerHelpInfo")
    Observable<EmergencyHelpInfoModel> getEmergencyHelpInfo(@Query("orderId") String orderId);

    //车辆上报
    @FormUrlEncoded
    @POST("iapp/v1/order/reportCar")
    Observable<Object> reportCar(@Field("orderId") String orderId,
                                 @Field("channelId") int channelId,
                                 @Field("selected") int selected);

    //获取紧急联系人列表 iapp/v1/user/getContact
    @GET("iapp/v1/user/getContact")
    Observable<Object> getEmergencyContacts();

    //上传紧急联系人 iapp/v1/user/addContact
    @FormUrlEncoded
    @POST("iapp/v1/user/addContact")
    Observable<String> addEmergencyContacts(@Field("contactName") String contactName, @Field("contactPhone") String contactPhone);

    //获取安全中心配置 /iapp/v2/user/securityConf
    @GET("iapp/v2/user/securityConf")
    Observable<Object> getSecurityConf(@Query("orderId") String orderId);

    @GET("iapp/v1/user/emerConf")
    Observable<EmergencyConfigModel> getEmergencyConfig();

    //场景化安全引导
    @GET("iapp/v1/user/sceneSecurityGuide")
    Observable<Object> getSceneGuideInfo(
            @Query("orderId") String orderId,
            @Query("showAreaId") int showAreaId
    );

    /**
     * getCarCheck and reportCar both take orderId and channelId. The check is a GET, while the
     * report is a form POST with an extra selected value.
     */
    @GET("iapp/v2/order/carCheck")
    Observable<Object> getCarCheck(
            @Query("orderId") String orderId,
            @Query("channelId") int channelId
    );

    /**
     * Has the same query shape as getSceneGuideInfo above, but decodes into
     * SecurityDialogInfoModel instead of Object.
     */
    @GET("iapp/v1/user/sceneSecurityPopup")
    Observable<SecurityDialogInfoModel> getSecurityDialogInfo(
            @Query("orderId") String orderId,
            @Query("showAreaId") int showAreaId
    );

    @GET("iapp/v1/rms/popup")
    Observable<SecurityNotifyPopupModel> getSecurityNotifyPopup(
            @Query("orderId") String orderId,
            @Query("eventId") String eventId,
            @Query("eventType") int type
    );

    /**
     * Although it reports an action, this is a GET. The tracId argument is sent under the key
     * eventId, the same key that getSecurityNotifyPopup sends.
     */
    @GET("iapp/v1/rms/report")
    Observable<Object> reportNotify(
            @Query("optType") int optType,
            @Query("eventId") String tracId,
            @Query("orderId") String orderId,
            @Query("eventType") int eventType,
            @Query("eventName") String eventName,
            @Query("actionPast") int actionPast
    );
}
