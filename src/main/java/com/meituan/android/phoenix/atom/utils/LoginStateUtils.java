/*
 * Turns server error codes about login state into user-facing reactions on the main thread:
 * dispatchErrorCode picks one of three handlers, and each shows a toast or a blocking dialog and
 * then opens the page built by UriRouter.buildGuestMainIntent. The invalid-token path logs out
 * only when a session still exists. The abnormal-account dialog logs out and opens that page from
 * either button, and its call button also opens the dialer. Dialogs are registered with
 * DialogManager so a button press can close every tracked dialog, not just its own.
 */
package com.meituan.android.phoenix.atom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.phoenix.atom.ColorRes;
import com.meituan.android.phoenix.atom.PhxLoginBlankActivity;
import com.meituan.android.phoenix.atom.dialog.DialogManager;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.passport.UserCenter;

/**
 * 登录态统一处理
 */

public final class LoginStateUtils {
    public static void onInvalidToken() {
        showInvalidTokenDialog();
    }

    public static void onAbnormalAccount() {
        showAbnormalAccountDialog();
    }

    public static void onUnauthorizedAccess() {
        showUnauthorizedToast();

    }

    /**
     * Only codes 10401, 40003 and 2007 map to handlers, and any other code is ignored. Posting to
     * the main thread lets callers on any thread trigger the toasts, dialogs and activity starts
     * below.
     */
    public static void dispatchErrorCode(final int errorCode) {
        ThreadPools.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 10401) {
                    onInvalidToken();
                } else if (errorCode == 40003) {
                    onAbnormalAccount();
                } else if (errorCode == 2007) {
                    onUnauthorizedAccess();
                }
            }
        });
    }

    /**
     * Despite its name this shows a toast, not a dialog. A live session is first logged out with
     * the reason "invalidToken", and in both branches the login entry page is opened afterwards.
     */
    public static void showInvalidTokenDialog() {
        final Context context = PhoenixAtom.peekInstance().getContext();
        UserCenter userCenter = UserCenter.getInstance(context);
        if (userCenter.isLogin()) {
            PhxLoginBlankActivity.logoutWithMessage(userCenter, "invalidToken");
            ToastUtils.showShortToast(context, "请先登录");
        } else {
            ToastUtils.showShortToast(context, "请登录");
        }
        openLoginPage(context);
    }

    public static void showAbnormalAccountDialog() {
        // The dialog needs a live activity window, so with no top activity or a finishing one
        // nothing is shown and no logout happens.
        final Activity activity = ActivityStack.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            // It cannot be cancelled by back or an outside touch, so the user must press one of
            // the two buttons, and both end in logout.
            com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                    .content("真抱歉，您的账号异常，操作暂时受限，您可向示例平台申诉。").contentColor(activity.getResources().getColor(ColorRes.phx_black_4e4e4e))
                    .onAny((shownDialog, which) -> dismissDialog(shownDialog, which)).canceledOnTouchOutside(false).cancelable(false).positiveText("联系客服").positiveColor(activity.getResources().getColor(ColorRes.phx_yellow_FF9B0F))
                    .onPositive((shownDialog, which) -> dialServiceNumber(activity, shownDialog, which))
                    .negativeText("知道了").negativeColor(activity.getResources().getColor(ColorRes.phx_black_4e4e4e))
                    .onNegative((shownDialog, which) -> acknowledgeAbnormalAccount(activity, shownDialog, which))
                    .build();
            dialog.show();
            // Registering after show lets both button handlers close it, along with any other
            // tracked dialog, through dismissAll.
            DialogManager.getInstance().addDialog(dialog);
        }

    }


    public static void acknowledgeAbnormalAccount(final Activity activity, final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction which) {
        DialogManager.getInstance().dismissDialog(dialog);
        DialogManager.getInstance().dismissAll();
        // The application context is passed on, so in non-guest mode openLoginPage adds
        // FLAG_ACTIVITY_NEW_TASK because that context is not an activity.
        PhxLoginBlankActivity.logoutWithMessage(UserCenter.getInstance(activity.getApplicationContext()), "账号异常");
        openLoginPage(activity.getApplicationContext());
    }

    public static void dialServiceNumber(Activity activity, com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        try {
            DialogManager.getInstance().dismissDialog(dialog);
            DialogManager.getInstance().dismissAll();
            PhxLoginBlankActivity.logoutWithMessage(UserCenter.getInstance(activity.getApplicationContext()), "账号异常");
            // Logout and the login page come before the dial intent, so the dialer opens over the
            // login page; any exception in this block, including one from logout, skips the
            // remaining steps and shows the fallback toast.
            openLoginPage(activity.getApplicationContext());
            // 启动打电话页面
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + PhxDynamicCfgMgr.getConfig().getPhxServicePhone())));
        } catch (Exception e) {
            ToastUtils.showToast(activity, "启动拨号盘失败，请手动拨打客服电话~");
        }

    }

    public static void showUnauthorizedToast() {
        Context context = PhoenixAtom.peekInstance().getContext();
        ToastUtils.showShortToast(context, "越权访问");
        // Unlike the invalid-token path, no logout happens here; the user only sees the toast and
        // is sent to the login entry page.
        openLoginPage(context);
    }

    public static void dismissDialog(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
    }

    public static void openLoginPage(Context context) {

        // Any failure to start the page is swallowed, so callers never get an exception from here.
        // Both branches build the same intent. Only in guest mode is the existing task cleared and
        // a new one started. Otherwise a new task is used only when the context is not an activity.
        try {
            if (!UserDataRepository.isGuestMode()) {
                Intent intent = UriRouter.buildGuestMainIntent(0);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                Intent intent = UriRouter.buildGuestMainIntent(0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
        }

    }
}
