/*
 * Start listener attached in onCreate to listToMapAnimator; it makes the switch card container
 * unclickable as soon as that animation begins.
 */
package com.meituan.phoenix.guest.product.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProductListActivity$5 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProductListActivity activity;

    public ProductListActivity$5(ProductListActivity productListActivity) {
        this.activity = productListActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "d73387f5f8f6ad263d1fa917dbc835d3", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "d73387f5f8f6ad263d1fa917dbc835d3", new Class[]{Animator.class}, Void.TYPE);
            return;
        }
        super.onAnimationStart(animator);
        // Paired with the end listener on mapToListAnimator, which turns clicks back on. Both sets
        // start on the same click, so taps between those two events are ignored.
        ProductListActivity.getSwitchCardContainer(this.activity).setClickable(false);
    }
}
