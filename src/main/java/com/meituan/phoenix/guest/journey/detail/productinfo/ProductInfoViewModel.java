/*
 * Binds the listing's title and a one-line layout summary; a null listing is ignored and leaves
 * earlier values in place.
 */
package com.meituan.phoenix.guest.journey.detail.productinfo;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;

/** The listing of a journey: its title and layout. */
public class ProductInfoViewModel {
    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> layout = new ObservableField<>("");

    public void setProduct(ProductDetailBean product) {
        if (product == null) {
            return;
        }
        title.set(product.title);
        // E.g. 2 rooms, 1 hall, 1 bath and 4 guests give "2室1厅1卫 · 宜住4人".
        layout.set(product.layoutRoom + "室" + product.layoutHall + "厅" + product.layoutWc + "卫 · 宜住" + product.maxGuestNumber + "人");
    }
}
