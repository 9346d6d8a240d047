/*
 * Sends content clicks to BarCodePreActivity.onContentClick, passing the activity captured at
 * creation and the clicked view; create returns the listener typed as a plain
 * View.OnClickListener.
 */
package com.meituan.android.barcodecashier.barcode;

import android.view.View;

public final class BarCodePreClickListener implements View.OnClickListener {

    public final BarCodePreActivity activity;

    public BarCodePreClickListener(BarCodePreActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BarCodePreActivity activity) {
        return new BarCodePreClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        BarCodePreActivity.onContentClick(activity, view);
    }
}
