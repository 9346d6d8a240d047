/*
 * Retrofit endpoint returning a list of FilbertSelectBean records. Each record is serializable and
 * carries a product id and three String fields named confident, convenient and quality.
 */
package com.meituan.phoenix.quark.global.request;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public interface FilbertProductService {
    @GET("/homepage/api/v1/meta/get/e3196890")
    Observable<List<FilbertSelectBean>> getFilbertSelectInfo();

    @NoProguard
    class FilbertSelectBean implements Serializable {
        private long productId;
        private String confident;
        private String convenient;
        private String quality;

    }

}
