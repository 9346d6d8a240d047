/*
 * Retrofit service with one GET call that fetches a product's media info, with the product id
 * filling the path as a string.
 */
package com.meituan.phoenix.product.list.gallery;

import com.meituan.phoenix.product.list.gallery.model.ProductMediaInfo;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

public interface ProductMediaService {

    @GET(value = "/product/api/v1/product/media/{productId}")
    rx.Observable<ProductMediaInfo> getProductMediaInfoList(@Path(value = "productId") String productId);
}
