/*
 * Static helpers that manage desk component views inside a shared LinearLayout by tag. Each
 * component's view is found with findViewWithTag, inflated from a layout the first time, and after
 * that switched between visible and gone rather than removed. insertViewAfterTag places a view
 * right after a tagged sibling. refreshComponent drives one component through the isAvailable,
 * show, refresh and hide sequence that the components depend on.
 */
package com.meituan.android.pay.desk.component.view;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.pay.desk.component.DeskComponent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressLint("InflateParams")
    public static void addTaggedView(LinearLayout container, Object tag, int fromLayoutId) {
        Object[] objArr = {container, tag, Integer.valueOf(fromLayoutId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9364898)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9364898);
            return;
        }
        // findViewWithTag matches with equals and also searches descendants, so each component's
        // tag must be distinct within the container.
        View bindingView = container.findViewWithTag(tag);
        if (bindingView == null) {
            // Inflating with the container as root but attachToRoot false applies the layout's
            // root LayoutParams without attaching it. addView then appends the view, so component
            // views end up in the order they were first shown.
            bindingView = LayoutInflater.from(container.getContext()).inflate(fromLayoutId, container, false);
            bindingView.setTag(tag);
            container.addView(bindingView);
        }
        // Only GONE is reset to VISIBLE; a view left INVISIBLE stays invisible.
        if (bindingView.getVisibility() == 8) {
            bindingView.setVisibility(0);
        }
    }

    public static void insertViewAfterTag(LinearLayout container, View insert, Object tag) {
        Object[] objArr = {container, insert, tag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9288337)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9288337);
            return;
        }
        // A null tag simply appends the view at the end.
        if (tag == null) {
            container.addView(insert);
            return;
        }
        View anchor = container.findViewWithTag(tag);
        // If no view has the tag, or the match is a nested descendant rather than a direct child,
        // indexOfChild gives -1 and the view is not added at all.
        int i = container.indexOfChild(anchor);
        if (i > -1) {
            container.addView(insert, i + 1);
        }
    }

    public static void hideTaggedView(LinearLayout container, Object tag) {
        Object[] objArr = {container, tag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11391625)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11391625);
            return;
        }
        View binding = container.findViewWithTag(tag);
        // Hiding a tag that was never shown does nothing.
        if (binding != null) {
            binding.setVisibility(8);
        }
    }

    // Shows and fills an available component, hides it otherwise.
    public static void refreshComponent(DeskComponent component) {
        // A null component is ignored. show runs before refresh so that refresh can find the views
        // show inflated.
        Object[] objArr = {component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10762544)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10762544);
        } else if (component != null) {
            if (component.isAvailable()) {
                component.show();
                component.refresh();
                return;
            }
            component.hide();
        }
    }
}
