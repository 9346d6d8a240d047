/*
 * Shows a strip recommending one payment method, with text and button label taken from the
 * recommend area's guide floating layer. updateGuide finds the recommended payment by unique key
 * in the given list, fills both texts, and logs a view event when the layer object changes.
 * Several events set dismissed: finding no matching payment, a missing layer, a button tap, or
 * setMTPayment receiving the recommended payment. Once dismissed is set, no code in this class
 * clears it, so later updates keep the strip hidden. A button tap also logs a click event and
 * forwards the selected payment to the listener.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.common.analyse.PayAnalytics;
import com.meituan.android.pay.common.payment.bean.FloatingLayer;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.selectdialog.bean.MTHalfPageRecommendArea;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.TransactionInfo;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.StatisticsUtils;

import java.util.List;

public class MTHalfPageHomeGuideView extends RelativeLayout {
    public interface OnRecommendPaymentClickListener {
        void onRecommendPaymentClick(MTPayment mtPayment);
    }

    public TextView contentView;
    public TextView buttonView;
    /**
     * Once true, updateGuide returns early and keeps the view GONE. Nothing here resets it.
     */
    public boolean dismissed = false;
    public OnRecommendPaymentClickListener clickListener;
    /**
     * Set by updateGuide, and read by the click handler and by setMTPayment.
     */
    public MTPayment selectedPayment;
    /**
     * The last layer a view event was logged for. It is compared by reference, not by content.
     */
    public FloatingLayer guideLayer;

    public MTHalfPageHomeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Returns the first payment whose unique key equals the recommended key. It returns null for
     * an empty list, a null area, an empty key, or no match.
     */
    public static MTPayment findRecommendPayment(MTHalfPageRecommendArea recommendInfo, List<MTPayment> payments) {
        if (CollectionUtils.isEmpty(payments)) {
            return null;
        }
        if (recommendInfo == null || TextUtils.isEmpty(recommendInfo.getPayTypeUniqueKey())) {
            return null;
        }
        for (MTPayment payment : payments) {
            if (TextUtils.equals(recommendInfo.getPayTypeUniqueKey(), payment.getPayTypeUniqueKey())) {
                return payment;
            }
        }
        return null;
    }

    public final void initViews() {
        inflate(getContext(), R.layout.mpay__halfpage_home_guide_view, this);
        setBackgroundResource(R.drawable.mpay__bg_halfpage_guide);
        contentView = findViewById(R.id.mpay__halfpage_home_guide_content);
        buttonView = findViewById(R.id.mpay__halfpage_home_guide_button);
        buttonView.setOnClickListener(GuideViewClickListener.create(this));
    }

    public void updateGuide(MTHalfPageRecommendArea recommendInfo, List<MTPayment> payments) {
        if (dismissed) {
            // 已经被点掉的支付推荐区域，再次刷新支付方式等，或者刷flag等
            // 不进行重新bind
            setVisibility(GONE);
            return;
        }

        // When this is non-null, recommendInfo is also non-null, because findRecommendPayment
        // returns null for a null area. That is why the dereference below does not need its own
        // check.
        selectedPayment = findRecommendPayment(recommendInfo, payments);
        if (selectedPayment == null) {
            setVisibility(GONE);
            dismissed = true;
            return;
        }
        // This local variable shadows the field. The field is updated only when the reference
        // differs.
        FloatingLayer guideLayer = recommendInfo.getGuideFloatingLayer();
        if (guideLayer != null) {
            contentView.setText(guideLayer.getFirstContent());
            buttonView.setText(guideLayer.getSecondContent());
            // A different layer object logs the view event again, even if its texts match.
            // Repeated updates with the same object log nothing.
            if (this.guideLayer != guideLayer) {
                this.guideLayer = guideLayer;
                PayAnalytics.logEvent("c_pay_gd33wlbs", "b_pay_w743beoy_mv", "云帆独立支付收银台-推荐模块",
                        new AnalyticsReporter.AnalyseParamsBuilder()
                        .add("trans_id", TransactionInfo.getTransId())
                        .add("pay_type", selectedPayment.getPayType())
                        .build(), StatisticsUtils.EventType.VIEW);
            }
        } else {
            setVisibility(GONE);
            dismissed = true;
            return;
        }

    }

    /**
     * The strip is hidden and dismissed before the listener runs, so the strip is already gone
     * when the recommended payment is reported.
     */
    private static void onGuideButtonClick(MTHalfPageHomeGuideView view, View clickedView) {
        view.setVisibility(GONE);
        view.dismissed = true;
        PayAnalytics.logEvent("c_pay_gd33wlbs", "b_pay_w743beoy_mc",
                "云帆独立支付收银台-推荐模块",
                new AnalyticsReporter.AnalyseParamsBuilder()
                .add("trans_id", TransactionInfo.getTransId())
                .add("pay_type", view.selectedPayment.getPayType())
                .build(), StatisticsUtils.EventType.CLICK);
        if (view.clickListener != null) {
            view.clickListener.onRecommendPaymentClick(view.selectedPayment);
        }
    }

    /**
     * Uses the same three conditions that make updateGuide keep the strip, but without touching
     * views or flags.
     */
    public static boolean shouldShowGuide(MTHalfPageRecommendArea recommendInfo, List<MTPayment> payments) {
        return recommendInfo != null
                && findRecommendPayment(recommendInfo, payments) != null
                && recommendInfo.getGuideFloatingLayer() != null;
    }

    /**
     * The payment must be non-null. Once the recommended payment becomes the selected one, the
     * strip hides for good, whatever later updateGuide calls bring.
     */
    public void setMTPayment(MTPayment payment) {
        if (selectedPayment != null
                && TextUtils.equals(selectedPayment.getPayTypeUniqueKey(), payment.getPayTypeUniqueKey())) {
            setVisibility(GONE);
            dismissed = true;
        }
    }

    public void setOnClickRecommendMTPaymentListener(@Nullable OnRecommendPaymentClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Keeps a reference to the view and sends every click on the button to the static
     * onGuideButtonClick.
     */
    private static class GuideViewClickListener implements OnClickListener {
        private MTHalfPageHomeGuideView mTHalfPageHomeGuideView;

        public static OnClickListener create(MTHalfPageHomeGuideView view) {
            return new GuideViewClickListener(view);
        }

        private GuideViewClickListener(MTHalfPageHomeGuideView mTHalfPageHomeGuideView) {
            this.mTHalfPageHomeGuideView = mTHalfPageHomeGuideView;
        }

        @Override
        public void onClick(View v) {
            MTHalfPageHomeGuideView.onGuideButtonClick(mTHalfPageHomeGuideView, v);
        }
    }
}
