/*
 * Moves the IM client's send callbacks onto the Android main thread. Each forwarded callback posts
 * a Runnable to a main-looper Handler. When that Runnable runs, it fetches the SendMessageListener
 * set from ImuiManager's observable and calls the matching method on every listener. The
 * status-change callback reaches listeners as onSent, and media status changes are not forwarded.
 * IMSdkBridge.sendMessage creates a new instance for each send.
 */
package com.meituan.android.phoenix.imui.sdkbridge;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;

import java.util.Set;

public class MainThreadSendCallback implements IMClient.SendMediaMessageCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread the client
     * calls back from.
     */
    public Handler mainHandler;

    public MainThreadSendCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4501066)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4501066);
            return;
        }
        // getMainLooper is used, so an instance built on a background thread still posts to the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onSuccess(final XmMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 8505501)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 8505501);
            return;
        }
        // The listener set is fetched inside the Runnable, so listeners added or removed before it
        // runs are taken into account.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                Set<SendMessageListener> sendMessageListenerList = ImuiManager.getInstance().getObservable().getConnectionListeners();
                for (SendMessageListener sendMessageListener : sendMessageListenerList) {
                    sendMessageListener.onSuccess(message);
                }
            }
        });
    }

    @Override
    public void onMessageStatusChanged(final XmMessage message, final int code) {
        if (PatchProxy.isSupport(new Object[]{message, new Integer(code)}, this, changeQuickRedirect, 582916)) {
            PatchProxy.accessDispatch(new Object[]{message, new Integer(code)}, this, changeQuickRedirect, 582916);
            return;
        }
        // The status code is passed to each listener's onSent unchanged.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<SendMessageListener> sendMessageListenerList = ImuiManager.getInstance().getObservable().getConnectionListeners();
                for (SendMessageListener sendMessageListener : sendMessageListenerList) {
                    sendMessageListener.onSent(message, code);
                }
            }
        });
    }

    @Override
    public void onFailure(final XmMessage xmMessage, final int code) {
        if (PatchProxy.isSupport(new Object[]{xmMessage, new Integer(code)}, this, changeQuickRedirect, 12905357)) {
            PatchProxy.accessDispatch(new Object[]{xmMessage, new Integer(code)}, this, changeQuickRedirect, 12905357);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<SendMessageListener> sendMessageListenerList = ImuiManager.getInstance().getObservable().getConnectionListeners();
                for (SendMessageListener sendMessageListener : sendMessageListenerList) {
                    sendMessageListener.onFailure(xmMessage, code);
                }
            }
        });
    }

    @Override
    public void onMediaStatusChanged(final MediaMessage message, final int code) {
    }

    @Override
    public void onProgress(final MediaMessage message, final double current, final double total) {
        if (PatchProxy.isSupport(new Object[]{message, new Double(current), new Double(total)}, this, changeQuickRedirect, 1334898)) {
            PatchProxy.accessDispatch(new Object[]{message, new Double(current), new Double(total)}, this, changeQuickRedirect, 1334898);
            return;
        }
        // current and total pass through unchanged; for example, 512 and 2048 reach each listener
        // as onProgress(message, 512, 2048).
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Set<SendMessageListener> sendMessageListenerList = ImuiManager.getInstance().getObservable().getConnectionListeners();
                for (SendMessageListener sendMessageListener : sendMessageListenerList) {
                    sendMessageListener.onProgress(message, current, total);
                }
            }
        });
    }
}
