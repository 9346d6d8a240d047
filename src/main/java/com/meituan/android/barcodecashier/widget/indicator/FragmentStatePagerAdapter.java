package com.meituan.android.barcodecashier.widget.indicator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.j;
import android.support.v4.view.o;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implementation of {@link o} that uses a {@link Fragment} to manage
 * each page. This class also handles saving and restoring of fragment's state.
 *
 * <p>When pages are not visible to the user, their entire fragment may be
 * destroyed, only keeping the saved state of that fragment.</p>
 */
@SuppressLint("CommitTransaction")
public abstract class FragmentStatePagerAdapter extends o {
    public static ChangeQuickRedirect changeQuickRedirect;

    public j fragmentManager;
    /**
     * Opened on demand by k or c and shared by later calls until e finishes it and sets it back to
     * null.
     */
    public FragmentTransaction currentTransaction = null;

    /**
     * Keyed by page position. A position sits in fragments while its page is live, and its saved
     * state moves into savedStates when c removes the page.
     */
    public SparseArray<Fragment.SavedState> savedStates = new SparseArray<>();
    public SparseArray<Fragment> fragments = new SparseArray<>();
    public Fragment currentPrimary = null;

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    public FragmentStatePagerAdapter(j fm) {
        if (PatchProxy.isSupport(new Object[]{fm}, this, changeQuickRedirect, 1616724)) {
            PatchProxy.accessDispatch(new Object[]{fm}, this, changeQuickRedirect, 1616724);
            return;
        }
        fragmentManager = fm;
    }

    /**
     * Does nothing when no transaction is pending. Otherwise it calls h() on it, clears it, then
     * calls d() on the manager.
     */
    @Override
    public void e(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, 15448210)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, 15448210);
            return;
        }
        if (currentTransaction != null) {
            currentTransaction.h();
            currentTransaction = null;
            fragmentManager.d();
        }
    }

    @Override
    public Object k(ViewGroup container, int position) {
        if (PatchProxy.isSupport(new Object[]{container, position}, this, changeQuickRedirect, 5174999)) {
            return PatchProxy.accessDispatch(new Object[]{container, position}, this, changeQuickRedirect, 5174999);
        }
        //If we already have this item instantiated, there is nothing to do.  This can happen
        //when we are restoring the entire pager from its saved state, where the fragment manager
        //has already taken care of restoring the fragments we previously had instantiated.
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }

        // Reuses the transaction already opened by earlier k or c calls.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.b();
        }

        fragment = getItem(position);

        // A page rebuilt at a position it was removed from gets back the state that c stored.
        Fragment.SavedState fss = savedStates.get(position);
        if (fss != null) {
            fragment.setInitialSavedState(fss);
        }
        // New pages start with menu and visible hint off; only t turns them on for the primary
        // page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);

        fragments.put(position, fragment);
        currentTransaction.b(container.getId(), fragment);

        return fragment;
    }

    /**
     * The state is stored before the fragment is dropped from fragments, so a later k at the same
     * position can restore it.
     */
    @Override
    public void c(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, position, object}, this, changeQuickRedirect, 5885215)) {
            PatchProxy.accessDispatch(new Object[]{container, position, object}, this, changeQuickRedirect, 5885215);
            return;
        }
        Fragment fragment = (Fragment) object;

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.b();
        }

        savedStates.put(position, fragmentManager.t(fragment));
        fragments.remove(position);

        currentTransaction.m(fragment);
    }

    /**
     * A page matches a view only when that view is the fragment's own root view.
     */
    @Override
    public boolean n(View view, Object object) {
        if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, 14483366)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, 14483366);
        } else {
            return ((Fragment) object).getView() == view;
        }
    }

    /**
     * Keeps menu and visible hint on for one fragment at most, turning the old primary off before
     * the new one is turned on. A null object just clears the primary.
     */
    @Override
    public void t(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, position, object}, this, changeQuickRedirect, 7804150)) {
            PatchProxy.accessDispatch(new Object[]{container, position, object}, this, changeQuickRedirect, 7804150);
            return;
        }
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
    }

    @Override
    public void w(ViewGroup container) {
    }

    /**
     * Returns null when there is nothing to save. "states" holds a clone of savedStates, and each
     * added fragment is stored under "f" plus its position, e.g. position 3 becomes "f3".
     */
    @Override
    public Parcelable r() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7034217)) {
            return (Parcelable) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7034217);
        }
        Bundle state = null;
        if (savedStates.size() > 0) {
            state = new Bundle();
            state.putSparseParcelableArray("states", savedStates.clone());
        }
        for (int i = 0, size = fragments.size(); i < size; i++) {
            int key = fragments.keyAt(i);
            Fragment fragment = fragments.valueAt(i);
            if (fragment != null && fragment.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String keyTemp = "f" + key;
                fragmentManager.q(state, keyTemp, fragment);
            }
        }
        return state;
    }

    /**
     * Reverses r: both maps are cleared, then rebuilt from the bundle. Any key starting with "f"
     * must have an integer after it, e.g. "f3" becomes position 3; any other such key throws
     * NumberFormatException.
     */
    @Override
    public void q(Parcelable state, ClassLoader loader) {
        if (PatchProxy.isSupport(new Object[]{state, loader}, this, changeQuickRedirect, 15375385)) {
            PatchProxy.accessDispatch(new Object[]{state, loader}, this, changeQuickRedirect, 15375385);
            return;
        }
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            savedStates.clear();
            fragments.clear();
            if (bundle.containsKey("states")) {
                savedStates = bundle.getSparseParcelableArray("states");
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                if (key.startsWith("f")) {
                    int pos = Integer.parseInt(key.substring(1));
                    Fragment fragment = fragmentManager.i(bundle, key);
                    if (fragment != null) {
                        // Restored pages start with their menu hidden, just like new ones from k.
                        fragment.setMenuVisibility(false);
                        fragments.put(pos, fragment);
                    }
                }
            }
        }
    }

    /**
     * Null until t has run with a fragment.
     */
    public Fragment getCurrentFragment() {
        return currentPrimary;
    }

}
