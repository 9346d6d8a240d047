/*
 * Waits for the card entrance animation to end, then gives the dialog's main layout a
 * CardClickListener. A tap there returns to onCardClick, which runs the dialog's card hide
 * animation.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.animation.Animator;
import android.view.View;

public class CardAnimEndListener implements Animator.AnimatorListener {
    public final BarcodeDialog owner;
    public CardAnimEndListener(BarcodeDialog dialog) { owner = dialog; }
    public static void onCardClick(CardAnimEndListener listener, View v) { BarcodeDialog.hideCard(listener.owner); }
    public void onAnimationCancel(Animator animation) {}
    public void onAnimationEnd(Animator animation) { BarcodeDialog.getMainLayout(owner).setOnClickListener(CardClickListener.create(this)); }
    public void onAnimationRepeat(Animator animation) {}
    public void onAnimationStart(Animator animation) {}
}
