/*
 * Exposes an instant-messaging SDK to script code. Each bridge method takes a host, a plain
 * argument object and a ScriptCallback, calls IMClient or IMUIManager, and answers through
 * callback.success, error or sendResult. Outgoing messages arrive as a type number plus a JSON
 * body, which json2ImMessage turns into an XmMessage. Incoming messages and chat-list entries go
 * the other way through imMessage2JSON and imMessageBody2JSON, and results are normally wrapped as
 * {"info": ...}. Subscription methods keep SDK listeners in lists and script callbacks in maps
 * keyed by callbackId, and each SDK event is sent to every stored callback. startChat opens a chat
 * screen whose fragment picks its input bar from two hide flags and passes avatar taps to the
 * stored avatar callbacks.
 */
package com.dianping.picasso.commonbridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Keep;
import android.util.Log;
import android.view.View;

import com.dianping.picassocommonmodules.R;
import com.dianping.picassocontroller.annotation.PCSBMethod;
import com.dianping.picassocontroller.annotation.PCSBModule;
import com.dianping.picassocontroller.annotation.PCSModel;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.TemplateMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.message.bean.CustomCardMessage;
import com.sankuai.xm.im.message.bean.VCardMessage;
import com.sankuai.xm.im.message.bean.VideoMessage;
import com.sankuai.xm.im.message.bean.DynamicCardMessage;
import com.sankuai.xm.im.message.bean.EmotionMessage;
import com.sankuai.xm.im.message.bean.EventMessage;
import com.sankuai.xm.im.message.bean.FileMessage;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.message.bean.XmImageMessage;
import com.sankuai.xm.im.message.bean.LinkMessage;
import com.sankuai.xm.im.message.bean.TipsMessage;
import com.sankuai.xm.im.message.bean.NoticeMessage;
import com.sankuai.xm.im.message.bean.QuoteMessage;
import com.sankuai.xm.im.message.bean.GreetingMessage;
import com.sankuai.xm.im.message.history.HistoryController;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.SessionListEntry;
import com.sankuai.xm.imui.common.panel.adapter.DefaultSendPanelAdapter;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.MsgViewAdapter;
import com.sankuai.xm.ui.util.IMKitMessageUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All subscription state lives in this instance's fields, so listeners and callbacks belong to one
 * module object. The nested provider and adapter classes are inner classes so they can reach that
 * state.
 */
@PCSBModule(name = "DXSDK")
@Keep
public class DXSDKModule {
    /**
     * Chat-list callbacks, keyed by callback.callbackId(). They receive every chat-list change once per
     * registered listener.
     */
    public Map<String, com.dianping.picassocontroller.bridge.ScriptCallback> chatListChangedCallBacks = new HashMap<>();
    /**
     * Holds one SDK listener per onChatListChanged call, kept so removeFromIMObservers can later
     * unregister each one and then empty the list.
     */
    public ArrayList<IMClient.SessionEntryChangeListener> chatListChangedListeners = new ArrayList<>();

    /**
     * Connection status callbacks, keyed by callback.callbackId().
     */
    public Map<String, com.dianping.picassocontroller.bridge.ScriptCallback> connectStatusChangedCallBacks = new HashMap<>();
    /**
     * Holds one SDK connection listener per onConnectStatusChanged call, kept for removal by
     * removeFromIMObservers in the same way as the chat-list listeners.
     */
    public ArrayList<IMClient.ConnectionListener> connectListeners = new ArrayList<>();

    /**
     * Filled by onAvatarTap and read by avatarClicked. No method of this class removes entries, so
     * removeFromIMObservers leaves these callbacks in place.
     */
    public Map<String, com.dianping.picassocontroller.bridge.ScriptCallback> avatarTapCallBacks = new HashMap<>();

