/*
 * Moves a PhxCouponEditView between an empty layout and a typing layout whenever it is told a
 * property has changed. When the text is empty, it restores the hint text size and animates the
 * word-count text, the coupon hint and the bottom view back to translationY 0. When text is
 * present and the word-count text is still at rest, it applies the typing text size and slides
 * views down by a label's height. It reads the view's package-private binding, size fields, edit
 * model and the static coupon mode, so the edit model must be set before any change is delivered.
 */
package com.meituan.phoenix.guest.review.publish;

import android.animation.ObjectAnimator;
import android.databinding.Observable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HintAnimationCallback extends Observable.OnPropertyChangedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View whose fields this callback reads and animates; it is fixed at construction and never
     * replaced.
     */
    public final PhxCouponEditView hostView;

    public HintAnimationCallback(PhxCouponEditView view) {
        this.hostView = view;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int i) {
        // If PatchProxy reports a patch for this method, the whole call goes to accessDispatch and
        // none of the branches below run. The two view routines inlined further down carry the
        // same guard keyed on the view's own redirect field.
        if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "cdffcaa68043fe9a7cbcceecb694a605", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "cdffcaa68043fe9a7cbcceecb694a605", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
        } else if (TextUtils.isEmpty(PhxCouponEditView.getEditModel(this.hostView).text.get())) {
            PhxCouponEditView view = this.hostView;
            if (PatchProxy.isSupport(new Object[0], view, PhxCouponEditView.changeQuickRedirect, false, "9f7a303e701e5baad7cd40c6316345cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], view, PhxCouponEditView.changeQuickRedirect, false, "9f7a303e701e5baad7cd40c6316345cb", new Class[0], Void.TYPE);
            } else {
                // empty input: back to the hint size and the resting position
                view.binding.editText.setTextSize(view.hintTextSize);
                // Each animator runs from the view's current translationY to 0 over 300 ms, so
                // running this while everything is already at rest changes nothing visible.
                ObjectAnimator.ofFloat(view.binding.wordCountText, "translationY", new float[]{0.0f}).setDuration(300L).start();
                ObjectAnimator.ofFloat(view.binding.couponHintText, "translationY", new float[]{0.0f}).setDuration(300L).start();
                ObjectAnimator.ofFloat(view.binding.bottomView, "translationY", new float[]{0.0f}).setDuration(300L).start();
            }
        } else if (PhxCouponEditView.getBinding(this.hostView).wordCountText.getTranslationY() == 0.0f) {
            PhxCouponEditView view = this.hostView;
            if (PatchProxy.isSupport(new Object[0], view, PhxCouponEditView.changeQuickRedirect, false, "7289d32b53b18147f4388ccada567e3b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], view, PhxCouponEditView.changeQuickRedirect, false, "7289d32b53b18147f4388ccada567e3b", new Class[0], Void.TYPE);
            } else {
                // first input: switch to the text size and slide the views down
                view.binding.editText.setTextSize(view.textSize);
                if (PhxCouponEditView.couponMode) {
                    // In coupon mode the coupon hint and the bottom view move down by the coupon
                    // hint's current height. getHeight returns 0 before layout, and in that case
                    // both views stay in place.
                    ObjectAnimator.ofFloat(view.binding.couponHintText, "translationY", new float[]{view.binding.couponHintText.getHeight()}).setDuration(300L).start();
                    ObjectAnimator.ofFloat(view.binding.bottomView, "translationY", new float[]{view.binding.couponHintText.getHeight()}).setDuration(300L).start();
                } else {
                    // In the other mode, the word-count text and the bottom view move by the
                    // word-count text's height instead.
                    ObjectAnimator.ofFloat(view.binding.wordCountText, "translationY", new float[]{view.binding.wordCountText.getHeight()}).setDuration(300L).start();
                    ObjectAnimator.ofFloat(view.binding.bottomView, "translationY", new float[]{view.binding.wordCountText.getHeight()}).setDuration(300L).start();
                }
            }
        }
    }
}
