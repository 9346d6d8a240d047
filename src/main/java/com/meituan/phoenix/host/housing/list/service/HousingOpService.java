/*
 * Declares four POST calls on a listing (shelf down, direct shelf up, delete, recall of an audit),
 * each sending its HashMap of string pairs as the request body. Only shelf-up is read into a typed
 * HouseOpResult.
 */
package com.meituan.phoenix.host.housing.list.service;

import com.meituan.phoenix.host.housing.list.bean.HouseOpResult;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.Observable;

public interface HousingOpService {

    @POST("/product/api/v1/product/apply/shelfDown")
    Observable<Object> doShelfDownProduct(@Body HashMap<String, String> map);

    @POST("/product/api/v1/product/apply/shelfUpDirect")
    Observable<HouseOpResult> doShelfUpProduct(@Body HashMap<String, String> map);

    @POST("/product/api/v1/product/delete")
    Observable<Object> doDeleteProduct(@Body HashMap<String, String> map);

    @POST("/product/api/v1/product/recallAudit")
    Observable<Object> doRecallAudit(@Body HashMap<String, String> map);

}
