/*
 * Puts a discount row after the order-price view and keeps it in step with the selected payment.
 * add picks one of two styles through DiscountHelper.isLabelStyle and inserts the view under the
 * discount tag, and refresh later finds it by that tag to fill its text and click handler. A click
 * opens a DiscountDetailFragment built from the desk's pay labels. When the dialog reports changed
 * labels, DialogCallback routes this through notifyListener to the optional DiscountListener.
 * Calls must come in the order add, then refresh, because refresh only updates a view that add has
 * inserted.
 */
package com.meituan.android.pay.desk.component.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.pay.common.payment.data.PayDesk;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.promotion.bean.Material;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.pay.desk.DeskIds;
import com.meituan.android.pay.desk.component.DeskComponent;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.desk.component.data.DeskDataHelper;
import com.meituan.android.pay.desk.component.discount.DiscountHelper;
import com.meituan.android.pay.desk.component.fragment.DiscountDetailFragment;
import com.meituan.android.pay.desk.payment.view.DiscountLabelView;
import com.meituan.android.pay.desk.payment.view.DiscountView;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class DiscountComponent implements DeskComponent {

    /**
     * Receives the container and deskData after the detail dialog reports changed labels; the
     * labels themselves are not passed on, so implementers must read current state from deskData.
     */
    public interface DiscountListener {

        void onChange(LinearLayout contentView, DeskData deskData);
    }

    /**
     * Builds the DialogCallback that showDiscountDetail attaches to the detail fragment, bound to
     * this component.
     */
    private static class DialogCallbackFactory {

        static DiscountDetailFragment.DialogCallback create(DiscountComponent owner) {
            return new DialogCallback(owner);
        }
    }

    private static class DialogCallback implements DiscountDetailFragment.DialogCallback {

        private final DiscountComponent owner;

        DialogCallback(DiscountComponent owner) {
            this.owner = owner;
        }

        @Override
        public void onLabelsChanged(ArrayList<PayLabel> labels) {
            // notifyListener ignores the labels argument and uses only the owner's container and
            // deskData.
            notifyListener(owner, labels);
        }
    }

    /**
     * Attached to the detailed DiscountView. payDesk and paymentData are captured when refresh
     * runs, so a click made after the selected payment changes uses the old values until refresh
     * runs again.
     */
    private static class DiscountDetailClickListener implements View.OnClickListener {

        private final DiscountComponent owner;

        private final PayDesk payDesk;

        private final PaymentData paymentData;

        private DiscountDetailClickListener(DiscountComponent owner, PayDesk payDesk, PaymentData paymentData) {
            this.owner = owner;
            this.payDesk = payDesk;
            this.paymentData = paymentData;
        }

        static View.OnClickListener create(DiscountComponent owner, PayDesk payDesk,
                PaymentData paymentData) {
            return new DiscountDetailClickListener(owner, payDesk, paymentData);
        }

        @Override
        public void onClick(View v) {
            openDetailFromCallback(owner, payDesk, paymentData);
        }
    }

    /**
     * Works the same way as DiscountDetailClickListener but is attached to the label-style view;
     * both routes end in showDiscountDetail.
     */
    private static class DiscountClickListener implements View.OnClickListener {

        private final DiscountComponent owner;

        private final PayDesk payDesk;

        private final PaymentData paymentData;

        private DiscountClickListener(DiscountComponent owner, PayDesk payDesk, PaymentData paymentData) {
            this.owner = owner;
            this.payDesk = payDesk;
            this.paymentData = paymentData;
        }

        static View.OnClickListener create(DiscountComponent owner, PayDesk payDesk, PaymentData paymentData) {
            return new DiscountClickListener(owner, payDesk, paymentData);
        }

        @Override
        public void onClick(View v) {
            openDetail(owner, payDesk, paymentData);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public DeskData deskData;

    public LinearLayout container;

    /**
     * Optional; while it is null, label changes from the dialog are dropped.
     */
    public DiscountListener listener;

    public DiscountComponent(LinearLayout container, DeskData deskData) {
        if (PatchProxy.isSupport(new Object[]{container, deskData}, this, changeQuickRedirect, 7500121)) {
            PatchProxy.accessDispatch(new Object[]{container, deskData}, this, changeQuickRedirect, 7500121);
            return;
        }
        this.deskData = deskData;
        this.container = container;
    }

    @Override
    public void add() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2305778)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2305778);
            return;
        }

        // Returning when a view with the discount tag already exists keeps repeated add calls from
        // inserting a second row.
        if (container == null || container.getContext() == null || deskData == null
                || container.findViewWithTag(DeskIds.mpay__desk_discount_view) != null) {
            return;
        }

        if (DiscountHelper.isLabelStyle(deskData)) {
            // In label style, a row is inserted only when shouldShowLabel allows it; otherwise no
            // view exists and refresh finds nothing to update.
            if (DiscountHelper.shouldShowLabel(deskData)) {
                DiscountLabelView discountOldView = new DiscountLabelView(container.getContext());
                // Material here, and the title in the other branch, start as null and are filled
                // by refresh from the selected payment.
                discountOldView.setMaterial(null);
                discountOldView.setTag(DeskIds.mpay__desk_discount_view);
                discountOldView.setDiscountText(DeskDataHelper.getDiscountText(deskData));
                ViewHelper.insertViewAfterTag(container, discountOldView, DeskIds.mpay__desk_order_price);
            }
        } else {
            // Outside label style, a DiscountView is inserted in every case.
            DiscountView discountView = new DiscountView(container.getContext());
            discountView.setDiscountTitle(null);
            discountView.setTag(DeskIds.mpay__desk_discount_view);
            discountView
                    .setDiscountInfo(DeskDataHelper.getDiscountText(deskData), DeskDataHelper.getDiscountHint(deskData));
            ViewHelper.insertViewAfterTag(container, discountView, DeskIds.mpay__desk_order_price);
        }
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3136751)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3136751);
            return;
        }
        // There are no null checks here, so deskData and container must be set; if add inserted no
        // tagged view, neither branch matches and refresh does nothing.
        PayDesk payDesk = deskData.getDesk();
        PaymentData paymentData = deskData.getSelectPayment();

        View itemView = container.findViewWithTag(DeskIds.mpay__desk_discount_view);
        if (itemView instanceof DiscountView) {
            DiscountView discountView = (DiscountView) itemView;
            // Visibility is set explicitly so that a view hidden earlier is shown again once
            // refresh runs.
            discountView.setAllViewVisibility(View.VISIBLE);
            discountView.setDiscountTitle(DeskDataHelper.getDiscountTitle(payDesk, paymentData));
            discountView
                    .setDiscountInfo(DeskDataHelper.getDiscountText(deskData), DeskDataHelper.getDiscountHint(deskData));
            // The click listener is rebuilt on each refresh so that it carries the current desk
            // and payment.
            discountView.setOnClickDiscountDetail(DiscountDetailClickListener.create(this, payDesk, paymentData));
        } else if (itemView instanceof DiscountLabelView) {
            DiscountLabelView discountOldView = (DiscountLabelView) itemView;
            discountOldView.setMaterial(DeskDataHelper.getDiscountMaterial(payDesk, paymentData));
            discountOldView.setDiscountText(DeskDataHelper.getDiscountText(deskData));
            discountOldView.setVisibility(View.VISIBLE);
            discountOldView.setOnClickDiscountDetail(DiscountClickListener.create(this, payDesk, paymentData));
        }
    }

    @Override
    public void remove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11683851)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11683851);
            return;
        }
        ViewHelper.hideTaggedView(container, DeskIds.mpay__desk_discount_view);
    }

    @Override
    public boolean isApplicable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13452643)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13452643);
        }
        if (null == deskData) {
            return false;
        }
        // Applicability depends only on hasDiscount, not on the style, so a label-style desk can
        // be applicable while add inserts nothing.
        return DeskDataHelper.hasDiscount(deskData);
    }

    public static void notifyListener(DiscountComponent owner, ArrayList<PayLabel> labels) {
        if (PatchProxy.isSupport(new Object[]{owner, labels}, null, changeQuickRedirect, 12646316)) {
            PatchProxy.accessDispatch(new Object[]{owner, labels}, null, changeQuickRedirect, 12646316);
            return;
        }
        if (owner.listener != null) {
            owner.listener.onChange(owner.container, owner.deskData);
        }
    }

    /**
     * openDetail and openDetailFromCallback both forward to showDiscountDetail; each click
     * listener class calls one of them.
     */
    public static void openDetail(DiscountComponent owner, PayDesk payDesk, PaymentData paymentData) {
        if (PatchProxy.isSupport(new Object[]{owner, payDesk, paymentData}, null, changeQuickRedirect, 14507751)) {
            PatchProxy.accessDispatch(new Object[]{owner, payDesk, paymentData}, null, changeQuickRedirect, 14507751);
            return;
        }
        owner.showDiscountDetail(payDesk, paymentData);
    }

    public static void openDetailFromCallback(DiscountComponent owner, PayDesk payDesk, PaymentData paymentData) {
        if (PatchProxy.isSupport(new Object[]{owner, payDesk, paymentData}, null, changeQuickRedirect, 6044643)) {
            PatchProxy.accessDispatch(new Object[]{owner, payDesk, paymentData}, null, changeQuickRedirect, 6044643);
            return;
        }
        owner.showDiscountDetail(payDesk, paymentData);
    }

    public final void showDiscountDetail(PayDesk payDesk, PaymentData paymentData) {
        if (PatchProxy.isSupport(new Object[]{payDesk, paymentData}, this, changeQuickRedirect, 7015733)) {
            PatchProxy.accessDispatch(new Object[]{payDesk, paymentData}, this, changeQuickRedirect, 7015733);
            return;
        }
        Material disMaterial = DeskDataHelper.getDiscountMaterial(payDesk, paymentData);
        ArrayList<PayLabel> labels = DiscountHelper.getPayLabels(payDesk, paymentData);
        // With no labels, no fragment is created and nothing is shown.
        if (CollectionUtils.isEmpty(labels)) {
            return;
        }

        DiscountDetailFragment fragment = DiscountDetailFragment.newInstance(labels, disMaterial);
        // The fragment is shown only when the context is a FragmentActivity, yet the callback
        // below is set in either case.
        if (container.getContext() instanceof FragmentActivity) {
            fragment.show(((FragmentActivity) container.getContext()).getSupportFragmentManager());
        }
        // When the dialog later fires this callback, it reaches notifyListener and then the
        // DiscountListener.
        fragment.setListener(DialogCallbackFactory.create(this));
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setListener(DiscountListener listener) {
        this.listener = listener;
    }
}
