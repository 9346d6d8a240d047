/*
 * Shows the chosen payment method as one cell with a fixed label and turns a tap on it into a
 * change-payment callback. setMTPayment fills the shared cellInfo from an MTPayment and hands it
 * to CellView, which draws the text and optional icon. setOnChangePaymentListener installs a click
 * handler built by CellClickAdapter; a non-null handler also makes CellView show its arrow.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.data.PayTypeConstants;
import com.meituan.android.pay.common.payment.utils.PaymentUtils;
import com.meituan.android.pay.halfpage.widget.CellView;
import com.meituan.android.pay.utils.HalfPageTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PaymentCellView extends CellView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnChangePaymentListener {
        void onChangePayment();
    }

    /**
     * The same CellInfo is reused by every setMTPayment call, so each call overwrites label,
     * content and iconUrl; textColor is never set here and stays 0, which gives CellView's default
     * color.
     */
    public CellInfo cellInfo;

    public PaymentCellView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6874324)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6874324);
            return;
        }
        // The CellView super constructor has already inflated the layout, so contentView exists
        // when the ellipsize is applied.
        cellInfo = new CellInfo();
        initContentEllipsize();
    }

    public void setMTPayment(MTPayment mtPayment) {
        if (PatchProxy.isSupport(new Object[]{mtPayment}, this, changeQuickRedirect, 11814525)) {
            PatchProxy.accessDispatch(new Object[]{mtPayment}, this, changeQuickRedirect, 11814525);
            return;
        }
        cellInfo.label = "付款方式";
        // The name extension is appended with no separator, e.g. name "Card" and extension
        // "(1234)" give "Card(1234)"; an empty extension is skipped.
        StringBuilder contentBuilder = new StringBuilder(mtPayment.getName());
        if (mtPayment.getCardInfo() != null && !TextUtils.isEmpty(mtPayment.getCardInfo().getNameExt())) {
            contentBuilder.append(mtPayment.getCardInfo().getNameExt());
        }
        cellInfo.content = contentBuilder.toString();
        // Pay types in PAY_TYPES_WITHOUT_ICON get a null iconUrl, which setCellInfo treats as
        // empty and hides the icon.
        if (!PayTypeConstants.PAY_TYPES_WITHOUT_ICON.contains(mtPayment.getPayType())) {
            cellInfo.iconUrl = PaymentUtils.getIconUrl(mtPayment);
        } else {
            cellInfo.iconUrl = null;
        }
        setCellInfo(cellInfo);

        // Called after setCellInfo so it works on the new content text.
        HalfPageTextUtils.refreshText(contentView);
    }

    /**
     *  选择付款方式中间省略
     */
    private void initContentEllipsize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10439705)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10439705);
            return;
        }
        // MIDDLE keeps the start and the end of a long payment string and drops the characters
        // between them.
        contentView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    // 点击时通知更换付款方式的监听
    public static void notifyClick(OnChangePaymentListener listener, View view) {
        if (PatchProxy.isSupport(new Object[]{listener, view}, null, changeQuickRedirect, 6857545)) {
            PatchProxy.accessDispatch(new Object[]{listener, view}, null, changeQuickRedirect, 6857545);
            return;
        }
        if (listener != null) {
            listener.onChangePayment();
        }
    }

    public void setOnChangePaymentListener(OnChangePaymentListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 12984654)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 12984654);
            return;
        }
        setOnClickListener(CellClickAdapter.create(listener));
    }
}
