/*
 * End listener attached in onCreate to mapToListAnimator; it makes the switch card container
 * clickable again when that animation finishes.
 */
package com.meituan.phoenix.guest.product.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProductListActivity$6 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProductListActivity activity;

    public ProductListActivity$6(ProductListActivity productListActivity) {
        this.activity = productListActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "7a814d7e444fb316aadd46b9001a1bac", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "7a814d7e444fb316aadd46b9001a1bac", new Class[]{Animator.class}, Void.TYPE);
            return;
        }
        super.onAnimationEnd(animator);
        // Only this set's end re-enables clicks, so the end of listToMapAnimator has no effect on
        // the container's clickability.
        ProductListActivity.getSwitchCardContainer(this.activity).setClickable(true);
    }
}
