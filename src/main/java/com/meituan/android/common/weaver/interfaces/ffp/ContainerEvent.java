/*
 * Defines an event whose only instance state is firstPage, which starts as FIRST_PAGE.UNKNOWN.
 * Loading the class runs a static block that registers an anonymous WeaverEventRegistry listing
 * ContainerEvent. The registry therefore learns of this event only once the class has been loaded.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import android.support.annotation.IntDef;

import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.android.common.weaver.interfaces.WeaverEventRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ContainerEvent implements WeaverEvent {
    static {
        WeaverEventRegistry.register(new WeaverEventRegistry() {
            @Override
            public List<Class<? extends WeaverEvent>> getEventClasses() {
                // A fresh list is built on each call, so a caller that changes it does not affect
                // later calls.
                List<Class<? extends WeaverEvent>> list = new ArrayList<>();
                list.add(ContainerEvent.class);
                return list;
            }
        });
    }


    public static String CREATE_MS_KEY = "createMs";
    public static ChangeQuickRedirect changeQuickRedirect;

    @IntDef({FIRST_PAGE.UNKNOWN, FIRST_PAGE.TRUE, FIRST_PAGE.FALSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FIRST_PAGE {
        int UNKNOWN = 0;
        int TRUE = 1;
        // TRUE is positive, FALSE is negative and UNKNOWN is zero, so an int field that was never
        // assigned already reads as UNKNOWN.
        int FALSE = -1;
    }

    public int firstPage;

    public ContainerEvent() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1719913)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1719913);
            return;
        }
        // This sets the value the field already holds by default. If a patch makes the constructor
        // return early, firstPage still stays 0, which is UNKNOWN.
        firstPage = FIRST_PAGE.UNKNOWN;
    }
}
