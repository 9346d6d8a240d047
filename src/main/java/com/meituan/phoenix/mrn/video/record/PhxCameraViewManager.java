/*
 * Bridges a native camera view into React Native. createViewInstance builds a PhxCameraView from
 * the current activity, requests camera and storage permissions (plus audio when a config switch
 * is on), and attaches a status listener whose callbacks become JS events. JS configures the view
 * through the cameraParam prop, which is copied into a PropCameraParam, and drives it with
 * commands resolved by id or name. The manager keeps the activity, React context and last created
 * view in fields shared by the permission callback, command handlers and listener. Finished videos
 * are probed for size, dimensions and duration, and a cover frame is extracted beside the file
 * before the result is dispatched to JS.
 */
package com.meituan.phoenix.mrn.video.record;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.phoenix.mrn.video.record.command.CameraCommands;
import com.meituan.phoenix.mrn.video.record.event.CameraStatus;
import com.meituan.phoenix.mrn.video.record.event.CameraViewEvent;
import com.meituan.phoenix.mrn.video.record.event.EventType;
import com.meituan.phoenix.mrn.video.record.util.VideoRecordReporter;
import com.meituan.phoenix.mrn.video.record.view.PhxCameraView;
import com.meituan.phoenix.utils.VideoFrameUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.Map;

/**
 * 提供给MRN使用的自定义View
 */
public class PhxCameraViewManager extends ViewGroupManager<PhxCameraView> {
    /**
     * Consulted by PatchProxy at the top of each manager method; when PatchProxy claims a call,
     * its dispatch result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * fileType values passed to notifyOnCompleted and echoed to JS; they decide whether a
     * completion event or a compress-progress event is dispatched.
     */
    public static final int RECORD_FILE_TYPE = 1;
    public static final int COMPRESS_FILE_TYPE = 2;

    public static final String TAG = "PhxCameraViewManager";

    /**
     * Component name the JS side uses for this native view, returned by getName.
     */
    public static final String REACT_CLASS = "PHXCameraView";

    public static final String PROP_CAMERA_PARAM = "cameraParam";

    /**
     * Activity current at the last createViewInstance call; it may be null if the context had no
     * current activity then.
     */
    public Activity activity;

    /**
     * Most recently created view, read by onPermissionResult and used as the event target for the
     * status emissions in receiveCommand.
     */
    public PhxCameraView phxCameraView;

    /**
     * Context stored at view creation; every event emission passes it to CameraViewEvent.
     */
    public ThemedReactContext themedReactContext;

    /**
     * 权限校验
     */
    private void initPermission(Activity activity) {
        // If PatchProxy claims this method, its dispatch runs instead and the method returns
        // without requesting anything.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 8158620)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 8158620);
            return;
        }
        try {
            // RECORD_AUDIO is added only when the dynamic config switch is on; otherwise only
            // camera and the two storage permissions are requested.
            boolean needAudioPermission = PhxDynamicCfgMgr.getConfig().isSwitchOn("needAudioPermission");
            String[] permissionsArray = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (needAudioPermission) {
                permissionsArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            //判断拍照、存储权限
            if (activity != null && !activity.isFinishing()) {
                // RxPermissions.request emits a single Boolean that is true only when every
                // requested permission is granted, and that value goes to onPermissionResult.
                RxPermissions rxPermissions = new RxPermissions(activity);
                //判断拍照、存储权限
                rxPermissions.request(permissionsArray)
                        .subscribe(granted -> onPermissionResult(activity, granted));
            }
        } catch (Exception e) {
            // Any failure here is reported and swallowed, so view creation continues even if no
            // permission request was made.
            VideoRecordReporter.reportInfo("初始化权限失败", e.getMessage());
        }
    }

