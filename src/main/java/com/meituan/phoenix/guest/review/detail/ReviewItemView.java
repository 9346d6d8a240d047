/*
 * Builds a review entry view: the constructor inflates a data-bound layout into this FrameLayout,
 * then adds spacing to the image RecyclerView inside it. setViewModel pushes a ReviewItemModel
 * into the binding. Subclasses can swap the layout by overriding inflateBinding.
 */
package com.meituan.phoenix.guest.review.detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.common.view.SpaceItemDecoration;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.android.phoenix.review.list.item.ReviewItemModel;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 评价内容布局
 */

public class ReviewItemView extends FrameLayout {
    /**
     * Static redirect hook passed to every PatchProxy guard in this class; when isSupport reports
     * a match, accessDispatch takes the call and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewDataBinding binding;

    public ReviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8fad609de9090965b33772d14a3a8060", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8fad609de9090965b33772d14a3a8060");
            return;
        }
        // Order matters: setupImageList looks up review_image_list, which exists only after the
        // layout has been inflated and attached here.
        inflateBinding();
        setupImageList();
    }

    public void inflateBinding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b96ad592e83c3656ffd3261f181fb18f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b96ad592e83c3656ffd3261f181fb18f");
        } else {
            // Attaching to this view makes the inflated layout its child, so findViewById on this
            // view can reach its widgets.
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.phx_listitem_review_list_review_item, this, true);
        }
    }

    private void setupImageList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce14bba08f3ad82f12141b90cca07c2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce14bba08f3ad82f12141b90cca07c2a");
            return;
        }
        // The spacing is 11 dp converted to pixels for this context, passed with the value 3; the
        // decoration is added once, from the constructor.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DisplayUtils.dp2px(getContext(), 11.0F), 3);
        ((RecyclerView) findViewById(R.id.review_image_list)).addItemDecoration(decoration);
    }

    public void setViewModel(ReviewItemModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, "126b769f4ba0f9bab9fe15339a41e7ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, "126b769f4ba0f9bab9fe15339a41e7ea");
        } else {
            // binding must be non-null here; executePendingBindings applies the new model right
            // away instead of waiting for the next scheduled binding pass.
            binding.setVariable(1, viewModel);
            binding.executePendingBindings();
        }
    }
}
