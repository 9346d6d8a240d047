/*
 * Click listener that forwards each click, with the clicked view, to CaptureHelper.onActionClick
 * together with the CaptureHelper it was created with. create only wraps the constructor.
 */
package com.meituan.android.uitool.zxing;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final CaptureHelper decoder;

    public ActionClickListener(CaptureHelper decoder) {
        this.decoder = decoder;
    }

    public static View.OnClickListener create(CaptureHelper decoder) {
        return new ActionClickListener(decoder);
    }

    @Override
    public void onClick(View view) {
        CaptureHelper.onActionClick(decoder, view);
    }
}
