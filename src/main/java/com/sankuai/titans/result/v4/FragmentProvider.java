/*
 * Returns the headless support fragment of type T attached to the activity under a per-provider
 * tag, creating and adding it through the subclass's createFragment only when none is found, so
 * repeated calls reuse one instance.
 */
package com.sankuai.titans.result.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class FragmentProvider<T extends Fragment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String tag;
    public FragmentActivity activity;

    public FragmentProvider(FragmentActivity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = FragmentProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 267202)) {
            PatchProxy.accessDispatch(args, this, redirect, 267202);
            return;
        }
        // Using the runtime class name gives each provider subclass its own tag, so two different
        // providers in one activity never share a fragment.
        tag = this.getClass().getName();
        this.activity = activity;
    }

    public T getOrCreateFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = FragmentProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10264751)) {
            return (T) PatchProxy.accessDispatch(args, this, redirect, 10264751);
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
            // Running the add at once makes the fragment attached before it is returned, and lets
            // a second call find it by tag instead of adding a duplicate.
            fragmentManager.executePendingTransactions();
        }
        return (T) fragment;
    }

    public abstract T createFragment();
}
