/*
 * Shows a choice between enterprise and personal payment. Each show builds a fresh vertical layout
 * with an optional risk warning, an enterprise button (with the bound enterprise's name when
 * known), a personal button and, if enabled, a close button, then replaces the dialog's content
 * with it. Picking a pay way dismisses the dialog and reports its mode to the listener. Closing
 * cancels the dialog, which reaches the listener given to setOnCancelListener. showCloseButton is
 * read only while show builds the layout; the pay listener is read at click time.
 */
package com.meituan.android.qcsc.business.order.enterprise;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.BindInfo;

/**
 * Lets a rider bound to an enterprise choose who pays the order: the enterprise (order mode 1,
 * as an order's enterpriseOrder) or the rider (0), with the warning when the order breaks the
 * enterprise's rules.
 */
public class EnterpriseConfirmDialog extends Dialog {
    /**
     * Compared as decimal strings with the payMode passed to show, so "0" preselects personal and
     * "1" preselects enterprise.
     */
    public static final int ORDER_MODE_PERSONAL = 0;
    public static final int ORDER_MODE_ENTERPRISE = 1;

    public interface OnPayWaySelectedListener {
        void onPayWaySelected(int orderMode);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Set this before show; a change after show takes effect only at the next show.
     */
    private boolean showCloseButton = true;
    private OnPayWaySelectedListener onPayWaySelectedListener;

    public EnterpriseConfirmDialog(Activity activity) {
        super(activity);
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public void setOnPayWaySelectedListener(OnPayWaySelectedListener listener) {
        this.onPayWaySelectedListener = listener;
    }

    /**
     * Overloads Dialog's own setter and wraps this listener in a platform one; a null listener
     * makes cancelling do nothing.
     */
    public void setOnCancelListener(final OnCancelListener listener) {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void show(int orderCategory, String payMode, int isDetourPopUp, BindInfo bindInfo, String riskText) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(riskText)) {
            TextView risk = new TextView(getContext());
            risk.setText(riskText);
            content.addView(risk);
        }
        String enterprise = getContext().getString(R.string.qcsc_enterprise_pay);
        // With a bound enterprise name, the label becomes the enterprise-pay string, " · ", then
        // the name; otherwise the plain string stays.
        if (bindInfo != null && bindInfo.enterprise != null && !TextUtils.isEmpty(bindInfo.enterprise.entName)) {
            enterprise = enterprise + " · " + bindInfo.enterprise.entName;
        }
        content.addView(payWay(enterprise, ORDER_MODE_ENTERPRISE, payMode));
        content.addView(payWay(getContext().getString(R.string.qcsc_personal_pay), ORDER_MODE_PERSONAL, payMode));
        // The button calls cancel rather than dismiss, so the cancel listener runs.
        if (showCloseButton) {
            Button close = new Button(getContext());
            close.setText(R.string.qcsc_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            content.addView(close);
        }
        setContentView(content);
        show();
    }

    private Button payWay(String text, final int orderMode, String payMode) {
        Button button = new Button(getContext());
        button.setText(text);
        // Preselected only when payMode is exactly this mode's digit; a null or other payMode
        // leaves both buttons unselected.
        button.setSelected(String.valueOf(orderMode).equals(payMode));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dismiss rather than cancel, so a choice never also runs the cancel
                // listener.
                dismiss();
                if (onPayWaySelectedListener != null) {
                    onPayWaySelectedListener.onPayWaySelected(orderMode);
                }
            }
        });
        return button;
    }
}
