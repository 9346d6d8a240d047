/*
 * Decides whether and when an incoming IM message shows as an in-app push banner. scheduleShow
 * waits 1000 ms on the main thread, then skips the message if the top activity is already showing
 * that sender's conversation. Otherwise show replaces any current banner with a new
 * PushDialogFragment on the top activity and closes it after 4000 ms. The fragment has no
 * arguments, so the message reaches its dialog through the static currentMessage, which show sets
 * just before adding the fragment and dismissCurrent clears. Only one banner is tracked at a time,
 * under the fragment tag InnerPush.
 */
package com.meituan.android.phoenix.imui.push;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.meituan.android.phoenix.atom.singleton.AppContextHolder;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.conversation.ConversationActivity;
import com.meituan.android.phoenix.imui.util.SessionUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.bean.XmMessage;

import java.lang.ref.SoftReference;

public class PushManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with PushDialogFragment.onCreateDialog, which reads it when the dialog is built; it
     * is null between banners.
     */
    public static XmMessage currentMessage = null;
    /**
     * Created on the main looper by the first scheduleShow, so show and its dismiss timer depend
     * on scheduleShow having run at least once.
     */
    public Handler handler;
    /**
     * The activity the current fragment was added to, so dismissCurrent searches that activity's
     * FragmentManager even after a different activity has come to the top.
     */
    public SoftReference<Activity> activityRef;
    /**
     * A single Runnable instance, so removeCallbacks in show cancels exactly the pending
     * auto-dismiss.
     */
    public Runnable dismissTask;

    /**
     * Suppresses only when the top activity is exactly ConversationActivity (a subclass does not
     * match) and the sender is the one already open. For a peer chat, the sender is compared with
     * the open conversation. Any other message type is never suppressed.
     */
    public static boolean shouldSuppress(XmMessage xmMessage) {
        Object[] objArr = {xmMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15544570)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15544570);
        } else if (ActivityStack.getTopActivitySafe() != null && ActivityStack.getTopActivitySafe().getClass() == ConversationActivity.class) {
            // Single, anonymous, peer-chat and system public messages all use the same test: the
            // sender's uid against the conversation manager's current uid. For example, sender 42
            // arriving while the current uid is 42 is suppressed.
            if (SessionUtils.isSingleMessage(xmMessage)) {
                return xmMessage.getFromUid() == ImuiManager.getInstance().getConversationManager().getCurrentUid();
            }
            if (SessionUtils.isAnonymousChat(xmMessage)) {
                return xmMessage.getFromUid() == ImuiManager.getInstance().getConversationManager().getCurrentUid();
            }
            if (SessionUtils.isPeerChat(xmMessage)) {
                return xmMessage.getFromUid() == ImuiManager.getInstance().getConversationManager().getCurrentUid();
            }
            if (SessionUtils.isSystemPubMessage(xmMessage)) {
                return xmMessage.getFromUid() == ImuiManager.getInstance().getConversationManager().getCurrentUid();
            }
        }
        return false;
    }

    /**
     * The check runs after the scheduling delay, so it sees the activity on top when the banner
     * would appear.
     */
    private void showIfNeeded(XmMessage xmMessage) {
        Object[] objArr = {xmMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8575901)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8575901);
        } else if (!shouldSuppress(xmMessage)) {
            show(xmMessage);
        }
    }

    /**
     * Cancels the old timer and closes the old banner before showing a new one. For example, if A
     * shows at 0 ms and B at 2000 ms, A's 4000 ms timer is cancelled and B closes at 6000 ms. With
     * no top activity nothing is shown, and currentMessage stays null from dismissCurrent.
     */
    public final void show(XmMessage xmMessage) {
        Object[] objArr = {xmMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5215614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5215614);
            return;
        }
        this.handler.removeCallbacks(this.dismissTask);
        dismissCurrent();
        Activity activity = ActivityStack.getTopActivitySafe();
        if (activity != null) {
            this.activityRef = new SoftReference<>(activity);
            currentMessage = xmMessage;
            try {
                // The InnerPush tag is what dismissCurrent later looks up. If adding the fragment
                // throws, the exception is printed, and the timer and analytics calls after it are
                // skipped.
                new PushDialogFragment().show(activity.getFragmentManager(), "InnerPush");
                this.handler.postDelayed(this.dismissTask, 4000);
                AnalyticsHelper.sendClickByIdWithParams(AppContextHolder.getInstance().getContext(), R.string.phx_cid_im_inner_push, R.string.phx_bid_im_inner_push_show_push, "message_id", String.valueOf(xmMessage.getMsgId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears currentMessage first, so a dialog built after this call gets a null message, and
     * bindContent then shows no content. If the stored activity has been collected or has no
     * InnerPush fragment, only the static is cleared.
     */
    public final void dismissCurrent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14670767)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14670767);
            return;
        }
        currentMessage = null;
        SoftReference<Activity> softReference = this.activityRef;
        Activity activity = softReference == null ? null : softReference.get();
        Fragment fragment = activity == null ? null : activity.getFragmentManager().findFragmentByTag("InnerPush");
        // The instanceof check keeps a foreign fragment that happens to use the same tag from
        // being dismissed.
        if (fragment != null && (fragment instanceof PushDialogFragment)) {
            ((PushDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    public PushManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9329697)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9329697);
            return;
        }
        this.dismissTask = () -> onAutoDismiss();
    }

    public static XmMessage getCurrentMessage() {
        return currentMessage;
    }

    /**
     * Each call posts its own delayed show, and these are never cancelled. Two calls 300 ms apart
     * give two banners, the second replacing the first.
     */
    public void scheduleShow(XmMessage xmMessage) {
        Object[] objArr = {xmMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9225617)) {
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            this.handler.postDelayed(() -> PushManager.this.showIfNeeded(xmMessage), 1000);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9225617);
    }

    /**
     * Runs from dismissTask 4000 ms after a successful show, unless a newer show has cancelled it
     * first.
     */
    private void onAutoDismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13737797)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13737797);
        } else {
            dismissCurrent();
        }
    }

    /**
     * Hosts PushDialog on the top activity and ties it to that activity's lifecycle. While it is
     * started, the activity's system UI flags are changed, and they are put back when it stops.
     */
    public static class PushDialogFragment extends DialogFragment {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The activity decor's system UI flags as they were in onStart, put back in onStop.
         */
        public int savedUiFlags;

        /**
         * A non-null bundle means the fragment was recreated from saved state, so it is closed at
         * once rather than showing again.
         */
        public void onActivityCreated(Bundle bundle) {
            Object[] objArr = {bundle};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13962132)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13962132);
                return;
            }
            super.onActivityCreated(bundle);
            if (bundle != null) {
                dismissAllowingStateLoss();
            }
        }

        /**
         * Adds flag 1 (SYSTEM_UI_FLAG_LOW_PROFILE) to the activity's flags; it must run before
         * super.onStart, which shows the dialog.
         */
        public void onStart() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5732474)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5732474);
                return;
            }
            View decorView = getActivity().getWindow().getDecorView();
            this.savedUiFlags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(this.savedUiFlags | 1);
            super.onStart();
        }

        /**
         * Puts back the saved flags and closes the banner, so a push never survives its activity
         * leaving the foreground.
         */
        public void onStop() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3808502)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3808502);
                return;
            }
            super.onStop();
            getActivity().getWindow().getDecorView().setSystemUiVisibility(this.savedUiFlags);
            dismissAllowingStateLoss();
        }

        /**
         * Any exception from the base dismissal is printed and swallowed, so calls from
         * dismissCurrent, onStop and onActivityCreated never throw from here.
         */
        public void dismissAllowingStateLoss() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10586018)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10586018);
                return;
            }
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds the dialog from whatever currentMessage holds at this moment, which may be null.
         */
        public Dialog onCreateDialog(Bundle bundle) {
            Object[] objArr = {bundle};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1863356)) {
                return (Dialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1863356);
            }
            PushDialog dialog = new PushDialog(getActivity(), PushManager.getCurrentMessage());
            return dialog;
        }
    }
}
