/*
 * Static helpers that build and show toasts through ToastBuilder, attached either to an activity's
 * content root or to any given view. The activity variants resolve string resources through the
 * activity and return silently when the activity is null or finishing. Icon toasts wrap a drawable
 * in a new ImageView and go through showToastWithView to showViewToastAt, which places the custom
 * view on one side of the text by a gravity code and sets the duration. Error and success toasts
 * are icon toasts with gravity 4, which places the icon below the text.
 */
package com.meituan.qcs.uicomponents.widgets.toast;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;

import com.meituan.qcs.uicomponents.QcsDrawables;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QcsToaster {

    /**
     * Static redirect that every method here checks through PatchProxy, passing null as the target
     * because the methods are static; a registered patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToastRes(Activity activity, @StringRes int resId) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(resId)}, null, changeQuickRedirect,
                12040678)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(resId)}, null, changeQuickRedirect,
                    12040678);
            return;
        }
        // The guard comes before getString, so a null activity returns quietly instead of
        // throwing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ToastBuilder(activity, activity.getString(resId)).show();
    }

    public static void showToast(Activity activity, CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{activity, text}, null, changeQuickRedirect, 12216188)) {
            PatchProxy.accessDispatch(new Object[]{activity, text}, null, changeQuickRedirect, 12216188);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Text is passed on without a null check here.
        new ToastBuilder(activity, text).show();
    }

    /**
     * @param activity 当前界面activity，必填
     * @param text 文案，必填
     * @param iconRes 图标id，必填
     * @param iconGravity 图标相对于Toast的位置
     */
    public static void showToastWithIcon(Activity activity, CharSequence text, int iconRes,
            int iconGravity) {
        if (PatchProxy.isSupport(new Object[]{activity, text, new Integer(iconRes), new Integer(iconGravity)}, null,
                changeQuickRedirect, 5717771)) {
            PatchProxy.accessDispatch(new Object[]{activity, text, new Integer(iconRes), new Integer(iconGravity)},
                    null,
                    changeQuickRedirect, 5717771);
            return;
        }
        // Checked before the ImageView is created, so no view is built for a dead or missing
        // activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A fresh ImageView is made on each call, so every toast owns its icon view.
        ImageView iconImg = new ImageView(activity);
        iconImg.setImageResource(iconRes);
        showToastWithView(activity, text, iconImg, iconGravity);
    }

    /**
     * @param customView 用户自定义box View
     */
    public static void showToastWithView(Activity activity, CharSequence text, View customView,
            int iconGravity) {
        if (PatchProxy.isSupport(new Object[]{activity, text, customView, new Integer(iconGravity)}, null,
                changeQuickRedirect, 7179502)) {
            PatchProxy.accessDispatch(new Object[]{activity, text, customView, new Integer(iconGravity)}, null,
                    changeQuickRedirect, 7179502);
            return;
        }
        // Unlike the other activity methods, this guard rejects null text but does not reject a
        // finishing activity.
        if (activity == null || text == null) {
            return;
        }
        // The toast attaches to the activity's content root, android.R.id.content.
        View contentView = activity.findViewById(android.R.id.content);
        showViewToastAt(contentView, text, customView, iconGravity);
    }

    /**
     * @param attachView Toast的加载点view，可以为任意一个View
     */
    public static void showViewToastAt(View attachView, CharSequence text, @NonNull View customView,
            int iconGravity) {
        if (PatchProxy.isSupport(new Object[]{attachView, text, customView, new Integer(iconGravity)}, null,
                changeQuickRedirect, 3234845)) {
            PatchProxy.accessDispatch(new Object[]{attachView, text, customView, new Integer(iconGravity)}, null,
                    changeQuickRedirect, 3234845);
            return;
        }
        ToastBuilder toaster = new ToastBuilder(attachView, text);

        // Gravity codes: 1 puts the view to the right of the text, 2 to the left, 3 above and 4
        // below; any other value leaves customView unused and shows text only.
        switch (iconGravity) {
            case 1:
                toaster.setRightView(customView);
                break;
            case 2:
                toaster.setLeftView(customView);
                break;
            case 3:
                toaster.setTopView(customView);
                break;
            case 4:
                toaster.setBottomView(customView);
                break;
            default:
                break;
        }
        // Every custom-view toast gets duration code 2; the plain-text paths do not call
        // setDuration.
        toaster.setDuration(2);
        toaster.show();
    }

    /**
     * @param view 任意一个View
     */
    public static void showViewToastRes(View view, @StringRes int resId) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(resId)}, null, changeQuickRedirect, 5524718)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(resId)}, null, changeQuickRedirect,
                    5524718);
            return;
        }
        // The view must be non-null, since its context resolves the string before any other check.
        showViewToast(view, view.getContext().getString(resId));
    }

    /**
     * @param view 任意一个View
     */
    public static void showViewToast(View view, CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{view, text}, null, changeQuickRedirect, 14544948)) {
            PatchProxy.accessDispatch(new Object[]{view, text}, null, changeQuickRedirect, 14544948);
            return;
        }
        // Has no activity check, so it shows as long as the given view can host the toast.
        new ToastBuilder(view, text).show();
    }

    public static void showErrorToastRes(@NonNull Activity activity, @StringRes int resId) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(resId)}, null, changeQuickRedirect,
                7133086)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(resId)}, null, changeQuickRedirect,
                    7133086);
            return;
        }
        // A null activity throws here in getString, before the null check in showToastWithIcon is
        // reached.
        showErrorToast(activity, activity.getString(resId));
    }

    public static void showErrorToast(@NonNull Activity activity, CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{activity, text}, null, changeQuickRedirect, 14162567)) {
            PatchProxy.accessDispatch(new Object[]{activity, text}, null, changeQuickRedirect,
                    14162567);
            return;
        }
        // Uses the fail icon with gravity 4, so the icon sits below the text.
        showToastWithIcon(activity, text, QcsDrawables.qcs_ic_toast_fail, 4);
    }

    public static void showSuccessToastRes(@NonNull Activity activity, @StringRes int resId) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(resId)}, null, changeQuickRedirect,
                7479065)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(resId)}, null, changeQuickRedirect,
                    7479065);
            return;
        }
        showSuccessToast(activity, activity.getString(resId));
    }

    public static void showSuccessToast(@NonNull Activity activity, CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{activity, text}, null, changeQuickRedirect, 319715)) {
            PatchProxy.accessDispatch(new Object[]{activity, text}, null, changeQuickRedirect, 319715);
            return;
        }
        // Same as the error toast but with the success icon, also placed below the text.
        showToastWithIcon(activity, text, QcsDrawables.qcs_ic_toast_success, 4);
    }

    /**
     * Source-only annotation with no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToasterPlace {
    }
}
