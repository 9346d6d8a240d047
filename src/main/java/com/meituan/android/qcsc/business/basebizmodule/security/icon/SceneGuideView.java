/*
 * Shows a tappable security icon and a text label, sends taps either to the security-center
 * presenter or to a link URL, and reports an analytics event for each tap. Construction binds the
 * scene presenter, but setup must also be called with an activity to create the security-center
 * presenter; until then bindOrder, openSecurityCenter and onDestroy do nothing. setSceneGuide and
 * updateSceneGuide record the order id and scene type that later click reports send.
 */
package com.meituan.android.qcsc.business.basebizmodule.security.icon;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.StringRes2;
import com.meituan.android.qcsc.business.basebizmodule.security.center.SecurityCenterPresenter;
import com.meituan.android.qcsc.business.basebizmodule.security.icon.sceneguide.SceneGuideType;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.business.util.NavigationUtils;

import java.util.HashMap;

public class SceneGuideView extends LinearLayout implements SceneGuideCallback, View.OnClickListener {
    public ImageView icon;
    public TextView iconText;

    public String orderId;
    /**
     * Defaults to UNKNOWN so the text-click report can call getIndex before any scene has been
     * set.
     */
    public SceneGuideType sceneType = SceneGuideType.UNKNOWN;

    /**
     * Nothing in this class assigns it, so it stays null, and text taps fall back to the security
     * center, until it is set through the public field.
     */
    public String linkUrl;

    public SceneGuidePresenter presenter;

    public SceneGuideView(Context context) {
        super(context);
        initView(context);
    }

    public SceneGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SecurityCenterPresenter securityCenter;
    public String sourceId;

    /**
     * Stores sourceId and orderId even when activity is null, so click reports still carry them,
     * but then skips creating the security-center presenter.
     */
    public void setup(FragmentActivity activity, String orderId, boolean isFromOrderDetail, String sourceId) {
        this.sourceId = sourceId;
        this.orderId = orderId;
        if (activity == null) {
            return;
        }
        securityCenter = new SecurityCenterPresenter(activity, orderId, isFromOrderDetail, sourceId);
    }

    public void bindOrder(OrderDriverInfo order, OrderPartner orderPartner) {
        if (securityCenter != null) {
            securityCenter.updateOrder(order, orderPartner);
        }
    }

    /**
     * Final because both constructors call it. Inflating with attachToRoot true adds the layout to
     * this view and returns this view, so the lookups search its new children. The presenter is
     * created here, so scene calls are valid right after construction.
     */
    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(LayoutRes2.qcsc_view_security_icon, this, true);

        icon = rootView.findViewById(IdRes.iv_security_icon);
        icon.setOnClickListener(this);

        iconText = rootView.findViewById(IdRes.tv_security_icon_text);
        iconText.setOnClickListener(this);

        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setBackgroundResource(DrawableRes2.qcsc_icon_security_bg);

        presenter = new SceneGuidePresenterImpl();
        presenter.bindView(this);
    }

    public void setSceneGuide(String orderId, SceneGuideType type) {
        this.orderId = orderId;
        this.sceneType = type;
        presenter.setSceneGuide(orderId, type);
    }

    /**
     * Only sets the security center's title from a string resource, and does nothing when setup
     * has not created the presenter.
     */
    public final void openSecurityCenter() {
        if (securityCenter != null) {
            securityCenter.setTitle(getContext().getString(StringRes2.qcsc_security_center_title));
        }
    }

    public void updateSceneGuide(String orderId, SceneGuideType type) {
        this.orderId = orderId;
        this.sceneType = type;
        presenter.updateSceneGuide(orderId, type);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.iv_security_icon) {
            openSecurityCenter();
            EventReporter.reportEvent(sourceId, "b_10bztwtp");
        } else if (v.getId() == IdRes.tv_security_icon_text) {
            // Opens linkUrl only when it is non-empty and passes isValidUrl. Otherwise a text tap
            // acts like an icon tap.
            if (!TextUtils.isEmpty(linkUrl) && NavigationUtils.isValidUrl(linkUrl)) {
                NavigationUtils.openUrl(getContext(), linkUrl);

            } else {
                openSecurityCenter();
            }
            // Sent in both branches, after navigation, with the order id and scene index current
            // at click time.
            HashMap<String, Object> hashMap= new HashMap<>();
            hashMap.put("order_id", orderId);
            hashMap.put("index", sceneType.getIndex());
            EventReporter.reportEventWithParams(sourceId, "b_qcs_6xtqo91l_mc", hashMap);
        }
    }

    public void onStop() {
        presenter.stop();
    }

    public void onDestroy() {
        if (securityCenter != null) {
            securityCenter.release();
        }
    }
}
