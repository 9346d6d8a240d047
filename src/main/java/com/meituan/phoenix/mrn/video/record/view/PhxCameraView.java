/*
 * Hosts a camera preview and video recorder inside a frame layout, with a tip panel that replaces
 * the camera when permission is missing or setup fails. The constructor inflates the tip panel and
 * checks camera permission; only when it is granted is the record view created, given the back
 * camera and connected to a media directory. Callers may configure it through setPropCameraParam
 * or the setters, then call startRecord and stopRecord. Requested sizes are stored and applied
 * only when recording starts. While recording, a repeating task reports progress every 500 ms to
 * the StatusListener and stops once the maximum duration is passed.
 */
package com.meituan.phoenix.mrn.video.record.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianping.video.manager.CameraLoader;
import com.dianping.video.manager.CapturePictureManager;
import com.dianping.video.recorder.VideoRecorder;
import com.dianping.video.view.CameraRecordView;
import com.dianping.video.view.RecordVideoView;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.phoenix.R;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.phoenix.mrn.video.record.event.CameraStatus;
import com.meituan.phoenix.mrn.video.record.util.VideoRecordReporter;
import com.sankuai.model.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhxCameraView extends FrameLayout {

  /**
   * Kept for initMediaDir and takePicture, which need the context to resolve the app-private
   * "phxcamera" directory.
   */
  public Context context;

  public String videoFilePath;
  /**
   * Set from the recorder's start result and cleared by stopRecord; countTask reschedules itself
   * only while this is true.
   */
  public boolean recording;
  /**
   * Held in milliseconds: setMaxRecordTime multiplies its seconds argument by 1000, so the default
   * 60 * 1000 is one minute.
   */
  public int maxRecordTime = 60 * 1000;
  /**
   * Stays null until camera permission is granted and initRecordView succeeds; most methods here
   * do nothing or return false while it is null.
   */
  public VideoRecordView recordView;
  public StatusListener statusListener;

  /**
   * Requested encode size; startRecord passes the width to findBestSize, which may pick a smaller
   * supported size.
   */
  public int videoWidth = 1280;
  public int videoHeight = 720;
  /**
   * 10 * 1024 * 1024 = 10485760 bits per second; this is only the value reported by
   * getRecordBitRate until setRecordBitRate pushes a new one to the recorder.
   */
  public int bitRate = 10 * 1024 * 1024;
  public int frameRate = 30;

  /**
   * Requested preview size, resolved in startRecord against the camera's supported preview sizes.
   */
  public int previewWidth = 1280;
  public int previewHeight = 720;
  /**
   * Passed to the record view's setSurfaceSize in startRecord, and only when both sides are
   * positive.
   */
  public int pictureWidth = 1280;
  public int pictureHeight = 720;

  /**
   * Either the app-private "phxcamera" directory or the shared media cache, as chosen by
   * initMediaDir; mediaDir is always its "media" child.
   */
  public File cacheDir;
  public File mediaDir;
  public RelativeLayout tipLayout;
  public TextView tipText;

  public PhxCameraView(@NonNull Context context) {
    this(context, null);
  }

  public PhxCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PhxCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView(context, attrs, defStyleAttr);
  }

  /**
   * Called from initView and open to callers, so a view that first lacked permission can be set up
   * later. Any exception while building the record view is reported and turned into a visible tip
   * instead of crashing layout.
   */
  public void onCameraPermissionChanged(boolean hasCamera) {
    if (hasCamera) {
      try {
        initRecordView(this.context);
      } catch (Exception e) {
        tipLayout.setVisibility(VISIBLE);
        tipText.setText("功能初始化异常，请检查后重试~");
        VideoRecordReporter.reportInfo("PhxCameraView初始化异常", e.getMessage());
      }
    } else {
      VideoRecordReporter.reportInfo("无相机权限", "无法正常使用");
      tipLayout.setVisibility(VISIBLE);
      tipText.setText("应用未授权相机使用权限，请检查后重试~");
    }
  }

  /**
   * Reverses showTip: the camera is shown again and the tip panel is hidden, with each view
   * skipped if it does not exist.
   */
  public void showPreview() {
    if (this.recordView != null) {
      this.recordView.setVisibility(VISIBLE);
    }
    if (this.tipLayout != null) {
      this.tipLayout.setVisibility(GONE);
    }
  }

  /**
   * Plain value holder for props. setPropCameraParam treats zero, negative or empty fields as
   * "keep the current setting", and maxRecordTime is read there as seconds.
   */
  public static class PropCameraParam {
    public int width;
    public int height;
    public int bitRate;
    public int frameRate;
    public boolean mute;
    public String flashMode;
    public int maxRecordTime;
    public String sceneToken;

    public int previewWidth;
    public int previewHeight;

    public int pictureWidth;
    public int pictureHeight;

    public int getBitRate() {
      return bitRate;
    }

    public int getPictureHeight() {
      return pictureHeight;
    }

    public int getPictureWidth() {
      return pictureWidth;
    }

    public String getFlashMode() {
      return flashMode;
    }

    public int getFrameRate() {
      return frameRate;
    }

    public int getMaxRecordTime() {
      return maxRecordTime;
    }

    public int getPreviewHeight() {
      return previewHeight;
    }

    public int getPreviewWidth() {
      return previewWidth;
    }

    public String getSceneToken() {
      return sceneToken;
    }

    public int getHeight() {
      return height;
    }

    public int getWidth() {
      return width;
    }

    public boolean isMute() {
      return mute;
    }

    public void setBitRate(int bitRate) {
      this.bitRate = bitRate;
    }

    public void setPictureHeight(int pictureHeight) {
      this.pictureHeight = pictureHeight;
    }

    public void setPictureWidth(int pictureWidth) {
      this.pictureWidth = pictureWidth;
    }

    public void setFlashMode(String flashMode) {
      this.flashMode = flashMode;
    }

    public void setFrameRate(int frameRate) {
      this.frameRate = frameRate;
    }

    public void setMaxRecordTime(int maxRecordTime) {
      this.maxRecordTime = maxRecordTime;
    }

    public void setMute(boolean mute) {
      this.mute = mute;
    }

    public void setPreviewHeight(int previewHeight) {
      this.previewHeight = previewHeight;
    }

    public void setPreviewWidth(int previewWidth) {
      this.previewWidth = previewWidth;
    }

    public void setSceneToken(String sceneToken) {
      this.sceneToken = sceneToken;
    }

    public void setHeight(int height) {
      this.height = height;
    }

    public void setWidth(int width) {
      this.width = width;
    }
  }

  // 找到宽度不超过请求值的最大size
  @Nullable
  public final Camera.Size findBestSize(int sizeType, int width, int height) {
    // sizeType 1 selects supported video sizes and 2 selects preview sizes; any other value leaves
    // the list null and returns null.
    List<Camera.Size> supportSizeList = null;
    switch (sizeType) {
      case 1:
        supportSizeList = getSupportVideoSize();
        break;
      case 2:
        supportSizeList = getSupportPreviewSize();
        break;
    }

    // Android's getSupportedVideoSizes may return null when video and preview sizes are the same,
    // so a null list must be handled here.
    if (null == supportSizeList) {
      return null;
    }
    // Sorts in place by descending width, so the first entry at or below the request is the widest
    // fit. Height plays no part in the order or in the match.
    Collections.sort(supportSizeList, new Comparator<Camera.Size>() {
      @Override
      public int compare(Camera.Size size, Camera.Size t1) {
        if (size.width < t1.width) {
          return 1;
        } else if (size.width > t1.width) {
          return -1;
        } else {
          return 0;
        }
      }
    });

    Camera.Size bestSize = null;
    // Example: with supported widths 1920, 1280 and 640, a request of 1280 returns 1280, a request
    // of 1000 returns 640 and a request of 500 returns null. An empty list also gives null.
    for (Camera.Size size : supportSizeList) {
      if (size.width <= width) {
        bestSize = size;
        break;
      }
    }
    return bestSize;
  }

  /**
   * Returns an empty list when no record view exists. If reading camera parameters throws, the
   * empty list set just before the try is returned, so findBestSize then finds no match.
   */
  public List<Camera.Size> getSupportPreviewSize() {
    List<Camera.Size> supportedPreviewSizes;
    if (null != this.recordView) {
      supportedPreviewSizes = new ArrayList<>();
      try {
        supportedPreviewSizes =
            this.recordView.getCamera().getParameters().getSupportedPreviewSizes();
      } catch (Exception e) {
        VideoRecordReporter.reportInfo("getSupportPreviewSize异常",e.getMessage());
      }
      return supportedPreviewSizes;
    }
    return new ArrayList<>();
  }

  /**
   * Works like getSupportPreviewSize but asks for video sizes, and the camera itself may return
   * null.
   */
  public List<Camera.Size> getSupportVideoSize() {
    List<Camera.Size> supportedVideoSizes;
    if (null != this.recordView) {
      supportedVideoSizes = new ArrayList<>();
      try {
        supportedVideoSizes = this.recordView.getCamera().getParameters().getSupportedVideoSizes();
      }catch (Exception e){
        VideoRecordReporter.reportInfo("getSupportVideoSize异常",e.getMessage());
      }
      return supportedVideoSizes;
    }
    return new ArrayList<>();
  }

  public void initRecordView(Context context) {
    // Guards against a second record view being added when permission is reported more than once.
    if (null != this.recordView) {
      return;
    }

    this.recordView = new VideoRecordView(getContext(), "YOUR_PRIVACY_TOKEN");
    // Uses whatever callback setPreviewCallback stored earlier, so a callback set before
    // permission was granted still takes effect.
    this.recordView.setPreviewCallback(this.previewCallback);

    // 视频的宽高
    this.recordView.setEncodeSize(this.videoWidth, this.videoHeight);
    // 设置打开的摄像头：0后置
    this.recordView.createCamera(0, "YOUR_PRIVACY_TOKEN");

    FrameLayout.LayoutParams
        recordViewLayoutParams =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    addView(this.recordView, recordViewLayoutParams);
    // Recorder failures are forwarded to the StatusListener only when a listener is set; without
    // one they are dropped.
    this.recordView.setRecordingStatusListener(new RecordVideoView.RecordingStatusListener() {
      @Override public void onRecordFailed(int code, String msg) {
        //录像失败回调
        if (null != statusListener) {
          statusListener.onRecordError(code, msg);
        }
      }

      @Override public void onRecordFinished() {
        if (null != statusListener) {
          statusListener.onRecordStart();
        }
      }
    });
    this.recordView.setSupportMergingRecord(false);
    // Storage permission is checked here, after the camera exists, because it decides where
    // recordings are written.
    boolean hasSdPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    initMediaDir(hasSdPermission);
  }

  /**
   * The shared cache is used only when storage permission is granted and the remote switch is on.
   * A failed config read leaves the switch off, which falls back to the private directory.
   */
  public void initMediaDir(boolean hasSdPermission) {
    boolean enableInSdcard = false;
    try {
      enableInSdcard = PhxDynamicCfgMgr.getConfig().getSwitchValue("enableInSdcard", false);
    } catch (Exception e) {
      e.printStackTrace();
    }

    String externalPath;
    if (!hasSdPermission || !enableInSdcard) {
      this.cacheDir = this.context.getDir("phxcamera", 0);
      LogUtils2.logDebug("PhxCameraView", "initCameraView，无SD卡权限，目标路径：" + this.cacheDir.getAbsolutePath());
    } else {
      externalPath = MediaPickerUtils.getMediaCacheDir();
      this.cacheDir = new File(externalPath);
      LogUtils2.logDebug("PhxCameraView", "initCameraView，有SD卡权限，目标路径：" + externalPath);
    }

    this.mediaDir = new File(this.cacheDir, "media");
    // mkdirs' result is not checked, so a failure shows up later when the recorder writes into
    // this path.
    if (!this.mediaDir.exists()) {
      this.mediaDir.mkdirs();
    }
  }

  /**
   * Runs from the constructor. The tip panel is added first so onCameraPermissionChanged can show
   * it, and the record view, added later, sits above it in drawing order.
   */
  public final void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this.tipLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.phx_layout_rn_camera_permission_tip, null);
    this.tipText = this.tipLayout.findViewById(R.id.tv_rn_camera_view_tip);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    addView(this.tipLayout, layoutParams);
    this.tipLayout.setVisibility(GONE);
    boolean hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    onCameraPermissionChanged(hasCameraPermission);
  }

  /**
   * Debug-only logging of what the opened camera supports, called at the start of each recording.
   */
  public void logSupportedSizes() {
    if (!DebugUtils.isDebug()) {
      return;
    }
    if (null != this.recordView) {
      List<Camera.Size> supportedVideoSizes =
          this.recordView.getCamera().getParameters().getSupportedVideoSizes();
          LogUtils2.logDebug("PhxCameraView","------相机支持视频录制支持分辨率信息------");
      if (null != supportedVideoSizes) {
        for (Camera.Size size : supportedVideoSizes) {
          LogUtils2.logDebug("PhxCameraView","getSupportVideoSize: width:" + size.width + "-height:" + size.height);
        }
      }

      LogUtils2.logDebug("PhxCameraView","------相机支持视频预览支持分辨率信息------");
      List<Camera.Size> supportedPreviewSizes =
          this.recordView.getCamera().getParameters().getSupportedPreviewSizes();
      for (Camera.Size size : supportedPreviewSizes) {
        LogUtils2.logDebug("PhxCameraView","getSupportedPreviewSizes: width:" + size.width + "-height:" + size.height);
      }

      LogUtils2.logDebug("PhxCameraView","------相机支持视频预览支持帧率信息------");
      for (Integer frameRate : this.recordView.getCamera().getParameters().getSupportedPreviewFrameRates()) {
        LogUtils2.logDebug("PhxCameraView","getSupportedPreviewFrameRates, frame:" + frameRate);
      }
    }
  }

  // 录像状态发生改变时回调
  public final void notifyStatus(CameraStatus status) {
    if (null != this.statusListener) {
      this.statusListener.onStatusChanged(status);
    }
  }

  /**
   * Reads the recorder's duration, which the log labels as microseconds, and divides by 1000 into
   * the millisecond unit that onProgress documents. It is posted once by startRecord and repeats
   * itself.
   */
  public Runnable countTask = new Runnable() {
    @Override public void run() {
      if (null != statusListener) {
        int recordDuration = (int) recordView.getVideoDuration() / 1000;
        LogUtils2.logDebug("PhxCameraView",
            "mCountTask: recordDuration:" + recordView.getVideoDuration() + "us，schedule:" + recordDuration + "ms");
        // Compares against maxRecordTime in milliseconds. Calling stopRecord clears recording and
        // removes this task, so the check below does not repost it.
        if (recordDuration > maxRecordTime) {
          stopRecord();
        }
        statusListener.onProgress(recordDuration, recordDuration);
      }
      if (recording) {
        //每500ms回调一次进度
        postDelayed(this, 500);
      }
    }
  };

  /**
   * Stored so it can be attached to a record view that is created after the callback is set.
   */
  public CameraRecordView.PreviewCallback previewCallback;

  /**
   * 设置视频分辨率
   *
   * @param width 不大于0时忽略
   * @param height 不大于0时忽略
   */
  public void setRecordVideoSize(int width, int height) {
    if (null != this.recordView && width > 0 && height > 0) {
      LogUtils2.logDebug("PhxCameraView","setRecordVideoSize，width:" + width + "-height:" + height);
      this.recordView.setEncodeSize(width, height);
    }
  }

  /**
   * Clears the record view's callbacks before hiding it. A null or empty content keeps the tip
   * text that is already shown.
   */
  public void showTip(String content) {
    if (null != this.recordView) {
      recordView.clearCallbacks();
      this.recordView.setVisibility(GONE);
    }
    if (null != this.tipLayout) {
      this.tipLayout.setVisibility(VISIBLE);
      if (null != this.tipText && !TextUtils.isEmpty(content)) {
        this.tipText.setText(content);
      }
    }
  }

  /**
   * 开始录像
   */
  public boolean startRecord() {
    // No recording is possible before the record view exists, for example when camera permission
    // is missing.
    if (null == this.recordView) {
      return false;
    }
    logSupportedSizes();

    // The requested video size is resolved against what the camera supports. If there is no match,
    // or the list is null or empty, 1280x720 is used instead.
    Camera.Size bestVideoSize = findBestSize(1, this.videoWidth, this.videoHeight);
    if (bestVideoSize != null) {
      this.recordView.setEncodeSize(bestVideoSize.width, bestVideoSize.height);
    } else {
      this.recordView.setEncodeSize(1280, 720);
    }

    Camera.Size bestPreviewSize = findBestSize(2, this.previewWidth, this.previewHeight);
    if (bestPreviewSize != null) {
      // CameraLoader's preview size is static, so it is set for the loader as a whole and not just
      // for this view. It is left unchanged when no supported preview width fits.
      CameraLoader.previewWidth = bestPreviewSize.width;
      CameraLoader.previewHeight = bestPreviewSize.height;
    }

    if (this.pictureHeight > 0 && this.pictureWidth > 0) {
      this.recordView.setSurfaceSize(this.pictureWidth, this.pictureHeight);
    }

    this.recordView.setVideoCacheDir(this.mediaDir.getAbsolutePath());
    // The file name is fixed, so each recording targets the same path inside mediaDir.
    File tempVideoFile = new File(this.mediaDir, "record_video.mp4");
    this.videoFilePath = tempVideoFile.getAbsolutePath();
    this.recordView.setEncodeVideoPath(this.videoFilePath);
    // Progress reporting is posted before recording starts; the task runs on a later message pass,
    // after recording has been set from startRecording.
    this.post(this.countTask);
    this.recording = this.recordView.startRecording();
    notifyStatus(CameraStatus.STATUS_START_RECORD);
    return this.recording;
  }

  public boolean getIsRecording() {
    return this.recording;
  }

  /**
   * 停止录像
   */
  public boolean stopRecord() {
    if (null == this.recordView) {
      return false;
    }
    boolean result;
    // Cleared before stopping, so a countTask that is already running will not repost itself.
    this.recording = false;
    result = this.recordView.stopRecording();
    this.removeCallbacks(countTask);
    notifyStatus(CameraStatus.STATUS_STOP_RECORD);
    if (null != this.statusListener) {
      // Reports zero progress so the listener can reset its display after a stop.
      this.statusListener.onProgress(0, 0);
    }
    return result;
  }

  public void takePicture() {
    // Pictures always go to the app-private "phxcamera/picture" directory, whatever initMediaDir
    // chose for video. Each file is named by the current time in milliseconds.
    File baseDir = context.getDir("phxcamera", 0);
    File picDir = new File(baseDir, "picture");
    if (!picDir.exists()) {
      picDir.mkdirs();
    }
    CapturePictureManager.PictureParams pictureParams = new CapturePictureManager.PictureParams();
    pictureParams.saveMode = 0;
    pictureParams.sourcePath = new File(picDir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    // The capture is driven through the record view with these params; the listener here only logs
    // the start, finish and cancel events.
    recordView.setCameraListeners(pictureParams, new CapturePictureManager.CaptureListener() {
      @Override
      public void onFinish(boolean b) {
        LogUtils2.logDebug("PhxCameraView", "takePicture onResult: " + b);
      }

      @Override
      public void onCancel() {
        LogUtils2.logDebug("PhxCameraView", "takePicture onCancel...");
      }

      @Override
      public void onStart() {
        LogUtils2.logDebug("PhxCameraView", "takePicture onStart...");
      }
    });
  }

  /**
   * Switches between video with audio and video without audio on the record view.
   */
  public void setMute(boolean mute) {
    if (mute) {
      recordView.setMediaType(VideoRecorder.MediaType2.VideoWithoutAudio);
    } else {
      recordView.setMediaType(VideoRecorder.MediaType2.Video);
    }
  }

  public void setPreviewCallback(CameraRecordView.PreviewCallback previewCallback) {
    this.previewCallback = previewCallback;
    if (null != recordView) {
      recordView.setPreviewCallback(previewCallback);
    }
  }

  /**
   * Takes seconds and stores milliseconds; for example, 15 becomes 15000, the unit countTask
   * compares against.
   */
  public void setMaxRecordTime(int seconds) {
    this.maxRecordTime = seconds * 1000;
  }

  public void setPropCameraParam(PropCameraParam cameraParam) {
    if (null == cameraParam) {
      return;
    }
    // Returns before reading any field when the record view is missing, so no prop from this call
    // takes effect, even the sizes that would only be stored.
    if (null == this.recordView) {
      return;
    }
    String sceneToken = cameraParam.getSceneToken();
    if (!TextUtils.isEmpty(sceneToken)) {
      this.setSceneToken(sceneToken);
    }

    int bitRate = cameraParam.getBitRate();
    if (bitRate > 0) {
      this.setRecordBitRate(bitRate);
    }

    // A frame rate is applied only if it lies between the lowest and highest supported preview
    // frame rates after sorting; for example, with support for 15 to 30, 24 is accepted and 60 is
    // skipped. Errors while reading camera parameters are only printed.
    int frameRate = cameraParam.getFrameRate();
    if (frameRate > 0) {
      try {
        List<Integer> fpsList =
            this.recordView.getCamera().getParameters().getSupportedPreviewFrameRates();
        if (!CollectionUtils.isEmpty(fpsList)) {
          Collections.sort(fpsList);
          if (fpsList.size() > 0
              && frameRate >= fpsList.get(0)
              && frameRate <= fpsList.get(fpsList.size() - 1)) {
            this.setRecordFrameRate(frameRate);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Mute is always applied, so an unset field in the param means sound is recorded.
    this.setMute(cameraParam.isMute());

    int maxRecordTime = cameraParam.getMaxRecordTime();
    if (maxRecordTime > 0) {
      this.setMaxRecordTime(maxRecordTime);
    }

    // Sizes are only stored here; they take effect at the next startRecord through findBestSize
    // and setSurfaceSize.
    int width = cameraParam.getWidth();
    int height = cameraParam.getHeight();
    if (width > 0 && height > 0) {
      this.videoWidth = width;
      this.videoHeight = height;
    }

    int previewWidth = cameraParam.getPreviewWidth();
    int previewHeight = cameraParam.getPreviewHeight();
    if (previewWidth > 0 && previewHeight > 0) {
      this.previewWidth = previewWidth;
      this.previewHeight = previewHeight;
    }

    int pictureWidth = cameraParam.getPictureWidth();
    int pictureHeight = cameraParam.getPictureHeight();
    if (pictureWidth > 0 && pictureHeight > 0) {
      this.pictureWidth = pictureWidth;
      this.pictureHeight = pictureHeight;
    }

    // Flash mode goes straight to the record view whenever it is non-empty.
    String flashMode = cameraParam.getFlashMode();
    if (!TextUtils.isEmpty(flashMode)) {
      this.recordView.setFlashMode(flashMode);
    }
  }

  /**
   * 设置视频录制的码率
   */
  public void setRecordBitRate(int bitRate) {
    // The stored value changes only when it is also sent to the recorder, so getRecordBitRate
    // matches the last rate that was actually applied, or the default.
    if (null != this.recordView && bitRate > 0) {
      this.bitRate = bitRate;
      LogUtils2.logDebug("PhxCameraView","setRecordBitRate: " + bitRate);
      this.recordView.setRecordBitRate(bitRate);
    }
  }

  public int getRecordBitRate() {
    return this.bitRate;
  }

  /**
   * 设置视频录制的帧率
   */
  public void setRecordFrameRate(int frameRate) {
    // Like setRecordBitRate, it records and applies the rate only when the record view exists and
    // the rate is positive.
    if (null != this.recordView && frameRate > 0) {
      this.frameRate = frameRate;
      LogUtils2.logDebug("PhxCameraView","setRecordFrameRate: " + frameRate);
      this.recordView.setRecordFrameRate(frameRate);
    }
  }

  public int getRecordFrameRate() {
    return this.frameRate;
  }

  /**
   * 设置场景token
   */
  public void setSceneToken(String sceneToken) {
    // Empty tokens are ignored, so the record view keeps the token it was created with.
    if (!TextUtils.isEmpty(sceneToken) && null != this.recordView) {
      this.recordView.setTokenId(sceneToken);
    }
  }

  public void setStatusListener(StatusListener statusListener) {
    this.statusListener = statusListener;
  }

  public VideoRecordView getRecordView() {
    return recordView;
  }

  public String getVideoFilePath() {
    return videoFilePath;
  }

  /**
   * Receives recorder events from this view. onStatusChanged fires on start and stop, and
   * onProgress fires from countTask and once with zeros after a stop.
   */
  public interface StatusListener {

    void onStatusChanged(CameraStatus status);

    //录制失败时的回调，由于录制异常，无法继续录制
    void onRecordError(int reason, String msg);

    //录制开始的回调
    void onRecordStart();

    //录制进度的回调，单位毫秒
    void onProgress(int duration, int schedule);
  }
}
