/*
 * Declares the update-status GET request. Its seven arguments become query parameters of the given
 * names, and the JSON reply is converted to UpdateResult.
 */
package com.meituan.phoenix.construction.update.retrofit;

import com.meituan.phoenix.construction.update.bean.UpdateResult;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface UpdateService {
    /**
     * The leading slash makes this path start at the root of the base URL's host.
     */
    @GET("/appupdate/legacy/appstatus")
    Observable<UpdateResult> getUpdateVersion(@Query("type") String type, @Query("name") String name, @Query("version") int version, @Query("channel") String channel, @Query("subchannel") String subchannel, @Query("userId") int userId, @Query("mode") int mode);
}
