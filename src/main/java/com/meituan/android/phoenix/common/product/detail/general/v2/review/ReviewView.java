/*
 * Hosts the review section layout inside a FrameLayout and hands a ReviewViewModel to its data
 * binding, which drives what the layout shows. The constructor must run first, because it creates
 * the binding that setViewModel writes to.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.review;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.ReviewViewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    private ReviewViewBinding binding;

    public ReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy reports a replacement for this constructor through quickRedirect, the
        // call is dispatched there and the inflation below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "935cfc3fcd876ced606f72892c8a9db4", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "935cfc3fcd876ced606f72892c8a9db4", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Inflating with attachToRoot set to true adds the layout as a child of this view, so no
        // addView call follows.
        this.binding = (ReviewViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_v2_review, this, true);
    }

    public void setViewModel(ReviewViewModel reviewViewModel) {
        if (PatchProxy.isSupport(new Object[]{reviewViewModel}, this, quickRedirect, false, "d1994c5bd39175730272babc1c32fc70", 4611686018427387904L, new Class[]{ReviewViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reviewViewModel}, this, quickRedirect, false, "d1994c5bd39175730272babc1c32fc70", new Class[]{ReviewViewModel.class}, Void.TYPE);
        } else {
            // Passing a new model rebinds the layout; the binding holds the model, and this view
            // keeps no copy of it.
            this.binding.setViewModel(reviewViewModel);
        }
    }
}
