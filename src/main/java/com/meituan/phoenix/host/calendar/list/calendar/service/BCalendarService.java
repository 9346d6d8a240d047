/*
 * Declares the HTTP endpoints of the host calendar screens as annotated interface methods, each
 * returning an Rx Observable of the decoded body, together with the request and response classes
 * some of them use. Reads return beans such as BCalendarPriceStockList and AbnormalPriceInfoBean,
 * and calls typed Observable<Object> leave their response body untyped. checkChangePrice sends a
 * price, products and dates in CheckChangePriceParam and gets per-product abnormal dates back,
 * while updateCalendarPriceStock sends the same kind of selection in UpdateParams. Classes nested
 * in an interface are implicitly public and static, so they can be built without any service
 * instance.
 */
package com.meituan.phoenix.host.calendar.list.calendar.service;

import com.meituan.phoenix.host.calendar.list.calendar.model.AbnormalPriceInfoBean;
import com.meituan.phoenix.host.calendar.list.calendar.model.ParterAuthInfoResult;
import com.meituan.phoenix.host.calendar.list.calendar.model.ProductPromotionInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.model.NoProguard;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface BCalendarService {
    @POST("/product/api/v1/product/getCityHealthPrompt")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<String> getCityHealthPrompt();


    /**
     * The params map is sent as the request body, so its keys must match what the endpoint
     * expects. Its values are typed Object, which lets mixed value types share one map.
     */
    @POST("/product/api/v1/calendar/manage/getCalendar")
    Observable<BCalendarPriceStockList> getBCalendarPriceStockList(@Body HashMap<String, Object> params);

    /**
     * Despite its name, productId is a whole string-to-string map sent as the body, not a single
     * id.
     */
    @POST("/product/api/v1/icalendar/synICal")
    Observable<Object> synICal(@Body HashMap<String, String> productId);

    @POST("/product/api/v1/product/singleProductCalendarPriceAbnormalCheck")
    Observable<AbnormalPriceInfoBean> getSingleAbnormalPriceInfo(@Body HashMap<String, Object> params);

    @POST("/product/api/v1/product/multiProductCalendarPriceAbnormalCheck")
    Observable<CheckChangePriceResult> checkChangePrice(@Body CheckChangePriceParam param);

    /**
     * navType travels as the phx_page_source query parameter rather than in the body.
     * updateCalendarAndSubmitAudit adds the same query parameter to its map body.
     */
    @POST("/product/api/v1/room/status/operate")
    Observable<Object> updateCalendarPriceStock(@Body UpdateParams params, @Query("phx_page_source") int navType);

    @POST("/marketing/api/v1/hostpromo/multi/subtype")
    Observable<ProductPromotionInfoBean> getProductPromotionInfo(@Body HashMap<String, String> productIdList);

    @POST("/product/api/v1/price/updateCalendarAndSubmitAudit")
    Observable<Object> updateCalendarAndSubmitAudit(@Body HashMap<String, Object> params,  @Query("phx_page_source") int navType);

    @POST("sspApi/api/v1/price/adjust/isEnable")
    Observable<Boolean> getAutoPriceStatus(@Body HashMap<String, Object> productId);


    @POST("/sspApi/api/v1/price/adjust/isGray")
    Observable<Boolean> getAutoPriceWhiteList(@Body HashMap<String, Object> productId);   //自动改价白名单

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/host/api/v1/host/opf/auth/apply")
    Observable<ParterAuthInfoResult> getParterAuthInfo();   //运营合作授权组件

    @POST("/product/api/v1/product/queryProductSuggestPrice")
    Observable<SuggestPriceInfo> queryProductSuggestPrice(@Body HashMap<String, String> param); //请求建议价格

    @POST("/product/api/v1/calendar/manage/closeCalendarWarn")
    Observable<Object> closeCalendarWarn(@Body HashMap<String, String> param);

    @GET("/host/api/v1/certification/getUnFinishedNotice")
    Observable<NewHostVerifyInfo> getNewHostVerifyInfo();

    @NoProguard
    class CheckChangePriceParam {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Integer price;
        public List<Long> productIds;
        public List<Integer> dateList;

        public void setPrice(Integer price) {
            this.price = price;
        }

        public void setProductIds(List<Long> productIds) {
            this.productIds = productIds;
        }

        public void setDateList(List<Integer> dateList) {
            this.dateList = dateList;
        }
    }

    @NoProguard
    class CheckChangePriceResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String abnormalDesc;
        public int checkResult;
        public List<AbnormalProductInfo> checkResultInfos;
        public Object auditInfos;

        public String getAbnormalDesc() {
            return abnormalDesc;
        }

        public int getCheckResult() {
            return checkResult;
        }

        public List<AbnormalProductInfo> getCheckResultInfos() {
            return checkResultInfos;
        }

        public Object getAuditInfos() {
            return auditInfos;
        }
    }

    @NoProguard
    class AbnormalProductInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public List<Long> abnormalDates;
        public long productId;

        public String getTitle() {
            return title;
        }

        public List<Long> getAbnormalDates() {
            return abnormalDates;
        }
    }

    @NoProguard
    class UpdateParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Integer openStatus;
        public Integer restNum;
        public Integer price;
        public List<Integer> dateList;
        public List<Long> productIds;

        public String remark;

        public void setOpenStatus(Integer openStatus) {
            this.openStatus = openStatus;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public void setProductIds(List<Long> productIds) {
            this.productIds = productIds;
        }

        public void setDateList(List<Integer> dateList) {
            this.dateList = dateList;
        }

        public void setRestNum(Integer restNum) {
            this.restNum = restNum;
        }
    }


    @NoProguard
    class SuggestPriceInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String suggestCompositeDesc;
        public boolean showRedDot;

        public boolean isShowRedDot() {
            return showRedDot;
        }

        public String getSuggestCompositeDesc() {
            return suggestCompositeDesc;
        }
    }

    @NoProguard
    class NewHostVerifyInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String noticeContent;
        public String redirectBtn;
        public String redirectUrl;

        public String getNoticeContent() {
            return this.noticeContent;
        }

        public String getRedirectBtn() {
            return this.redirectBtn;
        }

        public String getRedirectUrl() {
            return this.redirectUrl;
        }

    }
}
