/*
 * Supplies an input-panel plugin whose t method builds a CommonWordsView from the stored context,
 * order id and pre-check model. Callers should set the order id and pre-check through the setters
 * before t runs, because t reads the fields at that moment and passes null for any that are unset.
 * The context is stored by the three-argument constructor. The shorter constructors reach it by
 * chaining with a null attribute set and style 0.
 */
package com.meituan.android.qcsc.business.im.commonimpl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.im.common.ImPreCheckModel;
import com.meituan.android.qcsc.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.common.panel.plugin.c;

public class QcsCommonWordsPlugin extends c {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImPreCheckModel imPreCheck;

    public Context context;
    public String orderId;

    @Override
    public void w() {
    }

    @Override
    public int getPluginIcon() {
        return DrawableRes2.xm_sdk_ic_set_mode_text;
    }

    @Override
    @NonNull
    public CharSequence getPluginName() {
        return null;
    }

    @Override
    public View t(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] args = {layoutInflater, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13697081)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 13697081);
        }
        // Logs the current order id, which is null if setOrderId has not been called yet.
        Logger2.log("QcsCommonWordsPlugin", "mOrderId->" + this.orderId);
        return new CommonWordsView(this.context, this.orderId, this.imPreCheck);
    }

    /**
     * Chains to the three-argument constructor first, so the context is already stored when this
     * redirect check runs; unlike the three-argument constructor, this check does not return
     * early.
     */
    public QcsCommonWordsPlugin(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4162631)) {
            PatchProxy.accessDispatch(args, this, redirect, 4162631);
        }
    }

    public QcsCommonWordsPlugin(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11296743)) {
            PatchProxy.accessDispatch(args, this, redirect, 11296743);
        }
    }

    public QcsCommonWordsPlugin(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] args = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10396618)) {
            PatchProxy.accessDispatch(args, this, redirect, 10396618);
            return;
        }
        // Assigned only when the redirect does not take over; t depends on this field.
        this.context = context;
    }

    public void setImPreCheck(ImPreCheckModel imPreCheckModel) {
        this.imPreCheck = imPreCheckModel;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
