/*
 * Renders the payment-method part of the half page: a CellView labelled with the payment method
 * and, for combined payment, a card container listing a major and a minor method with icon, name
 * and amount. Callers set the two click listeners and then pass a PaymentInfo to
 * setCombinationPaymentInfo, which decides between the single and the combined layout. Taps on the
 * cell reach the major listener and taps on the minor change control reach the minor listener,
 * each through a private listener class and a static dispatch method.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.Ids;
import com.meituan.android.pay.LayoutRes2;
import com.meituan.android.pay.halfpage.widget.CellView;
import com.meituan.android.pay.utils.HalfPageTextUtils;
import com.meituan.android.paybase.config.PayBaseConfig;

/**
 * 组合支付控件
 */
public class CombinationPaymentView extends LinearLayout {

    /**
     * These view references are looked up once in initViews from the inflated layout; the bind
     * methods write into them directly.
     */
    public TextView majorCard;
    public TextView minorCard;
    public ImageView majorIcon;
    public ImageView minorIcon;
    public TextView majorMoney;
    public TextView minorMoney;
    public CellView cellView;
    public LinearLayout cardContainer;

    /**
     * 主要的支付方式点击
     */
    public MajorPaymentClickListener majorPaymentClickListener;
    /**
     * 次要的支付方式点击
     */
    public MinorPaymentClickListener minorPaymentClickListener;

    /**
     * 组合支付信息，包括卡名、图标和支付金额
     */
    public static class PaymentInfo {
        // 主要的支付方式卡名
        public String majorCard;
        // 主要的支付方式图标
        public String majorIconUrl;
        // 主要的支付方式的支付金额
        public String majorMoney;

        // 次要的支付方式卡名
        public String minorCard;
        // 次要的支付方式图标
        public String minorIconUrl;
        // 次要的支付方式的支付金额
        public String minorMoney;

        /**
         * 是否为组合支付
         */
        public boolean combination;
    }

    public CombinationPaymentView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        // inflate adds the layout as children of this view, so every findViewById call below must
        // come after it.
        inflate(getContext(), LayoutRes2.mpay__halfpage_combination_payment_view, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        cellView = findViewById(Ids.mpay__halfpage_combination_payment_cell);
        majorIcon = findViewById(Ids.mpay__halfpage_combination_payment_major_icon);
        minorIcon = findViewById(Ids.mpay__halfpage_combination_payment_minor_icon);

        majorCard = findViewById(Ids.mpay__halfpage_combination_payment_major_card);
        minorCard = findViewById(Ids.mpay__halfpage_combination_payment_minor_card);

        majorMoney = findViewById(Ids.mpay__halfpage_combination_payment_major_money);
        minorMoney = findViewById(Ids.mpay__halfpage_combination_payment_minor_money);
        cardContainer = findViewById(Ids.mpay__halfpage_combination_payment_card_container);
        // Middle ellipsis keeps both the start and the end of long cell content visible.
        cellView.setContentEllipsize(TextUtils.TruncateAt.MIDDLE);
        // 变更次要支付方式
        findViewById(Ids.mpay__halfpage_combination_payment_minor_change).setOnClickListener(HeaderClickListener.create(this));
        // 付款方式栏
        cellView.setOnClickListener(FooterClickListener.create(this));
    }

    /**
     * 点击付款方式栏时，将点击事件传递给主要支付方式的监听
     */
    public static void onMajorPaymentClicked(CombinationPaymentView impl, View ignored) {
        // Either listener may be unset; a click with no listener set does nothing.
        if (impl.majorPaymentClickListener != null) {
            impl.majorPaymentClickListener.onClick();
        }
    }

    /**
     * 绑定主要支付方式数据
     *
     * @param info 组合支付的信息
     */
    public final void bindMajorPayment(PaymentInfo info) {
        // A null or empty URL hides the icon without loading anything; a non-empty one makes it
        // visible and hands the URL to the shared image loader from PayBaseConfig.
        if (TextUtils.isEmpty(info.majorIconUrl)) {
            majorIcon.setVisibility(GONE);
        } else {
            majorIcon.setVisibility(VISIBLE);
            PayBaseConfig.getInstance().getImageLoader().load(info.majorIconUrl).into(majorIcon);
        }

        majorCard.setText(info.majorCard);
        majorMoney.setText(info.majorMoney);
        // The runnable for majorCard is queued with post, so it runs later on the UI thread rather
        // than inside this call, after the new text has been set.
        post(TextLayoutRunnable.create(majorCard));
    }

