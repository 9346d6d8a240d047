/*
 * Declares a deprecated Retrofit service with two calls, a POST auth check returning Boolean and a
 * GET of all MetaData, each returned as a retrofit2 Call.
 */
package com.meituan.android.phoenix.atom.repository;

import com.meituan.android.phoenix.atom.common.model.MetaData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.List;

/**
 * 测试
 *
 */
@Deprecated public final class TestCallableRepository {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Only the patch check runs here, because the class keeps no state of its own.
     */
    public TestCallableRepository() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5bc9eee0bac21bd4a5cb0dfdb4bedd5c",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5bc9eee0bac21bd4a5cb0dfdb4bedd5c",
                    new Class[0], void.class);
        }
    }

    /**
     * The Call return types let callers decide when to run each request, unlike the rx.Observable
     * twin in TestObservableRepository.
     */
    public interface LikeService {
        @POST("/user/api/v1/token/auth")
        Call<Boolean> checkIsPhoenixUser();

        @GET("cprod/api/v1/meta/all")
        Call<List<MetaData>> getAllMetaData();
    }
}
