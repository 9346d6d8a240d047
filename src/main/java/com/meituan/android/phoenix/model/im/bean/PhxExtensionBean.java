/*
 * Turns a JSON string into a PhxExtensionBean with Gson, and returns null instead of throwing when
 * parsing fails.
 */
package com.meituan.android.phoenix.model.im.bean;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxExtensionBean extends BasePhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static PhxExtensionBean parse(String jsonStr) {
        // When PatchProxy.isSupport reports a redirect for this static method, the redirected
        // result is returned and the Gson parse below never runs.
        if (PatchProxy.isSupport(new Object[]{jsonStr}, null, changeQuickRedirect, 7208666)) {
            return (PhxExtensionBean) PatchProxy.accessDispatch(new Object[]{jsonStr}, null, changeQuickRedirect, 7208666);
        }
        Gson gson = new Gson();
        PhxExtensionBean extension = null ;
        try {
            // Gson builds a plain PhxExtensionBean here, so only the fields declared on it and its
            // superclasses are filled, and subclass fields such as productName are dropped.
            // Malformed JSON throws, the exception is swallowed, and extension stays null.
            extension = gson.fromJson(jsonStr, PhxExtensionBean.class);
        } catch(Exception ignore) {

        }
        return extension;
    }
}
