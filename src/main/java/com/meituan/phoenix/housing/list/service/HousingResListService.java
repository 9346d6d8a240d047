/*
 * Declares the product listing endpoints and the data objects their JSON responses decode into. A
 * paged list query posts string parameters, a lookup posts lists of product ids, and two GETs
 * fetch host insurance info and a single integer. Both list calls return a HousingResourceList,
 * whose list holds HousingResource items that nest address, media, calendar and rejection-reason
 * objects.
 */
package com.meituan.phoenix.housing.list.service;

import com.google.gson.annotations.SerializedName;
import com.meituan.phoenix.housing.list.bean.HouseInsuranceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 房源列表的接口定义
 *
 */
public interface HousingResListService {
//    分页查询
    @POST("/product/api/v1/product/list")
    Observable<HousingResourceList> getHousingResList(@Body HashMap<String, String> params);

    /**
     * Takes product ids as List<Long> values in the body map and returns the same
     * HousingResourceList shape as the paged query.
     */
    @POST("product/api/v1/product/listByProductIds")
    Observable<HousingResourceList> getHousingResListById(@Body HashMap<String, List<Long>> params);

    @GET("order/api/v1/insure/host")
    Observable<HouseInsuranceInfo> getHouseInsuranceInfo();
    @GET("clean/api/v1/search/isCleanOpen")
    Observable<Integer> getAvailProductCount();

    //数据对象

    /**
     * 分页列表对象
     */
    @NoProguard
    class HousingResourceList {

        /**
         * Only list is public; the paging fields count, pageNow and pageSize are decoded but
         * private, with no accessors here.
         */
        private int count ;//总数量
        private int pageNow;// 当前页码
        private int pageSize; //分页大小
        public List<HousingResource> list; //房源集合
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 房源对象
     */
    @NoProguard
    class HousingResource implements Serializable {
        public long productId;
        public String title;
        private String description;
        public long firstOnSaleTime; //首次上架时间，毫秒
        private long lastOnSaleTime; //最后上架时间，毫秒
        public int verifyStatus;

        public int syncOpStatus;
        private int layoutRoom;
        private int layoutHall;
        private int layoutKitchen;
        private int layoutWc;
        public String coverMedia;
        public AddressInfoBean addressInfo;//地址信息对象
        public List<MediaInfoListBean> mediaInfoList;//房源媒体集合
        public IcalCheckInfoBean icalCheckInfo;//房源日历数据对象
        public List<UnPassReasonInfoBean> unpassReasonInfoList;
        public boolean supportIcalImport;
        public boolean hasIcal;
        /**
         * rentType and normalPrice are boxed Integers, so they stay null when the JSON leaves them
         * out, while int fields such as verifyStatus default to 0.
         */
        public Integer rentType; //出租类型
        public Integer normalPrice; //房源平日单价
        
        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * 房源地址信息对象
         */
        @NoProguard
        public static class AddressInfoBean implements Serializable {
            private int provinceId;
            private String provinceName;
            private int cityId;
            /**
             * cityName is the only public address field; the rest, including longitude and
             * latitude held as ints, are private.
             */
            public String cityName;
            private int districtId;
            private String districtName;
            private String street;
            private String block;
            private int gisId;
            private int longitude;
            private int latitude;
            private long gmtCreate;
            private long gmtModify;
            private String address;//房源地址
            private int published;
            public static ChangeQuickRedirect changeQuickRedirect;
        }
        @NoProguard
        public static class UnPassReasonInfoBean implements Serializable {
            private int code;
            private int subCode;
            /**
             * reason is the only public field; code and subCode stay private.
             */
            public String reason;
            public static ChangeQuickRedirect changeQuickRedirect;
        }

        /**
         * 房源媒体对象
         */
        @NoProguard
        public static class MediaInfoListBean implements Serializable {
            /**
             * Only productId and mediaUrl are public; type, cover flag and category are private
             * ints.
             */
            public long productId;
            private int id;
            public String mediaUrl;//地址
            private int mediaType;//媒体类型
            private int isCover;
            private int mediaCategory;
            
            public static ChangeQuickRedirect changeQuickRedirect;
        }

        /**
         * 房源日历数据对象
         */
        @NoProguard
        public static class IcalCheckInfoBean {
            @SerializedName("productId")
            private long productIdX;
            @SerializedName("hasIcal")
            private boolean hasIcalX;
            @SerializedName("supportIcalImport")
            private boolean supportIcalImportX;
            @SerializedName("syncOpStatus")
            private int syncOpStatusX;

            public long lastSyncTime;//同步时间
            public String platform;//渠道

            
            public static ChangeQuickRedirect changeQuickRedirect;
        }
    }
}
