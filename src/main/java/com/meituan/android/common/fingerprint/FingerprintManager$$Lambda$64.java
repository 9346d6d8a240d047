/*
 * Provides one shared FileFilter whose accept delegates each File to the static
 * FingerprintManager._lambda$null$32. The helper's boolean decides whether a file is kept. The
 * instance is created in the static initializer and returned by lambdaFactory$. Each method checks
 * PatchProxy first.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileFilter;

public final class FingerprintManager$$Lambda$64 implements FileFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This field is assigned only in the initializer's non-redirected branch.
     */
    private static FingerprintManager$$Lambda$64 instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "389191e52fcef07fa885a5c390973a7d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "389191e52fcef07fa885a5c390973a7d", new Class[0], Void.TYPE);
        } else {
            instance = new FingerprintManager$$Lambda$64();
        }
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, "81d4e607d0eee569ca5cc81db40c2f17", 6917529027641081856L, new Class[]{File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, "81d4e607d0eee569ca5cc81db40c2f17", new Class[]{File.class}, Boolean.TYPE)).booleanValue();
        }
        // The filter adds no logic of its own, so changing which files pass means changing the
        // helper.
        return FingerprintManager._lambda$null$32(file);
    }

    public static FileFilter lambdaFactory$() {
        // Without a redirect, each caller gets the same stateless filter.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a7607431757bfda5ae2a563d025f16f1", 6917529027641081856L, new Class[0], FileFilter.class) ? (FileFilter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a7607431757bfda5ae2a563d025f16f1", new Class[0], FileFilter.class) : instance;
    }
}
