/*
 * Declares Retrofit-style endpoints for product-detail data, each returning an rx Observable typed
 * to its bean. The endpoints cover detail loaders for several product kinds, recommendations,
 * marketing info, protection and nearby-position data, order constants, a customer-service access
 * check, consult updates, price preview, privileges and a favourite lookup. Most are POSTs whose
 * HashMap argument becomes the request body. The GETs take either nothing or a product id placed
 * in the path. Nothing in the interface ties one call to another, so callers choose which calls to
 * make and combine the results.
 */
package com.meituan.android.phoenix.common.product.service;

import com.meituan.android.phoenix.model.product.detail.AllTypeProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.CscCenteraBean;
import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.HotelRoomDetailBean;
import com.meituan.android.phoenix.model.product.detail.MarketInfoBean;
import com.meituan.android.phoenix.model.product.detail.OrderDataBean;
import com.meituan.android.phoenix.model.product.detail.PositionDataBean;
import com.meituan.android.phoenix.model.product.detail.PrivilegeInfo;
import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductPricePreviewBean;
import com.meituan.android.phoenix.model.product.detail.ProtectionDataBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface ProductService {

    /**
     * The four detail loaders below all take a String-to-String body but decode into different
     * bean types, so picking the method also picks how the response is parsed.
     */
    @POST("/cprod/api/v1/product/info")
    Observable<ProductDetailBean> getProductDetail(@Body HashMap<String, String> hashMap);

    @POST("/cprod/api/v1/product/distProductInfo")
    Observable<HotelProductDetailBean> getDistProductDetail(@Body HashMap<String, String> hashMap);

    @POST("/cprod/api/v1/product/distGoodsInfo")
    Observable<HotelRoomDetailBean> getDistProductRoomDetail(@Body HashMap<String, String> hashMap);

    @POST("/cprod/api/v1/product/SupplyProductInfo")
    Observable<AllTypeProductDetailBean> getAllTypeProductDetail(@Body HashMap<String, String> hashMap);

    @POST("/cprod/api/v1/searchProduct/recommend")
    Observable<List<ProductBean>> getRecommendProductList(@Body HashMap<String, String> hashMap);

    @POST("/cprod/api/v1/product/marketInfo")
    Observable<MarketInfoBean> getMarketInfo(@Body HashMap<String, String> hashMap);

    /**
     * The tag id is fixed in the path, so this GET takes no arguments and always requests the same
     * tag.
     */
    @GET("/cprod/api/v1/product/tag/detail/26")
    Observable<ProtectionDataBean> getProtectionInfo();

    /**
     * productId is written into the {productId} path segment instead of being sent in a body.
     */
    @GET("/cprod/api/v1/product/nearby/{productId}")
    Observable<PositionDataBean> getHousePositionInfo(@Path("productId") long productId);

    @GET("/corder/api/v1/search/consts/all")
    Observable<OrderDataBean> getAssuredHousingUrl();

    /**
     * Unlike most calls here, this body map holds Object values, so non-string entries such as
     * numbers can be sent as they are; the price preview and favourite query below do the same.
     */
    @POST("/corder/api/v1/search/cscCenteraAccessIn")
    Observable<CscCenteraBean> queryCscCenteraAccessIn(@Body HashMap<String, Object> hashMap);

    @POST("/user/api/v1/im/counsel/update")
    Observable<Object> updateCounsel(@Body HashMap<String, String> hashMap);

    @POST("/corder/api/v1/order/productPricePreview")
    Observable<ProductPricePreviewBean> getProductPricePreview(@Body HashMap<String, Object> hashMap);

    @POST("/benefit/api/v1/privilege/findPrivilegeList")
    Observable<List<PrivilegeInfo>> getPrivilegeInfo(@Body HashMap<String, String> hashMap);

    /**
     * Returns the same List<Long> shape as the favourite-id query in LikeService, but it is a POST
     * that carries a body map.
     */
    @POST("/user/api/v1/fav/queryFav")
    Observable<List<Long>> getProductLikeList(@Body HashMap<String, Object> hashMap);

}
