/*
 * Declares a deprecated Retrofit service whose two calls, a POST auth check returning Boolean and
 * a GET of all MetaData, come back as rx.Observable streams. The class itself holds only the patch
 * field.
 */
package com.meituan.android.phoenix.atom.repository;

import com.meituan.android.phoenix.atom.common.model.MetaData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.List;

/**
 * 测试
 *
 */
@Deprecated public final class TestObservableRepository {
    /**
     * In this class, patchRedirect is read only by the constructor's PatchProxy check.
     */
    public static ChangeQuickRedirect patchRedirect;

    public TestObservableRepository() {
        // The constructor does nothing beyond the PatchProxy check.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e27e71409307f81accd58c46ddc0cc99",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e27e71409307f81accd58c46ddc0cc99",
                    new Class[0], void.class);
        }
    }

    /**
     * rx.Observable variant of TestCallableRepository.LikeService with the same paths. Keep the two in
     * sync.
     */
    public interface LikeService {
        @POST("/user/api/v1/token/auth")
        rx.Observable<Boolean> checkIsPhoenixUser();

        @GET("cprod/api/v1/meta/all")
        rx.Observable<List<MetaData>> getAllMetaData();
    }
}
