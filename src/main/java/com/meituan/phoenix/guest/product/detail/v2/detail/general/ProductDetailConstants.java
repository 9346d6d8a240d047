package com.meituan.phoenix.guest.product.detail.v2.detail.general;

/**
 * Names that the product detail shares with the screens around it.
 */
public final class ProductDetailConstants {
    /** Posted when a listing's detail changed (e.g. it was liked), so that lists showing it refresh. */
    public static final String DETAIL_CHANGED_EVENT = "token_product_detail_changed";

    private ProductDetailConstants() {
    }
}