    /**
     * 绑定次要支付方式的数据
     *
     * @param info 组合支付数据
     */
    public final void bindMinorPayment(PaymentInfo info) {
        if (TextUtils.isEmpty(info.minorIconUrl)) {
            minorIcon.setVisibility(GONE);
        } else {
            minorIcon.setVisibility(VISIBLE);
            PayBaseConfig.getInstance().getImageLoader().load(info.minorIconUrl).into(minorIcon);
        }
        minorCard.setText(info.minorCard);
        minorMoney.setText(info.minorMoney);
        // The minor card text is refreshed right away through HalfPageTextUtils below, and again
        // later when this posted runnable runs on the UI thread.
        post(TextRefreshRunnable.create(minorCard));
        HalfPageTextUtils.refreshText(minorCard);
    }

    /**
     * 点击变更次要支付方式时，进行点击事件的传递
     */
    public static void onMinorPaymentClicked(CombinationPaymentView impl, View ignored) {
        if (impl.minorPaymentClickListener != null) {
            impl.minorPaymentClickListener.onClick();
        }
    }

    /**
     * 设置组合支付信息
     */
    public void setCombinationPaymentInfo(PaymentInfo paymentInfo) {
        // A null info leaves the current display unchanged.
        if (paymentInfo == null) {
            return;
        }

        // A new CellInfo is built on each call; the label is fixed, and iconUrl stays unset in the
        // combined branch.
        CellView.CellInfo cellInfo = new CellView.CellInfo();
        cellInfo.label = "付款方式";
        // With combination true, the cell reads 组合支付 and both the major and minor rows are bound.
        // With false, the cell shows majorCard and majorIconUrl itself, the container is hidden
        // and the minor fields are ignored.
        if (paymentInfo.combination) {
            cellInfo.content = "组合支付";
            cardContainer.setVisibility(VISIBLE);
            bindMajorPayment(paymentInfo);
            bindMinorPayment(paymentInfo);
        } else {
            cellInfo.content = paymentInfo.majorCard;
            cellInfo.iconUrl = paymentInfo.majorIconUrl;
            cardContainer.setVisibility(GONE);
        }
        cellView.setCellInfo(cellInfo);
    }

    /**
     * 设置主要的支付方式点击的监听
     */
    public void setMajorPaymentClickListener(MajorPaymentClickListener source) {
        // Replaces any earlier listener; passing null turns taps on the payment cell into no-ops.
        majorPaymentClickListener = source;
    }

    /**
     * 设置次要的支付方式点击去变更的监听
     */
    public void setMinorPaymentClickListener(MinorPaymentClickListener minorPaymentClickListener) {
        // Replaces any earlier listener; passing null turns taps on the minor change control into
        // no-ops.
        this.minorPaymentClickListener = minorPaymentClickListener;
    }

    /**
     * 主要支付方式点击事件的监听
     */
    public interface MajorPaymentClickListener {
        void onClick();
    }

    /**
     * 次要支付方式的点击事件的监听
     */
    public interface MinorPaymentClickListener {
        void onClick();
    }

    /**
     * 点击次要支付方式的变更
     */
    private static class HeaderClickListener implements View.OnClickListener {
        private final CombinationPaymentView target;

        private HeaderClickListener(CombinationPaymentView target) {
            this.target = target;
        }

        public static HeaderClickListener create(CombinationPaymentView paymentView) {
            return new HeaderClickListener(paymentView);
        }

        public void onClick(View view) {
            onMinorPaymentClicked(target, view);
        }
    }

    /**
     * 点击付款方式栏
     */
    private static class FooterClickListener implements View.OnClickListener {
        private final CombinationPaymentView target;

        private FooterClickListener(CombinationPaymentView target) {
            this.target = target;
        }

        public static FooterClickListener create(CombinationPaymentView paymentView) {
            return new FooterClickListener(paymentView);
        }

        public void onClick(View view) {
            onMajorPaymentClicked(target, view);
        }
    }
}
