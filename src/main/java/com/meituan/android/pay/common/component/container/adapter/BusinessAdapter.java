/*
 * Builds business adapters that tie a container activity and fragment to lifecycle callbacks.
 * createAdapter returns the hybrid implementation for the "hybridBusiness" type and a plain
 * anonymous subclass for any other type. create reaches createAdapter through the factory function
 * field. onCreate and onDestroy route through initialize and releaseResources, which subclasses
 * can extend. Start, stop and lifecycle queries are passed to LifecycleHelper with this adapter as
 * the key. Each patched method first asks PatchProxy whether a replacement exists for its numeric
 * key; if one does, it returns the dispatched result without running its own body.
 */
package com.meituan.android.pay.common.component.container.adapter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.pay.base.utils.lifecycle.LifecycleHelper;
import com.meituan.android.pay.base.utils.lifecycle.LifecycleOwnerCompat;
import com.meituan.android.pay.base.utils.observable.inf.OnDestroy;
import com.meituan.android.pay.base.utils.observable.inf.Observable2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func3;

public abstract class BusinessAdapter implements LifecycleOwnerCompat, Observable2, OnDestroy {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default factory used by create; it passes its three arguments to createAdapter unchanged, so
     * create and createAdapter return the same kind of adapter unless a patch intercepts one of
     * them.
     */
    public static final Func3<String, FragmentActivity, Fragment, BusinessAdapter> factory = (container, activity, fragment) -> BusinessAdapter.createAdapter(container, activity, fragment);

    public FragmentActivity activity;
    public Fragment fragment;

    /**
     * A type of "hybridBusiness" yields a HybridBusinessAdapter. Any other value yields an empty
     * anonymous subclass that keeps the base lifecycle behavior, and this includes null, because
     * equals is called on the literal.
     */
    public static BusinessAdapter createAdapter(String type, FragmentActivity activity, Fragment fragment) {
        Object[] params = {type, activity, fragment};
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 3444014)) {
            return (BusinessAdapter) PatchProxy.accessDispatch(params, null, redirect, 3444014);
        } else if ("hybridBusiness".equals(type)) {
            return new HybridBusinessAdapter(activity, fragment);
        } else {
            return new BusinessAdapter(activity, fragment) {
            };
        }
    }

    /**
     * Marked non-null because every branch of createAdapter constructs a new adapter; only a
     * patched dispatch could return something else.
     */
    @NonNull
    public static BusinessAdapter create(String type, FragmentActivity activity, Fragment fragment) {
        Object[] params = {type, activity, fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 8705121)) {
            return (BusinessAdapter) PatchProxy.accessDispatch(params, null, redirect, 8705121);
        }
        return factory.call(type, activity, fragment);
    }

    public BusinessAdapter(FragmentActivity activity, Fragment fragment) {
        Object[] params = {activity, fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15212470)) {
            PatchProxy.accessDispatch(params, this, redirect, 15212470);
            return;
        }
        this.activity = activity;
        this.fragment = fragment;
    }

    public FragmentActivity getActivity() {
        return this.activity;
    }

    public Fragment getFragment() {
        return this.fragment;
    }

    /**
     * Subclasses that override onCreate must call super so that initialize, and with it
     * LifecycleHelper.onCreate, still runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] params = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13912235)) {
            PatchProxy.accessDispatch(params, this, redirect, 13912235);
            return;
        }
        initialize();
    }

    /**
     * Runs releaseResources, which ends the helper-tracked lifecycle; overrides do their own
     * cleanup before calling super.
     */
    @Override
    public void onDestroy() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13669337)) {
            PatchProxy.accessDispatch(params, this, redirect, 13669337);
            return;
        }
        releaseResources();
    }

    @Override
    public void onStart() {
        LifecycleHelper.onStart(this);
    }

    @Override
    public void onStop() {
        LifecycleHelper.onStop(this);
    }

    @Override
    public Lifecycle getLifecycle() {
        return LifecycleHelper.getLifecycle(this);
    }

    @Override
    public LifecycleRegistry getLifecycleRegistry() {
        return LifecycleHelper.getLifecycleRegistry(this);
    }

    public void initialize() {
        LifecycleHelper.onCreate(this);
    }

    public void releaseResources() {
        LifecycleHelper.onDestroy(this);
    }
}
