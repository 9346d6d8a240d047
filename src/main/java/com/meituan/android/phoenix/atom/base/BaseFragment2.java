/*
 * Abstract fragment base that sends onCreate, onDestroy and onHiddenChanged through a Robust
 * PatchProxy check before the inherited BaseFragment behaviour runs. Each override passes its
 * arguments, this and the shared changeQuickRedirect to isSupport. When that returns true,
 * accessDispatch handles the call and the super call is skipped.
 */
package com.meituan.android.phoenix.atom.base;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Fragment基类
 * 封装Robust热更新相关
 */
public abstract class BaseFragment2 extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3229955)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3229955);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12121889)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12121889);
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, and the same array shape is
        // used for both the check and the dispatch.
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 987445)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 987445);
        } else {
            super.onHiddenChanged(z);
        }
    }
}
