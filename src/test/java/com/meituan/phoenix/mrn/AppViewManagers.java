package com.meituan.phoenix.mrn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.sankuai.meituan.serviceloader.ServiceLoader;

/** Test help: the view manager of a type as the app's package builder (service loader key phoenix_mrn_package) makes it, or null. */
public final class AppViewManagers {
    private AppViewManagers() {
    }

    public static <T> T made(ReactApplicationContext context, Class<T> type) {
        T found = null;
        for (IMRNPackageBuilder builder : ServiceLoader.loadInstances(IMRNPackageBuilder.class, "phoenix_mrn_package")) {
            for (ReactPackage reactPackage : builder.getPackages()) {
                for (ViewManager made : reactPackage.createViewManagers(context)) {
                    found = type.isInstance(made) ? type.cast(made) : found;
                }
            }
        }
        return found;
    }
}
