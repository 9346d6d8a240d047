/*
 * Shows the amount area of the half-page checkout: a final price, a struck-through original price
 * and a countdown line. bindData is the entry point: it sets the original price, then the final
 * price, then registers with the shared RequestCountDownManager so that each tick reaches
 * showCountDown through onCountDownTick. The final price is the order money minus the chosen
 * payment's discount, with a floor of 0.01, and lastPrice keeps the shown value so that a later
 * bind can roll from it. stopCountDown unregisters the listener that startCountDown registered.
 * Each method first lets the PatchProxy check take over the call.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.desk.component.bean.precomponent.PreTransInfo;
import com.meituan.android.pay.utils.DiscountUtils;
import com.meituan.android.paybase.utils.AmountFormatUtils;
import com.meituan.android.paybase.utils.ArithmeticUtils;
import com.meituan.android.paybase.utils.TypefaceUtils;
import com.meituan.android.paycommon.lib.utils.RequestCountDownManager;
import com.meituan.android.paycommon.lib.widgets.AutoChangeNumberView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.Locale;

public class MTHalfPageOrderInfoAreaView extends LinearLayout {
    /**
     * Duration argument passed to animateNumber for the price roll.
     */
    private static final int ANIMATED = 450;
    public static ChangeQuickRedirect changeQuickRedirect;
    public AutoChangeNumberView finalPriceView;
    public TextView originPriceView;
    public TextView timeView;

    /**
     * Created once on the first startCountDown and then reused, so later registrations and
     * stopCountDown all use the same object; it is null until then.
     */
    public RequestCountDownManager.CountDownCallback countDownListener;
    /**
     * Last final price written by updateFinalPrice; it starts at 0.0 and is the start value of the
     * next roll animation.
     */
    public double lastPrice;

    public MTHalfPageOrderInfoAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        // When the patch proxy supports this method, the call is handed to it and the normal body
        // is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1522532)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1522532);
            return;
        }

        initView();
    }

    public final void initView() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12228242)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12228242);
            return;
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.mpay__halfpage_order_info_area_view, this);
        finalPriceView = findViewById(R.id.mpay__id_halfpage_order_info_area_final_price);
        originPriceView = findViewById(R.id.mpay__id_halfpage_order_info_area_origin_price);
        timeView = findViewById(R.id.mpay__id_halfpage_order_info_area_time);

        // Skips the font lookup in the layout editor preview. The returned typeface is applied to
        // both the amount and the currency symbol, and only when it is not null.
        if (!isInEditMode()) {
            Typeface typeface = TypefaceUtils.getTypeface(getContext());
            if (typeface != null) {
                finalPriceView.setTypeface(typeface);
                final TextView symbolView = findViewById(R.id.mpay__id_halfpage_order_info_area_money_symbol);
                symbolView.setTypeface(typeface);
            }
        }
    }

    public void bindData(PreTransInfo preTransInfo, MTPayment mtPayment) {
        Object[] args = {preTransInfo, mtPayment};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1079109)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1079109);
            return;
        }
        // Order of steps: original price, then final price, then countdown registration.
        updateOriginPrice(preTransInfo, mtPayment);
        updateFinalPrice(preTransInfo, mtPayment);
        startCountDown();
    }

    /**
     * 启动倒计时刷新.
     */
    public final void startCountDown() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7929411)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7929411);
            return;
        }
        if (countDownListener == null) {
            countDownListener = new RequestCountDownManager.CountDownListener() {
                @Override
                public void onTick(final long time) {
                    onCountDownTick(MTHalfPageOrderInfoAreaView.this, time);
                }

            };
        }

        // Registers on every call, each time with the same listener object.
        RequestCountDownManager.getInstance().register(getContext(), countDownListener);
    }

    public final void updateFinalPrice(PreTransInfo preTransInfo, MTPayment currentMTPayment) {
        Object[] args = {preTransInfo, currentMTPayment};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10837359)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10837359);
            return;
        }
        // Order money is turned into a string and parsed to a double, made a BigDecimal, and the
        // payment's discount is subtracted; e.g. order 20.00 with discount 5.00 gives 15.00.
        BigDecimal finalPrice = ArithmeticUtils.subtract(BigDecimal.valueOf(Double.parseDouble(String.valueOf(preTransInfo.getOrderMoney()))),
                DiscountUtils.getDiscountAmount(currentMTPayment));

        // Held in a one-element array so that the animation listener reads the same value this
        // method computed.
        final double[] price = new double[]{finalPrice.doubleValue()};
        // A result of zero or below is shown as 0.01; e.g. order 10 with discount 12 gives -2,
        // which is displayed as 0.01.
        if (ArithmeticUtils.compare(price[0], 0) <= 0) {
            price[0] = 0.01;
        }

        // 获取原生TextView，查看是否已有金额；若无金额值，则立即显示；否则做数字滚动动画
        if (TextUtils.isEmpty(finalPriceView.getText())) {
            finalPriceView.setText(AmountFormatUtils.format(price[0]));
        } else {
            // Animates only when the value changed; an equal price leaves the text untouched. The
            // roll runs from lastPrice to the new price, and AmountAnimationListener gets the
            // shared array for the end of the animation.
            if (ArithmeticUtils.compareNumbers(Double.valueOf(lastPrice), Double.valueOf(price[0])) != 0) {
                finalPriceView.animateNumber((float) lastPrice, (float) price[0], "", ANIMATED, 0,
                        AmountAnimationListener.create(MTHalfPageOrderInfoAreaView.this, price));
            }
        }

        // Set in every branch, including when nothing animated, so the next call compares against
        // the value now on screen.
        lastPrice = price[0];
    }

    public final void updateOriginPrice(PreTransInfo preTransInfo, MTPayment currentMTPayment) {
        Object[] args = {preTransInfo, currentMTPayment};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 899604)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 899604);
            return;
        }
        // Without a discount the view becomes INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        if (!DiscountUtils.hasDiscount(currentMTPayment)) {
            originPriceView.setVisibility(INVISIBLE);
            return;
        }

        originPriceView.setVisibility(VISIBLE);
        // Money prefix followed by the formatted order money. The strikethrough below covers the
        // whole text, prefix included.
        String originalPrice = getContext().getString(R.string.mpay__money_prefix) +
                AmountFormatUtils.format(Double.parseDouble(String.valueOf(preTransInfo.getOrderMoney())));
        SpannableString spannableString = new SpannableString(originalPrice);
        spannableString.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        originPriceView.setText(spannableString);
    }

    public final void showCountDown(final long time) {
        Object[] args = {Long.valueOf(time)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14890017)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14890017);
            return;
        }
        StringBuilder builder = new StringBuilder(getContext().getString(R.string.mpay__count_down) + " ");

        // Splits the milliseconds into whole hours, minutes within the hour and seconds within the
        // minute; e.g. 3,725,000 ms gives 3725 s and 62 min, hence 1 h, then 2 min and 5 s.
        final long second = time / 1000L;
        final long minute = second / 60L;
        final int hour = (int) (minute / 60L);

        // The hour part is appended only when at least one full hour remains.
        if (hour != 0) {
            builder.append(String.format(Locale.getDefault(), "", hour));
        }
        final int minuteOfHour = (int) minute - hour * 60;
        builder.append(String.format(Locale.getDefault(), "", minuteOfHour))
                .append(String.format(Locale.getDefault(), "", (int) second - hour * 3600 - minuteOfHour * 60));

        if (timeView != null) {
            timeView.setText(builder.toString());
        }
    }

    /**
     * Static bridge that the anonymous listener in startCountDown uses to reach this instance.
     */
    public static void onCountDownTick(MTHalfPageOrderInfoAreaView view, long time) {
        view.showCountDown(time);
    }

    /**
     * Runs when the roll animation ends and writes the formatted amount from price[0], the array
     * shared with updateFinalPrice, so the text ends on the exact formatted value.
     */
    public static void onAmountAnimationEnd(MTHalfPageOrderInfoAreaView view, double[] price, Animator animator) {
        Object[] args = {view, price, animator};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7852795)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7852795);
            return;
        }
        view.finalPriceView.setText(AmountFormatUtils.format(price[0]));
    }

    /**
     * 取消订单信息区域对倒计时的监听.
     */
    public void stopCountDown() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5687016)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5687016);
            return;
        }
        // Passes the listener created by startCountDown; if startCountDown never ran, the field is
        // still null at this point.
        RequestCountDownManager.getInstance().unregister(getContext(), countDownListener);
    }
}
