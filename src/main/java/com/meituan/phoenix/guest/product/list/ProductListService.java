/*
 * Declares the HTTP endpoints for the product list screen with Retrofit-style annotations, each
 * returning an RxJava Observable that emits the parsed body. The three GET calls fetch filter data
 * for a city whose id is placed into the URL path. The POST calls send a FilterParameter to search
 * or count products, or send a map of id lists to fetch favourite products.
 */
package com.meituan.phoenix.guest.product.list;

import com.meituan.android.phoenix.model.product.detail.FilterParameter;
import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.phoenix.guest.product.list.filter.codition.bean.ProductListCountBean;
import com.meituan.phoenix.guest.product.list.filter.codition.bean.ServiceFacilityItem;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.NewFilterTagInfo;
import com.meituan.phoenix.guest.product.list.tag.FilterTagInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.HashMap;
import java.util.List;

public interface ProductListService {

    @GET("/search/api/v1/searchProduct/tags/{cityId}")
    rx.Observable<List<FilterTagInfo>> getFilterTagList(@Path("cityId") String cityId);

    @GET("/search/api/v1/searchProduct/quick-condition/{cityId}")
    rx.Observable<NewFilterTagInfo> getNewFilterTagList(@Path("cityId") String cityId);

    /**
     * Unlike the other paths, this one has no leading slash, which in Retrofit decides how the
     * path is joined to a base URL that has its own path.
     */
    @GET("search/api/v1/searchProduct/service-facilities/{cityId}")
    rx.Observable<List<ServiceFacilityItem>> getServiceFacilityList(@Path("cityId") String cityId);


    @POST("/search/api/v1/searchProduct/search")
    rx.Observable<ProductListBean> getProductListBySearch(@Body FilterParameter filters);

    @POST("/search/api/v1/searchProduct/count")
    rx.Observable<ProductListCountBean> getProductListCountBySearch(@Body FilterParameter filters);

    @POST("/cprod/api/v1/product/favFlatInfoList")
    rx.Observable<List<ProductBean>> getFavProductListById(@Body HashMap<String, List<Long>> id);

}
