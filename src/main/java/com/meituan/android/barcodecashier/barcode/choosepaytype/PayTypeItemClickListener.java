/*
 * Relays each click to QrAnimEndListener.onQrClick together with the owner it was created with;
 * create returns one as a plain OnClickListener.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.view.View;

public final class PayTypeItemClickListener implements View.OnClickListener {
    public final QrAnimEndListener owner;

    public PayTypeItemClickListener(QrAnimEndListener owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(QrAnimEndListener owner) {
        return new PayTypeItemClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        QrAnimEndListener.onQrClick(owner, v);
    }
}
