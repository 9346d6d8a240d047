/*
 * Builds the vertical stack of payment option cards for a cashier screen from a list of
 * CashierPayment objects. updatePayments walks the list once and groups consecutive items by kind.
 * Folded items, while foldState is true, go into a FoldableLayout that a "more" row expands. Each
 * MT pay type gets its own PaymentBackgroundView filled by MTPaymentPack, and other payments share
 * a card LinearLayout. Areas are later recognized only by their string tags; clicks go out through
 * three public listener fields, applyDiscounts pushes discount data down the built tree, and
 * foldState survives save and restore through a Bundle.
 */
package com.meituan.android.cashier.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.cashier.CashierColor;
import com.meituan.android.cashier.CashierDimen;
import com.meituan.android.cashier.CashierDrawable;
import com.meituan.android.cashier.CashierId;
import com.meituan.android.cashier.CashierString;
import com.meituan.android.cashier.LayoutRes2;
import com.meituan.android.cashier.base.view.revision.PaymentItemView;
import com.meituan.android.cashier.common.CashierAnalytics;
import com.meituan.android.cashier.fragment.StandardCashierFragment;
import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.cashier.retrofit.CashierRequestFactory;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.pay.common.payment.bean.DeductSwitchDiscount;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.desk.pack.MTPaymentPack;
import com.meituan.android.pay.desk.payment.DiscountUpdatable;
import com.meituan.android.pay.desk.payment.PaymentUpdatable;
import com.meituan.android.pay.desk.payment.discount.DiscountCalculator;
import com.meituan.android.pay.desk.payment.view.PaymentBackgroundView;
import com.meituan.android.paycommon.lib.widgets.FoldableLayout;
import com.meituan.android.paycommon.lib.widgets.ThrottledClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class StandardCashierPaymentAreaView extends LinearLayout {
    /**
     * Passed to every PatchProxy.isSupport check below; a method skips its own body only when that
     * check returns true, and then accessDispatch handles the call instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Area kinds are told apart only by comparing getTag with these strings through
     * TextUtils.equals, so any tag change has to hold for every check. The MT area uses a literal
     * tag that no method compares.
     */
    private static final String STANDARDCASHIER_TAG_AREA_FOLDED = "standardcashier_tag_area_folded";
    private static final String STANDARDCASHIER_TAG_AREA_THIRD_PAY = "standardcashier_tag_area_third_pay";

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; the superclass state
     * is nested under the first key.
     */
    private static final String STANDARD_STATE = "StandardCashierPaymentAreaView_state";
    private static final String FOLD_STATE = "StandardCashierPaymentAreaView_fold_state";
    public ThirdPaymentClickListener thirdPaymentClickListener;
    public MTPaymentPack.OnMTPaymentClickListener mtPaymentClickListener;
    public com.meituan.android.pay.desk.pack.OnMTPaymentInnerClickListener mtPaymentInnerClickListener;
    /**
     * Starts true and turns false once the user taps a "more" row. While true, updatePayments
     * routes folded payments into foldable areas; once false they are laid out like any other
     * payment.
     */
    public boolean foldState;

    public StandardCashierPaymentAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // If the guard dispatches, the constructor body is skipped and foldState keeps the Java
        // default of false instead of true.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1838124)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1838124);
            return;
        }
        foldState = true;
        initView();
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12151875)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12151875);
            return;
        }
        setOrientation(VERTICAL);
    }

    /**
     * Creates a collapsed FoldableLayout whose folded view is the "more" row; its extended view
     * stays empty until addFoldedPayment fills it.
     */
    public final FoldableLayout createFoldedArea(StandardCashierFragment fragment, ViewGroup lastView) {
        if (PatchProxy.isSupport(new Object[]{fragment, lastView}, this, changeQuickRedirect, 12252423)) {
            return (FoldableLayout) PatchProxy.accessDispatch(new Object[]{fragment, lastView}, this, changeQuickRedirect, 12252423);
        }
        FoldableLayout foldedArea = new FoldableLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        foldedArea.setTag(STANDARDCASHIER_TAG_AREA_FOLDED);
        // When the previous area is a third-party card, the folded area becomes that card's last
        // child, which is where collapseFoldedAreas looks for it; otherwise it becomes a card of
        // its own in this view.
        if (lastView != null && TextUtils.equals((CharSequence) lastView.getTag(), STANDARDCASHIER_TAG_AREA_THIRD_PAY)) {
            // Attached inside the preceding third-party card, so the "more" entry has no card head of its own
            View moreView = createMoreView(fragment, foldedArea, false);
            foldedArea.setFoldedView(moreView);
            lastView.addView(foldedArea, lp);
        } else {
            View moreView = createMoreView(fragment, foldedArea, true);
            foldedArea.setFoldedView(moreView);
            // A standalone folded card gets the same top and side margins and background as a card
            // from createThirdPayArea.
            lp.topMargin = getResources().getDimensionPixelOffset(CashierDimen.cashier___pay_type_card_margin_bottom);
            lp.leftMargin = getResources().getDimensionPixelOffset(CashierDimen.cashier___pay_type_card_margin);
            lp.rightMargin = getResources().getDimensionPixelOffset(CashierDimen.cashier___pay_type_card_margin);
            foldedArea.setBackgroundResource(CashierDrawable.cashier__bg_paytype);
            addView(foldedArea, lp);
        }
        // Folding happens before any payment row is added, so only the "more" row shows until the
        // user expands it.
        foldedArea.fold();
        return foldedArea;
    }

    /**
     * Inflates the "more payments" row. A tap clears foldState, logs two analytics events and
     * expands foldedArea over 200 ms. haveCardHead picks between a standalone card layout and an
     * inline one.
     */
    public final View createMoreView(final StandardCashierFragment fragment, final FoldableLayout foldedArea, boolean haveCardHead) {
        if (PatchProxy.isSupport(new Object[]{fragment, foldedArea, new Byte(haveCardHead ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9193517)) {
            return (View) PatchProxy.accessDispatch(new Object[]{fragment, foldedArea, new Byte(haveCardHead ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9193517);
        }
        View moreView = LayoutInflater.from(getContext()).inflate(LayoutRes2.cashier__payment_more_view, null);
        final TextView moreText = (TextView) moreView.findViewById(CashierId.cashier_more_payment);
        ImageView moreArrow = (ImageView) moreView.findViewById(CashierId.cashier_more_arrow);
        moreView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Cleared before the animation, so a later updatePayments or a saved state already
                // lays out folded payments as unfolded.
                foldState = false;
                AnalyticsReporter.logEvent("b_zP3hQ",
                        "点击更多支付方式",
                        new AnalyticsReporter.AnalyseParamsBuilder().add("IS_BOTTOM", "TRUE").build(),
                        AnalyticsReporter.EventType.CLICK, -1);
                CashierAnalytics.reportClick(fragment.getAnalyticsPage(),
                        "b_v6xIt",
                        new AnalyticsReporter.ExtraParamsBuilder().addCommon().build());
                // Scrolling is disabled while the unfold animation runs
                foldedArea.unfoldWithAnimation(200, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The fragment's view may be gone by the time a callback runs, so both
                        // callbacks check the view and the scroll layout for null; scrolling comes
                        // back only in onAnimationEnd.
                        if (fragment.getView() != null) {
                            MTCashierScrollView scrollLayout = (MTCashierScrollView) fragment.getView().findViewById(CashierId.cashier_scroll_layout);
                            if (scrollLayout != null) {
                                scrollLayout.setScrollable(true);
                            }
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (fragment.getView() != null) {
                            MTCashierScrollView scrollLayout = (MTCashierScrollView) fragment.getView().findViewById(CashierId.cashier_scroll_layout);
                            if (scrollLayout != null) {
                                scrollLayout.setScrollable(false);
                            }
                        }
                    }
                });
            }
        });
        // The cast requires the arrow's parent in the inflated layout to be a RelativeLayout; the
        // rule is added to the existing params in place.
        RelativeLayout.LayoutParams arrowLayout = (RelativeLayout.LayoutParams) moreArrow.getLayoutParams();
        // With a card head the text gets its own string, 16sp size and colour, and the arrow sits
        // at the right edge. Without one, the text keeps the layout defaults and the arrow sits
        // just right of the text.
        if (haveCardHead) {
            moreText.setText(getContext().getString(CashierString.cashier__unfold_mt_more_payment2));
            arrowLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            moreText.setTextSize(16);
            moreText.setTextColor(getResources().getColor(CashierColor.cashier__black6));
        } else {
            arrowLayout.addRule(RelativeLayout.RIGHT_OF, CashierId.cashier_more_payment);
        }
        return moreView;
    }

    /**
     * Each MT area is a new child of this view. It gets a top margin only when something comes
     * before it and, unlike the other cards, no side margins or card background.
     */
    public final PaymentBackgroundView createMtArea(ViewGroup lastView) {
        if (PatchProxy.isSupport(new Object[]{lastView}, this, changeQuickRedirect, 9156440)) {
            return (PaymentBackgroundView) PatchProxy.accessDispatch(new Object[]{lastView}, this, changeQuickRedirect, 9156440);
        }
        PaymentBackgroundView mtArea = new PaymentBackgroundView(getContext());
        mtArea.setOrientation(VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (lastView != null) {
            lp.topMargin = getResources().getDimensionPixelOffset(CashierDimen.cashier___pay_type_card_margin_bottom);
        }
        mtArea.setTag("standardcashier_tag_area_mt");
        addView(mtArea, lp);
        return mtArea;
    }

    /**
     * A new third-party card always gets side margins; the top margin is added only when lastView
     * is non-null, so the first card sits flush at the top.
     */
    public final LinearLayout createThirdPayArea(ViewGroup lastView) {
        if (PatchProxy.isSupport(new Object[]{lastView}, this, changeQuickRedirect, 3885084)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[]{lastView}, this, changeQuickRedirect, 3885084);
        }
        LinearLayout thirdPayArea = new LinearLayout(getContext());
        thirdPayArea.setOrientation(VERTICAL);
        thirdPayArea.setBackgroundResource(CashierDrawable.cashier__bg_paytype);
        thirdPayArea.setTag(STANDARDCASHIER_TAG_AREA_THIRD_PAY);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = lp.rightMargin = getResources().getDimensionPixelOffset(CashierDimen.cashier___pay_type_card_margin);
        if (lastView != null) {
            lp.topMargin = getResources().getDimensionPixelOffset(CashierDimen.cashier___pay_type_card_margin_bottom);
        }
        addView(thirdPayArea, lp);
        return thirdPayArea;
    }

    /**
     * Hides the divider under the last payment row of a folded area, both through setShowDivider
     * and by setting the divider view to GONE. Null and areas with other tags are ignored. The
     * last child of the extended view must be a PaymentItemView.
     */
    public final void hideFoldedDivider(ViewGroup foldedArea) {
        if (PatchProxy.isSupport(new Object[]{foldedArea}, this, changeQuickRedirect, 2594458)) {
            PatchProxy.accessDispatch(new Object[]{foldedArea}, this, changeQuickRedirect, 2594458);
            return;
        }
        if (foldedArea == null) {
            return;
        }
        if (TextUtils.equals((CharSequence) foldedArea.getTag(), STANDARDCASHIER_TAG_AREA_FOLDED)) {

            ViewGroup extendedView = (ViewGroup) ((FoldableLayout) foldedArea).getExtendedView();
            if (extendedView == null) return;
            PaymentItemView lastPaymentView = (PaymentItemView) extendedView.getChildAt(extendedView.getChildCount() - 1);
            lastPaymentView.setShowDivider(false);
            lastPaymentView.findViewById(CashierId.mpay__payment_divider).setVisibility(GONE);
        }
    }

    /**
     * Same as hideFoldedDivider but for a third-party card, whose last child must be a
     * PaymentItemView; updatePayments does not call it when a folded area has just been nested as
     * that last child.
     */
    public final void hideThirdPayDivider(ViewGroup foldedArea) {
        if (PatchProxy.isSupport(new Object[]{foldedArea}, this, changeQuickRedirect, 8862472)) {
            PatchProxy.accessDispatch(new Object[]{foldedArea}, this, changeQuickRedirect, 8862472);
            return;
        }
        if (foldedArea == null) {
            return;
        }
        if (TextUtils.equals((CharSequence) foldedArea.getTag(), STANDARDCASHIER_TAG_AREA_THIRD_PAY)) {

            LinearLayout thirdPayArea = (LinearLayout) foldedArea;
            PaymentItemView lastPaymentView = (PaymentItemView) thirdPayArea.getChildAt(thirdPayArea.getChildCount() - 1);
            lastPaymentView.setShowDivider(false);
            lastPaymentView.findViewById(CashierId.mpay__payment_divider).setVisibility(GONE);
        }
    }

    /**
     * Appends a folded payment and returns the area, which the caller keeps as the next lastArea.
     * For example, with payments [third A, folded B, folded C], A makes a card, B makes a folded
     * area nested in that card, and C finds lastArea tagged folded and joins B's extended view.
     */
    public final ViewGroup addFoldedPayment(StandardCashierFragment fragment, ViewGroup lastArea, CashierPayment payment) {
        if (PatchProxy.isSupport(new Object[]{fragment, lastArea, payment}, this, changeQuickRedirect, 4812717)) {
            return (ViewGroup) PatchProxy.accessDispatch(new Object[]{fragment, lastArea, payment}, this, changeQuickRedirect, 4812717);
        }
        FoldableLayout foldedArea;
        if (lastArea != null && TextUtils.equals((CharSequence) lastArea.getTag(), STANDARDCASHIER_TAG_AREA_FOLDED)) {
            foldedArea = (FoldableLayout) lastArea;
        } else {
            foldedArea = createFoldedArea(fragment, lastArea);
        }
        LinearLayout paymentParent;
        // The extended view is created lazily for the first folded payment of an area; later
        // payments reuse it.
        if (foldedArea.getExtendedView() == null) {
            paymentParent = new LinearLayout(getContext());
            paymentParent.setOrientation(VERTICAL);
            paymentParent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            foldedArea.setExtendedView(paymentParent);
        } else {
            paymentParent = (LinearLayout) foldedArea.getExtendedView();
        }
        paymentParent.addView(createPaymentItem(payment));

        return foldedArea;
    }

    /**
     * Appends the payment to the previous card when that card is third-party; otherwise, for
     * example after an MT or folded area, a new card is started.
     */
    public final ViewGroup addThirdPayment(ViewGroup lastArea, CashierPayment payment) {
        if (PatchProxy.isSupport(new Object[]{lastArea, payment}, this, changeQuickRedirect, 9000239)) {
            return (ViewGroup) PatchProxy.accessDispatch(new Object[]{lastArea, payment}, this, changeQuickRedirect, 9000239);
        }
        LinearLayout thirdPayArea;
        if (lastArea != null && TextUtils.equals((CharSequence) lastArea.getTag(), STANDARDCASHIER_TAG_AREA_THIRD_PAY)) {
            thirdPayArea = (LinearLayout) lastArea;
        } else {
            thirdPayArea = createThirdPayArea(lastArea);
        }
        thirdPayArea.addView(createPaymentItem(payment));

        return thirdPayArea;
    }

    /**
     * Every MT payment gets a fresh area that is never reused by a later payment, themed with
     * applyTheme before the pack's view is added.
     */
    public final PaymentBackgroundView createMtPaymentArea(CashierPayment payment, StandardCashierFragment fragment, ViewGroup lastArea) {
        if (PatchProxy.isSupport(new Object[]{payment, fragment, lastArea}, this, changeQuickRedirect, 8317226)) {
            return (PaymentBackgroundView) PatchProxy.accessDispatch(new Object[]{payment, fragment, lastArea}, this, changeQuickRedirect, 8317226);
        }
        PaymentBackgroundView mtArea = createMtArea(lastArea);
        mtArea.applyTheme(payment);
        MTPaymentPack pack = new MTPaymentPack(payment);
        mtArea.addView(pack.createView(fragment));
        // The listener field is read at click time, so a listener set after the areas are built
        // still receives MT clicks.
        pack.setOnMTPaymentClickListener(paymentData -> notifyMtPaymentClick(this, paymentData));
        // Each callback forwards to mtPaymentInnerClickListener only when it is set; otherwise the
        // event is dropped.
        pack.setMTPaymentInnerClickListener(new com.meituan.android.pay.desk.pack.OnMTPaymentInnerClickListener() {
            @Override
            public void onCheckedChanged(android.view.View view, CompoundButton compoundButton, boolean b) {
                if (mtPaymentInnerClickListener != null) {
                    mtPaymentInnerClickListener.onCheckedChanged(view, compoundButton, b);
                }

            }

            @Override
            public void onPaymentClick(MTPayment mtPayment) {
                if (mtPaymentInnerClickListener != null) {
                    mtPaymentInnerClickListener.onPaymentClick(mtPayment);
                }

            }

            @Override
            public void onViewClick(android.view.View view) {
                if (mtPaymentInnerClickListener != null) {
                    mtPaymentInnerClickListener.onViewClick(view);
                }

            }

            @Override
            public void onSwitchCheckedChanged(android.view.View view, CompoundButton compoundButton, boolean b) {
                if (mtPaymentInnerClickListener != null) {
                    mtPaymentInnerClickListener.onSwitchCheckedChanged(view, compoundButton, b);
                }

            }

            @Override
            public void onTipClick(android.view.View view) {
                if (mtPaymentInnerClickListener != null) {
                    mtPaymentInnerClickListener.onTipClick(view);
                }
            }

            @Override
            public void onDetailClick(android.view.View view) {
                if (mtPaymentInnerClickListener != null) {
                    mtPaymentInnerClickListener.onDetailClick(view);
                }
            }
        });
        return mtArea;
    }

    /**
     * Every row starts with its divider shown; the hide helpers later remove it from the last row
     * of each finished area. Folded and third-party rows both report clicks through
     * notifyThirdPaymentClick.
     */
    public final PaymentItemView createPaymentItem(CashierPayment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, changeQuickRedirect, 7327172)) {
            return (PaymentItemView) PatchProxy.accessDispatch(new Object[]{payment}, this, changeQuickRedirect, 7327172);
        }
        PaymentItemView paymentItem = new PaymentItemView(getContext());
        paymentItem.setNoPromoInfo(payment.getNoPromoInfo());
        paymentItem.setShowDivider(true);
        paymentItem.bind(payment);
        paymentItem.setOnClickListener(v -> notifyThirdPaymentClick(this, payment, v));
        return paymentItem;
    }

    /**
     * Rebuilds the whole stack. removeAllViews runs before the empty check, so a null or empty
     * list leaves the view empty. lastArea holds the area that received the previous payment.
     */
    public void updatePayments(List<CashierPayment> payments, StandardCashierFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{payments, fragment}, this, changeQuickRedirect, 6188690)) {
            PatchProxy.accessDispatch(new Object[]{payments, fragment}, this, changeQuickRedirect, 6188690);
            return;
        }
        ViewGroup lastArea = null;
        removeAllViews();
        if (CollectionUtils.isEmpty(payments)) {
            return;
        }
        // Consecutive payments of the same kind share one area; the last item of a finished area loses its divider
        for (CashierPayment payment : payments) {

            ViewGroup currentArea;
            // Both conditions are needed: after the user expands a "more" row, foldState is false
            // and folded payments take the MT or third-party path by pay type.
            if (payment.isFolded() && foldState) {

                currentArea = addFoldedPayment(fragment, lastArea, payment);
            } else {
                if (com.meituan.android.pay.common.payment.utils.PayTypeUtils.isMTPayType(payment.getPayType())) {
                    currentArea = createMtPaymentArea(payment, fragment, lastArea);
                } else {
                    currentArea = addThirdPayment(lastArea, payment);
                }
            }
            // An exposure event is reported once for each payment, whatever area it landed in.
            CashierAnalytics.reportView(fragment.getAnalyticsPage(),
                    "b_3p4zs2ds",
                    getContext().getString(CashierString.mpay__mge_act_show_pay_type),
                    com.meituan.android.cashier.base.utils.CashierReportUtils.getPayTypeParams(payment),
                    -1);
            // A change of area means the previous area is finished and its last row loses its
            // divider. For example, [third A, third B, MT C]: A and B share one card, then C gets
            // a new MT area, so B's divider is hidden.
            if (lastArea != currentArea && lastArea != null) {
                if (TextUtils.equals((CharSequence) lastArea.getTag(), STANDARDCASHIER_TAG_AREA_FOLDED)) {
                    hideFoldedDivider(lastArea);
                }
                // When the new area is folded, createFoldedArea may have nested it inside the
                // previous third-party card, making a FoldableLayout that card's last child; the
                // card's divider is left alone in that case.
                if (TextUtils.equals((CharSequence) lastArea.getTag(), STANDARDCASHIER_TAG_AREA_THIRD_PAY)
                        && !TextUtils.equals((CharSequence) currentArea.getTag(), STANDARDCASHIER_TAG_AREA_FOLDED)) {
                    hideThirdPayDivider(lastArea);
                }
            }
            lastArea = currentArea;
        }
        // The final area never gets a successor, so its last divider is handled here; MT areas are
        // left unchanged.
        if (lastArea != null) {
            if (TextUtils.equals((CharSequence) lastArea.getTag(), STANDARDCASHIER_TAG_AREA_FOLDED)) {
                hideFoldedDivider(lastArea);
            } else if (TextUtils.equals((CharSequence) lastArea.getTag(), STANDARDCASHIER_TAG_AREA_THIRD_PAY)) {
                hideThirdPayDivider(lastArea);
            }
        }
    }

    /**
     * Expects the Bundle built by onSaveInstanceState and unwraps the superclass state from it. If
     * the saved foldState is false, any folded areas already present are expanded at once with
     * unfold, without animation.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 3078018)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 3078018);
            return;
        }
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(STANDARD_STATE));
        foldState = bundle.getBoolean(FOLD_STATE);
        if (!foldState) {
            collapseFoldedAreas();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 254913)) {
            return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 254913);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(STANDARD_STATE, super.onSaveInstanceState());
        bundle.putBoolean(FOLD_STATE, foldState);
        return bundle;
    }

    /**
     * Walks the children depth-first. PaymentUpdatable views get the raw discount; other
     * DiscountUpdatable views get a DeductSwitchDiscount built from the cashier's total fee and
     * deduct info; remaining LinearLayouts are searched recursively. A view matching both
     * interfaces gets only updatePayment, and with a null discount the recursion still runs but
     * nothing is updated.
     */
    public final void applyDiscountRecursive(final PaymentData discount, ViewGroup viewGroup, final Cashier cashier) {
        if (PatchProxy.isSupport(new Object[]{discount, viewGroup, cashier}, this, changeQuickRedirect, 16079904)) {
            PatchProxy.accessDispatch(new Object[]{discount, viewGroup, cashier}, this, changeQuickRedirect, 16079904);
            return;
        }

        int size = viewGroup.getChildCount();
        for (int x = 0; x < size; x++) {
            View childView = viewGroup.getChildAt(x);
            if (childView instanceof PaymentUpdatable && discount != null) {
                ((PaymentUpdatable) childView).updatePayment(discount);
            } else if (childView instanceof DiscountUpdatable && discount != null) {
                // Computed again for each DiscountUpdatable view from the same inputs.
                DeductSwitchDiscount deductSwitchDiscount = DiscountCalculator.getDeductSwitchDiscount(cashier.getTotalFee(),
                        CashierRequestFactory.getDeductInfo(cashier), discount);
                ((DiscountUpdatable) childView).updateDiscount(deductSwitchDiscount);
            } else if (childView instanceof LinearLayout) {
                applyDiscountRecursive(discount, (LinearLayout) childView, cashier);
            }
        }
    }

    /**
     * Every direct child is cast to ViewGroup, which holds for all three area kinds that
     * updatePayments creates.
     */
    public void applyDiscounts(final PaymentData discount, final Cashier cashier) {
        if (PatchProxy.isSupport(new Object[]{discount, cashier}, this, changeQuickRedirect, 14605477)) {
            PatchProxy.accessDispatch(new Object[]{discount, cashier}, this, changeQuickRedirect, 14605477);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            applyDiscountRecursive(discount, (ViewGroup) getChildAt(i), cashier);
        }
    }

    /**
     * Expands each folded area in either place createFoldedArea can put it: as a direct child of
     * this view, or as the last child of a third-party card.
     */
    public final void collapseFoldedAreas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1512884)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1512884);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (TextUtils.equals((CharSequence) getChildAt(i).getTag(), STANDARDCASHIER_TAG_AREA_FOLDED)) {
                ((FoldableLayout) getChildAt(i)).unfold();
            } else if (TextUtils.equals((CharSequence) getChildAt(i).getTag(), STANDARDCASHIER_TAG_AREA_THIRD_PAY)) {
                ViewGroup thirdPayArea = (ViewGroup) getChildAt(i);
                View finalChild = thirdPayArea.getChildAt(thirdPayArea.getChildCount() - 1);
                if (finalChild instanceof FoldableLayout) {
                    ((FoldableLayout) finalChild).unfold();
                }
            }
        }
    }

    /**
     * Static bridge used by the MT pack's listener; the click is dropped when no listener is set.
     */
    public static void notifyMtPaymentClick(StandardCashierPaymentAreaView self, PaymentData mtPayment) {
        if (PatchProxy.isSupport(new Object[]{self, mtPayment}, null, changeQuickRedirect, 13120591)) {
            PatchProxy.accessDispatch(new Object[]{self, mtPayment}, null, changeQuickRedirect, 13120591);
            return;
        }
        if (self.mtPaymentClickListener != null) {
            self.mtPaymentClickListener.onMTPaymentClick(mtPayment);
        }
    }

    /**
     * Only the selected payment reaches the listener; nothing happens when none is set.
     */
    public static void notifyThirdPaymentClick(StandardCashierPaymentAreaView self, CashierPayment selectedPayment, View v) {
        if (PatchProxy.isSupport(new Object[]{self, selectedPayment, v}, null, changeQuickRedirect, 7478583)) {
            PatchProxy.accessDispatch(new Object[]{self, selectedPayment, v}, null, changeQuickRedirect, 7478583);
            return;
        }
        if (self.thirdPaymentClickListener != null) {
            self.thirdPaymentClickListener.onPaymentClick(selectedPayment);
        }
    }

    /**
     * Replaces the previous listener; null makes row clicks do nothing.
     */
    public void setOnThirdPaymentClickListener(@Nullable ThirdPaymentClickListener listener) {
        this.thirdPaymentClickListener = listener;
    }

    public void setOnMTPaymentClick(MTPaymentPack.OnMTPaymentClickListener mtPaymentClickListener) {
        this.mtPaymentClickListener = mtPaymentClickListener;
    }

    public void setMTPaymentInnerClick(com.meituan.android.pay.desk.pack.OnMTPaymentInnerClickListener desk) {
        this.mtPaymentInnerClickListener = desk;
    }

    /**
     * Receives the CashierPayment bound to the tapped row, for both folded rows and third-party
     * rows.
     */
    public interface ThirdPaymentClickListener {
        void onPaymentClick(CashierPayment selectedPayment);

    }

}
