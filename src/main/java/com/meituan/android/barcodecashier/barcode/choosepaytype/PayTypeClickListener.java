package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.view.View;

public final class PayTypeClickListener implements View.OnClickListener {
    public final BarcodeDialog owner;

    public PayTypeClickListener(BarcodeDialog owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(BarcodeDialog owner) {
        return new PayTypeClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        // Every click is forwarded to BarcodeDialog.onMainLayoutClick together with the dialog this
        // listener was built for.
        BarcodeDialog.onMainLayoutClick(owner, v);
    }
}
