/*
 * A FrameLayout for writing a review that inflates a data-bound layout holding an edit text, a
 * word-count label and a coupon hint label. The mode, the word limit and the coupon detail are
 * static fields, so every instance shares them. CouponEditModel listens to its text field and, in
 * coupon mode, rebuilds the coupon hint through buildHintText on each change.
 * setReviewCouponDetail must run before setCouponView(true) and setCoupon, which read the coupon
 * detail. setTextLimit rewrites the hint so its hidden "0/limit" suffix matches the new limit.
 */
package com.meituan.phoenix.guest.review.publish;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.utils.CouponAmountFormatter;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.CouponEditBinding;
import com.meituan.phoenix.guest.review.reviewCoupon.ReviewCouponDetailService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxCouponEditView extends FrameLayout {

    /**
     * Generated binding for the inflated layout; HintAnimationCallback reaches its views both
     * through getBinding and by direct field access.
     */
    CouponEditBinding binding;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so switching mode on one instance changes it for every instance, and for
     * HintAnimationCallback and CouponEditModel, which read it without a view reference.
     */
    static boolean couponMode;
    /**
     * Static word limit, 10 until setTextLimit changes it; it feeds the hint suffix and the
     * overflow count in coupon hints.
     */
    private static int textLimit;
    CouponEditModel editModel;
    /**
     * textSize is applied once text is entered and hintTextSize while the field is empty;
     * HintAnimationCallback switches the edit text between the two.
     */
    int textSize;
    int hintTextSize;
    /**
     * Last hint passed to setHint, kept so setTextLimit can rebuild it with the new limit.
     */
    private String hint;
    /**
     * Static and only ever replaced by a non-null detail; it is null until setReviewCouponDetail
     * runs and is read by setCoupon, setCouponView(true) and the model's text callback.
     */
    private static ReviewCouponDetailService.CouponDetail couponDetail;
    private Context context;

    public PhxCouponEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "18f397d8dc4746977a0c155855dbaedf", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "18f397d8dc4746977a0c155855dbaedf", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.context = context;
        // Inflates with attachToRoot true, so the layout's root becomes a child of this
        // FrameLayout.
        this.binding = (CouponEditBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_common_phx_couponedittext, this, true);
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "95906df5c9ef8a2458dc63308573752a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "95906df5c9ef8a2458dc63308573752a", new Class[0], Void.TYPE);
        } else {
            // Class-load defaults for the shared state; any instance can later overwrite them.
            textLimit = 10;
            couponMode = false;
        }
    }

    /**
     * Observable state bound into the layout: the caller supplies the text field and the other
     * fields are created here.
     */
    public static class CouponEditModel {
        public ObservableInt wordCount = new ObservableInt();
        public ObservableInt wordLimit = new ObservableInt();
        public ObservableField couponHint = new ObservableField<>();
        public ObservableField<String> text;
        public ObservableField<String> charNum = new ObservableField<>();

        public CouponEditModel(final Context context, ObservableField<String> inputText) {
            this.text = inputText;
            // Recomputes on every text change; wordCount is the trimmed length, so leading and
            // trailing spaces never count, for example "  ab " gives 2.
            this.text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPropertyChanged(Observable sender, int i) {
                    if (PatchProxy.isSupport(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "372ca26eec846605943a4f47cd2d945c", 4611686018427387904L, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sender, new Integer(i)}, this, changeQuickRedirect, false, "372ca26eec846605943a4f47cd2d945c", new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    CouponEditModel.this.wordCount.set(CouponEditModel.this.text.get().trim().length());
                    // The coupon hint is rebuilt only in coupon mode, from the trimmed length, the
                    // coupon's word threshold, the shared limit and the formatted amount; in the
                    // other mode only wordCount changes.
                    if (PhxCouponEditView.isCouponMode()) {
                        CouponEditModel.this.couponHint.set(PhxCouponEditView.buildHintText(context, CouponEditModel.this.text.get().trim().length(), PhxCouponEditView.getCouponDetail().commentCouponWordCount, PhxCouponEditView.getTextLimit(), CouponAmountFormatter.format(PhxCouponEditView.getCouponDetail().commentCouponAmount)));
                    }
                }
            });
        }
    }

    public void setReviewCouponDetail(ReviewCouponDetailService.CouponDetail detail) {
        // A null detail is ignored, so the previously stored coupon detail stays in place.
        if (detail != null) {
            couponDetail = detail;
        }
    }

    public void setCouponView(boolean isCouponMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isCouponMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "406dbb287eacbc247c74341f64bf150c", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isCouponMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "406dbb287eacbc247c74341f64bf150c", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        couponMode = isCouponMode;
        // 0 is VISIBLE and 8 is GONE: coupon mode shows the coupon hint and removes the word-count
        // label from layout, and the other mode does the reverse.
        if (isCouponMode) {
            this.binding.couponHintText.setVisibility(0);
            this.binding.wordCountText.setVisibility(8);
            // Fills the coupon hint for the empty state from the stored detail's amount, so
            // couponDetail must already be set here.
            setCoupon(couponDetail.commentCouponAmount);
            return;
        }
        this.binding.couponHintText.setVisibility(8);
        this.binding.wordCountText.setVisibility(0);
    }

    public static CouponEditBinding getBinding(PhxCouponEditView phxCouponEditView) {
        return phxCouponEditView.binding;
    }

    public static CouponEditModel getEditModel(PhxCouponEditView phxCouponEditView) {
        return phxCouponEditView.editModel;
    }

    public static int getTextLimit() {
        return textLimit;
    }

    public static boolean isCouponMode() {
        return couponMode;
    }

    public static ReviewCouponDetailService.CouponDetail getCouponDetail() {
        return couponDetail;
    }

    /**
     * Sets both sizes to one value, so call setHintTextSize after this one when the hint needs its
     * own size; calling it first would be overwritten.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.hintTextSize = textSize;
    }

    public void setHintTextSize(int size) {
        if (PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, "63639cac6126de7bae3cf6bd75836f58", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, "63639cac6126de7bae3cf6bd75836f58", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.hintTextSize = size;
        // The edit text takes the hint size at once, whatever it currently holds;
        // HintAnimationCallback moves it to textSize on later input.
        this.binding.editText.setTextSize(size);
    }

    public void setTextLimit(int limit) {
        if (PatchProxy.isSupport(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false, "4b95664f40b96f01317dcf4b34063586", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false, "4b95664f40b96f01317dcf4b34063586", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        textLimit = limit;
        // Also pushes the limit into the model, so editModel must already be set.
        this.editModel.wordLimit.set(textLimit);
        // Rebuilds a non-empty hint so its suffix shows the new limit.
        if (!TextUtils.isEmpty(this.hint)) {
            setHint(this.hint);
        }
    }

    public void setHint(String hint) {
        if (PatchProxy.isSupport(new Object[]{hint}, this, changeQuickRedirect, false, "00681ea579eff80579e82bd46d4ae3bd", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, changeQuickRedirect, false, "00681ea579eff80579e82bd46d4ae3bd", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.hint = hint;
        // For example, hint "Write" with limit 10 gives "Write0/10", and the span below covers
        // indices 5 to 9.
        String maxLimitStr = "0/" + textLimit;
        SpannableString text = new SpannableString(hint + maxLimitStr);
        // For a null or empty hint, the edit text gets an empty hint and the spanned text goes
        // unused.
        if (!TextUtils.isEmpty(hint)) {
            // the "0/limit" suffix is painted transparent
            text.setSpan(new ForegroundColorSpan(0), hint.length(), hint.length() + maxLimitStr.length(), 33);
            this.binding.editText.setHint(text);
            return;
        }
        this.binding.editText.setHint("");
    }

    public void setCoupon(int couponAmount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(couponAmount)}, this, changeQuickRedirect, false, "56c15456d811ae93a22c5ebc064f00c4", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(couponAmount)}, this, changeQuickRedirect, false, "56c15456d811ae93a22c5ebc064f00c4", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (TextUtils.isEmpty(this.binding.couponHintText.getText())) {
            this.binding.couponHintText.setText(buildHintText(this.context, 0, couponDetail.commentCouponWordCount, textLimit, CouponAmountFormatter.format(couponAmount)));
        }
    }

    /**
     * Picks one of four messages from the current length oldLength, the coupon's word threshold
     * couponLength and the limit, and colours part of the result; the span offsets 3 and 7 are
     * fixed character positions inside the formatted resource strings.
     */
    public static SpannableStringBuilder buildHintText(Context context, int oldLength, int couponLength, int textLimitFinal, String couponAmount) {
        SpannableStringBuilder couponHint;
        if (PatchProxy.isSupport(new Object[]{context, new Integer(oldLength), new Integer(couponLength), new Integer(textLimitFinal), couponAmount}, null, changeQuickRedirect, true, "53b22812e29a621ce2e1232f8bef2927", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, SpannableStringBuilder.class)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{context, new Integer(oldLength), new Integer(couponLength), new Integer(textLimitFinal), couponAmount}, null, changeQuickRedirect, true, "53b22812e29a621ce2e1232f8bef2927", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, SpannableStringBuilder.class);
        } else if (couponLength > 0 && oldLength <= 0) {
            couponHint = new SpannableStringBuilder(context.getString(R.string.phx_review_with_no_word, couponAmount));
            applyHighlight(context, couponHint, 3, couponAmount.length() + 3);
        } else if (couponLength > 0 && oldLength < couponLength) {
            // Still short of the threshold: couponLength 15 and oldLength 6 give needExpectWord 9,
            // so the highlight runs from 1 + 7 = 8 to 8 plus the amount's length.
            int needExpectWord = couponLength - oldLength;
            couponHint = new SpannableStringBuilder(context.getString(R.string.phx_review_get_coupons_with_tipnum, Integer.valueOf(needExpectWord), couponAmount));
            applyHighlight(context, couponHint, String.valueOf(needExpectWord).length() + 7, String.valueOf(needExpectWord).length() + 7 + couponAmount.length());
        } else if (couponLength > 0 && oldLength >= couponLength && oldLength < textLimitFinal) {
            couponHint = new SpannableStringBuilder(context.getString(R.string.phx_review_with_enough_word, Integer.valueOf(oldLength)));
        } else {
            // The surplus is taken against the static textLimit: oldLength 12 with a limit of 10
            // gives 2, and end becomes 1 + 3 = 4.
            couponHint = new SpannableStringBuilder(context.getString(R.string.phx_review_with_over_word, Integer.valueOf(oldLength - textLimit)));
            int end = String.valueOf(oldLength - textLimit).length() + 3;
            if (PatchProxy.isSupport(new Object[]{context, couponHint, new Integer(3), new Integer(end)}, null, changeQuickRedirect, true, "caa2a846a16b1b13fd2d20074dd27a8a", 4611686018427387904L, new Class[]{Context.class, SpannableStringBuilder.class, Integer.TYPE, Integer.TYPE}, SpannableStringBuilder.class)) {
                PatchProxy.accessDispatch(new Object[]{context, couponHint, new Integer(3), new Integer(end)}, null, changeQuickRedirect, true, "caa2a846a16b1b13fd2d20074dd27a8a", new Class[]{Context.class, SpannableStringBuilder.class, Integer.TYPE, Integer.TYPE}, SpannableStringBuilder.class);
            } else {
                // the count of surplus words is shown in red
                couponHint.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 3, end, 33);
            }
        }
        return couponHint;
    }

    /**
     * Colours start to end (end exclusive) with the yellow resource colour, changing and returning
     * the same builder; both callers ignore the returned value.
     */
    private static SpannableStringBuilder applyHighlight(Context context, SpannableStringBuilder couponHint, int start, int end) {
        if (PatchProxy.isSupport(new Object[]{context, couponHint, new Integer(start), new Integer(end)}, null, changeQuickRedirect, true, "b5e785bba6a2ff2943ed588b991a1028", 4611686018427387904L, new Class[]{Context.class, SpannableStringBuilder.class, Integer.TYPE, Integer.TYPE}, SpannableStringBuilder.class)) {
            return (SpannableStringBuilder) PatchProxy.accessDispatch(new Object[]{context, couponHint, new Integer(start), new Integer(end)}, null, changeQuickRedirect, true, "b5e785bba6a2ff2943ed588b991a1028", new Class[]{Context.class, SpannableStringBuilder.class, Integer.TYPE, Integer.TYPE}, SpannableStringBuilder.class);
        }
        couponHint.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.phx_yellow_FF9B0F)), start, end, 33);
        return couponHint;
    }
}
