/*
 * Forwards a click on the card layout to CardAnimEndListener.onCardClick, which starts the card
 * hide animation and so dismisses the dialog.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final CardAnimEndListener owner;
    public CardClickListener(CardAnimEndListener listener) { owner = listener; }
    public static View.OnClickListener create(CardAnimEndListener owner) { return new CardClickListener(owner); }
    public void onClick(View v) { CardAnimEndListener.onCardClick(owner, v); }
}
