/*
 * Keeps one shared list of wrapped views for the current activity and answers which of them lies
 * under a touch point. loadViews fills the list from the activity, findViewsAt scans it from the
 * last entry back to the first, and clearViews drops it, so findViewsAt returns null until
 * loadViews runs again. A repeated hit on the node that was touched last moves the selection one
 * level up, to the parent of the selected node. Each method first asks PatchProxy whether a
 * redirect is set on changeQuickRedirect and, if so, returns the dispatched result instead of
 * running its body.
 */
package com.meituan.android.uitool.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.uitool.helper.mode.ViewNode;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * a node manager for getting information about the selected view.
 */
public class ViewPicker {
    /**
     * Static, so one redirect value covers every instance; the methods here pass it to PatchProxy
     * before running their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by loadViews and set to null by clearViews; null or empty makes findViewsAt return null.
     */
    public List<ViewNode> nodes;

    public ViewPicker() {
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when the holder class is first initialized, which happens on the first call that
         * reaches the holder, not when ViewPicker itself loads.
         */
        public static ViewPicker instance = new ViewPicker();

        public static ViewPicker getInstance() {
            return instance;
        }
    }

    public static ViewPicker getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1626636) ? (ViewPicker) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1626636) : SingletonHolder.getInstance();
    }

    /**
     * @param touchView     通过鼠标能触碰到的结点
     * @param selectedView  选中结点的子结点
     */
    @Nullable
    public ViewNode[] findViewsAt(float x, float y, ViewNode touchView, ViewNode selectedView) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y), touchView, selectedView}, this, changeQuickRedirect, 9878863)) {
            return (ViewNode[]) PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y), touchView, selectedView}, this, changeQuickRedirect, 9878863);
        }
        if (nodes == null || nodes.size() < 1) {
            return null;
        }

        ViewNode[] nodes = new ViewNode[3];
        nodes[0] = touchView;
        nodes[1] = selectedView;

        // Walks backwards, so when several bounds contain the point the entry nearest the end of
        // the list wins.
        for (int i = this.nodes.size() - 1; i >= 0; i--) {
            ViewNode node = this.nodes.get(i);

            Rect rect = node.getBounds();
            // Coordinates are truncated to int before the test, so x = 99.9 is checked as 99.
            if (!rect.contains((int) x, (int) y)
                    || ViewUtils.isExcluded(node.getParent()))
                continue;

            View view = node.getView();
            if (view == null)
                continue;

            // Viewgroup点在背景非透明区域才算，否则继续查找
            if (view instanceof ViewGroup) {
                // A ViewGroup with no background or a zero size cannot be hit itself, so the
                // search goes on to earlier entries.
                if (view.getBackground() == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
                    Log.e("pxe", "ViewGroup no background" + node.getView().getClass().getName());
                    continue;
                }
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                // Moves the touch point into the view's own coordinates, e.g. x = 150 with
                // bounds.left = 100 samples column 50 of the bitmap.
                int pointx = (int) (x - node.getBounds().left), pointy = (int) (y - node.getBounds().top);
                try {
                    int color = bitmap.getPixel(pointx, pointy);
                    Log.e("pxe", "ViewGroup bitmap color:" + Integer.toHexString(color) + node.getView().getClass().getName());
                    // A fully transparent pixel counts as a miss, so touches on empty parts of a
                    // container fall through to the views behind it.
                    if (color == 0 || Color.alpha(color) == 0)
                        continue;
                } catch (Exception e) {
                    Log.e("pxe", "ViewGroup bitmap.getPixel error" + node.getView().getClass().getName());
                    // getPixel throws when the point lies outside the bitmap, and that case is
                    // treated as a miss.
                    continue;
                }
                bitmap.recycle();
            }

            // Compares object identity, not equals. On a first tap on A with no prior touch the
            // result is [A, A, A]; on a second tap with touchView = A and selectedView = A, slot 0
            // stays A and slots 1 and 2 become A's parent.
            if (node != touchView) {
                nodes[0] = node;
            } else if (selectedView != null) {
                node = selectedView.getParent();
            } else {
                node = null;
            }

            nodes[1] = node;
            nodes[2] = node;
            return nodes;
        }
        // No node was hit: slots 0 and 1 still hold the caller's touchView and selectedView, and
        // slot 2 stays null.
        return nodes;
    }

    /**
     * load views on this activity.
     */
    public void loadViews(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3707901)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3707901);
            return;
        }
        // An invalid activity leaves the previously loaded list in place.
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        nodes = ViewUtils.getViewNodes(activity);
    }

    /**
     * 清除节点信息
     */
    public void clearViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8505472)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8505472);
            return;
        }
        if (nodes != null) {
            // Empties the list before dropping the reference, so any other holder of the same list
            // object also sees it empty.
            nodes.clear();
            nodes = null;
        }

    }

}
