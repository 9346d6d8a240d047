/*
 * Keeps one process-wide RawCall.Factory that callers register with setCallFactory and read back
 * with getInstance. Both methods first ask PatchProxy.isSupport whether to route the call through
 * PatchProxy.accessDispatch with changeQuickRedirect; when it says yes, they return the dispatched
 * result instead of running their own body.
 */
package com.meituan.android.common.locate.remote;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class CallFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as null, so getInstance returns null until setCallFactory has been given a non-null
     * factory.
     */
    private static RawCall.Factory sCallFactory;

    public CallFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "352691f7db98c55382dbd5735eaf3a8b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "352691f7db98c55382dbd5735eaf3a8b", new Class[0], Void.TYPE);
        }
    }

    public static RawCall.Factory getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "97586cd6f94e07a60def89c4fe52eacb", 4611686018427387904L, new Class[0], RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "97586cd6f94e07a60def89c4fe52eacb", new Class[0], RawCall.Factory.class);
        }
        return sCallFactory;
    }

    public static void setCallFactory(RawCall.Factory factory) {
        if (PatchProxy.isSupport(new Object[]{factory}, null, changeQuickRedirect, true, "4b65d82283f5f3446c3c64f70806afcb", 4611686018427387904L, new Class[]{RawCall.Factory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{factory}, null, changeQuickRedirect, true, "4b65d82283f5f3446c3c64f70806afcb", new Class[]{RawCall.Factory.class}, Void.TYPE);
            return;
        }
        // Writes happen under the class lock. A null argument is ignored, so once a factory is set
        // it can be replaced but never cleared.
        synchronized (CallFactory.class) {
            if (factory != null) {
                sCallFactory = factory;
            }
        }
    }
}
