/*
 * Holds one set of temporary credentials: an access key, a secret key and a token, stored exactly
 * as passed to the constructor. @Keep stops code shrinking from removing or renaming the class and
 * its fields.
 */
package com.meituan.android.mss;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MssSTSModel {
    public String ak;
    public String sk;
    public String token;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MssSTSModel(String accessKey, String secretKey, String token) {
        Object[] objArr = {accessKey, secretKey, token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11002107)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11002107);
            return;
        }
        this.ak = accessKey;
        this.sk = secretKey;
        this.token = token;
    }
}
