/*
 * Turns touches on the push banner into actions. An upward drag or fling longer than the system
 * touch slop dismisses the banner. A tap first logs an analytics click event; it then follows the
 * message extension's link, or, when there is no link, opens the message's conversation, and
 * dismisses the banner either way. The banner is reached only through a weak reference to
 * PushView, so once it has been collected every handler does nothing and returns false.
 */
package com.meituan.android.phoenix.imui.push;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.AppContextHolder;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.model.im.bean.BasePhxExtensionBean;
import com.meituan.android.phoenix.model.im.bean.PhxExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.session.SessionId;

import java.lang.ref.WeakReference;

public class PushGestureListener implements GestureDetector.OnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The platform's scaled touch slop in pixels, read from the app context; vertical travel up to
     * this distance is ignored.
     */
    public int touchSlop;
    /**
     * A weak reference, so a collected banner makes every handler return false.
     */
    public WeakReference<PushView> dialogRef;
    public XmMessage message;

    public PushGestureListener(PushView dialog, XmMessage message) {
        Object[] objArr = {dialog, message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10393206)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10393206);
            return;
        }
        this.touchSlop = ViewConfiguration.get(AppContextHolder.getInstance().getContext()).getScaledTouchSlop();
        this.dialogRef = new WeakReference<>(dialog);
        this.message = message;
    }

    /**
     * Returning false reports the down event as not consumed on its own; the actions come from the
     * later callbacks.
     */
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    /**
     * The first event is the down event, so the distance is measured from where the finger
     * started. For example, down at y=300 and the current event at y=200 gives 100; with a slop of
     * 24 the banner is dismissed. A downward move gives a negative distance and is ignored.
     */
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Object[] objArr = {motionEvent, motionEvent2, new Float(f), new Float(f2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10798880)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10798880);
        }
        // An upward swipe longer than the touch slop dismisses the push
        if (motionEvent.getY() - motionEvent2.getY() <= this.touchSlop || this.dialogRef.get() == null) {
            return false;
        }
        this.dialogRef.get().dismiss();
        return true;
    }

    public void onLongPress(MotionEvent motionEvent) {
    }

    /**
     * Uses the same test as onFling, so a slow upward drag dismisses the banner as soon as it
     * passes the slop, without waiting for the finger to lift.
     */
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Object[] objArr = {motionEvent, motionEvent2, new Float(f), new Float(f2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7363858)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7363858);
        }
        if (motionEvent.getY() - motionEvent2.getY() <= this.touchSlop || this.dialogRef.get() == null) {
            return false;
        }
        this.dialogRef.get().dismiss();
        return true;
    }

    public void onShowPress(MotionEvent motionEvent) {
    }

    /**
     * Logs the click with the message id, then acts on the extension's link. A null message or a
     * collected banner returns false without logging.
     */
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4727174)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4727174);
        } else if (this.message == null || this.dialogRef.get() == null) {
            return false;
        } else {
            AnalyticsHelper.sendClickByIdWithParams(AppContextHolder.getInstance().getContext(), R.string.phx_cid_im_inner_push, R.string.phx_bid_im_inner_push_click_push, "message_id", String.valueOf(this.message.getMsgId()));
            BasePhxExtensionBean extensionBean = PhxExtensionBean.parse(this.message.getExtension());
            // With no extension or an empty link, the tap opens the message's conversation
            // instead.
            if (extensionBean == null || TextUtils.isEmpty(extensionBean.getLink())) {
                SessionId sessionId = SessionId.fromMessage(this.message);
                ImuiManager.getInstance().openConversation(this.dialogRef.get().getPushContext(), sessionId, null);
                this.dialogRef.get().dismiss();
                return true;
            }
            // On this path the conversation is not opened, so the session is marked read here
            // instead.
            UriRouter.openUri(this.dialogRef.get().getPushContext(), extensionBean.getLink());
            SessionId sessionId2 = SessionId.fromMessage(this.message);
            IMClient.getInstance().markSessionsRead(CollectionUtils.toList(new SessionId[]{sessionId2}), null);
            this.dialogRef.get().dismiss();
            return true;
        }
    }
}
