/*
 * Declares three HTTP calls for media, each returning an RxJava Observable. One is a GET that
 * takes the product id as a path segment. The other two are POSTs that send a string map as the
 * request body: one returns an AllTypeProductDetailBean and the other returns a list of POI media
 * entries.
 */
package com.meituan.phoenix.guest.product.list.gallery;

import com.meituan.android.phoenix.model.product.detail.AllTypeProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.product.list.gallery.model.ProductMediaInfo;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;
import java.util.List;

public interface ProductMediaService {
    @GET("/product/api/v1/product/media/{productId}")
    rx.Observable<ProductMediaInfo> getProductMediaInfoList(@Path("productId") String productId);

    @POST("/cprod/api/v1/product/supplyProductMediaV2")
    rx.Observable<AllTypeProductDetailBean> getProductMediaInfoV2(@Body HashMap<String, String> hashMap);

    @POST("/cprod/api/v1/poi/poiMedias")
    rx.Observable<List<ProductDetailBean.ProductMediaInfoListBean>> getPOIMediaInfoList(@Body HashMap<String, String> hashMap, @Origin CacheOrigin cacheOrigin);
}
