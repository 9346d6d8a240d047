// Stand-in for the product detail's helpers (for the guest's listing map): whether a hotel is abroad, told by
// its map offset (28800, the app's default, is China's).
package com.meituan.android.phoenix.common.main.util;

import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;

public final class ProductDetailUtils {
    private ProductDetailUtils() {
    }

    public static boolean isForeign(HotelProductDetailBean hotel) {
        return hotel != null && hotel.rawOffset != 28800;
    }
}
