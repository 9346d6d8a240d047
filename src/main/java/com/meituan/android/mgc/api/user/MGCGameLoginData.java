/*
 * Plain holder with public fields and no constructor logic, so each field stays null until code
 * elsewhere sets it.
 */
package com.meituan.android.mgc.api.user;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class MGCGameLoginData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String code;
    public String accessToken;
    public String refreshToken;
    public String avatarUrl;
    public List<Long> mgcIds;
}
