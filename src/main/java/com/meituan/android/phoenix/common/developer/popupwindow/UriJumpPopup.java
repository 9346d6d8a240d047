/*
 * Developer dialog that opens any entered URI and keeps up to ten past URIs under its own storage
 * key. The base popup therefore fills the box with the newest URI and lists the older ones.
 * confirm saves and closes only when the input is non-empty and the scan executor accepts it.
 */
package com.meituan.android.phoenix.common.developer.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.qrcode.executor.QrScanExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UriJumpPopup extends HistoryEditPopup {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getMaxHistoryCount() {
        // An eleventh distinct URI pushes the oldest one out of stored history.
        return 10;
    }

    @Override
    public String getHistorySpKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6112440)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6112440);
        }
        // A non-empty key turns on the base class's history loading, saving and clearing.
        return "sp_key_developer_uri_history";
    }

    public UriJumpPopup(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 558760)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 558760);
        }
    }

    @Override
    public String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9014421)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9014421);
        }
        return "跳转任意页面";
    }

    @Override
    public void confirm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6912283)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6912283);
            return;
        }
        if (!TextUtils.isEmpty(inputText)) {
            // The trimmed value is written back to inputText, so the same string is both opened
            // and saved.
            inputText = inputText.trim();
            // When scan returns false, the dialog stays open and nothing is added to history.
            if (!QrScanExecutor.getInstance().scan((Activity) getContext(), inputText, false, false)) {
                return;
            }
            super.confirm();
        } else {
            // Empty input only shows a toast; the dialog stays open.
            ToastUtils.showShortToast(getContext(), "Uri不能为空");
        }
    }

    @Override
    public String getOkBtnText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10044728)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10044728);
        }
        return "跳转";
    }

    @Override
    public String getDefaultText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8585145)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8585145);
        }
        // Used only when no history is stored.
        return "iaphx://app.example/";
    }
}
