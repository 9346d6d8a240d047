/*
 * Click handler for the list/map switch card. It reads the activity's current mode, replays the
 * two shared switch animators on the two cards, and then calls the activity's switch method for
 * the other mode.
 */
package com.meituan.phoenix.guest.product.list;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProductListActivity$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProductListActivity activity;

    public ProductListActivity$4(ProductListActivity productListActivity) {
        this.activity = productListActivity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "66c76580ab42d30ed18e66364459847b", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "66c76580ab42d30ed18e66364459847b", new Class[]{View.class}, Void.TYPE);
        } else if (!ProductListActivity.isMapMode(this.activity)) {
            // The same two AnimatorSet instances serve both directions, so their targets are
            // reassigned before each start. listToMapAnimator always plays on the card named after
            // the mode being entered, and mapToListAnimator plays on the other card.
            ProductListActivity.getListToMapAnimator(this.activity).setTarget(ProductListActivity.getSwitchCardMap(this.activity));
            ProductListActivity.getMapToListAnimator(this.activity).setTarget(ProductListActivity.getSwitchCardList(this.activity));
            ProductListActivity.getListToMapAnimator(this.activity).start();
            ProductListActivity.getMapToListAnimator(this.activity).start();
            ProductListActivity.switchToMap(this.activity);
        } else {
            ProductListActivity.getListToMapAnimator(this.activity).setTarget(ProductListActivity.getSwitchCardList(this.activity));
            ProductListActivity.getMapToListAnimator(this.activity).setTarget(ProductListActivity.getSwitchCardMap(this.activity));
            ProductListActivity.getListToMapAnimator(this.activity).start();
            ProductListActivity.getMapToListAnimator(this.activity).start();
            ProductListActivity.switchToList(this.activity);
        }
    }
}
