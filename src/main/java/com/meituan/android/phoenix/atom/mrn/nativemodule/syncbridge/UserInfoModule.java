/*
 * Returns the logged-in user's identity fields, taken from the passport UserCenter and
 * UserDataRepository, under "data" with code 0 and "success". The result reports success even when
 * no user is logged in; in that case the data holds only "uuid" and "type".
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.base.AppInfo;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

public class UserInfoModule extends SyncBridgeBase {

    public UserInfoModule(Context context) {
        super(context);
    }

    @Override
    public WritableMap execute() {
        WritableMap response = Arguments.createMap();
        UserCenter userCenter = UserCenter.getInstance(context);
        WritableMap userInfo = Arguments.createMap();
        // This call is made only for its effect, and its returned instance is not kept.
        OneIdHandler.getInstance(context);

        if (userCenter != null && userCenter.getUser() != null) {
            User user = userCenter.getUser();
            userInfo.putString("token", user.token);
            userInfo.putString("mtUserId", String.valueOf(user.id));
            userInfo.putString("phxUserId", String.valueOf(UserDataRepository.getUserId()));
            // Unlike PageInitInfoModule, there is no fallback to the passport username. A null
            // nickname is sent as the text "null".
            userInfo.putString("nickName", String.valueOf(UserDataRepository.getNickName()));
            userInfo.putString("avatarUrl", String.valueOf(UserDataRepository.getAvatarUrl()));
            userInfo.putString("phoneNumber", String.valueOf(user.mobile));
            // Set to 1 when UserDataRepository.getUserId() is positive, otherwise 0.
            userInfo.putInt("isZhenguoUser", (UserDataRepository.getUserId() > 0 ? 1 : 0));
            BaseUserInfo baseUserInfo = UserDataRepository.getCachedUserInfo();
            if (baseUserInfo != null) {
                userInfo.putString("dxUid", String.valueOf(baseUserInfo.getDxUid()));
                userInfo.putString("pubId", String.valueOf(baseUserInfo.getPubId()));
            }
        }

        // These two keys are written outside the login check, so they appear for logged-out
        // callers too. "type" is "mt" in an internal build and "phx" otherwise.
        userInfo.putString("uuid", AppInfo.legacyToken);
        userInfo.putString("type", AppInitializer.isInternalBuild() ? "mt" : "phx");

        response.putMap("data", userInfo);
        response.putString("message", "success");
        response.putInt("code", 0);
        return response;
    }
}
