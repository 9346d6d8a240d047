/*
 * Bridges an Android ValueCallback back to EHPage.onStringResult, handing over the captured page
 * together with each received value.
 */
package com.sankuai.ehcore.module.core;

import android.webkit.ValueCallback;

public final class StringResultCallback implements ValueCallback {

    public final EHPage page;

    public StringResultCallback(EHPage page) {
        this.page = page;
    }

    public static ValueCallback create(EHPage page) {
        return new StringResultCallback(page);
    }

    @Override
    public void onReceiveValue(Object value) {
        // The cast requires a String or null; a null passes through unchanged, and any other type
        // throws ClassCastException.
        EHPage.onStringResult(page, (String) value);
    }
}
