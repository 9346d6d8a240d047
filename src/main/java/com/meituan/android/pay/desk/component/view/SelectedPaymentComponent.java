/*
 * Fills the card for the currently selected payment method: its icon, labels and display name,
 * plus either the chosen installment period or the reason installments are unavailable. All values
 * come from the HelloPayTransInfo that DeskDataHelper derives from the PaymentData. isAvailable
 * requires that info to exist with a non-empty display name. show inflates or reveals the tagged
 * container, and refresh binds the display part first, then the installment part. hide is empty,
 * so once the card is shown it stays visible even when later found unavailable.
 */
package com.meituan.android.pay.desk.component.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.bean.installment.PeriodCoupon;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.payment.utils.PaymentUtils;
import com.meituan.android.pay.common.promotion.bean.CombineLabel;
import com.meituan.android.pay.desk.ColorIds;
import com.meituan.android.pay.desk.DeskIds;
import com.meituan.android.pay.desk.DrawableIds;
import com.meituan.android.pay.desk.LayoutIds;
import com.meituan.android.pay.desk.component.DeskComponent;
import com.meituan.android.pay.desk.component.bean.standardcomponent.HelloPayTransInfo;
import com.meituan.android.pay.desk.component.bean.standardcomponent.SelectedInstallment;
import com.meituan.android.pay.desk.component.data.DeskDataHelper;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.ImageUtils;
import com.meituan.android.paycommon.lib.widgets.PayLabelContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SelectedPaymentComponent implements DeskComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout layout;
    public PaymentData paymentData;

    public SelectedPaymentComponent(LinearLayout container, PaymentData paymentData2) {
        Object[] objArr = {container, paymentData2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12804062)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12804062);
            return;
        }
        this.layout = container;
        this.paymentData = paymentData2;
    }

    @Override
    public void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12131141)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12131141);
            return;
        }
        ViewHelper.addTaggedView(this.layout, DeskIds.mpay__desk_no_select_payment_view, LayoutIds.paycommon__cobranded_card_container);
    }

    @Override
    public void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9968037)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9968037);
            return;
        }
        // Both binders dereference paymentInfo without null checks, so refresh relies on
        // isAvailable having returned true.
        HelloPayTransInfo paymentInfo = DeskDataHelper.getTransInfo(this.paymentData);
        // The binders search the whole container, which holds the layout inflated by show.
        bindPaymentDisplay(this.layout, paymentInfo);
        bindInstallment(this.layout, paymentInfo);
    }

    /**
     * Empty: when refreshComponent finds this component unavailable and calls hide, the card keeps
     * its previous visibility and content.
     */
    @Override
    public void hide() {
    }

    @Override
    public boolean isAvailable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16595353)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16595353)).booleanValue();
        }
        HelloPayTransInfo paymentInfo = DeskDataHelper.getTransInfo(this.paymentData);
        return paymentInfo != null && !TextUtils.isEmpty(paymentInfo.getDisplayName());
    }

    public final void bindInstallment(View display, HelloPayTransInfo paymentInfo) {
        Object[] objArr = {display, paymentInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13299322)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13299322);
            return;
        }
        SelectedInstallment installment = paymentInfo.getSelectedInstallment();
        LinearLayout installment_info = (LinearLayout) display.findViewById(DeskIds.installment_info);
        // Supported installments are bound in two steps. A missing selected installment or period
        // hides the whole installment_info block. Otherwise the title is shown, or set gone if
        // empty, and the content line is filled.
        if (PaymentUtils.isEnabled(paymentInfo.getIsSupportInstallment())) {
            if (installment == null || installment.getPeriod() == null) {
                installment_info.setVisibility(8);
                return;
            }
            Period period = installment.getPeriod();
            installment_info.setVisibility(0);
            TextView title = (TextView) display.findViewById(DeskIds.installment_title);
            TextView content = (TextView) display.findViewById(DeskIds.installment_content);
            String sTitle = period.getTitle();
            String sContent = period.getContent();
            List<PeriodCoupon> coupons = period.getCoupons();
            if (TextUtils.isEmpty(sTitle)) {
                title.setVisibility(8);
            } else {
                title.setVisibility(0);
                title.setText(sTitle);
            }
            // With no coupons, the content line shows the period's own content in the default
            // installment colour. With coupons, it shows only the first coupon's content in the
            // alternate colour. For example, coupons [c1, c2] display c1's text alone.
            if (CollectionUtils.isEmpty(coupons)) {
                content.setText(sContent);
                content.setTextColor(display.getResources().getColor(ColorIds.mpay__installment_content_color));
            } else if (coupons.get(0) != null) {
                content.setText(coupons.get(0).getContent());
                content.setTextColor(display.getResources().getColor(ColorIds.mpay__installment_content_color1));
            }
        } else if (!TextUtils.isEmpty(paymentInfo.getUnsupportedInstallmentReason())) {
            TextView tips = (TextView) display.findViewById(DeskIds.paycommon__installment_unavailable_reason);
            tips.setVisibility(0);
            tips.setText(paymentInfo.getUnsupportedInstallmentReason());
        }
    }

    public final void bindPaymentDisplay(View display, HelloPayTransInfo paymentInfo) {
        Object[] objArr = {display, paymentInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2870917)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2870917);
            return;
        }
        ImageView paymentIcon = (ImageView) display.findViewById(DeskIds.payment_icon);
        // A usable icon URL is loaded with the default picture as both placeholder and error
        // image. A missing icon or empty URL sets the default picture directly.
        if (paymentInfo.getIcon() != null && !TextUtils.isEmpty(paymentInfo.getIcon().getEnable())) {
            ImageUtils.loadImage(paymentInfo.getIcon().getEnable(), paymentIcon, DrawableIds.mpay__payment_default_pic, DrawableIds.mpay__payment_default_pic);
        } else {
            paymentIcon.setImageResource(DrawableIds.mpay__payment_default_pic);
        }
        List<CombineLabel> labels = paymentInfo.getLabels();
        // Labels are only pushed when the list is non-empty. An empty or null list leaves whatever
        // labels the container already shows.
        if (!CollectionUtils.isEmpty(labels)) {
            ((PayLabelContainer) display.findViewById(DeskIds.payment_label_container)).showLabels(labels, 3);
        }
        TextView bankNameTip = (TextView) display.findViewById(DeskIds.bank_name_tip);
        String displayName = paymentInfo.getDisplayName();
        // isAvailable already guarantees a non-empty name in the normal flow. If the name is
        // empty, the tip view keeps its earlier state.
        if (!TextUtils.isEmpty(displayName)) {
            bankNameTip.setVisibility(0);
            bankNameTip.setText(displayName);
        }
    }
}
