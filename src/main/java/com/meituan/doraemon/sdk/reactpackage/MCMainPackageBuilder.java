/*
 * Supplies the React packages for MRN: unless a patch redirect takes over, getPackages returns the
 * SDK's own DoraemonReactPackage plus a map package built with a default MapConfig.
 */
package com.meituan.doraemon.sdk.reactpackage;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.android.mrn.component.map.MRNMapPackage;
import com.meituan.android.mrn.component.map.MapConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

/**
 * 自定义的 MRN package builder
 */
public class MCMainPackageBuilder implements IMRNPackageBuilder{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<ReactPackage> getPackages() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 368219)) {
            return (List<ReactPackage>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 368219);
        }
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove packages from
        // it.
        return Arrays.asList(
                new DoraemonReactPackage(),
                new MRNMapPackage(new MapConfig())
        );
    }
}
