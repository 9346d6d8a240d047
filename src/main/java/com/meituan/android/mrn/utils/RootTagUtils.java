package com.meituan.android.mrn.utils;

import android.app.Activity;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.phoenix.atom.stack.ActivityStack;

/**
 * Finds a container screen by the tag of the root view its page runs on.
 */
public final class RootTagUtils {
    private RootTagUtils() {
    }

    /** Closes the container screens whose page's root view has the tag. */
    public static void closeByRootTag(int rootTag) {
        for (Activity activity : ActivityStack.getActivities()) {
            if (activity instanceof MRNBaseActivity
                    && ((MRNBaseActivity) activity).getReactRootView().getRootViewTag() == rootTag) {
                activity.finish();
            }
        }
    }
}
