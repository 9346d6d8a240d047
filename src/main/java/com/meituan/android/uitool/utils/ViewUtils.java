/*
 * Helpers for the inspected screen. They find its content view, flatten the window's view tree
 * into ViewNode entries, tell the tool's own views apart by class name, and keep one shared
 * progress dialog that showLoading replaces and hideLoading clears.
 */
package com.meituan.android.uitool.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.uitool.helper.mode.ViewNode;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {
    /**
     * Only one dialog is held at a time; showLoading dismisses the previous one before storing the
     * new one.
     */
    public static ProgressDialog loading;

    public static View getContentView(Activity activity) {
        if (activity == null) {
            return null;
        }
        return activity.findViewById(android.R.id.content);
    }

    /** Every shown view of the screen, a parent before its children, so deeper views come later. */
    public static List<ViewNode> getViewNodes(Activity activity) {
        List<ViewNode> nodes = new ArrayList<>();
        // The walk starts at the decor view, not at android.R.id.content, so views outside the
        // content frame are listed too.
        addNodes(activity.getWindow().getDecorView(), nodes);
        return nodes;
    }

    public static void addNodes(View view, List<ViewNode> nodes) {
        // A hidden or gone view is skipped with its whole subtree, even where a child is itself
        // marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        nodes.add(new ViewNode(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addNodes(group.getChildAt(i), nodes);
            }
        }
    }

    /** The tool's own views lie over the page and are never picked. */
    public static boolean isExcluded(ViewNode node) {
        return node != null && node.getView() != null
                && node.getView().getClass().getName().startsWith("com.meituan.android.uitool.");
    }

    public static void showLoading(Activity activity) {
        hideLoading();
        loading = ProgressDialog.show(activity, null, "加载中");
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
