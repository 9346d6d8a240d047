/*
 * Shows a dialog that the user can't cancel. It lists the order amount, a message and optional
 * per-item lines from a DiscountDowngrade, and reports the user's choice through
 * DowngradeCallback. The constructor inflates the layout and sizes the window. bindData then fills
 * the views and sets DiagnosisController on the cancel view and SubmitClickListener on the submit
 * button. Those listeners call the static onCancelClick and onSubmitClick, which notify the
 * callback and then dismiss. Each method first asks PatchProxy whether to redirect, and if so the
 * dispatched call replaces the body.
 */
package com.meituan.android.pay.hellodialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.LayoutRes2;
import com.meituan.android.pay.Styles;
import com.meituan.android.pay.model.bean.DiscountDowngrade;
import com.meituan.android.pay.model.bean.DiscountDowngradeDetail;
import com.meituan.android.paybase.utils.AmountUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paybase.utils.TypefaceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class DiscountDowngradeDialog extends Dialog {

    /**
     * Patch hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Either method runs just before the dialog is dismissed, and a null callback is skipped.
     */
    public interface DowngradeCallback {

        /**
         * 点击取消按钮的回调
         */
        void onCancel();

        /**
         * 点击了提交结果的按钮的回调
         */
        void onSubmit();
    }


    /**
     * @param context  环境上下文
     * @param data     展示信息
     * @param callback 回调
     */
    public DiscountDowngradeDialog(Context context, DiscountDowngrade data, DowngradeCallback callback) {
        super(context, Styles.mpay__guide_dialog);
        // When a patch is registered for this constructor, the dispatched call does the work and
        // the return skips inflating, sizing and binding here.
        if (PatchProxy.isSupport(new Object[]{context, data, callback}, this, changeQuickRedirect, 1712265)) {
            PatchProxy.accessDispatch(new Object[]{context, data, callback}, this, changeQuickRedirect, 1712265);
            return;
        }
        View view = LayoutInflater.from(context).inflate(LayoutRes2.mpay__discount_downgrade, null);
        // 300 dp is the fallback width, used only when no WindowManager is returned.
        int dialogWidth = DensityUtils.dip2px(context, 300.0F);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            // Takes 83.3% of the display width, truncated; e.g. a 1080 px display gives (int)
            // 899.64 = 899 px.
            dialogWidth = (int) (display.getWidth() * 0.833);
        }
        setContentView(view, new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The back key and outside taps can't close the dialog, so the user leaves through the
        // cancel or submit view, and each of those reports to the callback.
        setCancelable(false);
        // Must follow setContentView, because bindData finds its views by ID in the content just
        // set.
        bindData(data, callback);
    }

    @SuppressLint("InflateParams")
    public final void bindData(DiscountDowngrade display, final DowngradeCallback callback) {
        if (PatchProxy.isSupport(new Object[]{display, callback}, this, changeQuickRedirect, 16439875)) {
            PatchProxy.accessDispatch(new Object[]{display, callback}, this, changeQuickRedirect, 16439875);
            return;
        }
        TextView realPayTextView = (TextView) findViewById(com.meituan.android.pay.ViewIds.mpay__real_price);
        realPayTextView.setText(AmountUtils.toAmount(display.getOrderMoney()).toString());

        TextView messageTextView = (TextView) findViewById(com.meituan.android.pay.ViewIds.mpay__discount_downgrade_tip);
        messageTextView.setText(display.getMessage());

        LinearLayout combinePayLayout = (LinearLayout) findViewById(com.meituan.android.pay.ViewIds.mpay__discount_downgrade_combine_detail_container);
        // For each non-null detail, a row with its title and message is appended. The container is
        // made visible whenever the list is non-empty, even if every entry was null.
        List<DiscountDowngradeDetail> detailList = display.getDowngradeDetail();
        if (!CollectionUtils.isEmpty(detailList)) {
            for (DiscountDowngradeDetail downgradeDetail : detailList) {
                View itemView = LayoutInflater.from(getContext()).inflate(LayoutRes2.mpay__discount_downgrade_combine_detail, null);
                if (downgradeDetail != null) {
                    TextView payTypeTextView = (TextView) itemView.findViewById(com.meituan.android.pay.ViewIds.mpay__discount_downgrade_combine_pay_name);
                    payTypeTextView.setText(downgradeDetail.getTitle());
                    TextView payAmountTextView = (TextView) itemView.findViewById(com.meituan.android.pay.ViewIds.mpay__discount_downgrade_combine_pay_amount);
                    payAmountTextView.setText(downgradeDetail.getMsg());
                    combinePayLayout.addView(itemView);
                }
            }
            combinePayLayout.setVisibility(View.VISIBLE);
        }

        // When a typeface is returned, it is applied to both the amount and the currency symbol so
        // they match; otherwise the layout's font stays.
        Typeface typeface = TypefaceUtils.getTypeface(getContext());
        if (null != typeface) {
            realPayTextView.setTypeface(typeface);
            ((TextView) findViewById(com.meituan.android.pay.ViewIds.mpay__money_symbol)).setTypeface(typeface);
        }

        findViewById(com.meituan.android.pay.ViewIds.mpay__dialog_cancel).setOnClickListener(DiagnosisController.create(this, callback));
        findViewById(com.meituan.android.pay.ViewIds.mpay__discount_downgrade_submit_button).setOnClickListener(SubmitClickListener.create(this, callback));
    }

    /**
     * 点击关闭按钮的回调事件
     *
     */
    public static void onCancelClick(DiscountDowngradeDialog dialog, final DowngradeCallback callback, final View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, callback, view}, null, changeQuickRedirect, 429967)) {
            PatchProxy.accessDispatch(new Object[]{dialog, callback, view}, null, changeQuickRedirect, 429967);
            return;
        }
        // A null callback is allowed; the dialog still closes.
        if (null != callback) {
            callback.onCancel();
        }
        dialog.dismiss();
    }

    /**
     * 点击提交结果按钮的回调事件
     *
     */
    public static void onSubmitClick(DiscountDowngradeDialog dialog, final DowngradeCallback callback, final View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, callback, view}, null, changeQuickRedirect, 10808659)) {
            PatchProxy.accessDispatch(new Object[]{dialog, callback, view}, null, changeQuickRedirect, 10808659);
            return;
        }
        if (null != callback) {
            callback.onSubmit();
        }
        dialog.dismiss();
    }
}
