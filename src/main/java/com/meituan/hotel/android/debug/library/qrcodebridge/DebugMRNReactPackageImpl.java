/*
 * Supplies the MRN shell with the extra React packages used for debugging, here one new
 * DebugMRNReactPackage per call, so the shell can expose the QR config bridge. The PatchProxy
 * check lets an installed patch return its own list instead.
 */
package com.meituan.hotel.android.debug.library.qrcodebridge;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DebugMRNReactPackageImpl implements MRNReactPackageInterface {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<ReactPackage> getReactPackages() {
        if (PatchProxy.isSupport(new Object[]{}, this,changeQuickRedirect,4930740)){
            return (List<ReactPackage>) PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,4930740);
        }
        List<ReactPackage> external = new ArrayList<>();
        external.add(new DebugMRNReactPackage());
        return external;
    }

}
