package com.meituan.phoenix.guest.product.list;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;

/**
 * Gives the product list its city (the atom's city manager) and its view model.
 */
public final class ProductListInjector {
    private ProductListInjector() {
    }

    public static void inject(ProductListActivity activity) {
        activity.cityController = PhoenixAtom.peekInstance().getCityManager();
        activity.viewModel = new ProductListViewModel(activity);
    }
}
