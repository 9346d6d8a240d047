/*
 * Declares an HTTP service, in the annotation style of Retrofit, that posts a string-to-string
 * parameter map to the brand recommendation path and emits the reply as an RxJava Observable of
 * BrandRecommend. The reply object carries two lists of ProductBean, brand products and common
 * products, each read and written through plain accessors.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.recommend;

import android.support.annotation.Keep;

import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@Keep
public interface BrandRecommendService {

    public static final String PATH_GET_BRAND_PRODUCT_RECOMMEND = "/search/api/v1/recommend/brand-detail-recommend";

    /**
     * Each call sends the map as the request body and passes the CacheOrigin value through the
     * Origin parameter; with Retrofit's Rx support, nothing is sent until the returned Observable
     * is subscribed.
     */
    @POST(PATH_GET_BRAND_PRODUCT_RECOMMEND)
    rx.Observable<BrandRecommend> getBrandRecommendProductList(@Body HashMap<String, String> param, @Origin CacheOrigin cacheOrigin);

    @Keep
    class BrandRecommend implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both lists start null and stay null until a setter runs, so readers must check before
         * iterating.
         */
        private List<ProductBean> brandProducts;
        private List<ProductBean> commonProducts;

        public BrandRecommend() {
            // When PatchProxy.isSupport finds a replacement for this method id on
            // changeQuickRedirect, accessDispatch runs it; otherwise the constructor does nothing.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "536869aa0c1c52eaca433ee138e700a7", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "536869aa0c1c52eaca433ee138e700a7", new Class[0], void.class);
            }
        }

        public List<ProductBean> getBrandProducts() {
            return brandProducts;
        }

        public List<ProductBean> getCommonProducts() {
            return commonProducts;
        }

        public void setBrandProducts(List<ProductBean> brandProducts) {
            this.brandProducts = brandProducts;
        }

        public void setCommonProducts(List<ProductBean> commonProducts) {
            this.commonProducts = commonProducts;
        }

    }
}
