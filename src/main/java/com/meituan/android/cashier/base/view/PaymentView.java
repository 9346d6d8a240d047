/*
 * A selectable row for one cashier payment method, with an icon, a name with up to three labels
 * beside it, an optional status line and a check box. onFinishInflate binds the child views, and
 * the public payment field must be set before update or refreshStatus run. update works out the
 * row's status for a pay amount and, only when that status changes, refreshStatus enables or
 * disables the children, swaps the icon, sets the status text and row height, and shows or hides
 * the labels. Labels are sized against the measured row width, so showLabels defers fillLabels to
 * the first global layout while that width is still zero.
 */
package com.meituan.android.cashier.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.base.utils.CollectionUtils;
import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.pay.model.bean.Label;
import com.meituan.android.pay.utils.LabelViewUtils;
import com.meituan.android.paycommon.lib.config.ResourceConfig;
import com.meituan.android.paycommon.lib.utils.ImageLoadUtils;
import com.meituan.android.paycommon.lib.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PaymentView extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    public TextView nameView;
    public Context context;
    /**
     * Payment shown by this row. refreshStatus, enableViews, disableViews, showLabels and update
     * all read it, so it must be set before any of them run; update also compares it by reference
     * to set the check box.
     */
    public CashierPayment payment;
    private View itemLayout;
    private ImageView iconView;
    private TextView descView;
    private CheckBox checkBox;
    private LinearLayout labelLayout;
    private LinearLayout nameAndLabelLayout;
    /**
     * Last status applied to the views; update refreshes the views only when the newly computed
     * status differs from it.
     */
    private CashierPayment.Status status;

    public PaymentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "e9dcfb2cf13b620ad8fc7ea8465f7b1d", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "e9dcfb2cf13b620ad8fc7ea8465f7b1d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Only set when the constructor is not patched. Because of this starting value, a
            // first update whose computed status is also NORMAL does not call refreshStatus.
            this.status = CashierPayment.Status.NORMAL;
        }
    }

    /**
     * Shows or hides the status line and resizes the row to match. i is a color resource id,
     * resolved through the context field, and null text counts as empty.
     */
    private void setStatusText(final String str, final int i) {
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i)}, this, patchRedirect, false, "b195abd7928afad5b2b763d651508eae", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, new Integer(i)}, this, patchRedirect, false, "b195abd7928afad5b2b763d651508eae", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (TextUtils.isEmpty(str)) {
            // 8 is View.GONE, so the hidden line takes no space and the row uses the shorter
            // height.
            this.descView.setVisibility(8);
            setPaymnetHeightInPixel(getResources().getDimensionPixelSize(R.dimen.cashier__payment_height_without_status_info));
        } else {
            this.descView.setVisibility(0);
            this.descView.setText(str);
            this.descView.setVisibility(0);
            this.descView.setTextColor(this.context.getResources().getColor(i));
            setPaymnetHeightInPixel(getResources().getDimensionPixelSize(R.dimen.cashier__payment_height_with_status_info));
        }
    }

    /**
     * Static accessors let the anonymous layout listener in showLabels reach the private label
     * container and fillLabels.
     */
    public static LinearLayout getLabelLayout(PaymentView paymentView) {
        return paymentView.labelLayout;
    }

    public static void fillLabelsFor(PaymentView paymentView, List list) {
        paymentView.fillLabels(list);
    }

    /**
     * Disables each display child and, when the payment has an icon, loads its disabled image with
     * the default picture passed for both fallback slots; with no icon the current image is left
     * as is.
     */
    private void disableViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6d550fee6d415b6bb69acc5144d85d43", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6d550fee6d415b6bb69acc5144d85d43", new Class[0], Void.TYPE);
            return;
        }
        this.itemLayout.setEnabled(false);
        this.descView.setEnabled(false);
        this.checkBox.setEnabled(false);
        this.nameView.setEnabled(false);
        this.labelLayout.setEnabled(false);
        this.nameAndLabelLayout.setEnabled(false);
        if (this.payment.getIcon() != null) {
            ImageLoadUtils.loadImage(this.payment.getIcon().getDisable(), this.iconView, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
        }
    }

    /**
     * Counterpart of disableViews: re-enables the same views and loads the enabled icon image.
     */
    private void enableViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8e51988040587909f1dac2ac89218beb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8e51988040587909f1dac2ac89218beb", new Class[0], Void.TYPE);
            return;
        }
        this.itemLayout.setEnabled(true);
        this.descView.setEnabled(true);
        this.checkBox.setEnabled(true);
        this.nameView.setEnabled(true);
        this.labelLayout.setEnabled(true);
        this.nameAndLabelLayout.setEnabled(true);
        if (this.payment.getIcon() != null) {
            ImageLoadUtils.loadImage(this.payment.getIcon().getEnable(), this.iconView, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
        }
    }

    /**
     * Clearing the children as well as hiding them means a later showLabels starts from an empty
     * container.
     */
    private void hideLabels() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2609c7508be72c37e9f13690c100f323", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2609c7508be72c37e9f13690c100f323", new Class[0], Void.TYPE);
            return;
        }
        this.labelLayout.setVisibility(8);
        this.labelLayout.removeAllViews();
    }

    private void showLabels() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f3aea163185b074d5a23c657395b81f5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f3aea163185b074d5a23c657395b81f5", new Class[0], Void.TYPE);
            return;
        }
        this.labelLayout.setVisibility(0);
        this.labelLayout.removeAllViews();
        // labels is final, so the deferred listener fills with the list read now, not with
        // whatever payment holds when layout happens.
        final List<Label> labels = this.payment.getLabels();
        if (!CollectionUtils.isEmpty(labels)) {
            // Making the containers visible here lets them take part in the coming layout pass and
            // receive a width.
            this.nameAndLabelLayout.setVisibility(0);
            this.labelLayout.setVisibility(0);
            // Labels need the measured width, so wait for layout if it has not happened yet
            if (this.nameAndLabelLayout.getWidth() == 0) {
                this.labelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
                    @SuppressLint({"NewApi"})
                    public final void onGlobalLayout() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1ac0809a912e9aea39db66d5a36a1aba", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1ac0809a912e9aea39db66d5a36a1aba", new Class[0], Void.TYPE);
                            return;
                        }
                        // The listener removes itself before filling, so it runs once.
                        // removeOnGlobalLayoutListener exists from API 16; older versions only
                        // have removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= 16) {
                            PaymentView.getLabelLayout(PaymentView.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            PaymentView.getLabelLayout(PaymentView.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        PaymentView.fillLabelsFor(PaymentView.this, labels);
                    }
                });
            } else {
                fillLabels(labels);
            }
        } else {
            // No labels: the container, made visible above, goes back to gone and stays empty.
            this.labelLayout.setVisibility(8);
        }
    }

    /**
     * Replaces the item layout's params with match-parent width (-1) and the given pixel height;
     * margins or weight held by the old params are not carried over.
     */
    private void setPaymnetHeightInPixel(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "75123a82fe49e6b33cd4fb6e60afcac7", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "75123a82fe49e6b33cd4fb6e60afcac7", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, i);
        this.itemLayout.setLayoutParams(layoutParams);
    }

    private void fillLabels(List<Label> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "0a511dbaf11d89f6a8ebd3eed8daa85b", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "0a511dbaf11d89f6a8ebd3eed8daa85b", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.labelLayout.removeAllViews();
        // Space left beside the name; at most three labels, stopping at the first that does not fit
        int width = (this.nameAndLabelLayout.getWidth() - this.nameView.getWidth()) - getContext().getResources().getDimensionPixelSize(R.dimen.cashier__payment_name_margin_right);
        int i = 0;
        for (int i2 = 0; i2 < list.size() && i2 < 3; i2++) {
            View labelView = LabelViewUtils.createLabelView(list.get(i2), getContext());
            // measure(0, 0) passes UNSPECIFIED specs of size 0, so the label reports its natural
            // width.
            labelView.measure(0, 0);
            i = i + labelView.getMeasuredWidth() + getContext().getResources().getDimensionPixelSize(R.dimen.cashier__payment_label_margin_left_right);
            // A total exactly equal to the space is also rejected, and no later label is tried
            // even if it is narrower.
            if (i >= width) {
                return;
            }
            this.labelLayout.addView(labelView);
        }
    }

    /**
     * Binds the child views by id. The other methods rely on these fields, so none of them may run
     * before inflation finishes.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1533044ab37cba4adfd870b0df234200", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1533044ab37cba4adfd870b0df234200", new Class[0], Void.TYPE);
            return;
        }
        this.itemLayout = findViewById(R.id.layout_cashier_pay_item);
        this.iconView = (ImageView) findViewById(R.id.cashier_pay_icon);
        this.nameView = (TextView) findViewById(R.id.txt_cashier_pay_name);
        this.descView = (TextView) findViewById(R.id.txt_cashier_pay_desc);
        this.checkBox = (CheckBox) findViewById(R.id.ckb_cashier_pay_check);
        this.labelLayout = (LinearLayout) findViewById(R.id.label_layout);
        this.nameAndLabelLayout = (LinearLayout) findViewById(R.id.name_and_label_layout);
        // A negative id means no drawable is configured, and the check box keeps the one from the
        // layout.
        int buttonDrawable = ResourceUtils.getResourceId(ResourceConfig.Key.CASHIER__CBOX_PAYTYPE);
        if (buttonDrawable >= 0) {
            this.checkBox.setButtonDrawable(buttonDrawable);
        }
        super.onFinishInflate();
    }

    /**
     * Error and over-amount rows are disabled, show their message in text color 4 and lose their
     * labels; over-amount shows getExceedDesc instead of getStatusInfo. NORMAL_LITTLE_ERROR and
     * every other status are handled alike: enabled, status info in text color 3, labels rebuilt.
     */
    public void refreshStatus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "392e764d8e3c575543b50d1f479cfa97", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "392e764d8e3c575543b50d1f479cfa97", new Class[0], Void.TYPE);
            return;
        }
        switch (this.status) {
            case UNNORMAL_ERROR:
                disableViews();
                setStatusText(this.payment.getStatusInfo(), R.color.paycommon_text_color_4);
                hideLabels();
                return;
            case UNNORMAL_OVER_AMOUNT:
                disableViews();
                setStatusText(this.payment.getExceedDesc(), R.color.paycommon_text_color_4);
                hideLabels();
                return;
            case NORMAL_LITTLE_ERROR:
                enableViews();
                setStatusText(this.payment.getStatusInfo(), R.color.paycommon_text_color_3);
                showLabels();
                return;
            default:
                enableViews();
                setStatusText(this.payment.getStatusInfo(), R.color.paycommon_text_color_3);
                showLabels();
                return;
        }
    }

    /**
     * f2 is the pay amount used to work out this payment's status; cashierPayment is compared with
     * this row's own payment.
     */
    public final void update(float f2, CashierPayment cashierPayment) {
        if (PatchProxy.isSupport(new Object[]{new Float(f2), cashierPayment}, this, patchRedirect, false, "e7d8228e37172b5a372f9423e694da6c", 4611686018427387904L, new Class[]{Float.TYPE, CashierPayment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f2), cashierPayment}, this, patchRedirect, false, "e7d8228e37172b5a372f9423e694da6c", new Class[]{Float.TYPE, CashierPayment.class}, Void.TYPE);
            return;
        }
        // Skipping refreshStatus when the status is unchanged avoids reloading the icon and
        // rebuilding the labels on every call.
        if (this.status != this.payment.getStatusConsideringPayMoney(f2)) {
            this.status = this.payment.getStatusConsideringPayMoney(f2);
            refreshStatus();
        }
        // A separate patch point that covers only the check box step; the status step above has
        // already run.
        if (PatchProxy.isSupport(new Object[]{cashierPayment}, this, patchRedirect, false, "f938f67cc68c89ff6b109af2a06e76c9", 4611686018427387904L, new Class[]{CashierPayment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cashierPayment}, this, patchRedirect, false, "f938f67cc68c89ff6b109af2a06e76c9", new Class[]{CashierPayment.class}, Void.TYPE);
        } else if (this.payment == cashierPayment) {
            requestFocus();
            this.checkBox.setChecked(true);
        } else {
            this.checkBox.setChecked(false);
        }
    }
}
