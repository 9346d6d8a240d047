/*
 * Declares the HTTP calls for coupon claiming and ad delivery, together with the response beans
 * they decode into. Each method is a Retrofit POST whose body is a HashMap built by the caller,
 * and each returns an rx Observable: a plain Object for the coupon calls, PopupResult for the
 * popup, a list of ResSlot for resource slots, or a list of OperationBean for ad units. The popup,
 * slot-by-keys and ad-unit calls take a CacheOrigin through @Origin. The popup and slot-by-keys
 * calls exist both with and without it, and each pair shares one path. The beans expose public
 * fields, and a few getters return them unchanged.
 */
package com.meituan.android.phoenix.model.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface MainService {
    /**
     * Response of the popup call; materialJson is an untyped String-to-Object map, so readers must
     * cast each value themselves.
     */
    @NoProguard
    class PopupResult implements Serializable {
        /**
         * Static, so it belongs to the class rather than to any instance and is left out of Java
         * serialization; the same holds for every changeQuickRedirect field below.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public long popSetId;
        public int intervalSeconds;
        public int materialType;
        public int maxShowCount;
        public HashMap<String, Object> materialJson;
        public String popTraceId;
        public boolean closeable;
        public String popKey;
        public String url;

        public HashMap<String, Object> getMaterialJson() {
            return materialJson;
        }

        public String getPopKey() {
            return popKey;
        }

        public String getPopTraceId() {
            return popTraceId;
        }

        public String getUrl() {
            return url;
        }

        public boolean isCloseable() {
            return closeable;
        }
    }

    /**
     * One resource slot in the list responses; its materialJson is the typed MaterialJson bean,
     * while each PlanResult keeps its own materialJson as an untyped map, so the same name needs
     * different handling at the two levels.
     */
    @NoProguard
    class ResSlot implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int id;
        public String resSlotKey;
        public String slotTraceId;
        public MaterialJson materialJson;
        /**
         * Null until set, as for any object field; getPlanResults returns this same list rather
         * than a copy.
         */
        public List<PlanResult> planResults;

        @NoProguard
        public static class PlanResult implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Refers to a slot id as a long, while ResSlot.id is an int, so a comparison between
             * them widens the int.
             */
            public long resSlotId;
            public HashMap<String, Object> materialJson;
            public String planTraceId;
            public HashMap<String, Object> ruleInfo;
            public String url;
            public long id;

            public long getId() {
                return id;
            }

            public HashMap<String, Object> getMaterialJson() {
                return materialJson;
            }

            public String getPlanTraceId() {
                return planTraceId;
            }

            public HashMap<String, Object> getRuleInfo() {
                return ruleInfo;
            }

            public String getUrl() {
                return url;
            }
        }

        @NoProguard
        public static class MaterialJson implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            public List<HostArticle> hostArticleManualRcmd;
            public String icon;
            public String imageUrl;
            public String title;

        }

        @NoProguard
        public static class HostArticle implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String coverText;
            public String creator;
            public String coverUrl;
            public long gmtCreate;
            public int articleStatus;
            public long onlineTime;
            public int articleType;
            public int top;
            public String outline;
            public String url;
            public String title;
            public int id;
            public int readingNumber;
            public String modifier;
            public int likeNumber;
            public long gmtModify;

        }

        public List<PlanResult> getPlanResults() {
            return planResults;
        }

        public String getResSlotKey() {
            return resSlotKey;
        }
    }

    /**
     * The code argument is substituted into the {code} segment of the path; params becomes the
     * request body.
     */
    @POST("/coupon/api/v1/coupon/claim/market/activity/{code}")
    Observable<Object> claimCoupon(@Path("code") String code, @Body HashMap<String, Object> params);

    @POST("/coupon/api/v1/coupon/claim/market/applyList")
    Observable<Object> claimCouponWithApplyList(@Body HashMap<String, Object> params);

    @POST("/ad/api/v1/delivery/getPopup")
    Observable<PopupResult> getDeliveryPopup(@Body HashMap<String, Object> params);

    /**
     * Same endpoint and body as the one-argument overload, with a CacheOrigin passed in as well.
     */
    @POST("/ad/api/v1/delivery/getPopup")
    Observable<PopupResult> getDeliveryPopup(@Body HashMap<String, Object> params, @Origin CacheOrigin meta);

    @POST("/ad/api/v1/delivery/getResSlotByKeys")
    Observable<List<ResSlot>> getResSlotByKeys(@Body HashMap<String, Object> params);

    /**
     * Takes the same HashMap body as getResSlotByKeys but posts to a different path, and answers
     * with the same List of ResSlot type.
     */
    @POST("/ad/api/v1/delivery/getResSlotByBoothKey")
    Observable<List<ResSlot>> getResSlotByBoothKey(@Body HashMap<String, Object> params);

    /**
     * Same endpoint as the one-argument getResSlotByKeys, with an added CacheOrigin.
     */
    @POST("/ad/api/v1/delivery/getResSlotByKeys")
    Observable<List<ResSlot>> getResSlotByKeys(@Body HashMap<String, Object> params, @Origin CacheOrigin meta);


    /** The ad units booked on the given slots (adSlotIds) for the locate and select cities. */
    @POST("/ad/api/v1/ad/getAdUnitsBySlotIdsV1")
    Observable<List<OperationBean>> getNewOpList(@Body HashMap<String, Object> params, @Origin CacheOrigin cacheOrigin);

    /** An operation slot's answer, as the ad-slot screens read it. */
    @NoProguard
    class OperationBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /** What the slot shows, first the one to show. */
        public List<ActivityResult> activityResultList;

        /** What a slot shows: its delivery, link and material. */
        @NoProguard
        public static class ActivityResult implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public long id;
            public String adDeliveryId;
            public String url;
            public AdMaterialMap adMaterialMap;
        }

        @NoProguard
        public static class AdMaterialMap implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String imageUrl;
        }
    }
}
