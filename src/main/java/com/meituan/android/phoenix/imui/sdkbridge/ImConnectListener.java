/*
 * Turns IM SDK connection callbacks into app-side effects. Each callback logs the event, and most
 * also show a debug toast. Some send an analytics event, and each forwarded event reaches the
 * shared listener set through a runnable posted to a main-thread Handler. The listener set and
 * handler are captured once in the constructor, so every event is delivered to the same set
 * object. A connect event also sets the video recorder's app key, opens the IM kit and fetches the
 * unread count for media listeners. A kick-out event also queues a relogin dialog after the
 * forwarding runnable.
 */
package com.meituan.android.phoenix.imui.sdkbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.conversation.ConversationMessageSender;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.android.phoenix.imui.video.VideoRecorderManager;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.d;
import com.sankuai.xm.im.connection.ConnectStatus;

import java.util.Set;

/**
 * Receives IM connection callbacks, logs and reports them, then forwards each to the shared
 * IMClient.ConnectListener listener set on the main thread.
 */
public class ImConnectListener implements IMClient.ConnectListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fetched once from ImuiManager's observable at construction; the callbacks below iterate it
     * only inside runnables posted to the handler.
     */
    public Set<IMClient.ConnectListener> listeners;
    public Context context;
    /**
     * Bound to the main looper so that forwarding and UI work run on the main thread, whatever
     * thread the SDK calls back on.
     */
    public Handler handler;

    /**
     * Captures the context, a main-looper handler and the observable's listener set, all of which
     * later callbacks depend on.
     */
    public ImConnectListener(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10032604)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10032604);
            return;
        }
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        listeners = ImuiManager.getInstance().getObservable().getImClientListeners();
    }

    /**
     * 登录渠道不唯一，被踢提示
     *
     * @param uid    用户id
     * @param reason 原因
     */
    @Override
    public void onKickedOut(final long uid, final int reason) {
        if (PatchProxy.isSupport(new Object[]{new Long(uid), new Integer(reason)}, this, changeQuickRedirect, 1020696)) {
            PatchProxy.accessDispatch(new Object[]{new Long(uid), new Integer(reason)}, this, changeQuickRedirect, 1020696);
            return;
        }
        ImLogger.logDebugIfEnabled("ConnectListener:onKickedOut：uid：" + uid + "  reason：" + reason);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IMClient.ConnectListener listener : listeners) {
                    listener.onKickedOut(uid, reason);
                }
            }
        });

        // Posted after the forwarding runnable on the same looper, so listeners learn of the
        // kick-out before the relogin dialog is shown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConversationMessageSender.showReloginDialog("您已在另一个设备中登录对话，如需在此继续请重新登录。", new ConversationMessageSender.ReloginListener() {
                    @Override
                    public boolean isLoggedIn() {
                        return false;
                    }

                    @Override
                    public boolean onCancel() {
                        // Cancelling the dialog refreshes the IM user session through ImuiManager
                        // instead of leaving it in the kicked-out state.
                        ImuiManager.getInstance().refreshUserSession();
                        return true;
                    }
                });
            }
        });
    }

    public final void showMessage(final String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 2793733)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 2793733);
            return;
        }
        // Outside debug builds the message is dropped, so details such as the tokens passed from
        // onConnected reach a toast only in debug builds.
        if (!DebugUtils.isDebug()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The toast uses PhoenixAtom's context rather than the context given to the
                // constructor.
                ToastUtils.showShortToast(PhoenixAtom.peekInstance().getContext(), message);
            }
        });
    }

    @Override
    public void onLogoff(final boolean offline) {
        if (PatchProxy.isSupport(new Object[]{new Byte(offline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 286443)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(offline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 286443);
            return;
        }
        showMessage("已登出 offline=" + offline);
        ImLogger.logDebugIfEnabled("ConnectListener:onLogoff：offline：" + offline);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IMClient.ConnectListener listener : listeners) {
                    listener.onLogoff(offline);
                }
            }
        });
    }

    @Override
    public void onAuthError(final int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, 23712)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code)}, this, changeQuickRedirect, 23712);
            return;
        }
        showMessage("认证失败：code ：" + code);
        ImLogger.logDebugIfEnabled("ConnectListener:onAuthError：code：" + code);
        // Falls back to PhoenixAtom's context when the constructor got none; the code is sent as
        // text, so code 401 is reported as "401".
        AnalyticsHelper.sendClickByIdWithParams(context == null ? PhoenixAtom.peekInstance().getContext() : context, R.string.phx_cid_custom, R.string.phx_act_im_custom_auth_error, "code", String.valueOf(code));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IMClient.ConnectListener listener : listeners) {
                    listener.onAuthError(code);
                }
            }
        });
    }

    @Override
    public void onConnected(final long uid, final String token, final String alToken, final String businessInfo) {
        if (PatchProxy.isSupport(new Object[]{new Long(uid), token, alToken, businessInfo}, this, changeQuickRedirect, 12275237)) {
            PatchProxy.accessDispatch(new Object[]{new Long(uid), token, alToken, businessInfo}, this, changeQuickRedirect, 12275237);
            return;
        }
        showMessage("登录:uid=" + uid + ",token=" + token + ",alToken=" + alToken + ",businessInfo=" + businessInfo);
        ImLogger.logDebugIfEnabled("ConnectListener:onConnected:" + ConnectStatus.CONNECTED + " " + uid);

        // The app key and IM kit are set up synchronously on the calling thread, so they are in
        // place before the posted runnable notifies listeners on the main thread.
        VideoRecorderManager.getInstance().setAppKey(ImuiManager.getInstance().getSdkBridge().getAppKey());
        ImuiManager.getInstance().openIMKit(uid, token);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IMClient.ConnectListener listener : listeners) {
                    listener.onConnected(uid, token, alToken, businessInfo);
                }
            }
        });

        // The unread count goes straight from this result callback to the media listeners, not
        // through the handler; a null result is skipped and no listener is called.
        ImuiManager.getInstance().getSdkBridge().getUnreadCount(new d<Integer>() {
            @Override
            public void onResult(Integer result) {
                if (result == null) {
                    return;
                }
                for (IntCallback listener : ImuiManager.getInstance().getObservable().getMediaListeners()) {
                    listener.onValue(result);
                }
            }
        });
    }

    @Override
    public void onStatusChanged(final ConnectStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, 6376369)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, 6376369);
            return;
        }
        // A null status is ignored entirely, with no toast, log, analytics event or forwarding.
        if (status == null) {
            return;
        }
        showMessage(status.toString());
        ImLogger.logDebugIfEnabled("ConnectListener:onStatusChanged:" + status.toString());
        // The analytics parameter is the status's toString text, the same text that is toasted and
        // logged above.
        AnalyticsHelper.sendClickByIdWithParams(context == null ? PhoenixAtom.peekInstance().getContext() : context, R.string.phx_cid_custom, R.string.phx_act_im_custom_connect_status, "status", status.toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IMClient.ConnectListener listener : listeners) {
                    listener.onStatusChanged(status);
                }
            }
        });
    }

}
