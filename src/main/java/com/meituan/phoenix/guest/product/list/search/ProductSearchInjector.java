package com.meituan.phoenix.guest.product.list.search;

/**
 * Gives the search screen its view model.
 */
public final class ProductSearchInjector {
    private ProductSearchInjector() {
    }

    public static void inject(ProductSearchActivity activity) {
        activity.viewModel = new ProductSearchViewModel(activity);
    }
}