    /**
     * Builds a SessionId from the five identity fields and asks the SDK to drop that session
     * locally, passing deleteMessage through unchanged. Success reports null. Failure reports an
     * object such as {"errCode": 5, "errMsg": "..."} built from the SDK's code and reason.
     */
    @PCSBMethod(name = "deleteLocalChat")
    @Keep
    public void deleteLocalChat(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKDeleteChatArgument deleteChatArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        // The casts keep only the low 16 bits of peerAppId and channel. For example, a peerAppId
        // of 70000 becomes 4464 (70000 − 65536), so callers must keep both values within short
        // range.
        final SessionId sessionId = SessionId.obtain(deleteChatArgument.chatID, deleteChatArgument.peerUid, deleteChatArgument.category, (short) deleteChatArgument.peerAppId, (short) deleteChatArgument.channel);
        IMClient.getInstance().deleteLocalSession(sessionId, deleteChatArgument.deleteMessage, new com.sankuai.xm.im.Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.success(null);
            }

            @Override
            public void onFailure(int code, String reason) {
                // The error object is flat, with no "info" wrapper, unlike the query results sent
                // by processChatList and processMessageList.
                JSONObject json = new JSONObject();
                try {
                    json.put("errCode", code);
                    json.put("errMsg", reason);
                } catch (JSONException e) {
                }
                // Runs even if a put failed, because the catch above is empty; the script then
                // gets whatever keys were added.
                callback.error(json);
            }
        });
    }

    /**
     * Same argument handling and result mapping as deleteLocalChat, but through the SDK's
     * deleteRemoteSession call.
     */
    @PCSBMethod(name = "deleteServerChat")
    @Keep
    public void deleteServerChat(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKDeleteChatArgument deleteChatArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        final SessionId sessionId = SessionId.obtain(deleteChatArgument.chatID, deleteChatArgument.peerUid, deleteChatArgument.category, (short) deleteChatArgument.peerAppId, (short) deleteChatArgument.channel);
        IMClient.getInstance().deleteRemoteSession(sessionId, deleteChatArgument.deleteMessage, new com.sankuai.xm.im.Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.success(null);
            }

            @Override
            public void onFailure(int code, String reason) {
                JSONObject json = new JSONObject();
                try {
                    json.put("errCode", code);
                    json.put("errMsg", reason);
                } catch (JSONException e) {
                }
                callback.error(json);
            }
        });
    }

    /**
     * Translates the script's category into the SDK account type, then queries account info by
     * channel and chatID. On success it reports accountID, accountType, name, avatarURL and a
     * constant lastUpdateTimeStamp. On failure it reports error with no payload.
     */
    @PCSBMethod(name = "getAccountInfo")
    @Keep
    public void getAccountInfo(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKAccountArgument accountArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {

        // The starting value is overwritten by every switch branch. It only matters if a new case
        // is added without an assignment.
        int accountType = 1;

        // Categories 1, 2 and 3 pass through unchanged, while 4 and 5 both map to 4. Any other
        // value falls back to 1, so category 5 yields type 4 and category 0 yields type 1.
        switch (accountArgument.category) {
            case 1:
                accountType = 1;
                break;
            case 2:
                accountType = 2;
                break;
            case 3:
                accountType = 3;
                break;
            case 4:
            case 5:
                accountType = 4;
                break;
            default:
                accountType = 1;
                break;
        }
        com.sankuai.xm.ui.IMUIManager.getInstance().queryAccountInfo((short) accountArgument.channel, accountArgument.chatID, accountType, new com.sankuai.xm.im.Callback<com.sankuai.xm.ui.entity.AccountInfo>() {

            @Override
            public void onSuccess(com.sankuai.xm.ui.entity.AccountInfo v) {
                JSONObject json = new JSONObject();
                try {
                    // The values come straight from the returned AccountInfo. The accountType
                    // echoed here is the SDK's, which may differ from the one requested.
                    json.put("accountID", v.accountId);
                    json.put("accountType", v.accountType);
                    // Always 0; no timestamp is taken from the SDK result.
                    json.put("lastUpdateTimeStamp", 0);
                    json.put("name", v.name);
                    json.put("avatarURL", v.avatarUrl);
                } catch (JSONException e) {
                }
                callback.success(json);
            }

            @Override
            public void onFailure(int i, String s) {
                if (callback != null) {
                    callback.error(null);
                }
            }
        });
    }

    /**
     * Reads messages from the local store for the session, starting at messageArgument.ts and
     * capped at limit. The QueryCallback only has onResult, so no error path exists. A null result
     * reaches processMessageList and becomes an empty object.
     */
    @PCSBMethod(name = "getLocalMessagesByTimeStamp")
    @Keep
    public void getLocalMessagesByTimeStamp(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKQueryMessageArgument messageArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        // The msgId field of the argument is not used by this query. Only ts and limit steer it.
        final SessionId sessionId = SessionId.obtain(messageArgument.chatID, messageArgument.peerUid, messageArgument.category, (short) messageArgument.peerAppId, (short) messageArgument.channel);
        IMClient.getInstance().queryMessages(sessionId, messageArgument.ts, messageArgument.limit, new IMClient.QueryCallback<List<XmMessage>>() {
            @Override
            public void onResult(List<XmMessage> result) {
                processMessageList(result, callback);
            }
        });
    }

    /**
     * Asks the SDK for history messages around msgId, capped at limit, passing true as the fourth
     * argument. Success goes through processMessageList and ignores hasMore, so the script cannot
     * tell whether more pages exist.
     */
    @PCSBMethod(name = "getServerMessagesByMsgId")
    @Keep
    public void getServerMessagesByMsgId(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKQueryMessageArgument messageArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        final SessionId sessionId = SessionId.obtain(messageArgument.chatID, messageArgument.peerUid, messageArgument.category, (short) messageArgument.peerAppId, (short) messageArgument.channel);
        IMClient.getInstance().queryHistoryMessages(sessionId, messageArgument.msgId, messageArgument.limit, true, new HistoryController.HistoryMessageCallback<XmMessage>() {
            @Override
            public void onSuccess(SessionId sessionId, List<XmMessage> messages, boolean hasMore) {
                // The sessionId parameter here shadows the outer local. Both describe the session
                // queried, and neither is used after this point.
                processMessageList(messages, callback);
            }

            @Override
            @Keep
            public void onFailure(int code, String reason) {
                // On failure the script gets an empty object through sendResult rather than error.
                // A missing "info" key is the only sign that the query failed.
                JSONObject json = new JSONObject();
                callback.sendResult(json);
            }
        });
    }

    /**
     * callback.success fires right after logoff returns, without waiting for any logoff event.
     */
    @PCSBMethod(name = "logOff")
    @Keep
    public void logOff(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKLoginArgument loginArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        // Logging off through the UI manager also leads registered connection listeners to call
        // onLogoff, which reports status 7 to connection callbacks.
        com.sankuai.xm.ui.IMUIManager.getInstance().logoff();
        callback.success(null);
    }

    /**
     * Starts a connection with the given passport and password and reports success at once.
     * Whether the login actually succeeds shows up only in onConnectStatusChanged callbacks,
     * through status 1 with uid and cookie, or through 3, 6 or 7.
     */
    @PCSBMethod(name = "login")
    @Keep
    public void login(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKLoginArgument loginArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        com.sankuai.xm.ui.IMUIManager.getInstance().connect(loginArgument.passport, loginArgument.password);
        callback.success(null);
    }

    /**
     * Each call creates a new listener on the given channel, and that listener reports both
     * changes and deletions through chatListChanged. The listener is stored in
     * chatListChangedListeners and the callback in chatListChangedCallBacks.
     */
    @PCSBMethod(name = "onChatListChanged")
    @Keep
    public void onChatListChanged(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKChatListArgument listArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        IMClient.SessionEntryChangeListener listener = new IMClient.SessionEntryChangeListener() {
            @Override
            public void onSessionChanged(List<SessionListEntry> list) {
                // Changed and deleted lists produce the same payload shape. The script cannot tell
                // from the JSON alone whether entries were updated or removed.
                chatListChanged(list);
            }

            @Override
            public void onSessionDeleted(List<SessionListEntry> list) {
                chatListChanged(list);
            }
        };
        // The listener must be stored before registering so that removeFromIMObservers can find
        // and unregister it later.
        chatListChangedListeners.add(listener);
        IMClient.getInstance().registerSessionEntryChangeListener((short) listArgument.channel, listener);
        // Callbacks are keyed by callback.callbackId(). A second registration with the same key replaces
        // the earlier callback but still adds a new listener.
        String key = callback.callbackId();
        chatListChangedCallBacks.put(key, callback);
    }

    /**
     * Converts the SDK's list into {"info":{"chats":[...]}}. Each entry is the latest message's
     * JSON from imMessage2JSON plus "unreadCount", so two sessions give a two-element array. The
     * key is "chats" here, while processChatList uses "chatList" for the same entry format.
     */
    private void chatListChanged(List<SessionListEntry> chatMessageList) {
        final JSONObject json = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            JSONArray chatList = new JSONArray();
            for (SessionListEntry chatMessage : chatMessageList) {
                // getMessage() is passed straight to imMessage2JSON, which has no null check. An
                // entry without a message would throw a NullPointerException before any callback
                // runs.
                JSONObject chatJson = imMessage2JSON(chatMessage.getMessage());
                chatJson.put("unreadCount", chatMessage.getUnreadCount());
                // Putting at index length() appends, so the array keeps the order of the SDK's
                // list.
                chatList.put(chatList.length(), chatJson);
            }
            info.put("chats", chatList);

            json.put("info", info);

        } catch (JSONException e) {

        }

        // Serialisation happens on the calling thread, and delivery runs later on the SDK's thread
        // pool. The same JSONObject instance is sent to every stored callback.
        com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Every callback ever registered through onChatListChanged receives the event,
                // whichever channel its listener was registered on.
                for (String key : chatListChangedCallBacks.keySet()) {
                    com.dianping.picassocontroller.bridge.ScriptCallback callback = chatListChangedCallBacks.get(key);
                    callback.sendResult(json);
                }
            }
        });
    }

    /**
     * Registers a connection listener that turns SDK events into numeric statuses for
     * connectChanged. onConnected gives 1 with uid, cookie and device data. CONNECTING, CONNECTED
     * and DISCONNECTED give 4, 5 and 6, kicked out gives 3, and logoff or an auth error gives 7.
     * Other ConnectStatus values send nothing.
     */
    @PCSBMethod(name = "onConnectStatusChanged")
    @Keep
    public void onConnectStatusChanged(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKLoginArgument loginArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        IMClient.ConnectionListener listener = new IMClient.ConnectionListener() {
            @Override
            public void onConnected(long uid, String ucid, String userAgent, String lastDeviceData) {
                // The ucid value is forwarded under the "cookie" key, and lastDeviceData must be
                // JSON object text for connectChanged to include anything.
                connectChanged(1, uid, ucid, lastDeviceData);
            }

            @Override
            public void onStatusChanged(com.sankuai.xm.im.connection.ConnectStatus status) {

                switch (status) {
                    case CONNECTING:
                        // A uid of -1 and null strings tell connectChanged to leave out the uid,
                        // cookie and lastDeviceData keys, so the payload is just
                        // {"info":{"connectStatus":4}}.
                        connectChanged(4, -1, null, null);
                        break;
                    case CONNECTED:
                        connectChanged(5, -1, null, null);
                        break;
                    case DISCONNECTED:
                        connectChanged(6, -1, null, null);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onLogoff(boolean kicked) {
                // The kicked flag is not forwarded. A voluntary logoff and a kicked logoff both
                // report 7, the same as onAuthError.
                connectChanged(7, -1, null, null);
            }

            @Override
            public void onKickedOut(long l, int i) {
                // The two SDK arguments are dropped, so script code only sees status 3 with no
                // detail.
                connectChanged(3, -1, null, null);
            }

            @Override
            public void onAuthError(int i) {
                connectChanged(7, -1, null, null);
            }
        };

        // The listener is stored before it is added to the SDK, so removeFromIMObservers can
        // detach it by identity.
        connectListeners.add(listener);
        IMClient.getInstance().addConnectionListener(listener);
        String key = callback.callbackId();
        connectStatusChangedCallBacks.put(key, callback);
    }

    /**
     * Builds {"info":{...}} and sends it to every connection callback on the thread pool. For
     * example, (1, 42, "abc", "{\"os\":1}") gives
     * {"info":{"connectStatus":1,"uid":42,"cookie":"abc","lastDeviceData":{"os":1}}}, while (6,
     * -1, null, null) gives {"info":{"connectStatus":6}}.
     */
    private void connectChanged(final int connectStatus, final long uid, final String cookie, final String lastDeviceData) {
        final JSONObject json = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("connectStatus", connectStatus);
            // -1 is the only uid treated as absent. A real uid of 0 is still sent.
            if (uid != -1) {
                info.put("uid", uid);
            }
            if (cookie != null) {
                info.put("cookie", cookie);
            }

            if (lastDeviceData != null) {
                // The text is parsed as a JSON object. If it is not one, JSONException jumps past
                // the put of "info", and the callbacks receive an empty {}.
                info.put("lastDeviceData", new JSONObject(lastDeviceData));
            }

            json.put("info", info);
        } catch (JSONException e) {

        }

        // Delivery is asynchronous, so a status may reach script code after the SDK has already
        // moved on to another state.
        com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (String key : connectStatusChangedCallBacks.keySet()) {
                    com.dianping.picassocontroller.bridge.ScriptCallback callback = connectStatusChangedCallBacks.get(key);
                    callback.sendResult(json);
                }
            }
        });

    }

    /**
     * Initialises the UI manager with the application context, the app's version name and the
     * chosen environment. It then sets the enabled chat types, each with Setting(100), and reports
     * success without waiting on either call.
     */
    @PCSBMethod(name = "prepareByConfig")
    @Keep
    public void prepareByConfig(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKInitArgument initArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {

        // Environments 0 to 3 select release, staging, develop and test. Any other number keeps
        // the release default set here.
        com.sankuai.xm.network.setting.EnvType env = com.sankuai.xm.network.setting.EnvType.ENV_RELEASE;

        switch (initArgument.environment) {
            case 0:
                env = com.sankuai.xm.network.setting.EnvType.ENV_RELEASE;
                break;
            case 1:
                env = com.sankuai.xm.network.setting.EnvType.ENV_STAGING;
                break;
            case 2:
                env = com.sankuai.xm.network.setting.EnvType.ENV_DEVELOP;
                break;
            case 3:
                env = com.sankuai.xm.network.setting.EnvType.ENV_TEST;
                break;
            default:
                break;
        }

        // An empty string is used when the package cannot be found. See getAppVersionName.
        String appVersion = getAppVersionName(host.getContext());

        // appId and channel are narrowed to short, so values above 32767 wrap to negative numbers
        // (for example, 40000 becomes -25536).
        com.sankuai.xm.ui.IMUIManager.getInstance().init(host.getContext().getApplicationContext(),
                (short) initArgument.appId, // appId
                (short) initArgument.channel, appVersion, env);

        Map<com.sankuai.xm.im.ChatTypeConfig.ChatType, com.sankuai.xm.im.ChatTypeConfig.Setting> configMap = new HashMap<>();
        // Values 0, 1 and 2 enable one chat type each, and 3 enables both customer-service types.
        // Value 4 or any other number enables all five, so sdkConfig 9 behaves like 4.
        switch (initArgument.sdkConfig) {
            case 0:
                configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.PEER_CHAT, new com.sankuai.xm.im.ChatTypeConfig.Setting(100));
                break;
            case 1:
                configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.GROUP_CHAT, new com.sankuai.xm.im.ChatTypeConfig.Setting(100));
                break;
            case 2:
                configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.PUB_CHAT, new com.sankuai.xm.im.ChatTypeConfig.Setting(100));
                break;
            case 3:
                configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.KF_CUSTOM, new com.sankuai.xm.im.ChatTypeConfig.Setting(100));
                configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.KF_BUSINESS, new com.sankuai.xm.im.ChatTypeConfig.Setting(100));
                break;
            case 4:
            default:
                configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.PEER_CHAT, new com.sankuai.xm.im.ChatTypeConfig.Setting(100));
                configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.GROUP_CHAT, new com.sankuai.xm.im.ChatTypeConfig.Setting(100));
                configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.PUB_CHAT, new com.sankuai.xm.im.ChatTypeConfig.Setting(100));
                configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.KF_CUSTOM, new com.sankuai.xm.im.ChatTypeConfig.Setting(100));
                configMap.put(com.sankuai.xm.im.ChatTypeConfig.ChatType.KF_BUSINESS, new com.sankuai.xm.im.ChatTypeConfig.Setting(100));
                break;
        }

        // Runs after init, in the same call, with the map built just above.
        com.sankuai.xm.ui.IMUIManager.getInstance().setConfig(configMap);
        callback.success(null);
    }

    /**
     * Marks one session as read. The session is identified by the same five fields used by
     * startChat, so one argument object serves both calls. The start-chat argument's hide flags
     * are not read here.
     */
    @PCSBMethod(name = "readSessionSync")
    @Keep
    public void readSessionSync(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKStartChatArgument chatArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        SessionId chatID = SessionId.obtain(chatArgument.chatID, chatArgument.peerUid, chatArgument.category, (short) chatArgument.peerAppId,
                (short) chatArgument.channel);

        List<SessionId> accounts = new ArrayList<>();
        accounts.add(chatID);

        // No completion is observed because the second argument is null, so callback.e runs
        // regardless of how markSessionsRead turns out.
        IMClient.getInstance().markSessionsRead(accounts, null);
        callback.success(null);

    }

    /**
     * Unregisters every stored chat-list listener from the channel given in this call's argument,
     * not from the channel each listener was registered on. It removes all connection listeners,
     * then empties both lists. The callback maps are left as they are, and the script callback is
     * never called.
     */
    @PCSBMethod(name = "removeFromIMObservers")
    @Keep
    public void removeFromIMObservers(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKChatListArgument listArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {

        if (chatListChangedListeners != null) {
            for (IMClient.SessionEntryChangeListener listener : chatListChangedListeners) {
                IMClient.getInstance().unregisterSessionEntryChangeListener((short) listArgument.channel, listener);
            }

            // Clearing the list means a repeated call unregisters nothing, and listeners added
            // afterwards start a fresh list.
            chatListChangedListeners.clear();
        }

        if (connectListeners != null) {
            for (IMClient.ConnectionListener listener : connectListeners) {
                IMClient.getInstance().removeConnectionListener(listener);
            }

            connectListeners.clear();
        }

    }

    /**
     * Parses body as JSON text, builds a typed message from it and fills in the routing fields. It
     * then hands the message to MessageSender. A malformed body throws JSONException, which is
     * caught below and reported as error(null).
     */
    @PCSBMethod(name = "sendMessage")
    @Keep
    public void sendMessage(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKMessageArgument messageArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {

        try {
            final SessionId chatID = SessionId.obtain(messageArgument.chatID, messageArgument.peerUid, messageArgument.category, (short) messageArgument.peerAppId,
                    (short) messageArgument.channel);

            final JSONObject jsonObject = new JSONObject(messageArgument.body);
            // type selects the branch in json2ImMessage, and the body must carry every key that
            // branch reads.
            final XmMessage message = json2ImMessage(jsonObject, messageArgument.type);

            // A null message, from an unknown type or a missing field, sends nothing and is
            // reported through c(null).
            if (message != null) {
                message.setSessionId(chatID);
                // The sender is the currently connected account, so this only produces a valid
                // message after login has connected.
                message.setFromAppId(IMClient.getInstance().getAppId());
                message.setFromUid(IMClient.getInstance().getUid());
                // Category 3 messages are stamped with pub category 4, and all other categories
                // leave the pub category as the factory set it.
                if (messageArgument.category == 3) {
                    message.setPubCategory(4);
                }
                message.setToAppId((short) messageArgument.peerAppId);
                message.setToUid(messageArgument.peerUid);

                // success fires once the message is handed to the sender. Send results are not
                // reported to the script.
                com.sankuai.xm.imui.MessageSender.getInstance().sendMessage(message, false);
                callback.success(null);
            } else {
                callback.error(null);
            }

        } catch (JSONException e) {
            callback.error(null);
        }
    }

    @PCSBMethod(name = "setPushToken")
    @Keep
    public void setPushToken(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKTokenArgument tokenArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        // The token is passed as given. Success is reported without any result from the SDK.
        com.sankuai.xm.ui.IMUIManager.getInstance().setPushToken(tokenArgument.pushToken);
        callback.success(null);
    }

    /**
     * Opens the chat screen for one session. The two hide flags travel through the provider into
     * the fragment, where they choose the input-bar layout, and avatar taps in that screen reach
     * onAvatarTap callbacks.
     */
    @PCSBMethod(name = "startChat")
    @Keep
    public void startChat(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKStartChatArgument chatArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        SessionId chatID = SessionId.obtain(chatArgument.chatID, chatArgument.peerUid, chatArgument.category, (short) chatArgument.peerAppId,
                (short) chatArgument.channel);
        // A new provider is made per call, so flags from one startChat never leak into another
        // chat screen.
        PicassoDXSessionProvider provide = new PicassoDXSessionProvider();
        provide.hideExtraBtn = chatArgument.hidePlusExt;
        provide.hideVoiceBtn = chatArgument.hideVoice;

        SessionParams params = new SessionParams();
        // The session is stored in SessionHolder before openChat is called, so it is already set
        // when the chat screen opens.
        com.sankuai.xm.imui.SessionHolder.getInstance().setSessionId(chatID);
        params.G(false, 1, 11, 17);
        com.sankuai.xm.ui.IMUIManager.getInstance().openChat(host.getContext(), chatID, provide, params);
        callback.success(null);
    }

    @PCSBMethod(name = "getChatList")
    @Keep
    public void getChatList(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKGetListArgument listArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {

        // Lists sessions from every channel, and the channel in listArgument has no effect on this
        // call. The result is shaped by processChatList.
        IMClient.getInstance().getAllSessionEntries(new IMClient.QueryCallback<List<SessionListEntry>>() {
            @Override
            public void onResult(List<SessionListEntry> result) {
                processChatList(result, callback);
            }
        });
    }

    @PCSBMethod(name = "getChatListByChannel")
    @Keep
    public void getChatListByChannel(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKGetListArgument listArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        // Same shape as getChatList, limited to the sessions of the given channel.
        IMClient.getInstance().getSessionEntries((short) listArgument.channel, new IMClient.QueryCallback<List<SessionListEntry>>() {
            @Override
            public void onResult(List<SessionListEntry> result) {
                processChatList(result, callback);
            }
        });
    }

    /**
     * Only stores the callback, which reports nothing until a tap happens. Re-registering with the
     * same callbackId replaces the previous entry.
     */
    @PCSBMethod(name = "onAvatarTap")
    @Keep
    public void onAvatarTap(com.dianping.picassocontroller.vc.PicassoHost host, DXSDKLoginArgument loginArgument, final com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        String key = callback.callbackId();
        avatarTapCallBacks.put(key, callback);
    }

    /**
     * Sends {"info":{"chatList":[...]}} through sendResult, where each element is the latest
     * message's JSON plus "unreadCount". A null list sends an empty {} instead. Every path calls
     * sendResult exactly once.
     */
    public void processChatList(List<SessionListEntry> list, com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        JSONObject json = new JSONObject();
        if (list == null) {
            callback.sendResult(json);
            return;
        }

        JSONObject info = new JSONObject();
        JSONArray chatList = new JSONArray();
        try {
            for (SessionListEntry chatMessage : list) {
                // getMessage() must be non-null because imMessage2JSON dereferences its argument
                // without a check.
                JSONObject chatJson = imMessage2JSON(chatMessage.getMessage());
                chatJson.put("unreadCount", chatMessage.getUnreadCount());
                chatList.put(chatList.length(), chatJson);
            }
        } catch (JSONException e) {
        }

        // The list object passed in is emptied after its entries are serialised, so anything still
        // holding it afterwards sees zero entries.
        list.clear();

        // Both branches send the same object; the catch only keeps an exception in the puts from
        // skipping the reply.
        try {
            info.put("chatList", chatList);
            json.put("info", info);
            callback.sendResult(json);
        } catch (JSONException e) {
            callback.sendResult(json);
        }
    }

    /**
     * Same shape and flow as processChatList, but uses the key "messages" and adds no unread
     * count. Two messages give {"info":{"messages":[{...},{...}]}}.
     */
    public void processMessageList(List<XmMessage> list, com.dianping.picassocontroller.bridge.ScriptCallback callback) {
        JSONObject json = new JSONObject();

        if (list == null) {
            callback.sendResult(json);
            return;
        }

        JSONObject info = new JSONObject();
        JSONArray messageList = new JSONArray();
        try {
            for (XmMessage message : list) {
                JSONObject messageJson = imMessage2JSON(message);
                messageList.put(messageList.length(), messageJson);
            }
        } catch (JSONException e) {
        }

        // Empties the list passed in after serialisation, just as processChatList does.
        list.clear();

        try {
            info.put("messages", messageList);
            json.put("info", info);
            callback.sendResult(json);
        } catch (JSONException e) {
            callback.sendResult(json);
        }
    }

    /**
     * Returns the version name of the package that owns the given context. It returns "" if the
     * package manager cannot find that package.
     */
    public static String getAppVersionName(Context context) {
        String appVersion = "";
        try {
            appVersion = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersion;
    }

    /**
     * Copies header fields from any message into a flat object and adds "messageOverview" from
     * getDefaultContentSummary and "body" from imMessageBody2JSON. message must be non-null. A
     * JSONException stops filling early and the partly built object is still returned.
     */
    public static JSONObject imMessage2JSON(XmMessage message) {

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("uuid", message.getMsgUuid());
            // msgId is sent as a string, so 1234567890123 becomes "1234567890123" rather than a
            // JSON number.
            jObj.put("msgId", "" + message.getMsgId());
            jObj.put("category", message.getCategory());
            jObj.put("type", message.getMsgType());
            jObj.put("direction", message.getDirection());
            jObj.put("msgStatus", message.getMsgStatus());
            jObj.put("fileStatus", message.getFileStatus());
            // "stamp" and "sts" both hold getSts(), so either key gives the same value.
            jObj.put("stamp", message.getSts());
            jObj.put("sts", message.getSts());
            jObj.put("channel", message.getChannel());
            jObj.put("peerAppId", message.getPeerAppId());
            jObj.put("receipt", message.isReceipt());
            jObj.put("fromUid", message.getFromUid());
            jObj.put("toUid", message.getToUid());

            jObj.put("peerUid", message.getPeerUid());
            jObj.put("chatID", message.getChatId());
            jObj.put("oppositeStatus", message.getMsgOppositeStatus());

            // The summary casts the message by its type number, so the message class must match
            // getMsgType() or this line throws a ClassCastException.
            jObj.put("messageOverview", getDefaultContentSummary(message));

            jObj.put("deviceType", message.getPeerDeviceType());

            // Always the empty string; the session identity travels in chatID, peerUid, channel
            // and category instead.
            jObj.put("sessionId", "");

            jObj.put("sessionSeqId", message.getMsgSeqid());

            jObj.put("fromName", message.getFromName());
            jObj.put("groupName", message.getGroupName());
            jObj.put("extension", message.getExtension());

            long peerUid = message.getPeerUid();
            // For types without a body branch, such as 16 before handling or an unknown number,
            // this is an empty object rather than null.
            jObj.put("body", imMessageBody2JSON(message));


            // Only for category 3 with pub category 5 and peerUid 0 is the peer worked out from
            // the message's SessionId. The new value overwrites the "peerUid" written earlier, so
            // 0 is replaced by the session's peer.
            if (message.getCategory() == 3 && message.getPubCategory() == 5 && peerUid == 0) {
                peerUid = SessionId.fromMessage(message).getPeerUid();
                jObj.put("peerUid", peerUid);
            }
        } catch (JSONException e) {
        }
        return jObj;
    }

    /**
     * Returns null for a null message. Otherwise it casts the message to the class for its type
     * number and copies that type's fields. Unknown types give an empty object. Each branch has
     * its own try, so a failing put keeps the keys written before it.
     */
    public static JSONObject imMessageBody2JSON(XmMessage message) {
        if (null == message) {
            return null;
        }

        JSONObject jObj = new JSONObject();
        int type = message.getMsgType();
        // The cast in each case assumes the type number matches the runtime class, and a mismatch
        // throws ClassCastException, which is not caught here.
        switch (type) {
            case 1:
                try {
                    TextMessage txtMessage = (TextMessage) message;
                    jObj.put("text", txtMessage.getText());
                    jObj.put("fontName", txtMessage.getFontName());
                    jObj.put("fontSize", txtMessage.getFontSize());
                    jObj.put("bold", txtMessage.isBold());
                    jObj.put("cipherType", txtMessage.getCipherType());
                } catch (JSONException e) {
                }

                break;
            case 4:
                try {
                    XmImageMessage imgMessage = (XmImageMessage) message;
                    // The local file path goes under "localCache", matching the key json2ImMessage
                    // reads for type 4.
                    jObj.put("localCache", imgMessage.getPath());
                    jObj.put("uploadSourceImage", imgMessage.isUploadOrigin());
                    jObj.put("thumbnail", imgMessage.getThumbnailUrl());
                    jObj.put("normal", imgMessage.getNormalUrl());
                    jObj.put("original", imgMessage.getOriginUrl());
                    jObj.put("type", imgMessage.getImageType());
                    jObj.put("token", imgMessage.getToken());
                    jObj.put("size", imgMessage.getSize());
                    jObj.put("timestamp", imgMessage.getSts());
                } catch (JSONException e) {
                }
                break;
            case 2:
                try {
                    com.sankuai.xm.im.message.bean.AudioMessage audioMessage = (com.sankuai.xm.im.message.bean.AudioMessage) message;
                    jObj.put("localPath", audioMessage.getPath());
                    jObj.put("codec", audioMessage.getCodec());
                    jObj.put("duration", audioMessage.getDuration());
                    jObj.put("url", audioMessage.getUrl());
                    jObj.put("custom", audioMessage.getCustom());
                    jObj.put("token", audioMessage.getToken());
                } catch (JSONException e) {
                }
                break;
            case 6:
                try {
                    LinkMessage linkMessage = (LinkMessage) message;
                    jObj.put("title", linkMessage.getTitle());
                    jObj.put("image", linkMessage.getImage());
                    jObj.put("content", linkMessage.getContent());
                    jObj.put("link", linkMessage.getLink());

                    jObj.put("extension", linkMessage.getExtension());
                } catch (JSONException e) {
                }
                break;
            case 7:
                try {
                    TipsMessage tipsMessage = (TipsMessage) message;
                    jObj.put("num", tipsMessage.getNum());
                    jObj.put("content", tipsMessage.getContent());
                } catch (JSONException e) {
                }
                break;
            case 8:
                try {
                    FileMessage fileMessage = (FileMessage) message;
                    jObj.put("localPath", fileMessage.getPath());
                    jObj.put("fileId", fileMessage.getFileId());
                    jObj.put("url", fileMessage.getUrl());
                    jObj.put("name", fileMessage.getName());
                    jObj.put("format", fileMessage.getFormat());
                    jObj.put("token", fileMessage.getToken());
                    jObj.put("custom", fileMessage.getCustom());
                    jObj.put("size", fileMessage.getSize());
                } catch (JSONException e) {
                }
                break;
            case 9: {
                try {
                    com.sankuai.xm.im.message.bean.GPSMessage gpsMessage = (com.sankuai.xm.im.message.bean.GPSMessage) message;
                    jObj.put("latitude", gpsMessage.getLatitude());
                    jObj.put("longitude", gpsMessage.getLongitude());
                    jObj.put("name", gpsMessage.getName());
                } catch (JSONException e) {
                }
            }
            break;
            case 5: {
                try {
                    com.sankuai.xm.im.message.bean.CalendarMessage calendarMessage = (com.sankuai.xm.im.message.bean.CalendarMessage) message;
                    jObj.put("dtstart", calendarMessage.getDtstart());
                    jObj.put("dtend", calendarMessage.getDtend());
                    jObj.put("summary", calendarMessage.getSummary());
                    jObj.put("location", calendarMessage.getLocation());
                    jObj.put("trigger", calendarMessage.getTrigger());
                    jObj.put("participant", calendarMessage.getParticipant());
                    jObj.put("remark", calendarMessage.getRemark());

                    jObj.put("calendarID", calendarMessage.getCalendarId());
                    jObj.put("senderNick", calendarMessage.getFromName());
                    jObj.put("senderUid", calendarMessage.getFromUid());
                } catch (JSONException e) {
                }
            }
            break;
            // Types 18 and 10 are both serialised from the VCardMessage class with the same keys.
            case 18: {
                try {
                    VCardMessage vCardMessage = (VCardMessage) message;
                    jObj.put("uid", vCardMessage.getUid());
                    jObj.put("name", vCardMessage.getName());
                    jObj.put("account", vCardMessage.getAccount());
                    jObj.put("type", vCardMessage.getType());
                    jObj.put("subtype", vCardMessage.getSubtype());
                } catch (JSONException e) {
                }
            }
            break;
            case 3: {
                try {
                    VideoMessage videoMessage = (VideoMessage) message;

                    jObj.put("localPath", videoMessage.getPath());
                    jObj.put("screenshotURL", videoMessage.getScreenshotUrl());

                    jObj.put("duration", videoMessage.getDuration());
                    jObj.put("videoURL", videoMessage.getUrl());
                    jObj.put("screenshot", videoMessage.getScreenshotPath());
                    jObj.put("custom", videoMessage.getCustom());
                    jObj.put("token", videoMessage.getToken());
                    jObj.put("size", videoMessage.getSize());
                    jObj.put("width", videoMessage.getWidth());
                    jObj.put("height", videoMessage.getHeight());
                    jObj.put("timestamp", videoMessage.getSts());

                } catch (JSONException e) {
                }
            }
            break;
            case 12: {
                try {
                    EventMessage eventMessage = (EventMessage) message;
                    jObj.put("type", eventMessage.getType());
                    jObj.put("text", eventMessage.getText());
                } catch (JSONException je) {
                }
            }
            break;
            case 17: {
                try {
                    com.sankuai.xm.im.message.bean.GeneralMessage generalMessage = (com.sankuai.xm.im.message.bean.GeneralMessage) message;
                    jObj.put("type", generalMessage.getType());
                    // The raw payload bytes are decoded as UTF-8 text, so bytes 0x68 0x69 become
                    // "hi". UTF-8 is always supported, so the second catch does not fire in
                    // practice.
                    jObj.put("data", new String(generalMessage.getData(), "UTF-8"));
                } catch (JSONException e) {
                } catch (UnsupportedEncodingException e) {
                }
            }
            break;
            case 11: {
                try {
                    EmotionMessage emotionMessage = (EmotionMessage) message;
                    jObj.put("category", emotionMessage.getPack());
                    jObj.put("type", emotionMessage.getType());
                    jObj.put("name", emotionMessage.getName());
                } catch (JSONException e) {
                }
            }
            break;
            case 14: {
                try {
                    NoticeMessage noticeMessage = (NoticeMessage) message;
                    jObj.put("title", noticeMessage.getTitle());
                    jObj.put("image", noticeMessage.getImage());
                    jObj.put("content", noticeMessage.getContent());
                    jObj.put("link", noticeMessage.getLink());
                    jObj.put("extension", noticeMessage.getExtension());
                } catch (JSONException e) {
                }
            }
            break;
            case 13: {
                try {
                    TemplateMessage templateMessage = (TemplateMessage) message;
                    jObj.put("templateName", templateMessage.getTemplateName());
                    jObj.put("title", templateMessage.getTitle());
                    jObj.put("content", templateMessage.getContent());
                    jObj.put("linkName", templateMessage.getLinkName());
                    jObj.put("linkURL", templateMessage.getLinkUrl());
                    jObj.put("extension", templateMessage.getExtension());
                } catch (JSONException e) {
                }
            }
            break;
            case 19: {
                try {
                    com.sankuai.xm.im.message.bean.CustomEmotionMessage emotionMessage = (com.sankuai.xm.im.message.bean.CustomEmotionMessage) message;
                    // "category" here is the message's own getCategory(), written for the same key
                    // json2ImMessage reads back into setCategory.
                    jObj.put("category", message.getCategory());
                    jObj.put("packageId", emotionMessage.getPackageId());
                    jObj.put("packageName", emotionMessage.getPackageName());
                    jObj.put("emotionId", emotionMessage.getEmotionId());
                    jObj.put("name", emotionMessage.getName());
                    jObj.put("type", emotionMessage.getType());
                    jObj.put("params", emotionMessage.getParams());
                    jObj.put("fileType", emotionMessage.getFileType());
                } catch (JSONException e) {
                }
            }
            break;
            case 20: {
                try {
                    QuoteMessage quoteMessage = (QuoteMessage) message;
                    jObj.put("lastReplyMessage", quoteMessage.getLastReplyMessage());
                    jObj.put("quotedMessages", quoteMessage.getQuotedMessages());
                    jObj.put("searchText", quoteMessage.getSearchText());
                } catch (JSONException e) {
                }
            }
            break;
            case 16: {
                try {
                    GreetingMessage greetingMessage = (GreetingMessage) message;
                    jObj.put("rpid", greetingMessage.getRpid());
                    jObj.put("type", greetingMessage.getType());
                    jObj.put("greetings", greetingMessage.getGreetings());
                } catch (JSONException e) {
                }
            }
            break;
            case 10: {
                try {
                    VCardMessage vCardMessage = (VCardMessage) message;
                    jObj.put("uid", vCardMessage.getUid());
                    jObj.put("name", vCardMessage.getName());
                    jObj.put("account", vCardMessage.getAccount());
                    jObj.put("type", vCardMessage.getType());
                    jObj.put("subtype", vCardMessage.getSubtype());
                } catch (JSONException e) {
                }
            }
            break;
            case 15: {
                try {
                    com.sankuai.xm.im.message.bean.CallMessage callMessage = (com.sankuai.xm.im.message.bean.CallMessage) message;
                    jObj.put("status", callMessage.getStatus());
                    jObj.put("callDuration", callMessage.getCallDuration());
                    jObj.put("hasCallback", callMessage.hasCallback());
                    jObj.put("uid", callMessage.getUid());
                    // This peerUid comes from the call record and can differ from the header
                    // "peerUid" written by imMessage2JSON.
                    jObj.put("peerUid", callMessage.getPeerUid());
                    jObj.put("roles", callMessage.getRoles());

                    jObj.put("callType", callMessage.getCallType());
                    jObj.put("startCallTs", callMessage.getStartCallTs());
                    jObj.put("startTalkTs", callMessage.getStartTalkTs());
                    jObj.put("endTs", callMessage.getEndTs());
                } catch (JSONException e) {
                }
            }
            break;
            case 21: {
                try {
                    DynamicCardMessage dxMessage = (DynamicCardMessage) message;
                    jObj.put("title", dxMessage.getTitle());
                    jObj.put("dxData", dxMessage.getDxData());
                    jObj.put("appData", dxMessage.getAppData());
                } catch (JSONException e) {
                }
            }
            break;
            case 100: {
                try {
                    CustomCardMessage customCardMessage = (CustomCardMessage) message;
                    // Case 100 has no break and continues into default, which only breaks, so the
                    // result is the same.
                    jObj.put("data", customCardMessage.getData());
                    jObj.put("originalType", customCardMessage.getOriginalType());
                } catch (JSONException e) {
                }
            }
            default:
                break;
        }
        return jObj;
    }

    /**
     * Builds an XmMessage of the given type from a JSON body, using factory methods or
     * constructors plus setters. Every key a branch reads is required, because getString, getInt
     * and the other getters throw on a missing key. The caught exception leaves message null, so a
     * partial body gives null rather than a half-filled message. An unknown type also gives null.
     */
    public static XmMessage json2ImMessage(JSONObject messageJson, int type) {
        if (messageJson == null) {
            return null;
        }

        XmMessage message = null;

        switch (type) {
            case 1:
                try {
                    // Android's JSONObject getters coerce where possible, so "fontSize": "12" is
                    // accepted as 12. A non-numeric string still throws and yields null.
                    TextMessage text = IMKitMessageUtils.createTextMessage(messageJson.getString("text"));
                    text.setFontSize(messageJson.getInt("fontSize"));
                    text.setFontName(messageJson.getString("fontName"));
                    text.setBold(messageJson.getBoolean("bold"));
                    // cipherType is narrowed to short, so values above 32767 wrap.
                    text.setCipherType((short) messageJson.getInt("cipherType"));
                    message = text;
                } catch (JSONException e) {
                }
                break;
            case 4:
                try {
                    XmImageMessage image = IMKitMessageUtils
                            .createImageMessage(messageJson.getString("localCache"), messageJson.getBoolean("uploadSourceImage"));

                    image.setThumbnailUrl(messageJson.getString("thumbnail"));
                    image.setNormalUrl(messageJson.getString("normal"));
                    image.setOriginUrl(messageJson.getString("original"));
                    image.setImageType(messageJson.getString("type"));
                    image.setToken(messageJson.getString("token"));
                    image.setSize(messageJson.getLong("size"));
                    image.setSts(messageJson.getLong("timestamp"));
                    message = image;
                } catch (JSONException e) {
                }
                break;
            case 2:
                try {
                    com.sankuai.xm.im.message.bean.AudioMessage audio = IMKitMessageUtils
                            .createAudioMessage(messageJson.getString("path"), (short) messageJson.getInt("codec"),
                                    (short) messageJson.getInt("duration"));
                    audio.setUrl(messageJson.getString("url"));
                    audio.setCustom(messageJson.getString("custom"));
                    audio.setToken(messageJson.getString("token"));
                    message = audio;
                } catch (JSONException e) {
                }
                break;
            case 6:
                try {
                    LinkMessage link = IMKitMessageUtils
                            .createLinkMessage(messageJson.getString("link"), messageJson.getString("title"), messageJson.getString("image"), messageJson.getString("content"));

                    link.setExtension(messageJson.getString("extension"));
                    message = link;
                } catch (JSONException e) {
                }
                break;
            case 7:
                try {
                    TipsMessage tipsMsg = new TipsMessage();
                    tipsMsg.setNum((short) messageJson.getInt("num"));
                    tipsMsg.setContent(messageJson.getString("content"));
                    message = tipsMsg;
                } catch (JSONException e) {
                }
                break;
            case 8:
                try {
                    FileMessage fileMessage = IMKitMessageUtils
                            .createFileMessage(messageJson.getString("localPath"), messageJson.getString("name"), messageJson.getString("format"));
                    fileMessage.setFileId(messageJson.getString("fileId"));
                    fileMessage.setUrl(messageJson.getString("url"));
                    fileMessage.setToken(messageJson.getString("token"));
                    fileMessage.setCustom(messageJson.getString("custom"));
                    fileMessage.setSize(messageJson.getLong("size"));
                    message = fileMessage;
                } catch (JSONException e) {
                }
                break;
            case 9: {
                try {
                    // "imgUrl" is read before the coordinates, so a body without it builds nothing
                    // even when latitude, longitude and name are present.
                    String url = messageJson.getString("imgUrl");
                    message = IMKitMessageUtils.createGPSMessage(messageJson.getDouble("latitude"),
                            messageJson.getDouble("longitude"), messageJson.getString("name"), url);
                } catch (JSONException e) {
                }
            }
            break;
            case 18:
            case 10: {
                try {
                    long uid = messageJson.getLong("uid");
                    // Both type numbers build through the same VCard factory, so the message's
                    // type follows what that factory sets, not the number passed in.
                    message = IMKitMessageUtils.createVCardMessage(uid,
                            messageJson.getString("name"), messageJson.getString("account"),
                            (short) messageJson.getInt("type"), (short) messageJson.getInt("subtype"));
                } catch (JSONException e) {
                }
            }
            break;
            case 5: {
                try {
                    com.sankuai.xm.im.message.bean.CalendarMessage calendar = IMKitMessageUtils.createCalendarMessage(
                            messageJson.getLong("dtstart"), messageJson.getLong("dtend"),
                            messageJson.getString("summary"), messageJson.getString("location"),
                            messageJson.getString("trigger"));

                    calendar.setCalendarId(messageJson.getLong("calendarID"));
                    calendar.setParticipant(messageJson.getString("participant"));
                    calendar.setRemark(messageJson.getString("remark"));
                    calendar.setFromName(messageJson.getString("senderNick"));
                    calendar.setFromUid(messageJson.getLong("senderUid"));
                    message = calendar;
                } catch (JSONException e) {
                }
            }
            break;
            case 3: {
                try {
                    // Size is read with getInt here, although imMessageBody2JSON writes it from
                    // getSize().
                    VideoMessage video = IMKitMessageUtils.createVideoMessage(messageJson.getString("localPath"),
                            messageJson.getString("screenshot"),
                            messageJson.getLong("timestamp"),
                            messageJson.getInt("duration"),
                            (short) messageJson.getInt("width"),
                            (short) messageJson.getInt("height"),
                            messageJson.getInt("size"));

                    video.setScreenshotUrl(messageJson.getString("screenshotURL"));
                    video.setUrl(messageJson.getString("videoURL"));
                    video.setCustom(messageJson.getString("custom"));
                    video.setToken(messageJson.getString("token"));
                    message = video;
                } catch (JSONException e) {
                }
            }
            break;
            case 12: {
                try {
                    EventMessage event = IMKitMessageUtils.createEventMessage(messageJson.getString("text"));
                    event.setType(messageJson.getString("type"));
                    message = event;
                } catch (JSONException je) {
                }
            }
            break;
            case 17: {
                try {
                    // The text in "data" is encoded as UTF-8 bytes, so "hi" becomes two bytes.
                    // Unlike the other branches, failures return null directly, which has the same
                    // effect as leaving message unset.
                    message = IMKitMessageUtils
                            .createGeneralMessage(messageJson.getString("data").getBytes("UTF-8"), messageJson.getInt("type"));
                } catch (JSONException e) {
                    return null;
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
            break;
            case 11: {
                try {
                    message = IMKitMessageUtils
                            .createEmotionMessage(messageJson.getString("category"), messageJson
                                    .getString("type"), messageJson.getString("name"));
                } catch (JSONException e) {
                }
            }
            break;

            case 14: {
                try {
                    NoticeMessage noticeMessage = new NoticeMessage();

                    noticeMessage.setTitle(messageJson.getString("title"));
                    noticeMessage.setImage(messageJson.getString("image"));
                    noticeMessage.setContent(messageJson.getString("content"));
                    noticeMessage.setLink(messageJson.getString("link"));
                    noticeMessage.setExtension(messageJson.getString("extension"));

                    message = noticeMessage;
                } catch (JSONException e) {
                }
            }
            break;
            case 13: {
                try {

                    TemplateMessage templateMessage = new TemplateMessage();

                    templateMessage.setTemplateName(messageJson.getString("templateName"));
                    templateMessage.setTitle(messageJson.getString("title"));
                    templateMessage.setContent(messageJson.getString("content"));
                    templateMessage.setLinkName(messageJson.getString("linkName"));
                    templateMessage.setLinkUrl(messageJson.getString("linkURL"));
                    templateMessage.setExtension(messageJson.getString("extension"));

                    message = templateMessage;

                } catch (JSONException e) {
                }
            }
            break;
            case 19: {
                try {
                    com.sankuai.xm.im.message.bean.CustomEmotionMessage emotion = new com.sankuai.xm.im.message.bean.CustomEmotionMessage();
                    emotion.setCategory(messageJson.getInt("category"));
                    emotion.setPackageId(messageJson.getString("packageId"));
                    emotion.setPackageName(messageJson.getString("packageName"));
                    emotion.setEmotionId(messageJson.getString("emotionId"));
                    emotion.setName(messageJson.getString("name"));
                    emotion.setType(messageJson.getString("type"));
                    emotion.setParams(messageJson.getString("params"));
                    emotion.setFileType(messageJson.getInt("fileType"));
                    message = emotion;
                } catch (JSONException e) {
                }
            }
            break;
            case 20: {
                try {
                    QuoteMessage quote = new QuoteMessage();
                    quote.setQuotedMessages(messageJson.getString("quotedMessages"));
                    quote.setLastReplyMessage(messageJson.getString("lastReplyMessage"));
                    quote.setSearchText(messageJson.getString("searchText"));
                    message = quote;
                } catch (JSONException e) {
                }
            }
            break;
            case 16: {
                try {
                    GreetingMessage greeting = new GreetingMessage();
                    greeting.setGreetings(messageJson.getString("greetings"));
                    greeting.setType((short) messageJson.getInt("type"));
                    greeting.setRpid(messageJson.getLong("rpid"));
                    message = greeting;
                } catch (JSONException e) {
                }
            }
            break;
            case 15: {
                try {
                    com.sankuai.xm.im.message.bean.CallMessage call = new com.sankuai.xm.im.message.bean.CallMessage();

                    call.setStatus(messageJson.getInt("status"));
                    call.setCallDuration(messageJson.getLong("callDuration"));
                    call.setHasCallback(messageJson.getBoolean("hasCallback"));
                    call.setUid(messageJson.getLong("uid"));
                    // peerUid is read with getInt, so it is passed to setPeerUid as an int.
                    call.setPeerUid(messageJson.getInt("peerUid"));

                    call.setRoles(messageJson.getInt("roles"));
                    call.setCallType(messageJson.getInt("callType"));
                    call.setStartCallTs(messageJson.getLong("startCallTs"));
                    call.setStartTalkTs(messageJson.getLong("startTalkTs"));
                    call.setEndTs(messageJson.getLong("endTs"));

                    message = call;
                } catch (JSONException e) {
                }
            }
            break;
            case 21: {
                try {
                    DynamicCardMessage dx = new DynamicCardMessage();

                    // All three string keys must be present, or the dynamic-card message is not
                    // built.
                    dx.setAppData(messageJson.getString("appData"));
                    dx.setDxData(messageJson.getString("dxData"));
                    dx.setTitle(messageJson.getString("title"));
                    message = dx;
                } catch (JSONException e) {
                }
            }
            break;
            case 100: {
                try {
                    CustomCardMessage custom = new CustomCardMessage();

                    // "data" is read as a string and "originalType" as an int, and both are
                    // required.
                    custom.setData(messageJson.getString("data"));
                    custom.setOriginalType(messageJson.getInt("originalType"));

                    message = custom;
                } catch (JSONException e) {
                }
            }
            break;
            default:
                break;
        }

        return message;

    }

    /**
     * Gives a short preview text for a message. Text and event messages use their own text.
     * Emotion messages use their name in brackets, so "smile" becomes "[smile]". Notices use a
     * fixed prefix followed by the title, and other listed types use fixed bracketed labels.
     */
    public static String getDefaultContentSummary(XmMessage message) {
        // This starting label is what types 7 and 6 return, since their cases do not reassign
        // result.
        String result = "[链接]";
        switch (message.getMsgType()) {
            case 1:
                result = ((TextMessage) message).getText();
                break;
            case 7:
                break;
            case 10:
                result = "[名片]";
                break;
            case 3:
                result = "[视频]";
                break;
            case 6:
                break;
            case 11:
                // The message must really be an EmotionMessage, and a null name gives "[null]".
                result = "[" + ((EmotionMessage) message).getName() + "]";
                break;
            case 4:
                result = "[图片]";
                break;
            case 9:
                result = "[位置]";
                break;
            case 8:
                result = "[文件]";
                break;
            case 2:
                result = "[语音]";
                break;
            case 12:
                result = ((EventMessage) message).getText();
                break;
            case 5:
                result = "[日历事件]";
                break;
            case 14:
                result = "[公告]" + ((NoticeMessage) message).getTitle();
                break;
            case 13:
                result = "[模板消息]";
                break;
            case 17:
                result = "[自定义消息]";
                break;
            default:
                // Every unlisted type, for example 15, 16, 18 to 21 and 100, gets this one fixed
                // fallback string.
                result = "低版本不支持，请升级高版本查看";
                break;
        }
        return result;
    }

    /**
     * Provider handed to openChat by startChat. It is an inner class so that the MyCommonAdapter
     * it creates can reach this module's avatar callbacks.
     */
    public class PicassoDXSessionProvider extends SessionProvider {

        public boolean hideVoiceBtn = false;
        public boolean hideExtraBtn = false;

        @Override
        public SessionFragment createSessionFragment() {

            // A new fragment is built on each call, and the hide flags are copied at that moment.
            PicassoDXSessionFragment fragment = new PicassoDXSessionFragment();
            fragment.hideExtraBtn = hideExtraBtn;
            fragment.hideVoiceBtn = hideVoiceBtn;

            // Installing this adapter is what routes avatar taps in the chat screen to
            // avatarClicked.
            fragment.commonAdapter = new MyCommonAdapter();

            return fragment;
        }
    }

    /**
     * Argument for login, logOff, onConnectStatusChanged and onAvatarTap. Only login reads
     * passport and password.
     */
    @PCSModel
    @Keep
    public static class DXSDKLoginArgument {
        public String passport;
        public String password;
    }

    /**
     * Argument for prepareByConfig. environment selects from 0 to 3 and sdkConfig from 0 to 4,
     * with other values falling back as prepareByConfig describes.
     */
    @PCSModel
    @Keep
    public static class DXSDKInitArgument {
        public int environment;
        public int appId;
        public int channel;
        public int sdkConfig;
    }

    /**
     * Argument for getAccountInfo, which reads chatID, category and channel.
     */
    @PCSModel
    @Keep
    public static class DXSDKAccountArgument {
        public long chatID;
        public String uuid;
        public int category;
        public int channel;
    }

    /**
     * Argument for startChat and readSessionSync. Both read the five identity fields, but only
     * startChat reads the two hide flags.
     */
    @PCSModel
    @Keep
    public static class DXSDKStartChatArgument {
        public long chatID;
        public long peerUid;
        public long peerAppId;
        public int category;
        public int channel;
        public boolean hideVoice;
        public boolean hidePlusExt;
    }

    /**
     * Argument for deleteLocalChat and deleteServerChat, with deleteMessage passed to the SDK
     * unchanged.
     */
    @PCSModel
    @Keep
    public static class DXSDKDeleteChatArgument {
        public long chatID;
        public long peerUid;
        public long peerAppId;
        public int category;
        public int channel;
        public boolean deleteMessage;
    }

    @PCSModel
    @Keep
    public static class DXSDKChatListArgument {
        public int channel;
    }

    @PCSModel
    @Keep
    public static class DXSDKGetListArgument {
        public int channel;
    }

    @PCSModel
    @Keep
    public static class DXSDKMessageArgument {
        public int type;
        public String body;
        public long chatID;
        public long peerUid;
        public long peerAppId;
        public int category;
        public int channel;
    }

    @PCSModel
    @Keep
    public static class DXSDKQueryMessageArgument {
        public long chatID;
        public long peerUid;
        public long peerAppId;
        public int category;
        public int channel;
        public long msgId;
        public long ts;
        public int limit;
    }

    @PCSModel
    @Keep
    public static class DXSDKTokenArgument {
        public String pushToken;
    }

    /**
     * Chat-screen fragment whose adapters come from fields set by the provider. commonAdapter must
     * be set before the message list asks for it, or the list receives null.
     */
    public static class PicassoDXSessionFragment extends SessionFragment {

        public CommonAdapter commonAdapter;

        public boolean hideVoiceBtn = false;
        public boolean hideExtraBtn = false;

        @Override
        public IMsgViewAdapter getMsgViewAdapter() {
            // A new MsgViewAdapter is returned on each call, but each one hands out the same
            // commonAdapter instance.
            return new MsgViewAdapter() {
                @Override
                public ICommonAdapter getCommonAdapter() {
                    return commonAdapter;
                }
            };
        }

        /**
         * The anonymous adapter reads the hide flags when getInputBarLayout runs, not when the
         * field is created, so flags set right after construction still apply. Each of the four
         * flag combinations picks its own layout.
         */
        public ISendPanelAdapter mSendPanelAdapter = new DefaultSendPanelAdapter() {

            @Override
            public int getInputBarLayout(Context context) {
                // Both flags are tested first, because checking either one alone would catch the
                // both-hidden case and pick the wrong layout.
                if (hideVoiceBtn && hideExtraBtn) {
                    return R.layout.picasso_dx_send_panel_input_emotion_bar;
                } else if (hideVoiceBtn) {
                    return R.layout.picasso_dx_send_panel_extra_input_emotion_bar;
                } else if (hideExtraBtn) {
                    return R.layout.picasso_dx_send_panel_voice_input_emotion_bar;
                }
                return R.layout.picasso_dx_send_panel_all_bar;
            }
        };

        @Override
        public ISendPanelAdapter getSendPanelAdapter() {
            return mSendPanelAdapter;
        }
    }

    /**
     * Inner class so onAvatarClick can call the module's avatarClicked on the instance that
     * created it.
     */
    public class MyCommonAdapter extends CommonAdapter {

        @Override
        public void onAvatarClick(View view, com.sankuai.xm.imui.session.entity.MessageEntity info) {
            avatarClicked(info);
        }

    }

    /**
     * Sends the tapped message's sender name, avatar and session identity to every avatar
     * callback. Unlike the chat-list and connection events, this runs synchronously on the calling
     * thread, and a fresh JSON object is built for each callback.
     */
    private void avatarClicked(com.sankuai.xm.imui.session.entity.MessageEntity info) {

        for (String key : avatarTapCallBacks.keySet()) {
            com.dianping.picassocontroller.bridge.ScriptCallback callback = avatarTapCallBacks.get(key);
            JSONObject json = new JSONObject();
            try {
                JSONObject infoJson = new JSONObject();
                infoJson.put("name", info.getName());
                infoJson.put("avatar", info.getAvatar());
                // The identity fields come from info.getMessage(), so the MessageEntity must carry
                // a message.
                infoJson.put("peerUid", info.getMessage().getPeerUid());
                infoJson.put("chatID", info.getMessage().getChatId());
                infoJson.put("category", info.getMessage().getCategory());
                infoJson.put("channel", info.getMessage().getChannel());
                infoJson.put("peerAppId", info.getMessage().getPeerAppId());
                json.put("info", infoJson);
            } catch (JSONException e) {
            }

            callback.sendResult(json);
        }

    }

}
