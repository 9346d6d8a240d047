/*
 * Declares the HTTP endpoints behind a home-page feed as a Retrofit-style interface, together with
 * the serializable beans their responses are mapped into. Each method is a POST whose request body
 * is a map of parameters, and each result arrives as an RxJava Observable. The two hot-spot calls
 * share RecommendHotSpotTitleBean: the title call returns a list of them, and the detail call
 * returns one beside a product list. Ad units arrive as OperationBean trees whose nested beans
 * carry coupon, popup and display material data.
 */
package com.meituan.android.phoenix.common.main;

import com.meituan.android.phoenix.model.product.detail.FilterParameter;
import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface MainService {
    /**
     * The Cache-Control header allows an HTTP cache to answer with a response up to 600 seconds
     * (ten minutes) old. The body map takes Object values, unlike the String-only maps of most
     * calls here.
     */
    @Headers({"Cache-Control:max-age=600"})
    @POST("/ad/api/v1/ad/getAdUnitsBySlotIds")
    Observable<List<OperationBean>> getNewOpList(@Body HashMap<String, Object> hashMap);

    /**
     * Returns one hot spot's title bean together with its products. Every parameter must be a
     * string because the body map is typed String to String.
     */
    @POST("/cprod/api/v1/homepage/recommend-hot-spot-list")
    Observable<RecommendHotSpotDetailBean> getRecommendHotSpotDetailList(@Body HashMap<String, String> hashMap);

    /**
     * Returns the hot-spot titles wrapped in a holder object rather than as a bare list, unlike
     * getRecommendProductList.
     */
    @POST("/cprod/api/v1/homepage/recommend-hot-spot")
    Observable<RecommendHotSpotTitleBeanList> getRecommendHotSpotTitleList(@Body HashMap<String, String> hashMap);

    /**
     * Carries the same 600-second cache allowance as getNewOpList. The response maps straight into
     * a list of ProductBean, with no wrapper object.
     */
    @Headers({"Cache-Control:max-age=600"})
    @POST("/cprod/api/v1/homepage/recommend")
    Observable<List<ProductBean>> getRecommendProductList(@Body HashMap<String, String> hashMap);

    /**
     * Each returned tag pairs a display name with a FilterParameter object taken from the
     * response.
     */
    @POST("/cprod/api/v1/homepage/recommend-tag")
    Observable<List<RecommendTagBean>> getRecommendTagList(@Body HashMap<String, String> hashMap);

    /**
     * The products come inside OptimizationListBean.list, which stays null if the response omits
     * that field.
     */
    @POST("/cprod/api/v1/homepage/recommend-opt-list")
    Observable<OptimizationListBean> getOptimizationProductList(@Body HashMap<String, String> hashMap);

    /**
     * The code argument replaces {code} in the path, and the body map carries any other values.
     * The result is typed Object, so callers get whatever the converter produces, not a bean.
     */
    @POST("/coupon/api/v1/coupon/claim/market/activity/{code}")
    Observable<Object> claimCoupon(@Path("code") String str, @Body HashMap<String, Object> hashMap);

    /**
     * Holder for the hot-spot title response; list stays null until the converter fills it.
     */
    @NoProguard
    class RecommendHotSpotTitleBeanList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<RecommendHotSpotTitleBean> list;

        public RecommendHotSpotTitleBeanList() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d4f605f66cd38c9fa1ff0046e2ae5fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d4f605f66cd38c9fa1ff0046e2ae5fd", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * One hot spot as sent by the server. The same type also serves as the title of
     * RecommendHotSpotDetailBean.
     */
    @NoProguard
    class RecommendHotSpotTitleBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int cityId;
        /**
         * Boxed Integer, so it stays null when the response omits it, whereas the int fields fall
         * back to 0.
         */
        public Integer hotLocationId;
        public long locationLatitude;
        public long locationLongitude;
        public String locationName;
        public int locationType;
        public int percent;

        public RecommendHotSpotTitleBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbb77decf02244e4fa29ff5483a103b6", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbb77decf02244e4fa29ff5483a103b6", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Result of the detail call: title describes the spot and list holds its products.
     */
    @NoProguard
    class RecommendHotSpotDetailBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<ProductBean> list;
        public RecommendHotSpotTitleBean title;

        public RecommendHotSpotDetailBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e98f25be2b52f80304bab5c0a3bf033e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e98f25be2b52f80304bab5c0a3bf033e", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    class RecommendTagBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public FilterParameter param;

        public RecommendTagBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "264f12aaff47b698ee11ba8e671db1c3", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "264f12aaff47b698ee11ba8e671db1c3", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * One ad unit returned by getNewOpList. Its activities live in activityResultList, and each
     * activity may point to coupon, popup and display material data.
     */
    @NoProguard
    class OperationBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<ActivityResult> activityResultList;
        private String adSlotName;
        private String description;
        public int id;
        public String imageUrl;
        private String moreUrl;
        public String subTitle;
        public String title;
        public String url;
        public String urlText;

        /**
         * One activity within an ad unit, with startTime and endTime bounds. Its nested beans stay
         * null when the response leaves them out.
         */
        @NoProguard
        public static class ActivityResult implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String activityName;
            public String adDeliveryId;
            public AdMaterialMap adMaterialMap;
            private long adSlotId;
            public CouponActInfo couponActInfo;
            public long endTime;
            public long id;
            public PopupInfo popupInfo;
            public long startTime;
            public String url;

            public ActivityResult() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "819563b78de8b34cff3a6ee5c09129de", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "819563b78de8b34cff3a6ee5c09129de", new Class[0], Void.TYPE);
                }
            }
        }

        /**
         * One coupon entry inside CouponActInfo.applyInfos, with the amount, type, condition text
         * and period values as sent by the server.
         */
        @NoProguard
        public static class ApplyInfo implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int activityId;
            public String conditionDesc;
            public int couponAmount;
            public String couponName;
            private int couponSource;
            public int couponType;
            public long endTime;
            public int periodType;
            public int periodValue;
            public long startTime;
            private int totalNumbers;

            public ApplyInfo() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b784426c9833ad1d188f69d0261703a1", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b784426c9833ad1d188f69d0261703a1", new Class[0], Void.TYPE);
                }
            }
        }

        /**
         * Declared without static, so unlike its sibling beans each instance holds a hidden
         * reference to an enclosing OperationBean. Java serialization writes that enclosing bean
         * along with it, and the class relies on the implicit default constructor.
         */
        @NoProguard
        public class PopupInfo implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public int adActivityId;
            private int adPopupStyle;
            public boolean closeable;
            public int count;
            private int extType;
            public int interval;
        }

        /**
         * Groups a coupon code string with a list of ApplyInfo entries.
         */
        @NoProguard
        public static class CouponActInfo implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public List<ApplyInfo> applyInfos;
            public String code;

            public CouponActInfo() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bea88858d33b64ebee9cb521a0c7e915", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bea88858d33b64ebee9cb521a0c7e915", new Class[0], Void.TYPE);
                }
            }
        }

        /**
         * Display material for an activity. Every field is a String, including price, rank and
         * productNumber, so any numeric use needs parsing by the caller.
         */
        @NoProguard
        public static class AdMaterialMap implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String cityName;
            public String imageUrl;
            public String price;
            public String productNumber;
            public String rank;
            public String subTitle;
            public String textColor;
            public String title;
            public String videoUrl;

            public AdMaterialMap() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf7d818a35ca6656770424eb22524766", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf7d818a35ca6656770424eb22524766", new Class[0], Void.TYPE);
                }
            }
        }

        /**
         * Like the other constructors here, it asks PatchProxy.isSupport whether a redirect exists
         * for this signature and, if so, hands the call to accessDispatch. Otherwise all fields
         * keep their defaults.
         */
        public OperationBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2863462efb1c5c1e19b5e959e2891913", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2863462efb1c5c1e19b5e959e2891913", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Coupon record that pairs numeric amount and status codes with their display strings.
     */
    @NoProguard
    class CouponBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int couponAmount;
        public String couponAmountDesc;
        public int couponId;
        public String couponName;
        public int couponStatus;
        public String couponStatusName;
        public int couponType;

        public CouponBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "428a7dc5bb12e1fb37feb1330e29200d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "428a7dc5bb12e1fb37feb1330e29200d", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Wrapper around the products returned by getOptimizationProductList.
     */
    @NoProguard
    class OptimizationListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<ProductBean> list;

        public OptimizationListBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c33f17bd8997ea360685f4e3a94254bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c33f17bd8997ea360685f4e3a94254bb", new Class[0], Void.TYPE);
            }
        }
    }
}
