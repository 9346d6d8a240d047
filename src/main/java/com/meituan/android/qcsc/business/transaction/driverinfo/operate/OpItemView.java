/*
 * One driver-card operation as a clickable view. create wraps a DriverCardOpBean from
 * DriverInfoOperateManager. bindView inflates and fills the item's view, and each click hands the
 * bean's type to the Host. rootView exists only after bindView, and onDestroy detaches its click
 * listener. setOrderStatus and bindData only store the order status, driver, partner and bundle on
 * the item.
 */
package com.meituan.android.qcsc.business.transaction.driverinfo.operate;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.transaction.driverinfo.DriverInfoOperateManager;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;

/**
 * One operation of the driver card: its text (the "more" item shows its arrow), and its click,
 * which goes to the card by the operation's type.
 */
public class OpItemView implements View.OnClickListener {
    public final Activity activity;
    public final DriverInfoOperateManager.DriverCardOpBean opBean;
    public final Host host;
    /**
     * Null until bindView runs, which is why onDestroy checks it; each bindView call replaces it
     * with a newly inflated view.
     */
    public View rootView;
    public int orderStatus;
    public OrderDriverInfo driverInfo;
    public OrderPartner partner;
    public Bundle bundle;

    /** The card that holds the operations. */
    public interface Host {
        void onOpItemClick(int action, View view);

        FragmentActivity getActivity();

        Fragment getFragment();

        String getOrderId();

        int getOrderStatus();
    }

    public OpItemView(Activity activity, DriverInfoOperateManager.DriverCardOpBean opBean, Host host) {
        this.activity = activity;
        this.opBean = opBean;
        this.host = host;
    }

    public static OpItemView create(Activity activity, DriverInfoOperateManager.DriverCardOpBean opBean, Host host) {
        return new OpItemView(activity, opBean, host);
    }

    public void bindView() {
        // Inflated with no parent and not attached, so the caller must add rootView to a container
        // itself.
        rootView = LayoutInflater.from(activity).inflate(LayoutRes2.qcsc_item_driver_operate, null, false);
        TextView textView = (TextView) rootView.findViewById(IdRes.tv_driver_oper_item_text);
        ImageView tipView = (ImageView) rootView.findViewById(IdRes.ic_driver_oper_item_tip);
        // The "more" item only gets its arrow image, visibility and tag, and its text is left as
        // inflated. Other items show the operation's text when the bean carries an operation.
        if (isMore()) {
            tipView.setImageResource(DrawableRes2.qcsc_bg_driver_card_more);
            tipView.setVisibility(View.VISIBLE);
            rootView.setTag("0");
        } else if (opBean.operate != null) {
            textView.setText(opBean.operate.text);
        }
        rootView.setOnClickListener(this);
    }

    public boolean isMore() {
        // Any bean whose type equals MORE_TYPE (256) counts as "more", whatever operation it
        // carries.
        return opBean.type == DriverInfoOperateManager.MORE_TYPE;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void bindData(OrderDriverInfo driverInfo, OrderPartner partner, Bundle bundle) {
        this.driverInfo = driverInfo;
        this.partner = partner;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View view) {
        // The action is the operation's server code, or MORE_TYPE for the fold-away item, as
        // DriverInfoOperateManager set it.
        host.onOpItemClick(opBean.type, view);
    }

    public void pause() {
    }

    public void onDestroy() {
        if (rootView != null) {
            // Clearing the listener stops a destroyed item from calling back into its host.
            rootView.setOnClickListener(null);
        }
    }
}
