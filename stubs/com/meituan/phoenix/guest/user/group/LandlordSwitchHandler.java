// Own code (the guest "me" tab's rows), kept here because its package holds no file of the first
// commit: the row that switches to host mode. A guest who is not signed in signs in first; a host
// or steward goes to the host main screen's "mine" tab; anyone else starts becoming a host.
package com.meituan.phoenix.guest.user.group;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.meituan.android.phoenix.atom.PhxLoginBlankActivity;
import com.meituan.android.phoenix.atom.repository.HostRoleRepository;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.LandlordMainActivity;
import com.meituan.phoenix.user.group.UserGroupable;

public class LandlordSwitchHandler implements UserGroupable {
    public final Context context;
    public final Fragment fragment;
    public final BaseUserInfo userInfo;
    public final boolean isLoggedIn;
    public final String label;

    public LandlordSwitchHandler(Context context, Fragment fragment, BaseUserInfo userInfo, boolean isLoggedIn) {
        this.context = context;
        this.fragment = fragment;
        this.userInfo = userInfo;
        this.isLoggedIn = isLoggedIn;
        this.label = isLoggedIn && (isHostRole() || (userInfo != null && userInfo.isHost())) ? "切换为房东" : "我要当房东";
    }

    static boolean isHostRole() {
        return HostRoleRepository.isHost() || HostRoleRepository.isSteward();
    }

    public void switchToLandlord() {
        if (!isLoggedIn) {
            PhxLoginBlankActivity.startFromFragment(fragment, 9004);
        } else if (isHostRole()) {
            LandlordMainActivity.startMainTab(context, 0, "mine");
            finishGuestScreen();
        } else if (userInfo != null && userInfo.isHost()) {
            context.startActivity(UriRouter.buildLandlordMainIntent(4));
            finishGuestScreen();
        } else {
            MrnRouter.openLandlordForProduct(context, -1L, 0);
        }
    }

    void finishGuestScreen() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
