/*
 * Reuses ReviewItemView but overrides initBinding to inflate a different layout into itself,
 * attached as a child.
 */
package com.meituan.phoenix.review.reviewsuccess;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.meituan.phoenix.R;
import com.meituan.phoenix.review.detail.ReviewItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewInfoView extends ReviewItemView {
    /**
     * This patch hook is separate from changeQuickRedirect and is the only one the override below
     * checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect2;

    public ReviewInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initBinding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 30947, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 30947, new Class[0], Void.TYPE);
        } else {
            // The inflated binding is stored in the inherited binding field, and it is marked
            // final so subclasses cannot swap the layout again.
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_review_success_review_item, this, true);
        }
    }
}