    /**
     * 申请权限回调
     *
     * @param activity activity
     * @param granted  是否都已授权
     */
    private void onPermissionResult(Activity activity, Boolean granted) {
        if (PatchProxy.isSupport(new Object[]{activity, granted}, this, changeQuickRedirect, 7863397)) {
            PatchProxy.accessDispatch(new Object[]{activity, granted}, this, changeQuickRedirect, 7863397);
            return;
        }
        //申请成功
        if (granted) {
            // The init-success status is emitted only when every requested permission was granted.
            LogUtils2.logDebug(TAG, "initPermission: granted");
            CameraViewEvent.emitStatus(themedReactContext, phxCameraView, CameraStatus.STATUS_INIT_CAMERA_VIEW_SUCCESS);
        }

        // Whatever the combined result, camera and write-storage are re-checked one by one, so a
        // partial grant is still passed to the view per permission; audio is not checked here.
        if (phxCameraView != null) {
            //是否有摄像头权限
            boolean hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            // Besides updating the view, a missing camera permission is reported to JS as
            // STATUS_AUTH_FAIL.
            phxCameraView.onCameraPermissionChanged(hasCameraPermission);
            if (!hasCameraPermission) {
                CameraViewEvent.emitStatus(themedReactContext, phxCameraView, CameraStatus.STATUS_AUTH_FAIL);
            }

            //是否有文件读写权限
            boolean hasStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // Media directory setup is told whether write-storage access is available.
            phxCameraView.initMediaDir(hasStoragePermission);

            LogUtils2.logDebug(TAG, "initPermission: no all granted, hasCameraPermission" +
                    hasCameraPermission + " ,hasStoragePermission:" + hasStoragePermission);
        }
    }

