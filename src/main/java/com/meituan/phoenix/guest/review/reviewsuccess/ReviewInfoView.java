/*
 * Reuses ReviewItemView's construction and setViewModel but inflates a different layout, by
 * overriding inflateBinding.
 */
package com.meituan.phoenix.guest.review.reviewsuccess;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.meituan.phoenix.R;
import com.meituan.phoenix.guest.review.detail.ReviewItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 评价内容布局
 */

public class ReviewInfoView extends ReviewItemView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The base constructor has already inflated the layout and decorated the image list; apart
     * from the patch guard nothing more happens here.
     */
    public ReviewInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1fd7866b9942f65b7b67d927e29e4e9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "1fd7866b9942f65b7b67d927e29e4e9f");
            return;
        }
    }

    /**
     * Runs from the base constructor before this constructor's body, so it must not depend on this
     * class's instance fields. The layout must also contain a RecyclerView with id
     * review_image_list, which the base constructor decorates right after.
     */
    @Override
    public void inflateBinding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e52a4a8d236e1a84d5e45015cb16b40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e52a4a8d236e1a84d5e45015cb16b40");
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_review_success_review_item, this, true);
        }
    }
}
