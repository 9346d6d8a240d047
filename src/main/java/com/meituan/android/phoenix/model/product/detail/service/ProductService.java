/*
 * Declares the endpoints that supply product detail data: the product and its dist variants,
 * recommendations, nearby position, hot spots, market, privilege and price preview data, a
 * festival label, and liked-product ids. Paths span several services. Methods with a CacheOrigin
 * let the caller set the origin per request; the others send none.
 */
package com.meituan.android.phoenix.model.product.detail.service;

import com.meituan.android.phoenix.model.product.detail.CscCenteraBean;
import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.HotelRoomDetailBean;
import com.meituan.android.phoenix.model.product.detail.MarketInfoBean;
import com.meituan.android.phoenix.model.product.detail.PositionDataBean;
import com.meituan.android.phoenix.model.product.detail.PrivilegeInfo;
import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductPricePreviewBean;
import com.meituan.android.phoenix.model.product.detail.ProtectionDataBean;
import com.meituan.android.phoenix.model.product.detail.SpringFestivalLabelBean;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface ProductService {
    @POST("/cprod/api/v1/product/info")
    Observable<ProductDetailBean> getProductDetail(@Body HashMap<String, String> data, @Origin CacheOrigin origin);

    @POST("/cprod/api/v1/product/distProductInfo")
    Observable<HotelProductDetailBean> getDistProductDetail(@Body HashMap<String, String> data, @Origin CacheOrigin origin);

    /**
     * Unlike the sibling distProductInfo call, this room detail request takes no CacheOrigin.
     */
    @POST("/cprod/api/v1/product/distGoodsInfo")
    Observable<HotelRoomDetailBean> getDistProductRoomDetail(@Body HashMap<String, String> data);

    @POST("/search/api/v1/recommend/detail-recommend")
    Observable<List<ProductBean>> getRecommendProductList(@Body HashMap<String, String> data, @Origin CacheOrigin origin);

    @GET("/cprod/api/v1/product/nearby/{productId}")
    Observable<PositionDataBean> getHousePositionInfo(@Path("productId") long productId, @Origin CacheOrigin origin);

    /**
     * Two overloads share this path, and this one sends no CacheOrigin. Its body map takes Object
     * values, not the String values used by most calls here.
     */
    @POST("/corder/api/v1/search/cscCenteraAccessIn")
    Observable<CscCenteraBean> queryCscCenteraAccessIn(@Body HashMap<String, Object> data);

    /**
     * Overload for callers that need to pass a CacheOrigin on the same request.
     */
    @POST("/corder/api/v1/search/cscCenteraAccessIn")
    Observable<CscCenteraBean> queryCscCenteraAccessIn(@Body HashMap<String, Object> data, @Origin CacheOrigin origin);

    /**
     * The reply comes back as a raw String, not a bean, so any parsing is left to the subscriber.
     */
    @GET("/cprod/api/v1/product/getHotSpotInfo/{productId}")
    Observable<String> getHotSpotInfo(@Path("productId") long productId, @Origin CacheOrigin origin);

    @POST("/cprod/api/v1/product/marketInfo")
    Observable<MarketInfoBean> getMarketInfo(@Body HashMap<String, String> data);

    /**
     * The tag id is fixed in the path, so this call needs no arguments.
     */
    @GET("/cprod/api/v1/product/tag/detail/26")
    Observable<ProtectionDataBean> getProtectionInfo();

    @POST("/benefit/api/v1/privilege/findPrivilegeList")
    Observable<List<PrivilegeInfo>> getPrivilegeInfo(@Body HashMap<String, String> data);

    /**
     * The Object-valued body lets non-string values, such as numbers, go into the preview request.
     */
    @POST("/corder/api/v1/order/productPricePreview")
    Observable<ProductPricePreviewBean> getProductPricePreview(@Body HashMap<String, Object> data);

    @POST("/benefit/api/v1/promo/spring/label")
    Observable<SpringFestivalLabelBean> getSpringFestivalLabel(@Body HashMap<String, String> data);

    /**
     * Returns bare Long ids rather than beans, and the body map takes Object values.
     */
    @POST("/user/api/v1/fav/queryFav")
    Observable<List<Long>> getProductLikeList(@Body HashMap<String, Object> data);
}
