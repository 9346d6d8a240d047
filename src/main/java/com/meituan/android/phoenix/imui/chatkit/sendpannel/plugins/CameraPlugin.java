/*
 * Send-panel plugin that takes a photo and sends it as an image message to the current
 * conversation. execute requests camera permission, plus external-storage write from Android M on,
 * under request code 101, with openCamera as the follow-up action. onRequestPermissionsResult
 * handles that same code: it opens the camera when every permission is granted, and otherwise
 * shows a settings dialog or a toast. openCamera depends on the context stored in onAttach, so it
 * returns early before the fragment is attached.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.atom.im.IMMessageFactory;
import com.meituan.android.phoenix.imui.conversation.ConversationMessageSender;
import com.meituan.phoenix.R;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.MediaPickerFactory;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.sankuai.model.CollectionUtils;
import com.sankuai.xm.im.message.bean.IMMessage;

import java.util.ArrayList;

public class CameraPlugin extends PhotoPluginFragment {
    /**
     * Set in onAttach and null until then; while null, openCamera and the denial toast are
     * skipped.
     */
    public Context context;
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    public static final String[] CAMERA_STORAGE_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On a device without the camera feature this shows a short toast and stops. Otherwise only
     * the first captured item is sent, built from the path of its URI, and cancel or failure is
     * ignored.
     */
    public final void openCamera() {
        if (context == null) {
            return;
        }

        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            ToastUtils.showShortToast(context.getApplicationContext(), context.getApplicationContext().getString(R.string.chat_camera_no_set));
            return;
        }

        MediaPickerFactory.create(context).capture().pick(new CancelableCallback<ArrayList<MediaBean>>() {
            @Override
            public void onSuccess(@NonNull ArrayList<MediaBean> captureResults) {
                // An empty result list sends nothing.
                if (!CollectionUtils.isEmpty(captureResults)) {
                    IMMessage message = IMMessageFactory.createImageMessage(captureResults.get(0).getUri().getPath(), false);
                    ConversationMessageSender.sendMessageToCurrentSession(context, message, false);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(@Nullable Throwable e) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final boolean cameraPermitted;
        // 101 is the code passed from execute; any other code goes to the superclass.
        if (requestCode == 101) {
            // Counts as permitted only when the array is non-empty and every entry is
            // PERMISSION_GRANTED; for example, {GRANTED, DENIED} gives false.
            if (grantResults != null && grantResults.length > 0) {
                boolean hasNotGranted = false;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        hasNotGranted = true;
                        break;
                    }
                }
                cameraPermitted = !hasNotGranted;
            } else {
                cameraPermitted = false;
            }

            if (cameraPermitted) {
                openCamera();
            } else {
                // For the first denied permission for which shouldShowRequestPermissionRationale
                // returns false, the settings dialog with the tip replaces the toast and the
                // method returns.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(permissions[i])) {
                            String tip = "需要使用您的相机权限。您已经勾选了不再显示，如果需要，请点击设置，进入系统设置界面->" +
                                    "权限管理，设置相机和语音权限，然后点击两次后退，可以回到应用。";
                            showSettingsDialog(tip);
                            return;
                        }
                    }
                }
                // The toast needs the attached context; without it nothing is shown.
                if (context == null) {
                    return;
                }
                ToastUtils.showShortToast(context.getApplicationContext(), "相机权限被禁止");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 执行发送子面板开启相机的具体逻辑
     */
    @Override
    public void execute() {
        // Below Android M only the camera permission is requested; from M on, storage write is
        // requested with it. Both use code 101 so the result reaches onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requestPermissionsWithRationale(101, CAMERA_PERMISSIONS, "需要访问您的相机。", new Runnable() {
                @Override
                public void run() {
                    openCamera();
                }
            });
        } else {
            requestPermissionsWithRationale(101, CAMERA_STORAGE_PERMISSIONS, "需要访问您的相机。", new Runnable() {
                @Override
                public void run() {
                    openCamera();
                }
            });
        }
    }
}