    /**
     * @param localId  待上传文件的本地id
     * @param phxView  phxCameraView实例
     * @param fileType 文件类型
     *                 1 - 录制, 2 - 压缩
     */
    private void notifyOnCompleted(String localId, PhxCameraView phxView, int fileType) {
        if (PatchProxy.isSupport(new Object[]{localId, phxView, fileType}, this, changeQuickRedirect, 8785438)) {
            PatchProxy.accessDispatch(new Object[]{localId, phxView, fileType}, this, changeQuickRedirect, 8785438);
            return;
        }
        try {
            // 获取视频数据
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // localId is treated as a filesystem path; if the retriever cannot open it, the
            // exception lands in the catch and no event is sent.
            retriever.setDataSource(localId);
            // Missing or non-numeric metadata falls back to 0 instead of failing.
            int width = NumberUtils.parseIntOrDefault(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            int height = NumberUtils.parseIntOrDefault(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            // Duration metadata is in milliseconds and integer division truncates to whole
            // seconds, e.g. 15700 ms becomes 15.
            int duration = NumberUtils.parseIntOrDefault(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0) / 1000;
            File newFile = new File(localId);

            // 抽取视频首帧图片
            File parentFile = newFile.getParentFile();
            // The cover image is written into the video's own directory, named with the current
            // time in milliseconds plus .jpg; a path with no parent directory throws into the
            // catch.
            String coverImageUrl = VideoFrameUtils.extractVideoFrame(localId, parentFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg", 1);

            // 回调通知RN层
            WritableMap result = Arguments.createMap();
            result.putString("localId", localId);
            result.putInt("mediaType", 1);
            result.putInt("fileType", fileType);
            // Size is sent in whole kilobytes, e.g. 5,242,880 bytes gives 5120.
            result.putInt("fileSize", (int) newFile.length() / 1024);
            result.putInt("duration", duration);
            result.putInt("width", width);
            result.putInt("height", height);
            result.putString("coverImageUrl", ("file://" + coverImageUrl));

            LogUtils2.logDebug(TAG, "notifyOnCompleted, "
                    + ",localId:" + localId
                    + ",mediaType:1"
                    + ",duration:" + duration
                    + ",width:" + width
                    + ",height:" + height);

            // Recorded files produce the onCompleted event and then the stop-record status;
            // compressed files reuse the same map with status, code and message added and go out
            // as a compress-progress event. Any other fileType builds the map but dispatches
            // nothing.
            if (fileType == RECORD_FILE_TYPE) {
                CameraViewEvent.dispatchEvent(themedReactContext, phxView, EventType.EVENT_ON_COMPLETED, result);
                //发送录制结束事件
                CameraViewEvent.emitStatus(themedReactContext, phxView, CameraStatus.STATUS_STOP_RECORD);
            } else if (fileType == COMPRESS_FILE_TYPE) {
                result.putInt("status", 1);
                result.putInt("code", 1);
                result.putString("message", "压缩成功");
                CameraViewEvent.dispatchEvent(themedReactContext, phxView, EventType.EVENT_ON_COMPRESS_PROGRESS, result);
            }
        } catch (Exception e) {
            // Errors from probing, frame extraction or dispatch are reported with the fileType and
            // swallowed.
            VideoRecordReporter.reportInfo("回调文件信息异常", "fileType: " + fileType + ":" + e.getMessage());
        }
    }


    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1120707)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1120707);
        }
        // Registers each EventType as a direct event whose JS registration name equals the event
        // name, so an event named X maps to {registrationName: X}.
        MapBuilder.Builder<String, Object> webEventTypeMapBuilder = MapBuilder.builder();
        EventType[] eventTypes = EventType.values();
        for (EventType eventType : eventTypes) {
            String viewName = eventType.getEventName();
            webEventTypeMapBuilder.put(viewName, MapBuilder.of("registrationName", viewName));
        }
        return webEventTypeMapBuilder.build();
    }


    /**
     * 相机参数对象
     */
    @ReactProp(name = PROP_CAMERA_PARAM)
    public void setPropCameraParam(PhxCameraView phxCameraView, ReadableMap cameraParamObj) {
        if (PatchProxy.isSupport(new Object[]{phxCameraView, cameraParamObj}, this, changeQuickRedirect, 14342570)) {
            PatchProxy.accessDispatch(new Object[]{phxCameraView, cameraParamObj}, this, changeQuickRedirect, 14342570);
            return;
        }
        // A null map leaves the view's current parameters untouched.
        if (phxCameraView == null || cameraParamObj == null) {
            return;
        }

        // A fresh PropCameraParam is built on every update, so keys absent from this map keep
        // whatever defaults the new object has, not the values from an earlier update.
        PhxCameraView.PropCameraParam cameraPara = new PhxCameraView.PropCameraParam();
        if (cameraParamObj.hasKey("sceneToken")) {
            cameraPara.setSceneToken(cameraParamObj.getString("sceneToken"));
        }
        if (cameraParamObj.hasKey("bitRate")) {
            cameraPara.setBitRate(cameraParamObj.getInt("bitRate"));
        }
        if (cameraParamObj.hasKey("fps")) {
            cameraPara.setFrameRate(cameraParamObj.getInt("fps"));
        }
        // isMute defaults to true when absent, so recording is muted unless JS passes isMute
        // false.
        if (cameraParamObj.hasKey("isMute")) {
            cameraPara.setMute(cameraParamObj.getBoolean("isMute"));
        } else {
            cameraPara.setMute(true);
        }
        if (cameraParamObj.hasKey("maxDuration")) {
            cameraPara.setMaxRecordTime(cameraParamObj.getInt("maxDuration"));
        }
        if (cameraParamObj.hasKey("androidCameraParam")) {
            // Record size, preview size, picture size and flash mode come only from the nested
            // androidCameraParam map.
            ReadableMap androidCameraParam = cameraParamObj.getMap("androidCameraParam");
            if (androidCameraParam.hasKey("videoRecordWidth")) {
                cameraPara.setWidth(androidCameraParam.getInt("videoRecordWidth"));
            }
            if (androidCameraParam.hasKey("videoRecordHeight")) {
                cameraPara.setHeight(androidCameraParam.getInt("videoRecordHeight"));
            }
            if (androidCameraParam.hasKey("previewWidth")) {
                cameraPara.setPreviewWidth(androidCameraParam.getInt("previewWidth"));
            }
            if (androidCameraParam.hasKey("previewHeight")) {
                cameraPara.setPreviewHeight(androidCameraParam.getInt("previewHeight"));
            }
            if (androidCameraParam.hasKey("canvasWidth")) {
                // canvasWidth and canvasHeight from JS become the picture width and height.
                cameraPara.setPictureWidth(androidCameraParam.getInt("canvasWidth"));
            }
            if (androidCameraParam.hasKey("canvasHeight")) {
                cameraPara.setPictureHeight(androidCameraParam.getInt("canvasHeight"));
            }
            if (androidCameraParam.hasKey("flashMode")) {
                cameraPara.setFlashMode(androidCameraParam.getString("flashMode"));
            }

        }

        // If the view rejects the parameters, the error is reported rather than thrown, so the
        // debug logging below still runs.
        try {
            phxCameraView.setPropCameraParam(cameraPara);
        } catch (Exception e) {
            VideoRecordReporter.reportInfo("setPropCameraParam", e.getMessage());

        }

        // The whole parameter object is serialized to JSON only in debug builds.
        if (DebugUtils.isDebug()) {
            LogUtils2.logDebug(TAG, "setPropCameraParam:" + new Gson().toJson(cameraPara));
        }
    }

    /**
     * 创建View实例
     */
    @Override
    public PhxCameraView createViewInstance(@NonNull ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 6262105)) {
            return (PhxCameraView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 6262105);
        }
        // Context and activity are cached for later event emission and permission checks; each new
        // instance overwrites them.
        this.themedReactContext = reactContext;
        this.activity = reactContext.getCurrentActivity();
        try {
            // The view field is assigned before initPermission because onPermissionResult reads
            // phxCameraView.
            phxCameraView = new PhxCameraView(activity);
            initPermission(activity);
            initListener(phxCameraView);
        } catch (Throwable error) {
            // If construction throws, phxCameraView keeps its previous value, null on the first
            // call, and that value is returned.
            VideoRecordReporter.reportInfo("createViewInstance失败", error.getMessage());
        }
        return phxCameraView;
    }

    /**
     * 销毁View时停止录制
     */
    @Override
    public void onDropViewInstance(PhxCameraView phxCameraView) {
        if (PatchProxy.isSupport(new Object[]{phxCameraView}, this, changeQuickRedirect, 1151580)) {
            PatchProxy.accessDispatch(new Object[]{phxCameraView}, this, changeQuickRedirect, 1151580);
            return;
        }
        if (phxCameraView == null) {
            return;
        }
        try {
            // Recording is stopped on teardown; errors are reported so that
            // super.onDropViewInstance still runs.
            phxCameraView.stopRecord();
        } catch (Throwable error) {
            VideoRecordReporter.reportInfo("onDropViewInstance", error.getMessage());
        }
        super.onDropViewInstance(phxCameraView);
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9792543)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9792543);
        }
        return REACT_CLASS;
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13744694)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13744694);
        }
        // The command name-to-id table comes from CameraCommands; the int overload of
        // receiveCommand maps ids back to names.
        return CameraCommands.getCommandsMap();
    }

    @Override
    public void receiveCommand(@NonNull PhxCameraView phxCameraView, int commandType, @Nullable ReadableArray args) {
        if (PatchProxy.isSupport(new Object[]{phxCameraView, new Integer(commandType), args}, this, changeQuickRedirect, 12141974)) {
            PatchProxy.accessDispatch(new Object[]{phxCameraView, new Integer(commandType), args}, this, changeQuickRedirect, 12141974);
            return;
        }
        // The id is translated to its command name and forwarded to the String overload; only ids
        // other than COMMAND_UNKNOWN's are forwarded.
        CameraCommands.CommandType commandEnum = CameraCommands.CommandType.fromId(commandType);
        if (commandType != CameraCommands.CommandType.COMMAND_UNKNOWN.getId()) {
            receiveCommand(phxCameraView, commandEnum.getCommandName(), args);
        }
    }

    /**
     * RN端发来的命令回调
     * 包括：
     * 开启拍摄；
     * 停止拍摄；
     * 拍照；
     * 删除文件
     */
    @Override
    public void receiveCommand(@NonNull PhxCameraView phxCameraView, String commandId, @Nullable ReadableArray args) {
        if (PatchProxy.isSupport(new Object[]{phxCameraView, commandId, args}, this, changeQuickRedirect, 5118767)) {
            PatchProxy.accessDispatch(new Object[]{phxCameraView, commandId, args}, this, changeQuickRedirect, 5118767);
            return;
        }
        // Commands are matched by name; a name that matches none of the branches does nothing.
        if (phxCameraView == null)
            return;

        //开始录制
        if (TextUtils.equals(commandId, CameraCommands.CommandType.COMMAND_START_RECORD.getCommandName())) {
            try {
                phxCameraView.startRecord();
            } catch (Exception e) {
                // A start failure is sent to JS as STATUS_START_RECORD_FAIL and reported.
                CameraViewEvent.emitStatus(themedReactContext, this.phxCameraView, CameraStatus.STATUS_START_RECORD_FAIL);
                VideoRecordReporter.reportInfo("startRecord失败", e.getMessage());
            }
        }
        //结束录制
        else if (TextUtils.equals(commandId, CameraCommands.CommandType.COMMAND_STOP_RECORD.getCommandName())) {
            try {
                phxCameraView.stopRecord();
            } catch (Exception e) {
                // A stop failure is sent to JS as STATUS_STOP_RECORD_FAIL and reported.
                CameraViewEvent.emitStatus(themedReactContext, this.phxCameraView, CameraStatus.STATUS_STOP_RECORD_FAIL);
                VideoRecordReporter.reportInfo("stopRecord失败:", e.getMessage());
            }
        }
        //拍照
        else if (TextUtils.equals(commandId, CameraCommands.CommandType.COMMAND_TAKE_PHOTO.getCommandName())) {
            try {
                phxCameraView.takePicture();
            } catch (Exception e) {
                // A photo failure is only reported; no status goes to JS.
                VideoRecordReporter.reportInfo("takePicture失败:", e.getMessage());
            }
        }
        // 删除文件
        else if (TextUtils.equals(commandId, CameraCommands.CommandType.COMMAND_DELETE_FILE.getCommandName())) {
            // Expects args[0] to be a map with a non-empty localId path; any other shape is
            // ignored with no status emitted.
            if (args != null && args.size() > 0) {
                ReadableMap readableMap = args.getMap(0);
                if (readableMap != null && readableMap.hasKey("localId")) {
                    String localId = readableMap.getString("localId");
                    if (!TextUtils.isEmpty(localId)) {
                        // The status emitted below depends only on whether the delete call threw
                        // an exception.
                        boolean deleteSuccess = false;
                        try {
                            File file = new File(localId);
                            file.delete();
                            deleteSuccess = true;
                        } catch (Exception e) {
                            VideoRecordReporter.reportInfo("删除文件异常", localId);
                        }

                        CameraViewEvent.emitStatus(themedReactContext, this.phxCameraView,
                                deleteSuccess ? CameraStatus.STATUS_DELETE_FILE_SUC : CameraStatus.STATUS_DELETE_FILE_FAIL);
                    }
                }
            }
        }
    }

    /**
     * 定义相机相关监听事件，包括录制进度，录制状态，录制错误事件
     */
    private void initListener(PhxCameraView phxCameraView) {
        if (PatchProxy.isSupport(new Object[]{phxCameraView}, this, changeQuickRedirect, 4358896)) {
            PatchProxy.accessDispatch(new Object[]{phxCameraView}, this, changeQuickRedirect, 4358896);
            return;
        }
        // Each callback emits on the view passed to initListener, which the anonymous listener
        // captures.
        phxCameraView.setStatusListener(new PhxCameraView.StatusListener() {

            @Override
            public void onRecordError(int errorType, String errorMsg) {
                // Record errors are reported and forwarded to JS as STATUS_START_RECORD_FAIL
                // together with the view's message.
                VideoRecordReporter.reportInfo("OnRecordingStatusError", "record error , errorType = " + errorType + " ,errorMsg = " + errorMsg);
                CameraViewEvent.emitStatusWithMessage(themedReactContext, phxCameraView, CameraStatus.STATUS_START_RECORD_FAIL, errorMsg);
            }

            @Override
            public void onRecordStart() {
                // On onRecordStart, the view's current video path, when non-empty, is probed and
                // sent through notifyOnCompleted as RECORD_FILE_TYPE, which also emits
                // STATUS_STOP_RECORD.
                if (phxCameraView != null) {
                    String localId = phxCameraView.getVideoFilePath();
                    if (!TextUtils.isEmpty(localId)) {
                        LogUtils2.logDebug(TAG, "localId: " + localId);
                        notifyOnCompleted(localId, phxCameraView, RECORD_FILE_TYPE);
                    }
                }
            }

            @Override
            public void onProgress(int maxDuration, int recordTime) {
                try {
                    LogUtils2.logDebug(TAG, "onScheduleChange, curSchedule:"
                            + maxDuration
                            + " totalSchedule:" + recordTime);
                    // Only recordTime is sent to JS; maxDuration appears only in the log line.
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putInt("recordTime", recordTime);
                    CameraViewEvent.dispatchEvent(themedReactContext, phxCameraView, EventType.EVENT_ON_RECORD_TIME, writableMap);
                } catch (Exception e) {
                    VideoRecordReporter.reportInfo("initListener-onScheduleChange", e.getMessage());
                }
            }

            @Override
            public void onStatusChanged(CameraStatus status) {
                // Any other status reported by the view is forwarded to JS unchanged; a null
                // status is ignored.
                if (status != null)
                    CameraViewEvent.emitStatus(themedReactContext, phxCameraView, status);
            }
        });

    }
}
