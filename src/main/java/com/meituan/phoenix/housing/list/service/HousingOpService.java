/*
 * POST endpoints that shelf up, shelf down or delete products; each sends a string map of product
 * ids as the request body and returns the body untyped as Object.
 */
package com.meituan.phoenix.housing.list.service;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

import rx.Observable;

public interface HousingOpService {
    @POST("/product/api/v1/product/apply/shelfUp")
    Observable<Object> doShelfUpProduct(@Body HashMap<String, String> productIds);

    @POST("/product/api/v1/product/apply/shelfDown")
    Observable<Object> doShelfDownProduct(@Body HashMap<String, String> productIds);

    @POST("/product/api/v1/product/delete")
    Observable<Object> doDeleteProduct(@Body HashMap<String, String> productIds);
}
