/*
 * Turns IM client events into callbacks run on the main thread. Received and status-changed
 * message lists are posted to every session listener. Received messages, session changes and
 * finished syncs also ask the SDK bridge for the unread count and post any non-null result to the
 * registry's media-listener list. Download success and failure are posted to each bridge callback.
 * Each listener list is read from the ImuiManager singleton's observable only when the posted
 * runnable runs, so the listeners registered at that moment are the ones called.
 */
package com.meituan.android.phoenix.imui.sdkbridge;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.phoenix.imui.ImuiManager;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.d;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.session.entry.IConversationItem;
import com.sankuai.xm.im.transfer.download.MediaDownloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The one listener IMSdkBridge registers with the IM client. Received and changed messages go to
 * the registry's message-list callbacks; a changed session or a finished sync makes it read the
 * unread count again for the unread listeners; a file download's end goes to the registry's bridges
 * (the file screen). All are delivered on the main thread.
 */
public class IMClientListenerImpl implements IMClient.ChannelMessageListener, IMClient.SessionsChangeListener,
        IMClient.MessagesStatusChangeListener, IMClient.DataSyncStatusListener, MediaDownloadListener {
    /**
     * Tied to the main looper, so every post runs on the main thread whatever thread the client
     * calls from.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onReceived(List<XmMessage> messages, boolean offline) {
        notifyMessages(messages);
        // New messages can change the unread total, so the count is read again as well.
        refreshUnreadCount();
    }

    @Override
    public void onStatusChanged(List<XmMessage> messages) {
        notifyMessages(messages);
    }

    @Override
    public void onSessionChanged(List<IConversationItem> sessions) {
        refreshUnreadCount();
    }

    @Override
    public void onSyncFinished(boolean success) {
        refreshUnreadCount();
    }

    @Override
    public void onSuccess(final String url, final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Looping over a copy lets a bridge register or unregister inside its own callback
                // without disturbing the loop.
                for (ResultCallback bridge : new ArrayList<>(ImuiManager.getInstance().getObservable().getBridges())) {
                    bridge.onSuccess(url, path);
                }
            }
        });
    }

    @Override
    public void onFailure(final String url, final int code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ResultCallback bridge : new ArrayList<>(ImuiManager.getInstance().getObservable().getBridges())) {
                    bridge.onError(url, code, message);
                }
            }
        });
    }

    /**
     * The listeners get the same list object the client passed in.
     */
    public final void notifyMessages(final List<XmMessage> messages) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (MessageListCallback callback : ImuiManager.getInstance().getObservable().getSessionListeners()) {
                    callback.onMessages(messages);
                }
            }
        });
    }

    public final void refreshUnreadCount() {
        // The count comes back through the d callback, and it reaches the listeners only after
        // being posted to the main-thread handler.
        ImuiManager.getInstance().getSdkBridge().getUnreadCount(new d<Integer>() {
            @Override
            public void onResult(final Integer unread) {
                // A null count is dropped, so listeners only ever receive a real value.
                if (unread == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (IntCallback listener : ImuiManager.getInstance().getObservable().getMediaListeners()) {
                            listener.onValue(unread);
                        }
                    }
                });
            }
        });
    }
}
