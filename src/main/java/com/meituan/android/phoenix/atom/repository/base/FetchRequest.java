/*
 * Repository whose request type equals its result type; it only hands the options to the
 * superclass constructor, which runs before the PatchProxy check.
 */
package com.meituan.android.phoenix.atom.repository.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FetchRequest<ResultType> extends DefaultRepository<ResultType, ResultType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FetchRequest(RequestOptions options) {
        super(options);
        if(PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, 1769353)) {
            PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, 1769353);
        }
    }

}
