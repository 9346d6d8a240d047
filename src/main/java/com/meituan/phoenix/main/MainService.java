/*
 * Declares the two home-page POST calls, each sending a string-to-string map as the request body
 * and returning an rx Observable. One call returns recommended listings as ProductBean objects,
 * and the other returns operation modules as OperationBean objects. Both calls send a
 * Cache-Control header with a max-age of 600 seconds, which lets an HTTP cache reuse a response
 * for up to ten minutes. Each OperationBean nests a list of ExhibitionItemInfosBean entries, and
 * each entry has fields for links, texts, comment data and listing data.
 */
package com.meituan.phoenix.main;

import com.meituan.phoenix.product.list.ProductBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.NoProguard;

import java.util.HashMap;
import java.util.List;

/**
 * These methods only declare requests. The relative paths are resolved against the base URL of the
 * Retrofit instance that builds this interface, and a request runs when its returned Observable is
 * subscribed.
 */
public interface MainService {

    /**
     * 获取首页推荐列表
     */
    @POST("/cprod/api/v1/homepage/recommend")
    @Headers("Cache-Control:max-age=600")
    rx.Observable<List<ProductBean>> getRecommendProductList(@Body HashMap<String, String> params);

    /**
     * 运营位相关
     */
    @POST("/homepage/api/v1/op/all")
    @Headers("Cache-Control:max-age=600")
    rx.Observable<List<OperationBean>> getOpList(@Body HashMap<String, String> params);

    /**
     * 运营位对象
     */
    @NoProguard
    public static class OperationBean {
        /**
         * 序号
         */
        private int displayOrder;

        /**
         * 一级标题
         */
        public String title;

        /**
         * 一级内容
         */
        public List<ExhibitionItemInfosBean> exhibitionItemInfos;

        /**
         * 标题描述
         */
        private String description;

        private String imageUrl;
        /**
         * 标签
         */
        private String subTitle;

        /**
         * 唯一标识
         */
        private long id;

        /**
         * 模块类型
         */
        public int type;

        /**
         * 在线状态
         */
        private int onlineStatus;

        /**
         * 是否显示更多
         */
        private int isSeeMore;

        /**
         * 跳转更多链接
         */
        private String moreUrl;
        /**
         * The field is static, so every OperationBean shares it and it holds no per-module value.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 单个运营位
         */
        @NoProguard
        public static class ExhibitionItemInfosBean {
            /**
             * 主键ID
             */
            private long id;

            /**
             * 运营位ID
             */
            private long exhibitionId;

            /**
             * 业务ID
             */
            public long bizId;

            /**
             * 城市id
             */
            private int cityId;

            /**
             * 类别
             */
            public int itemType;

            /**
             * 图片
             */
            public String imageUrl;

            /**
             * 跳转
             */
            public String url;

            /**
             * 一级标题
             */
            public String title;

            /**
             * 二级标题
             */
            public String subTitle;

            /**
             * 名字
             */
            public String name;

            /**
             * 正文段落
             */
            public String body;

            /**
             * 显示顺序
             */
            public int displayOrder;

            /**
             * 有效状态
             */
            private int onlineStatus;

            /**
             * 房源标题
             */
            public String productTitle;

            /**
             * The comment time is held as a long, unlike the date strings in the journey beans.
             */
            public long commentTime;

            /**
             * 最新评分
             */
            public int avgScore;

            /**
             * 照片链接
             */
            public String avatarUrl;

            /**
             * 房源id
             */
            public long productId;

            /**
             * 房源副标题
             */
            private String productSubTitle;

            public int totalCount;

            private String description;

            /**
             * 房间
             */
            public int layoutRoom;

            /**
             * 几位入住
             */
            public int guestNumber;

            /**
             * 租赁类型 整租or合租
             */
            public int rentType;

            public String cityName;

            /**
             * Price is an int, so this field cannot hold a fractional amount.
             */
            public int price;
            public static ChangeQuickRedirect changeQuickRedirect;
        }
    }
}
