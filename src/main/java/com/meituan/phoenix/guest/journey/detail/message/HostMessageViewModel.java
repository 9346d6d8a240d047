/*
 * Binds the listing's host message to one field, falling back to an empty string when either the
 * listing or its message is null, so the bound text is never null.
 */
package com.meituan.phoenix.guest.journey.detail.message;

import android.databinding.ObservableField;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;

/** The host's message to guests, from the listing. */
public class HostMessageViewModel {
    public final ObservableField<String> message = new ObservableField<>("");

    public void setProduct(ProductDetailBean product) {
        message.set(product == null || product.hostMessage == null ? "" : product.hostMessage);
    }
}
