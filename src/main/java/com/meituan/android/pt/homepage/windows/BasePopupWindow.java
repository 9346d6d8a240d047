/*
 * Base for a home-page popup whose lifecycle is tracked by an integer status: 0 waiting to show, 1
 * displaying, 2 displayed and 4 dismissed. Status changes made by this class all go through
 * setStatus. setStatus acts only once callback is set, and it asks checkStatusTransition whether
 * the move is allowed. That check reads the status of the windows in otherPopups, so two windows
 * cannot both sit at status 2. The static click handlers and dismissWindow are thin entry points
 * that end in setStatus with STATUS_DISMISS, and applyStatus also raises a global dismissed flag.
 * Most methods first let the Robust PatchProxy redirect the call to an installed patch.
 */
package com.meituan.android.pt.homepage.windows;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;

import com.meituan.android.pt.homepage.windows.model.PopupWindowData;
import com.meituan.android.pt.homepage.windows.model.PopupWindowModel;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public abstract class BasePopupWindow {

    /**
     * Shared by all instances; PatchProxy reads it to decide whether a patched body replaces a
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int STATUS_TO_BE_DISPLAY = 0;
    public static final int STATUS_DISPLAYING = 1;
    public static final int STATUS_HAS_DISPLAYED = 2;
    public static final int STATUS_DISMISS = 4;

    public WindowCallback callback;
    /**
     * Holds one of the STATUS_ constants. This class changes it only through setStatus, and
     * checkStatusTransition also checks for a target of -1.
     */
    public int status;
    public int pendingStatus;

    public WindowStateListener stateListener;
    /**
     * Sibling windows read by hasConflictingWindow. This class never fills the list, so the
     * conflict check finds nothing until a caller assigns it.
     */
    public List<BasePopupWindow> otherPopups;
    public PopupWindowData popupWindowData;
    public Context context;
    public DialogInterface.OnClickListener positiveClickListener;
    public DialogInterface.OnClickListener negativeClickListener;
    public com.meituan.android.pt.homepage.windows.widget.PopupWidget.StatusCallback widget;
    public com.meituan.android.pt.homepage.windows.windows.push.PushCallback pushHelper;
    public com.sankuai.android.share.password.PasswordDialog.Callback shareHelper;


    /**
     * Starts both status fields at STATUS_TO_BE_DISPLAY and binds the dialog, widget, push and
     * share listener fields to this window. callback is left null, so setStatus ignores every call
     * until a caller assigns it. windowModel is not stored.
     */
    @Keep
    public BasePopupWindow(Context context, PopupWindowModel windowModel) {
        // If PatchProxy reports a patch for this method, the call is dispatched there and the body
        // below does not run.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context, windowModel}, this, changeQuickRedirect, 4773891)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context, windowModel}, this, changeQuickRedirect, 4773891);
            return;
        }
        this.status = STATUS_TO_BE_DISPLAY;
        this.pendingStatus = STATUS_TO_BE_DISPLAY;
        this.positiveClickListener = a.a(this);
        this.negativeClickListener = b.a(this);
        this.widget = c.b(this);
        this.pushHelper = d.a(this);
        this.shareHelper = e.a(this);
        this.context = context;
    }

    /**
     * 卸载当前应用并打开客户端页面
     */
    public static void onGoToSettingsClick(BasePopupWindow popupWindow, DialogInterface dialog, int which) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{popupWindow, dialog, Integer.valueOf(which)}, null, changeQuickRedirect, 447775)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{popupWindow, dialog, Integer.valueOf(which)}, null, changeQuickRedirect, 447775);
            return;
        }
        // Starts the system uninstall screen for this app's own package, then opens the client
        // download page, then asks to dismiss the window. The dialog and which arguments are not
        // used.
        String url = "package:" + popupWindow.context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse(url));
        popupWindow.context.startActivity(intent);
        Uri uri = Uri.parse("http://download.example/client?f=android");
        popupWindow.context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        popupWindow.setStatus(STATUS_DISMISS);
    }

    public static void applyStatus(BasePopupWindow window, int status) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{window, Integer.valueOf(status)}, null, changeQuickRedirect, 8912097)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{window, Integer.valueOf(status)}, null, changeQuickRedirect, 8912097);
            return;
        }
        // The global dismissed flag below is raised whenever status is STATUS_DISMISS, even if
        // setStatus rejected the change or callback is null.
        window.setStatus(status);
        if (status == STATUS_DISMISS) {
            com.meituan.android.pt.homepage.utils.PopupWindowUtils.setWindowDismissed(true);
        }
    }

    public final PopupWindowModel getPopupModel() {
        return null;
    }

    /**
     * 校验其他弹窗中是否已有状态为2的弹窗
     */
    public final boolean hasConflictingWindow() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9131571)) {
            return (Boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9131571);
        }
        // Returns true at the first sibling whose status is STATUS_HAS_DISPLAYED. An empty sibling
        // list means there is no conflict.
        if (!com.sankuai.model.CollectionUtils.isEmpty(this.otherPopups)) {
            for (BasePopupWindow window : this.otherPopups) {
                if (window.status == STATUS_HAS_DISPLAYED) {
                    new StringBuilder().append("弹框状态改变校验，已存在弹框");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 校验状态变更是否合法
     */
    public boolean checkStatusTransition(int targetStatus) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{Integer.valueOf(targetStatus)}, this, changeQuickRedirect, 3780109)) {
            return ((Boolean) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{Integer.valueOf(targetStatus)}, this, changeQuickRedirect, 3780109)).booleanValue();
        }
        // Three moves are refused: 2 to 1, 2 to -1, and any move to 2 while a sibling already sits
        // at 2. Everything else is allowed, including moves out of 4. Example: with status 2 and
        // target 4, both of the first tests fail, 4 is not 2, so the method returns true.
        int oldStatus = this.status;
        if (targetStatus != STATUS_DISPLAYING || oldStatus != STATUS_HAS_DISPLAYED) {
            if (targetStatus == -1 && oldStatus == STATUS_HAS_DISPLAYED) {
                return false;
            }
            if (targetStatus != STATUS_HAS_DISPLAYED || !hasConflictingWindow()) {
                return true;
            }
            new StringBuilder().append(" 弹框状态改变校验不合法，有其他弹框状态为2，当前弹窗");
            getPopupModel();
            return false;
        }
        return false;
    }

    /**
     * Applies status only when callback is set, the value differs from the current one and
     * checkStatusTransition allows it. Otherwise status is left untouched and no failure is
     * reported. Example: with status 0, setStatus(0) is ignored because the values are equal.
     */
    public void setStatus(int status) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, 6376376)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, 6376376);
        } else if (this.callback != null) {
            if (status != this.status && checkStatusTransition(status)) {
                new StringBuilder().append("当前弹窗");
                getPopupModel();
                this.status = status;
                return;
            }
            new StringBuilder().append("当前弹窗");
            getPopupModel();
            return;
        }
    }

    /**
     * Dismisses the window whichever button was pressed. The dialog and which arguments only
     * satisfy the listener shape.
     */
    public static void onDismissClick(BasePopupWindow window, DialogInterface dialog, int which) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{window, dialog, Integer.valueOf(which)}, null, changeQuickRedirect, 11927072)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{window, dialog, Integer.valueOf(which)}, null, changeQuickRedirect, 11927072);
            return;
        }
        window.setStatus(STATUS_DISMISS);
    }

    /**
     * Same effect as onDismissClick, but without dialog arguments. Unlike applyStatus, it does not
     * raise the global dismissed flag.
     */
    public static void dismissWindow(BasePopupWindow popupWindow) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{popupWindow}, null, changeQuickRedirect, 3728010)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{popupWindow}, null, changeQuickRedirect, 3728010);
        } else {
            popupWindow.setStatus(STATUS_DISMISS);
        }
    }

    /**
     * Has no methods; setStatus only checks whether a callback is present.
     */
    public interface WindowCallback {
    }

    public interface WindowStateListener {
    }
}
