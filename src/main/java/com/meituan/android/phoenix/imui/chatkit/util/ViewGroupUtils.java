/*
 * Empties a view group of all of its child views.
 */
package com.meituan.android.phoenix.imui.chatkit.util;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewGroupUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void removeAllChildViews(ViewGroup group) {
        Object[] args = {group};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2035348)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2035348);
            return;
        }

        // removeAllViews is skipped when there are no children, so an empty group receives no
        // call.
        if (group.getChildCount() > 0) {
            group.removeAllViews();
        }
    }
}
