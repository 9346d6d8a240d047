/*
 * Supplies MRN configuration for debugging: it reports the business name "mrn" and a single React
 * package, MRNDebugPackage. Both methods first let PatchProxy dispatch a replacement through
 * changeQuickRedirect, and they run their own body only when no replacement is supported.
 */
package com.meituan.android.mrn.debug;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.config.IMRNConfigProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public class DebugConfigProvider extends IMRNConfigProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getBizName() {
        Object[] args = new Object[0];
        // When PatchProxy reports support, the dispatched result is cast and returned, and the
        // default below is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c589772b46436cccdd8d5c87df87aedf",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "c589772b46436cccdd8d5c87df87aedf");
        }
        return "mrn";
    }

    @Override
    public List<ReactPackage> getReactPackages() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f2cd15cccaa08b815ab8d0cafd97c6be",
                4611686018427387904L)) {
            return (List<ReactPackage>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                    "f2cd15cccaa08b815ab8d0cafd97c6be");
        }
        // The list is the immutable singleton from Collections, so callers must copy it before
        // adding their own packages.
        return Collections.singletonList(new MRNDebugPackage());
    }


}
