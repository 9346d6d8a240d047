/*
 * Shows a camera preview and, on each GL frame draw, passes the preview texture and its timestamp
 * to a VideoRecorder. startRecording and stopRecording only flip the isRecording flag, and
 * encodeFrame, running on the drawing thread, acts on it by moving recordState between idle and
 * recording. The first recorded frame configures the encoder from the size, path and
 * cache-directory setters, so those must be set before recording starts. Stop and prepare-failure
 * events from the recorder are forwarded to RecordingStatusListener.
 */
package com.dianping.video.view;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.EGL14;

import com.dianping.video.recorder.VideoRecorder;
import com.dianping.video.util.DeviceUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RecordVideoView extends CameraRecordView {
  public String videoCacheDir;
  public String encodeVideoPath;
  public VideoRecorder videoRecorder;
  /**
   * Holds one of the RECORD_STATE constants and is written only by encodeFrame.
   */
  public int recordState;

  private final int RECORD_STATE_IDLE = 0;
  private final int RECORD_STATE_RECORDING = 1;
  private final int RECORD_STATE_PAUSE = 2;
  public int recordOrientation;
  /**
   * Frame timestamps are divided by this value, so 2.0 halves every timestamp handed to the
   * encoder.
   */
  public double speed = 1.0f;
  public int surfaceWidth2;
  public int surfaceHeight2;
  public int encodeWidth;
  public int encodeHeight;
  public boolean isRecording;

  public RecordVideoView(Context context, String logId) {
    super(context, null, logId);
    initRecorder();
  }

  /**
   * Maps rotationDegree to an encoder orientation of (90 - rotationDegree) mod 360, plus 180 on
   * reverse-orientation devices; for example, 90 gives 0, or 180 when reversed. Any other degree
   * leaves recordOrientation as it was.
   */
  private int getOrientation() {
    if (this.rotationDegree == 0) {
      if (DeviceUtils.isReverseCameraOrientation()) {
        recordOrientation = 270;
      } else {
        recordOrientation = 90;
      }
    } else if (this.rotationDegree == 90) {
      if (DeviceUtils.isReverseCameraOrientation()) {
        recordOrientation = 180;
      } else {
        recordOrientation = 0;
      }
    } else if (this.rotationDegree == 180) {
      if (DeviceUtils.isReverseCameraOrientation()) {
        recordOrientation = 90;
      } else {
        recordOrientation = 270;
      }
    } else if (this.rotationDegree == 270) {
      if (DeviceUtils.isReverseCameraOrientation()) {
        recordOrientation = 0;
      } else {
        recordOrientation = 180;
      }
    }
    return recordOrientation;
  }

  /**
   * Detaches both recorder callbacks, so later stop or prepare-failure events no longer reach
   * recordingStatusListener.
   */
  public void clearCallbacks() {
    if (null != videoRecorder) {
      videoRecorder.setOnPrepareListener(null);
      videoRecorder.setOnStopListener(null);
    }
  }

  public interface RecordingStatusListener {
    public void onRecordFinished();

    public void onRecordFailed(int error, String msg);
  }

  public RecordingStatusListener recordingStatusListener;

  // 设置临时生成的本地文件目录，建议在应用缓存目录下
  public void setVideoCacheDir(String videoCacheDir) {
    this.videoCacheDir = videoCacheDir;
  }

  // 设置 GL 的输出宽和高
  public void setSurfaceSize(int width, int height) {
    surfaceWidth2 = width;
    surfaceHeight2 = height;
  }

  // 设置编码对应的宽和高
  public void setEncodeSize(int width, int height) {
    encodeWidth = width;
    encodeHeight = height;
  }

  /**
   * The encoder does not start here; it is configured on the next drawn frame, where the EGL
   * context of the drawing thread is current.
   */
  public boolean startRecording() {
    resetFps();
    isRecording = true;

    return true;
  }

  /**
   * The encoder is stopped by the next encodeFrame call, not here.
   */
  public boolean stopRecording() {
    logFps();
    isRecording = false;
    return true;
  }

  public final void encodeFrame(int textureId, long timestamp) {
    if (this.isRecording) {
      if (RECORD_STATE_IDLE == recordState) {
        // configure and start the encoder on the first recorded frame
        int encodeWidthImp = encodeWidth > 0 ? encodeWidth : getVideoWidth();
        int encodeHeightImp = encodeHeight > 0 ? encodeHeight : getVideoHeight();
        int surfaceW = surfaceWidth2 > 0 ? surfaceWidth2 : getSurfaceWidth();
        // Keeps the encode aspect ratio: with surfaceW 720 and encode size 1280x720, the result is
        // 720*1280/720 = 1280. Integer division truncates, and an encode height of 0 throws
        // ArithmeticException.
        int surfaceH = surfaceW * encodeWidthImp / encodeHeightImp;
        // With merging supported, encodeVideoPath is not passed to the recorder.
        if (!videoRecorder.isSupportMergingRecord()) {
          videoRecorder.setOutputPath(encodeVideoPath);
        }
        videoRecorder.setCacheDir(videoCacheDir);
        videoRecorder.setEncodeSize(encodeWidthImp, encodeHeightImp);
        videoRecorder.setSurfaceSize(surfaceW, surfaceH);
        // Shares the current EGL context and texture so the encoder can draw the same preview
        // texture.
        videoRecorder.setSharedContext(EGL14.eglGetCurrentContext(), textureId);
        int orientation = getOrientation();
        // some devices need the front camera output turned by 180 degrees
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT && DeviceUtils.needFrontCameraRotation()) {
          // For example, 270 becomes (270 + 180) % 360 = 90.
          orientation = (orientation + 180) % 360;
        }
        videoRecorder.setOrientation(orientation);
        videoRecorder.startRecording(new VideoRecorder.OnWriteFinishListener() {
          @Override
          public void onWriteFinish() {
            videoRecorder.handleWriteFinish();
          }
        }, this.tokenId);
        recordState = RECORD_STATE_RECORDING;
      } else if (RECORD_STATE_PAUSE == recordState) {
        recordState = RECORD_STATE_RECORDING;
      }
    } else {
      // Stops the encoder once; the next start goes through the idle branch and configures it
      // again.
      if (RECORD_STATE_RECORDING == recordState || RECORD_STATE_PAUSE == recordState) {
        videoRecorder.stopRecording();
        recordState = RECORD_STATE_IDLE;
      }
    }

    // Runs on every frame, recording or not; videoRecorder is non-null because the constructor
    // calls initRecorder.
    videoRecorder.onFrameAvailable(timestamp);
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    super.onDrawFrame(gl);
    // Scales the camera timestamp by speed before encoding.
    encodeFrame(textureId, (long) (surfaceTexture.getTimestamp() / speed));
  }

  @Override
  public void setRotationDegree(int degree) {
    super.setRotationDegree(degree);
    // Refreshes recordOrientation for the new degree; the returned value is not needed.
    getOrientation();
  }

  public void setMediaType(VideoRecorder.MediaType2 videoType) {
    videoRecorder.setMediaType(videoType);
  }

  public void setSupportMergingRecord(boolean supportMergingRecord) {
    videoRecorder.setSupportMergingRecord(supportMergingRecord);
  }

  public void setEnableKeepTextureType(boolean b) {
    videoRecorder.setEnableKeepTextureType(b);
  }

  /**
   * Creates a new recorder for video and bridges its events to recordingStatusListener; a prepare
   * failure is reported with error 0 and a null message.
   */
  public final void initRecorder() {
    videoRecorder = new VideoRecorder(VideoRecorder.MediaType2.Video);
    videoRecorder.setOnStopListener(new VideoRecorder.OnStopListener() {
      @Override
      public void onStop() {
        if (null != recordingStatusListener) {
          recordingStatusListener.onRecordFinished();
        }
      }
    });

    videoRecorder.setOnPrepareListener(new VideoRecorder.OnPrepareListener() {
      @Override
      public void onPrepareFailed() {
        if (null != recordingStatusListener) {
          recordingStatusListener.onRecordFailed(0, null);
        }
      }
    });
  }

  public void setRecordingStatusListener(RecordingStatusListener recordingStatusListener) {
    this.recordingStatusListener = recordingStatusListener;
  }

  public long getVideoDuration() {
    return videoRecorder.getDuration();
  }

  public void setRecordFrameRate(int frameRate) {
    videoRecorder.setFrameRate(frameRate);
  }

  public void setRecordBitRate(int bitRate) {
    videoRecorder.setBitRate(bitRate);
  }

  public int getPreviewVideoHeight() {
    return getVideoHeight();
  }

  public int getPreviewVideoWidth() {
    return getVideoWidth();
  }

  /**
   * This value is overwritten by getOrientation whenever rotationDegree is 0, 90, 180 or 270,
   * including when the first recorded frame configures the encoder.
   */
  public void setVideoOrientation(int rotatedDegree) {
    recordOrientation = rotatedDegree;
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    super.onSurfaceCreated(gl, config);
  }

  public String getEncodeVideoPath() {
    return encodeVideoPath;
  }

  public void setEncodeVideoPath(String encodeVideoPath) {
    this.encodeVideoPath = encodeVideoPath;
  }

  public void setSpeed(double speed) {
    this.speed = speed;
  }
}
