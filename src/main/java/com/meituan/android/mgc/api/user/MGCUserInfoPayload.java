/*
 * Gathers profile fields (nickname, avatar URL, gender code, country, province, city and language)
 * into one payload for the callback id that the base class holds.
 */
package com.meituan.android.mgc.api.user;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCUserInfoPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String nickName;
    public String avatarUrl;
    public int gender;
    public String country;
    public String province;
    public String city;
    public String language;

    public MGCUserInfoPayload(String cbID, String nickName, String avatarUrl, int gender, String country,
            String province, String city, String language) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, nickName, avatarUrl, Integer.valueOf(gender), country, province, city, language};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // All eight constructor arguments go into args in parameter order, with gender boxed as an
        // Integer; a patched call returns before any field is set.
        if (PatchProxy.isSupport(args, this, redirect, 1101474)) {
            PatchProxy.accessDispatch(args, this, redirect, 1101474);
            return;
        }
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        // gender is an int stored as received; no mapping or range check is done here.
        this.gender = gender;
        this.country = country;
        this.province = province;
        this.city = city;
        this.language = language;
    }
}
