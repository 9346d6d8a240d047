/*
 * Listens to the product list app bar's vertical offset and turns the screen's pull-to-refresh on
 * only while the bar is fully expanded.
 */
package com.meituan.phoenix.guest.product.list;

import android.support.design.widget.AppBarLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProductListActivity$3 implements AppBarLayout.OnOffsetChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProductListActivity activity;

    public ProductListActivity$3(ProductListActivity productListActivity) {
        this.activity = productListActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, "7b4cf5c2013939c629b2c02e2465c2ff", 4611686018427387904L, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, false, "7b4cf5c2013939c629b2c02e2465c2ff", new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // AppBarLayout reports 0 when fully expanded and a negative value as it collapses, so an
        // offset of, say, -120 disables refreshing until the bar is opened again.
        if (i == 0) {
            z = true;
        }
        ProductListActivity.getBinding(this.activity).refreshLayout.setRefreshEnabled(z);
    }
}
