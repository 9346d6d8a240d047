/*
 * Custom FrameLayout that inflates the review layout through data binding and gives a
 * ReviewViewModel to the binding. The constructor fills reviewBinding, which setViewModel then
 * reads, so construction must come first.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.review;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewV2ReviewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReviewView extends FrameLayout {
    public static ChangeQuickRedirect reviewViewRedirect;

    private PhxViewV2ReviewBinding reviewBinding;

    public ReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If PatchProxy finds a replacement for this constructor on reviewViewRedirect, that runs
        // and the layout is not inflated here.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, reviewViewRedirect, false, "2d62289974571ee364127be1a05b7895", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, reviewViewRedirect, false, "2d62289974571ee364127be1a05b7895", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // Inflating into this with attachToRoot true adds the review layout as a child of this
            // view.
            reviewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_v2_review, this, true);
        }
    }

    public void setViewModel(ReviewViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, reviewViewRedirect, false, "e827bcc41a95cdb8b26edaaae2b4a4d4", 4611686018427387904L, new Class[]{ReviewViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, reviewViewRedirect, false, "e827bcc41a95cdb8b26edaaae2b4a4d4", new Class[]{ReviewViewModel.class}, void.class);
        } else {
            // Setting a new model lets the layout's binding expressions read from it in place of
            // the old one.
            reviewBinding.setViewModel(viewModel);
        }
    }
}
