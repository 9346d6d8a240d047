/*
 * A pass-through screen that reads a user id from the launching intent's URI, opens the
 * guest-profile page through MrnRouter with that id and a translucent flag, and finishes itself
 * right away so nothing of it stays on screen. getUserIdFromIntent tries the userId, hostId and
 * guestId query parameters in that order and returns -1 when none of them parses as a long.
 */
package com.meituan.phoenix.user.homepage;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 用户主页activity
 */
public class UserHomePageActivity extends BaseActivity{
    public boolean hasLoaded;
    public boolean hasRedirected;
    /**
     * Passed to every PatchProxy.isSupport check in this class; when that check succeeds, the call
     * goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserHomePageActivity(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2805470)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2805470);
            return;
        }
        hasLoaded = false;
        hasRedirected = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4213828)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4213828);
            return;
        }
        super.onCreate(savedInstanceState);


        // A missing or unparsable id is not rejected here: -1 is forwarded as the string "-1".
        long userId = getUserIdFromIntent();
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("mrn_translucent", "true");
        queryParams.put("userId", String.valueOf(userId));
        MrnRouter.openPage(this, "zhenguo", "guest-profile", "zhenguo-guest-profile", queryParams);
        // Finishing right after openPage means that leaving the profile page does not return to
        // this blank activity.
        finish();
    }

    public final long getUserIdFromIntent(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8495430)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8495430);
        }
        Uri data = getIntent().getData();
        String param = data.getQueryParameter("userId");
        // Each fallback is read only when the previous parameter is empty. For example,
        // "?hostId=42&guestId=7" gives 42, and "?guestId=7" gives 7.
        if (TextUtils.isEmpty(param)) {
            param = data.getQueryParameter("hostId");
            if (TextUtils.isEmpty(param)) {
                param = data.getQueryParameter("guestId");
                }
            }

        long userId = -1;
        try {
            userId = Long.parseLong(param);
        } catch (NumberFormatException e) {
            // keeps -1 when the id is missing or not a number
        }

        return userId;
    }
}
