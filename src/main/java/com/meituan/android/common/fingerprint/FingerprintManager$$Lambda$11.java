/*
 * Supplies, as one shared stateless InfoGetter, the result of FingerprintManager.root() boxed as
 * an Integer. The single instance is created when the class loads, and lambdaFactory$ hands out
 * that same instance. PatchProxy can take over either step, or get() itself.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FingerprintManager$$Lambda$11 implements InfoGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every caller of lambdaFactory$, which works because the wrapper captures no state.
     */
    private static FingerprintManager$$Lambda$11 instance;

    static {
        // When PatchProxy reports support, the else branch is skipped, so instance is assigned
        // only if the dispatched code does so.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "07b22d2eb8fc3686a2515b7f1afa51ab", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "07b22d2eb8fc3686a2515b7f1afa51ab", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$11();
        }
    }

    public static InfoGetter lambdaFactory$() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "37c56f1cc8002f1d89b46bd746f7be54", 6917529027641081856L, new Class[0], InfoGetter.class) ? (InfoGetter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "37c56f1cc8002f1d89b46bd746f7be54", new Class[0], InfoGetter.class) : instance;
    }

    @Override
    public final Object get() {
        // root() returns an int, so Integer.valueOf boxes it to fit the Object return type of
        // get().
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9786d398fe33c9e5629e80d42ebae9cf", 6917529027641081856L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9786d398fe33c9e5629e80d42ebae9cf", new Class[0], Object.class) : Integer.valueOf(FingerprintManager.root());
    }
}
