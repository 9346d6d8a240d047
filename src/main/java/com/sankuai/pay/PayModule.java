/*
 * Guice module that holds an Android Context; the constructor stores it only when PatchProxy
 * reports no support, and otherwise accessDispatch takes the call and the field stays null.
 */
package com.sankuai.pay;

import android.content.Context;

import com.google.inject.AbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayModule extends AbstractModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public PayModule(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3bdda4ff3901d7488e81481101260a28", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3bdda4ff3901d7488e81481101260a28", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.context = context;
        }
    }

    /**
     * Guice calls this on installation; it registers no bindings.
     */
    @Override
    public void configure() {
    }
}
