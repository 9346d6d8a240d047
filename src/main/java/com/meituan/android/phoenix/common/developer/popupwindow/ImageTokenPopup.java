/*
 * Developer dialog for entering an image upload token. It keeps the base's history hooks, which
 * have no storage key, so no history is stored. The box is prefilled from
 * DebugUtils.getDefaultValue, and confirm writes the entered text to its own storage key after the
 * base save and dismiss.
 */
package com.meituan.android.phoenix.common.developer.popupwindow;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageTokenPopup extends HistoryEditPopup {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void confirm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9390982)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9390982);
            return;
        }
        // The base save returns early here because getHistorySpKey is null, so the write below is
        // the only persistence. A null input is stored as an empty string.
        super.confirm();
        PhxStorageUtils.putString(PhoenixAtom.peekInstance().getContext(), "dev_config_mt_image_token", inputText == null ? "" : inputText);
    }

    public ImageTokenPopup(@NonNull Context context) {
        // The base constructor has already called refreshTexts, so this class's title, button text
        // and prefill are in place before this body runs.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5023898)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5023898);

        }
    }

    @Override
    public String getDefaultText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12318692)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12318692);
        }
        return DebugUtils.getDefaultValue(getContext());
    }

    @Override
    public String getOkBtnText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13489546)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13489546);
        }
        return "保存";
    }

    @Override
    public String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2177043)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2177043);
        }
        return "设置上传图片Token\n（用于Test环境上传图片）";
    }
}
