/*
 * Base for JS bridge handlers whose real work lives in execute(). exec() first asks
 * MockJsDispatcher's static interceptor whether it handled the call and runs execute() only when
 * the answer is false. With no interceptor set, exec() falls through to execute().
 */
package com.meituan.android.paydebugkit.serivce.base;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MockJsHandler extends BaseJsHandler {
    /**
     * When PatchProxy.isSupport accepts this field for a method, the call goes to
     * PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void execute();

    @Override
    public void exec() {
        boolean intercepted = false;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cebabb788a65e0f5c97f9827ac534adf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cebabb788a65e0f5c97f9827ac534adf");
            return;
        }
        // Give a registered mock interceptor the chance to handle the call first
        Object[] objArr2 = {this};
        ChangeQuickRedirect changeQuickRedirect3 = MockJsDispatcher.changeQuickRedirect;
        // A dispatch through MockJsDispatcher's own redirect field can supply the intercept result
        // in place of the interceptor, with null as target because it stands for a static call.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "286cad21822deca067114be3ee9868db", 4611686018427387904L)) {
            intercepted = (Boolean) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "286cad21822deca067114be3ee9868db");
        } else if (MockJsDispatcher.interceptor != null) {
            intercepted = MockJsDispatcher.interceptor.intercept(this);
        }
        if (intercepted) {
            return;
        }
        execute();
    }
}
