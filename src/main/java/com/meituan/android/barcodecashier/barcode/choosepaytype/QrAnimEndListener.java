/*
 * Listens to the QR entrance animation from BarcodeDialog.showQrAnimation and reaches the
 * container through the dialog's static accessors. The container gets a click listener only once
 * the fade-in ends. The hide animation that onQrClick starts dismisses the dialog when it
 * finishes.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.animation.Animator;
import android.view.View;

/**
 * Clears the QR container's click listener on start and sets a PayTypeItemClickListener on end. onQrClick
 * runs hideQrAnimation.
 */
public class QrAnimEndListener implements Animator.AnimatorListener {
    public final BarcodeDialog owner;
    public QrAnimEndListener(BarcodeDialog dialog) { owner = dialog; }
    public static void onQrClick(QrAnimEndListener listener, View v) { BarcodeDialog.hideQr(listener.owner); }
    public void onAnimationCancel(Animator animation) {}
    public void onAnimationEnd(Animator animation) {
    BarcodeDialog.getQrContainer(owner).setOnClickListener(PayTypeItemClickListener.create(this));
  }
    public void onAnimationRepeat(Animator animation) {}
    public void onAnimationStart(Animator animation) {
    BarcodeDialog.getQrContainer(owner).setOnClickListener(null);
  }
}
