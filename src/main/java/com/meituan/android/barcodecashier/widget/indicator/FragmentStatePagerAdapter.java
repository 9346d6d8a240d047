package com.meituan.android.barcodecashier.widget.indicator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implementation of {@link PagerAdapter} that uses a {@link Fragment} to manage
 * each page. This class also handles saving and restoring of fragment's state.
 *
 * <p>When pages are not visible to the user, their entire fragment may be
 * destroyed, only keeping the saved state of that fragment.</p>
 */
@SuppressLint("CommitTransaction")
public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentManager fragmentManager;
    /**
     * Opened on demand by instantiateItem or destroyItem and shared by later calls until finishUpdate finishes it and sets it back to
     * null.
     */
    public FragmentTransaction currentTransaction = null;

    /**
     * Keyed by page position. A position sits in fragments while its page is live, and its saved
     * state moves into savedStates when destroyItem removes the page.
     */
    public SparseArray<Fragment.SavedState> savedStates = new SparseArray<>();
    public SparseArray<Fragment> fragments = new SparseArray<>();
    public Fragment currentPrimary = null;

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    public FragmentStatePagerAdapter(FragmentManager fm) {
        if (PatchProxy.isSupport(new Object[]{fm}, this, changeQuickRedirect, 1616724)) {
            PatchProxy.accessDispatch(new Object[]{fm}, this, changeQuickRedirect, 1616724);
            return;
        }
        fragmentManager = fm;
    }

    /**
     * Does nothing when no transaction is pending. Otherwise it calls commitNowAllowingStateLoss() on it, clears it, then
     * calls executePendingTransactions() on the manager.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, 15448210)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, 15448210);
            return;
        }
        if (currentTransaction != null) {
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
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

        // Reuses the transaction already opened by earlier instantiateItem or destroyItem calls.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        fragment = getItem(position);

        // A page rebuilt at a position it was removed from gets back the state that destroyItem stored.
        Fragment.SavedState fss = savedStates.get(position);
        if (fss != null) {
            fragment.setInitialSavedState(fss);
        }
        // New pages start with menu and visible hint off; only setPrimaryItem turns them on for the primary
        // page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);

        fragments.put(position, fragment);
        currentTransaction.add(container.getId(), fragment);

        return fragment;
    }

    /**
     * The state is stored before the fragment is dropped from fragments, so a later instantiateItem at the same
     * position can restore it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.isSupport(new Object[]{container, position, object}, this, changeQuickRedirect, 5885215)) {
            PatchProxy.accessDispatch(new Object[]{container, position, object}, this, changeQuickRedirect, 5885215);
            return;
        }
        Fragment fragment = (Fragment) object;

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        savedStates.put(position, fragmentManager.saveFragmentInstanceState(fragment));
        fragments.remove(position);

        currentTransaction.remove(fragment);
    }

    /**
     * A page matches a view only when that view is the fragment's own root view.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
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
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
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
    public void startUpdate(ViewGroup container) {
    }

    /**
     * Returns null when there is nothing to save. "states" holds a clone of savedStates, and each
     * added fragment is stored under "f" plus its position, e.g. position 3 becomes "f3".
     */
    @Override
    public Parcelable saveState() {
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
                fragmentManager.putFragment(state, keyTemp, fragment);
            }
        }
        return state;
    }

    /**
     * Reverses saveState: both maps are cleared, then rebuilt from the bundle. Any key starting with "f"
     * must have an integer after it, e.g. "f3" becomes position 3; any other such key throws
     * NumberFormatException.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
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
                    Fragment fragment = fragmentManager.getFragment(bundle, key);
                    if (fragment != null) {
                        // Restored pages start with their menu hidden, just like new ones from instantiateItem.
                        fragment.setMenuVisibility(false);
                        fragments.put(pos, fragment);
                    }
                }
            }
        }
    }

    /**
     * Null until setPrimaryItem has run with a fragment.
     */
    public Fragment getCurrentFragment() {
        return currentPrimary;
    }

}
