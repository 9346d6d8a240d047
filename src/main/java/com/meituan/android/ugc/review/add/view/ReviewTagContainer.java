/*
 * Wraps a ReviewTagLayout: on construction it inflates the ugc_addreview_tag_container layout into
 * itself and keeps the view with id review_tag as tagLayout, and setmViewClickedListener passes a
 * click listener down to that view. Each constructor and method first asks PatchProxy whether a
 * redirect is registered and, if so, dispatches the call there instead of running its own body.
 */
package com.meituan.android.ugc.review.add.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.ugc.UgcIds;
import com.meituan.android.ugc.UgcLayouts;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewTagContainer extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by initView; stays null when the constructor's call is redirected or the inflated layout
     * has no review_tag view, which setmViewClickedListener checks for.
     */
    public ReviewTagLayout tagLayout;

    public ReviewTagContainer(final Context context) {
        super(context);
        // When PatchProxy reports a redirect, initView is not called here, so tagLayout is left
        // null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5119917)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5119917);
        } else {
            initView();
        }
    }

    public ReviewTagContainer(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 12378627)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 12378627);
        } else {
            initView();
        }
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4453125)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4453125);
            return;
        }
        // Inflating with this as root attaches the layout's views as children, so findViewById on
        // the next line can reach review_tag.
        LayoutInflater.from(getContext()).inflate(UgcLayouts.ugc_addreview_tag_container, this);
        tagLayout = (ReviewTagLayout) findViewById(UgcIds.review_tag);
    }

    public void setmViewClickedListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, 12082901)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, 12082901);
        } else if (tagLayout != null) {
            tagLayout.setmViewClickedListener(onClickListener);
        }
    }
}
