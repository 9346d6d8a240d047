/*
 * Custom FrameLayout that inflates the recommendation layout through data binding and passes a
 * RecommendViewModel to that binding. The binding field is filled only in the constructor's normal
 * branch, and setViewModel reads it, so the view must be constructed before a model is set. Both
 * methods first ask PatchProxy for a replacement registered on recommendViewRedirect; if one
 * exists it runs and the normal body is skipped.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.recommend;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewProductDetailRecommendV2Binding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendView extends FrameLayout {
    public static ChangeQuickRedirect recommendViewRedirect;

    private PhxViewProductDetailRecommendV2Binding recommendBinding;

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, recommendViewRedirect, false, "6991ec2a369d5f25035d56075df798d3", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, recommendViewRedirect, false, "6991ec2a369d5f25035d56075df798d3", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // Passing this as parent with attachToRoot true adds the inflated layout as this
            // view's child, so no addView call is needed.
            recommendBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_recommend_v2, this, true);
            // Nested scrolling is off on both lists so they do not pass their scroll events to an
            // enclosing scrolling parent.
            recommendBinding.commonRecyclerView.setNestedScrollingEnabled(false);
            recommendBinding.brandRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    public void setViewModel(RecommendViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, recommendViewRedirect, false, "191fe1b77cc34a50a25cf07661f2f2af", 4611686018427387904L, new Class[]{RecommendViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, recommendViewRedirect, false, "191fe1b77cc34a50a25cf07661f2f2af", new Class[]{RecommendViewModel.class}, void.class);
        } else {
            recommendBinding.setViewModel(viewModel);
        }
    }
}
