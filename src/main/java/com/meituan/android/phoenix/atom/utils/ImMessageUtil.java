/*
 * Sends IM messages into a chat session and relays send-status changes to web pages.
 * sendMessageToSession copies routing fields from a SessionId onto the message and merges app and
 * version info with the message's own extension JSON. It then hands the message to sendMessage,
 * which picks the media or plain send call on the IM client by message type. Each send registers a
 * MediaSendCallback. When a send's status changes, the callback serializes the message and
 * publishes a "dxsdk.messagesStatusChange" event through JsHandlerFactory, but only when its
 * context is a live Activity. A successful send also broadcasts a refresh token through Messenger.
 */
package com.meituan.android.phoenix.atom.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.base.AppInfo;
import com.kelin.mvvmlight.messenger.Messenger;
import com.meituan.android.phoenix.model.im.bean.BasePhxExtensionBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.MediaMessage;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.session.SessionId;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ImMessageUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback attached to every send, whether plain or media. It keeps the Context so that status
     * changes can be published to that screen. onProgress and onFailure do nothing.
     */
    public static class MediaSendCallback implements IMClient.SendMediaMessageCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Read by onMessageStatusChanged. If it is null or not a live Activity,
         * publishStatusChange publishes nothing.
         */
        public Context context;

        @Override
        public void onProgress(MediaMessage mediaMessage, double current, double total) {
        }

        public MediaSendCallback(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = MediaSendCallback.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5890949)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5890949);
                return;
            }
            this.context = context;
        }

        @Override
        public void onSuccess(final XmMessage xmMessage) {
            Object[] objArr = {xmMessage};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13038336)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13038336);
            } else {
                // Only a refresh notification with no payload is sent; the delivered message
                // itself is not passed on.
                Messenger.getDefault().sendNoMsg("TOKEN_IM_REFRESH_MESSAGE");
            }
        }

        @Override
        public void onMessageStatusChanged(XmMessage xmMessage, final int i) {
            Object[] objArr = {xmMessage, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11106869)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11106869);
                return;
            }
            // The payload has the shape {"messages": ...}, with the single message wrapped in a
            // list. If put throws JSONException, the empty object "{}" is still published. The
            // status code i is not included.
            final JSONObject messageStatusJS = new JSONObject();
            try {
                messageStatusJS.put("messages", MessageJsonUtil.toJson(Arrays.asList(xmMessage)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImMessageUtil.publishMessageStatus(context, messageStatusJS.toString());
        }

        @Override
        public void onFailure(XmMessage xmMessage, int i) {
        }

        @Override
        public void onMediaStatusChanged(final MediaMessage mediaMessage, final int i) {
            Object[] objArr = {mediaMessage, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16698423)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16698423);
            } else {
                // Only logs the media status code; nothing is published for media status changes.
                LogUtils2.logDebug("sendMessage", "onMediaStatusChanged" + i);
            }
        }
    }

    /**
     * Writes the Android source type, the legacy token as "uuid", the build number and the version
     * name into the given object, replacing any existing values for those keys. Any exception is
     * swallowed, so a failure partway through leaves the keys already written in place.
     */
    public static void addAppInfo(@NonNull JSONObject formatExtension) {
        Object[] objArr = {formatExtension};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2431819)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2431819);
            return;
        }
        try {
            formatExtension.put("PHXExtensionSourceType", BasePhxExtensionBean.SourceType.PHX_MSG_EXTENSION_SOURCE_TYPE_ANDROID.getValue());
            formatExtension.put("uuid", AppInfo.legacyToken);
            formatExtension.put("versionCode", AppInfo.buildNumber);
            formatExtension.put("versionName", AppInfo.versionName);
        } catch (Exception ignore) {
        }
    }

    public static void publishStatusChange(final Context context, String stateDetail) {
        Object[] objArr = {context, stateDetail};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10071639)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10071639);
        } else if (context != null) {
            try {
                // Publishing happens only for an Activity that ActivityUtils.isAlive accepts; any
                // other Context is skipped without notice.
                if ((context instanceof Activity) && ActivityUtils.isAlive((Activity) context)) {
                    final JSONObject js = new JSONObject();
                    js.put("action", "dxsdk.messagesStatusChange");
                    // stateDetail must be the text of a JSON object. If parsing fails, the
                    // JSONException is caught by the Throwable handler and nothing is published.
                    js.put("detail", new JSONObject(stateDetail));
                    JsHandlerFactory.publish(js);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns the IM client's send result, or 10100 without sending when context or sessionId is
     * null. The message object is modified in place: first its routing fields, then its extension.
     */
    public static int sendMessageToSession(Context context, XmMessage message, SessionId sessionId, JSONObject formatExtension) {
        Object[] objArr = {context, message, sessionId, formatExtension};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7016771)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7016771)).intValue();
        } else if (context == null) {
            return 10100;
        } else {
            if (sessionId == null) {
                return 10100;
            }
            // The session's chat id is used both as the recipient uid and as the chat id.
            message.setToUid(sessionId.getChatId());
            message.setChatId(sessionId.getChatId());
            message.setCategory(sessionId.getCategory());
            message.setPubCategory(sessionId.getPubCategory());
            message.setChannel(sessionId.getChannel());
            // Categories 3 and 5 take the peer uid and force both app ids to 0. Category 4 takes
            // the peer uid and sets both app ids to the peer app id. Any other category sets only
            // the app ids and leaves peerUid as it was. For example, category 4 with peer app id 7
            // ends with peerAppId 7 and toAppId 7.
            if (message.getCategory() == 3 || message.getCategory() == 5) {
                message.setPeerUid(sessionId.getPeerUid());
                message.setPeerAppId((short) 0);
                message.setToAppId((short) 0);
            } else if (message.getCategory() == 4) {
                message.setPeerAppId(sessionId.getPeerAppId());
                message.setPeerUid(sessionId.getPeerUid());
                message.setToAppId(sessionId.getPeerAppId());
            } else {
                message.setPeerAppId(sessionId.getPeerAppId());
                message.setToAppId(sessionId.getPeerAppId());
            }
            // A null extension is replaced by a new empty object, so addAppInfo always has an
            // object to write into.
            if (formatExtension == null) {
                formatExtension = new JSONObject();
            }
            addAppInfo(formatExtension);
            // Keys from the message's existing extension are copied in after addAppInfo, so they
            // replace matching keys. For example, an extension of {"uuid":"x"} ends with uuid "x"
            // rather than the legacy token. Malformed extension JSON is only logged, and any keys
            // copied before the error remain.
            if (!TextUtils.isEmpty(message.getExtension())) {
                try {
                    JSONObject oldJSONObject = new JSONObject(message.getExtension());
                    Iterator keys = oldJSONObject.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        formatExtension.put(key, oldJSONObject.get(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The merged JSON text replaces the message's previous extension string.
            message.setExtension(formatExtension.toString());
            int sendMsgRet = sendMessage(context, message, false);
            // On failure, send again with offline retry; the first result is returned
            if (sendMsgRet != 0 && sendMsgRet != 10002) {
                sendMessage(context, message, true);
            }
            return sendMsgRet;
        }
    }

    /**
     * Message types 2, 3, 4 and 8 go through sendMediaMessage, so such messages must be
     * MediaMessage instances or the cast throws ClassCastException. All other types use the plain
     * sendMessage. Each call creates a new MediaSendCallback holding the given context.
     */
    public static int sendMessage(Context context, XmMessage message, boolean offLineRetry) {
        Object[] objArr = {context, message, new Byte(offLineRetry ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2179756)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2179756)).intValue();
        }
        int msgType = message.getMsgType();
        if (msgType == 2 || msgType == 3 || msgType == 4 || msgType == 8) {
            return IMClient.getInstance().sendMediaMessage((MediaMessage) message, offLineRetry, new MediaSendCallback(context));
        }
        return IMClient.getInstance().sendMessage(message, offLineRetry, new MediaSendCallback(context));
    }

    /**
     * Passes straight through to publishStatusChange and has no patch check of its own.
     */
    public static void publishMessageStatus(Context context, String stateDetail) {
        publishStatusChange(context, stateDetail);
    }
}
