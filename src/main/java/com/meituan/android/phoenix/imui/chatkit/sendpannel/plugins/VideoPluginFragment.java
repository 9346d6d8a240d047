/*
 * Records a video and sends it to the current conversation from the send panel. execute asks for
 * camera and audio permissions under request code 100 and passes a Runnable that starts recording
 * with videoCallback. When the system reports the result for that code, onRequestPermissionsResult
 * either starts recording itself with an equivalent listener or, on denial, shows a settings
 * dialog or a toast. Each recorded clip becomes an IMMessage built from its path, cover, duration,
 * size and dimensions, and is sent through the hosting activity.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

import android.Manifest;
import android.content.pm.PackageManager;

import com.meituan.android.phoenix.atom.im.IMMessageFactory;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.conversation.ConversationMessageSender;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.android.phoenix.imui.video.VideoInfo;
import com.meituan.android.phoenix.imui.video.VideoRecordListener;
import com.meituan.android.phoenix.imui.video.VideoRecorderManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.bean.IMMessage;

public class VideoPluginFragment extends SendPanelPlugin {
    /**
     * Each method first asks PatchProxy whether this field routes the call elsewhere. If it does,
     * the call is dispatched there and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Recording needs both of these permissions, and execute requests exactly this pair.
     */
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Built in the constructor and handed to the recorder by execute's Runnable. onCancel does
     * nothing, so a cancelled recording sends no message.
     */
    public VideoRecordListener videoCallback;

    public VideoPluginFragment() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3328808)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3328808);
            return;
        }
        videoCallback = new VideoRecordListener() {
            @Override
            public void onVideoRecorded(VideoInfo videoInfo) {
                // The timestamp is taken when the recording callback fires, not when recording
                // started, and the duration is narrowed to int for the factory.
                IMMessage message = IMMessageFactory.createVideoMessage(videoInfo.getPath(),
                    videoInfo.getCoverPath(), System.currentTimeMillis(),
                    (int) videoInfo.getDuration(), videoInfo.getWidth(), videoInfo.getHeight(), videoInfo.getSize());

                ImLogger.logDebugIfEnabled("VideoPluginInteractFragment. onActivityResult, uri = " + videoInfo.getPath());
                ConversationMessageSender.sendMessageToCurrentSession(getActivity(), message, false);
            }

            @Override
            public void onCancel() {

            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object[] args = {new Integer(requestCode), permissions, grantResults};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10810756)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10810756);
            return;
        }

        System.out.println("class name = " + this.getClass().getName() + ", onRequestPermissionsResult");

        // 100 is the request code execute uses. Any other code falls through to the superclass.
        if (requestCode == 100) {
            // Starts true, so an empty grantResults array counts as fully granted and recording
            // starts.
            boolean hasPermission = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                // Starts recording directly with a new listener that builds and sends the same
                // video message as videoCallback.
                VideoRecorderManager.getInstance().startRecord(getActivity(), new VideoRecordListener() {
                    @Override
                    public void onVideoRecorded(VideoInfo videoInfo) {
                        IMMessage message = IMMessageFactory.createVideoMessage(videoInfo.getPath(),
                            videoInfo.getCoverPath(), System.currentTimeMillis(),
                            (int) videoInfo.getDuration(),
                            videoInfo.getWidth(), videoInfo.getHeight(), videoInfo.getSize());

                        ImLogger.logDebugIfEnabled("VideoPluginInteractFragment. onActivityResult, uri = " + videoInfo.getPath());
                        ConversationMessageSender.sendMessageToCurrentSession(getActivity(), message, false);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // Walks grantResults alongside permissions by the shared index i. The first denied
                // permission whose rationale may no longer be shown means the user chose not to be
                // asked again, and the settings dialog replaces the toast. Example: with CAMERA
                // granted and RECORD_AUDIO denied under "don't ask again", the dialog appears. If
                // RECORD_AUDIO is denied without that option, only the toast appears.
                if (permissions.length > 0) {
                    int i = 0;
                    for(int permissionResult:grantResults) {
                        if((permissionResult != PackageManager.PERMISSION_GRANTED)
                                && !shouldShowRequestPermissionRationale(permissions[i])) {
                            // Tells the user that recording needs camera and microphone access and
                            // how to turn them on in system settings.
                            showSettingsDialog("录制视频需要使用相机和语音权限。您已经勾选了不再显示，如果需要，请点击设置，进入系统设置界面->权限管理，设置相机和语音权限，然后点击两次后退，可以回到应用。");
                            return;
                        }
                        i++;
                    }
                }
               ToastUtils.showShortToast( getActivity().getApplicationContext(), "录制视频的权限被禁止" );
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void execute() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9043410)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9043410);
            return;
        }
        // Code 100 links this request to the branch in onRequestPermissionsResult. The Runnable
        // records with videoCallback.
        requestPermissionsWithRationale(100, CAMERA_PERMISSIONS, "录制视频需要使用相机和语音权限。", new Runnable() {
            @Override
            public void run() {
                VideoRecorderManager.getInstance().startRecord(getActivity(), videoCallback);
            }
        });
    }
}
