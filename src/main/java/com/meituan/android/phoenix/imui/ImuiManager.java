/*
 * Entry point for the in-app messaging module: a lazily created singleton that feeds the logged-in
 * user into the IM SDK bridge and hands out the module's other singletons through getters. initIM
 * refreshes the cached current user, initializes IMSdkBridge with that user id, loads chat config
 * and then calls checkUserSession, which pushes the passport user's id and token into the bridge
 * when it is not connected. openChat turns a SessionId into a deep-link Intent and, if nothing
 * handles that URI, stores the session in ChatCenter and starts ConversationActivity directly.
 * logout takes apart the bridge, ImInfoCache and ChatCenter state.
 */
package com.meituan.android.phoenix.imui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushService;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.business.ChatCenter;
import com.meituan.android.phoenix.imui.business.ConversationParam;
import com.meituan.android.phoenix.imui.business.VoicemailPlayer;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.PluginsManager;
import com.meituan.android.phoenix.imui.config.ChatConfigManager;
import com.meituan.android.phoenix.imui.conversation.ConversationActivity;
import com.meituan.android.phoenix.imui.data.ImInfoCache;
import com.meituan.android.phoenix.imui.observable.ListenerRegistry;
import com.meituan.android.phoenix.imui.sdkbridge.IMSdkBridge;
import com.meituan.android.phoenix.imui.util.PushTokenReporter;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.network.setting.EnvType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ImuiManager {
    /**
     * Passed with a per-method id to each PatchProxy check. When isSupport reports a redirect, the
     * method returns the dispatch result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first getInstance call. It is public and non-final, so other code can
     * read or assign it directly.
     */
    public static ImuiManager instance;

    public static ImuiManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11492487)) {
            return (ImuiManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11492487);
        }
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each building one.
        if (instance == null) {
            synchronized (ImuiManager.class) {
                if (instance == null) {
                    instance = new ImuiManager();
                }
            }
        }
        return instance;
    }

    public void checkUserSession() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15798291)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15798291);
        } else if (!IMSdkBridge.getInstance().isConnected()) {
            refreshUserSession();
        }
    }

    public void refreshUserSession() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10212369)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10212369);
            return;
        }
        // A null user, such as when nobody is logged in, leaves both the cache and the bridge
        // unchanged.
        User user = UserCenter.getInstance(PhoenixAtom.peekInstance().getContext()).getUser();
        if (user != null) {
            // ImInfoCache keeps the session id it last stored, such as the token set by openIMKit.
            // When the passport token differs from it, the cached info is cleared before the
            // bridge gets the new credentials.
            if (!TextUtils.equals(ImInfoCache.getInstance().getCurrentSessionId(), user.token)) {
                ImInfoCache.getInstance().clearCache();
            }
            // The bridge receives the numeric user id as a decimal string, for example 12345
            // becomes "12345", along with the raw token.
            IMSdkBridge.getInstance().setConfig(Long.toString(user.id), user.token);
        }
    }

    public void initIM(Context context, short appId, String serviceUrl, EnvType networkSetting) {
        Object[] objArr = {context, new Short(appId), serviceUrl, networkSetting};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11109047)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11109047);
            return;
        }
        // The cached user is refreshed before getCurrentUserId is read, so init receives the
        // current id. Chat config is set up before checkUserSession runs against the newly
        // initialized bridge.
        getSessionStore().refreshCurrentUser();
        IMSdkBridge.getInstance().init(context, appId, getSessionStore().getCurrentUserId(), serviceUrl, networkSetting);
        ChatConfigManager.getInstance().initialize(context);
        checkUserSession();
    }

    public void logout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12955757)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12955757);
            return;
        }
        // The bridge logs off first, and then the cached session info and ChatCenter's
        // conversation state are cleared.
        IMSdkBridge.getInstance().logoff();
        ImInfoCache.getInstance().clearCache();
        getInstance().getConversationManager().reset();
    }

    public void openIMKit(long userId, String userToken) {
        Object[] objArr = {new Long(userId), userToken};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1711136)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1711136);
            return;
        }
        // refreshCurrentUser runs before the two setters, so the caller's userId and userToken
        // override whatever it loaded. The device push token is then reported with the IMEI under
        // the "IMKit" tag.
        Context context = PhoenixAtom.peekInstance().getContext();
        getSessionStore().refreshCurrentUser();
        getSessionStore().setCurrentUserId(userId);
        getSessionStore().setCurrentSessionId(userToken);
        PushTokenReporter.reportToken(context, PushService.getToken(context), com.meituan.android.base.AppInfo.imei, "IMKit");
    }

    /**
     * 打开与指定会话的聊天页面，优先通过路由跳转，失败时直接启动 ConversationActivity
     *
     * @param context 上下文
     * @param chatId  会话的 SessionId
     * @param params  route信息
     * @return 成功发起跳转返回 0，否则返回 -1
     */
    public int openChat(Context context, SessionId chatId, HashMap<String, String> params) {
        Object[] objArr = {context, chatId, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 732499)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 732499)).intValue();
        } else if (!IMSdkBridge.getInstance().isInitialized()) {
            return -1;
        } else {
            if (context == null || chatId == null) {
                return -1;
            }
            // A chat id of zero or below shows a toast saying the other party has not enabled
            // messaging. Chatting with the current SDK uid is refused the same way, unless
            // DebugUtils reports a debug build.
            if (chatId.getChatId() <= 0) {
                ToastUtils.showShortToast(context, "对方没有开通消息功能，暂时无法会话");
                return -1;
            } else if (chatId.getChatId() == getInstance().getCurrentUid() && !DebugUtils.isDebug()) {
                ToastUtils.showShortToast(context, "不能和自己对话哦");
                return -1;
            } else {
                // The Intent uses ACTION_VIEW with the default category, so any activity
                // registered for the URI built below can resolve it.
                Intent intent = new Intent();
                intent.addFlags(268435456);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("iaphx");
                builder.authority("deeplink.example");
                builder.appendEncodedPath("chat");
                builder.appendQueryParameter("channelID", String.valueOf(chatId.getChannel()));
                builder.appendQueryParameter("chatID", String.valueOf(chatId.getChatId()));
                builder.appendQueryParameter("peerUid", String.valueOf(chatId.getPeerUid()));
                builder.appendQueryParameter("peerAppId", String.valueOf(chatId.getPeerAppId()));
                builder.appendQueryParameter("chatType", String.valueOf(chatId.getCategory()));
                if (!(params == null || params.isEmpty())) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Entries with an empty or null key or value are left out. A key that
                        // repeats one of the fixed names is appended a second time and does not
                        // replace it.
                        if (!(TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue()))) {
                            builder.appendQueryParameter(entry.getKey(), entry.getValue());
                        }
                    }
                }
                intent.setData(builder.build());
                // When no activity handles the URI, startActivity throws ActivityNotFoundException
                // and the fallback below runs.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    if (!(params == null || params.isEmpty())) {
                        Set<Map.Entry<String, String>> entrys = params.entrySet();
                        ConversationParam param = new ConversationParam();
                        for (Map.Entry<String, String> entry2 : entrys) {
                            // The first entry keyed "chatTitle" with a non-empty value becomes the
                            // title. The whole map, with any empty entries, is still attached
                            // through setParams.
                            if (!TextUtils.isEmpty(entry2.getKey()) && !TextUtils.isEmpty(entry2.getValue()) && TextUtils.equals(entry2.getKey(), "chatTitle")) {
                                param.setChatTitle(entry2.getValue());
                                break;
                            }
                        }
                        param.setParams(params);
                        ChatCenter.getInstance().setParam(param);
                    }
                    // The session is handed over through ChatCenter, not intent extras. With null
                    // or empty params, no new ConversationParam is set on ChatCenter.
                    ChatCenter.getInstance().setSession(chatId);
                    // The URI is cleared so the explicit-component intent carries only the flags,
                    // action and category added above. This second startActivity is outside the
                    // try, so its exceptions reach the caller.
                    intent.setData(null);
                    intent.setClass(context, ConversationActivity.class);
                    context.startActivity(intent);
                }
                // 0 means a launch was issued, not that the chat screen opened.
                return 0;
            }
        }
    }

    /**
     * Returns VoicemailPlayer's shared instance. Like the getters below, it keeps no reference in
     * ImuiManager and looks the singleton up on every call.
     */
    public VoicemailPlayer getBusinessManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 928880)) {
            return (VoicemailPlayer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 928880);
        }
        return VoicemailPlayer.getInstance();
    }

    /**
     * This is the same ImInfoCache that refreshUserSession, openIMKit and logout read and clear.
     */
    public ImInfoCache getSessionStore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2701347)) {
            return (ImInfoCache) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2701347);
        }
        return ImInfoCache.getInstance();
    }

    /**
     * Annotated non-null for callers. The value comes straight from ChatConfigManager.getInstance.
     */
    @NonNull
    public ChatConfigManager getConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4513412)) {
            return (ChatConfigManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4513412);
        }
        return ChatConfigManager.getInstance();
    }

    public ChatCenter getConversationManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4388290)) {
            return (ChatCenter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4388290);
        }
        return ChatCenter.getInstance();
    }

    /**
     * Read from IMClient, not from ImInfoCache. openChat compares chat ids against this value to
     * block self-chat.
     */
    public long getCurrentUid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16417621)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16417621)).longValue();
        }
        return IMClient.getInstance().getUid();
    }

    /**
     * Returns the ListenerRegistry singleton.
     */
    public ListenerRegistry getObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3378765)) {
            return (ListenerRegistry) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3378765);
        }
        return ListenerRegistry.getInstance();
    }

    /**
     * Returns the PluginsManager singleton.
     */
    public PluginsManager getPluginManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 786041)) {
            return (PluginsManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 786041);
        }
        return PluginsManager.getInstance();
    }

    /**
     * Gives direct access to the same bridge that initIM, checkUserSession and openChat use.
     */
    public IMSdkBridge getSdkBridge() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9546276)) {
            return (IMSdkBridge) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9546276);
        }
        return IMSdkBridge.getInstance();
    }
}
