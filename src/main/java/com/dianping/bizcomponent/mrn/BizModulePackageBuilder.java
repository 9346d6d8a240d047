/*
 * Supplies this module's React packages: getPackages returns a single-element list holding a fresh
 * BizReactPackage, unless a registered patch returns the list instead.
 */
package com.dianping.bizcomponent.mrn;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BizModulePackageBuilder implements IMRNPackageBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<ReactPackage> getPackages() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10110940)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10110940);
        }
        // A new list is built on every call, so a caller changing it does not affect later calls.
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new BizReactPackage());
        return packages;
    }
}
