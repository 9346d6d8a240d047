/*
 * Implements interface f by returning fixed and runtime facts for this module. c() returns the tag
 * "phoenix" and getCatId() returns 64. getContext() and b() read the PhoenixAtom singleton's
 * context, b() returning the located city name from CityManager. a() reports DebugUtils.isDebug(),
 * and d() reads a static field of another class on each call.
 */
package com.meituan.phoenix.construction.fmp;

import android.content.Context;

import com.meituan.android.fmp.f;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhoenixFmpInfo implements f {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String c() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8121877) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8121877) : "phoenix";
    }

    @Override
    public String d() {
        return com.meituan.android.base.a.l_2;
    }

    @Override
    public Context getContext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Looked up on every call instead of being cached, so it always reflects the current
        // PhoenixAtom instance.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16197946) ? (Context) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16197946) : PhoenixAtom.peekInstance().getContext();
    }

    @Override
    public int getCatId() {
        return 64;
    }

    @Override
    public String b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Builds the CityManager lookup from the atom context each time, so the name tracks the
        // latest located city.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6698294) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6698294) : CityManager.getInstance(PhoenixAtom.peekInstance().getContext()).getLocateCityName();
    }

    @Override
    public boolean a() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8166729) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8166729)).booleanValue() : DebugUtils.isDebug();
    }
}
