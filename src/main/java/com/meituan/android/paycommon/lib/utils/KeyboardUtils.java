package com.meituan.android.paycommon.lib.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meituan.android.paycommon.lib.R;

/**
 * The half-page panel of the pay screens, in the page's "content" view: the first half page is
 * added under a tag, later ones are stacked on it and the back stack takes them off again.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    private static FragmentManager manager(FragmentActivity activity) {
        return activity == null || activity.isFinishing() ? null : activity.getSupportFragmentManager();
    }

    /** Adds the base half page under tag. */
    public static void addFragment(FragmentActivity activity, Fragment fragment, String tag) {
        FragmentManager fm = manager(activity);
        if (fm != null && fragment != null && !fragment.isAdded()) {
            fm.beginTransaction().add(R.id.content, fragment, tag).commitAllowingStateLoss();
        }
    }

    /** Stacks a half page over the current one; back takes it off. */
    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        FragmentManager fm = manager(activity);
        if (fm == null || fragment == null) {
            return;
        }
        if (fragment.isAdded()) {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().add(R.id.content, fragment, fragment.getTag())
                    .addToBackStack(null).commitAllowingStateLoss();
        }
    }

    /** Takes off the top stacked half page. */
    public static void popFragment(FragmentActivity activity) {
        FragmentManager fm = manager(activity);
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    /** The back action of a stacked half page. */
    public static void hideKeyboard(FragmentActivity activity) {
        popFragment(activity);
    }

    public static void removeFragment(FragmentActivity activity, Fragment fragment) {
        FragmentManager fm = manager(activity);
        if (fm != null && fragment != null && fragment.isAdded()) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /** Closes the whole panel: the stacked pages and the base page. */
    public static void closeFragment(FragmentActivity activity, Fragment fragment) {
        clearStack(activity);
        removeFragment(activity, fragment);
    }

    /** Before leaving for the standard cashier: no stacked page stays. */
    public static void prepareDowngrade(FragmentActivity activity) {
        clearStack(activity);
    }

    /** Before going back to the base page: no stacked page stays. */
    public static void prepareBackToHome(FragmentActivity activity) {
        clearStack(activity);
    }

    private static void clearStack(FragmentActivity activity) {
        FragmentManager fm = manager(activity);
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
