/*
 * Implements ImBridge by forwarding app-level events into the IM UI layer. onUserInfoUpdated
 * pushes the cached user profile into the session store and the SDK bridge, then notifies the
 * user-info callbacks. bindUser hands login credentials to IMSdkBridge, and clearSession logs out
 * through ImuiManager. One sendMessage overload initializes the IM client; the other sends a text
 * message to a host's public-account session. Each method first lets the PatchProxy redirect take
 * the call.
 */
package com.meituan.android.phoenix.imui.phoenixbridge;

import android.content.Context;

import com.meituan.android.phoenix.atom.bridge.im.ImBridge;
import com.meituan.android.phoenix.atom.im.IMMessageFactory;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.constant.SessionCodes;
import com.meituan.android.phoenix.imui.conversation.ConversationMessageSender;
import com.meituan.android.phoenix.imui.sdkbridge.IMSdkBridge;
import com.meituan.android.phoenix.imui.util.NetworkEnvMapper;
import com.meituan.android.phoenix.imui.util.SessionUtils;
import com.meituan.android.phoenix.model.im.bizBean.UserInfoBean;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.phoenix.utils.ConditionalAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.session.SessionId;

public class ImBridgeImpl implements ImBridge {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onUserInfoUpdated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15714750)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15714750);
            return;
        }
        BaseUserInfo cachedUserInfo = UserDataRepository.getCachedUserInfo();
        // With no cached profile, nothing is pushed and no user-info callback runs; the method
        // only asks SessionUtils to sync user data.
        if (cachedUserInfo != null) {
            // Copies the five profile fields one by one into a new UserInfoBean, the type the
            // session store caches.
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setAvatarUrl(cachedUserInfo.getAvatarUrl());
            userInfoBean.setNickName(cachedUserInfo.getNickName());
            userInfoBean.setUserId(cachedUserInfo.getUserId());
            userInfoBean.setDxUid(cachedUserInfo.getDxUid());
            userInfoBean.setPubId(cachedUserInfo.getPubId());
            ImuiManager.getInstance().getSessionStore().cacheUserInfo(userInfoBean);
            // The session store's current user id is the dxUid, not the userId. The SDK tag comes
            // from the nickname.
            ImuiManager.getInstance().getSessionStore().setCurrentUserId(userInfoBean.getDxUid());
            ImuiManager.getInstance().getSdkBridge().setTag(cachedUserInfo.getNickName());
            // Callbacks receive the original BaseUserInfo, not the copied bean, in whatever order
            // the set iterates.
            for (ConditionalAction<BaseUserInfo> dispatchValue : ImuiManager.getInstance().getObservable().getUserInfoCallbacks()) {
                dispatchValue.dispatchValue(cachedUserInfo);
            }
            return;
        }
        SessionUtils.syncUserData();
    }

    @Override
    public void bindUser(UserCenter userCenter, boolean z) {
        Object[] objArr = {userCenter, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14345390)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14345390);
        } else if (userCenter.isLogin() && userCenter.getUser() != null) {
            User user = userCenter.getUser();
            IMSdkBridge.getInstance().setConfig(Long.toString(user.id), user.token);
        }
    }

    @Override
    public void clearSession() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9942596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9942596);
        } else {
            ImuiManager.getInstance().logout();
        }
    }

    @Override
    public void sendMessage(Context context, String str, int i) {
        Object[] objArr = {context, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7268345)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7268345);
        } else {
            // This overload sends nothing. It initializes the IM client with the context, the
            // given string, the fixed short 23 and the network environment that NetworkEnvMapper
            // derives from the int.
            ImuiManager.getInstance().initIM(context, (short) 23, str, NetworkEnvMapper.toNetworkEnv(i));
        }
    }

    @Override
    public void sendMessage(long dxUid, long pubId, String nickName, String message) {
        Object[] objArr = {new Long(dxUid), new Long(pubId), nickName, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5120431)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5120431);
            return;
        }
        // The host's chat is a public-account chat (category 3): the host's public account with
        // the host as its peer, on the channel the conversation screen gives such a session.
        SessionId sessionId = SessionId.obtain(pubId, dxUid, 3, (short) 0, SessionCodes.resolveChatType(pubId, 3));
        // Wraps the text in a message from IMMessageFactory. It sends through sendMessageNoExtras
        // with the context held by PhoenixAtom rather than a caller's context, and false as the
        // last argument.
        ConversationMessageSender.sendMessageNoExtras(PhoenixAtom.peekInstance().getContext(), IMMessageFactory.createTextMessage(message), sessionId, false);
    }
}
