/*
 * Shows an explanation view for a runtime permission on top of an Activity's content and removes
 * it afterwards. A static table, built once in the static initializer, maps permission names to a
 * title and description. showPopup looks up the first requested permission, inflates the popup,
 * gives it a generated id and adds it to the content view. dismissPopup uses the weakly held
 * activity and that id to remove the view, then resets the id. Both methods catch any Throwable
 * and only print it.
 */
package com.meituan.phoenix.mediapicker.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.meituan.phoenix.mediapicker.LayoutIds;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PermissionPopupHelper {
    /**
     * When a Robust patch is installed, the methods and constructor below delegate to PatchProxy
     * instead of running their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so that a finished Activity is not kept alive. It is set by showPopup and read
     * by dismissPopup.
     */
    public static WeakReference<Activity> activityRef;

    /**
     * -1 means no popup is tracked; otherwise it holds the generated id of the last popup added.
     */
    public static int popupViewId = -1;

    /**
     * The first group that lists a permission wins, so the insertion order in the static
     * initializer decides which title is shown.
     */
    public static final List<PermissionGroup> permissionGroups = new ArrayList<>();

    public static class PermissionGroup {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String description;
        public List<String> permissions;

        public PermissionGroup(String title, String description, List<String> permissions) {
            Object[] args = {title, description, permissions};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect2, 9094880)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect2, 9094880);
                return;
            }
            this.title = title;
            this.description = description;
            this.permissions = permissions;
        }
    }

    /**
     * If showPopup has never run, activityRef is null. The resulting exception is caught and
     * printed, so the call has no effect.
     */
    public static void dismissPopup(Object target, int requestCode, String[] permissions, int[] grantResults) {
        Object[] args = {target, Integer.valueOf(requestCode), permissions, grantResults};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, 13264427)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, 13264427);
            return;
        }
        try {
            Activity activity = activityRef.get();
            // A finishing or collected activity is left alone, and popupViewId keeps its value.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ViewGroup viewGroup = activity.findViewById(Window.ID_ANDROID_CONTENT);
            View popupView = activity.findViewById(popupViewId);
            if (popupView != null) {
                viewGroup.removeView(popupView);
            }
            // Reset even when no view was found, so a repeated dismiss has nothing to remove.
            popupViewId = -1;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only permissions[0] is looked up; an empty array throws inside the try and is only printed.
     * If no group lists that permission, title stays empty and nothing is added.
     */
    public static void showPopup(Activity activity, String[] permissions, int requestCode) {
        Object[] args = {activity, permissions, Integer.valueOf(requestCode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, 4649789)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect2, 4649789);
            return;
        }
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Stored before the lookup, so it points at this activity even when no popup ends up
            // shown.
            activityRef = new WeakReference<>(activity);
            String title = "";
            String content = "";
            String permission = permissions[0];

            // 取第一个包含该权限的分组
            search:
            for (final PermissionGroup permissionGroup : permissionGroups) {
                for (final String p : permissionGroup.permissions) {
                    if (TextUtils.equals(p, permission)) {
                        title = permissionGroup.title;
                        content = permissionGroup.description;
                        break search;
                    }
                }
            }

            if (!TextUtils.isEmpty(title)) {
                // Inflated without a parent, so the root's layout_ attributes are not applied.
                // Added as the last child of the content view, it is drawn above the existing
                // content.
                View view = LayoutInflater.from(activity).inflate(LayoutIds.view_permission_popup_layout, null);
                // A generated id does not clash with resource ids and lets dismissPopup find this
                // exact view later.
                popupViewId = View.generateViewId();
                view.setId(popupViewId);
                TextView titleTV = view.findViewById(ResIds.title_tv);
                titleTV.setText(title);

                TextView contentTV = view.findViewById(ResIds.content_tv);
                contentTV.setText(content);

                ViewGroup viewGroup = activity.findViewById(Window.ID_ANDROID_CONTENT);
                viewGroup.addView(view);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static {
        // Builds eight groups once at class load. No permission name appears in more than one of
        // them, so lookup order only matters if overlapping entries are added.
        List<String> locationPermissions = new ArrayList<>();
        locationPermissions.add("android.permission.ACCESS_FINE_LOCATION");
        locationPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
        permissionGroups.add(new PermissionGroup("位置信息权限",
                "根据位置信息为您精准推荐好房", locationPermissions));

        List<String> cameraPermissions = new ArrayList<>();
        cameraPermissions.add("android.permission.CAMERA");
        permissionGroups.add(new PermissionGroup("相机权限",
                "实现您扫码、拍摄、录视频等功能", cameraPermissions));

        List<String> storagePermissions = new ArrayList<>();
        storagePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        storagePermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionGroups.add(new PermissionGroup("存储权限说明",
                "实现图片或视频的上传", storagePermissions));

        List<String> calendarPermissions = new ArrayList<>();
        calendarPermissions.add("android.permission.READ_CALENDAR");
        calendarPermissions.add("android.permission.WRITE_CALENDAR");
        permissionGroups.add(new PermissionGroup("日历权限",
                "为您提供日历相关服务", calendarPermissions));

        List<String> audioPermissions = new ArrayList<>();
        audioPermissions.add("android.permission.RECORD_AUDIO");
        permissionGroups.add(new PermissionGroup("麦克风权限",
                "用于录制有声视频", audioPermissions));

        List<String> devicePermissions = new ArrayList<>();
        devicePermissions.add("android.permission.READ_PHONE_STATE");
        devicePermissions.add("android.permission.READ_CALL_LOG");
        devicePermissions.add("android.permission.WRITE_CALL_LOG");
        devicePermissions.add("com.android.voicemail.permission.ADD_VOICEMAIL");
        devicePermissions.add("android.permission.USE_SIP");
        devicePermissions.add("android.permission.PROCESS_OUTGOING_CALLS");
        permissionGroups.add(new PermissionGroup("设备信息权限",
                "用于保障您的账号安全以及交易安全", devicePermissions));

        List<String> callPermissions = new ArrayList<>();
        callPermissions.add("android.permission.CALL_PHONE");
        permissionGroups.add(new PermissionGroup("拨打电话权限",
                "便于您拨打电话咨询房东或者房客", callPermissions));

        List<String> smsPermissions = new ArrayList<>();
        smsPermissions.add("android.permission.READ_SMS");
        smsPermissions.add("android.permission.RECEIVE_WAP_PUSH");
        smsPermissions.add("android.permission.RECEIVE_MMS");
        smsPermissions.add("android.permission.SEND_SMS");
        permissionGroups.add(new PermissionGroup("短信权限",
                "用于方便接收短信或发送短信", smsPermissions));
    }
}
