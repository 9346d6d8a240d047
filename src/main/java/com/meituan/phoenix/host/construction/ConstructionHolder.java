/*
 * Lazily creates one ConstructionHolder per process, holding the application context and a
 * ConstructionComponent built on PhoenixAtom's singleton component. getInstance uses
 * double-checked locking on the volatile instance field, so other threads see only a fully
 * constructed holder. Inside the lock it calls PhoenixAtom.getInstance(context) before the
 * constructor, whose component setup reads PhoenixAtom.peekInstance().
 */
package com.meituan.phoenix.host.construction;

import android.content.Context;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;

public final class ConstructionHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile ConstructionHolder instance;
    public ConstructionComponent component;
    public Context appContext;

    public ConstructionHolder(Context context) {
        // Robust hotfix hook: a patch may replace this constructor's body.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5173262)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5173262);
            return;
        }
        // Keeps the application context rather than the caller's context, since the holder stays
        // reachable from a static field.
        this.appContext = context.getApplicationContext();
        if (component == null) {
            // If the singleton component is null, setComponent throws NullPointerException, so
            // getInstance never assigns instance.
            component = DaggerConstructionComponent.builder()
                    .setComponent(PhoenixAtom.peekInstance().getComponent())
                    .build();
        }
    }

    public static ConstructionHolder getInstance(Context context) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 12856579)) {
            return (ConstructionHolder) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 12856579);
        }
        if (instance == null) {
            synchronized (ConstructionHolder.class) {
                if (instance == null) {
                    PhoenixAtom.getInstance(context);
                    instance = new ConstructionHolder(context);
                }
            }
        }
        return instance;
    }
}
