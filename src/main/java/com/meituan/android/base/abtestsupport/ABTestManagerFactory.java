/*
 * Hands out one shared ABTestManager, created lazily as an AbTestClient, and holds the Gson type
 * for a list of ABTestBean.
 */
package com.meituan.android.base.abtestsupport;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.abtestsupport.mode.ABTestBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.List;

public class ABTestManagerFactory {
    public static ABTestManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ABTestManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 9039800)) {
            return (ABTestManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 9039800);
        }
        // Locking on the class makes creation happen once across threads; the application context
        // is used so the shared instance does not keep a passed-in activity alive.
        synchronized (ABTestManager.class) {
            if (instance == null) {
                instance = new AbTestClient(context.getApplicationContext());
            }
            return instance;
        }
    }

    public static final Type abTestBeanListType = new TypeToken<List<ABTestBean>>() {}.getType();
}
