/*
 * Takes a still picture through a camera manager and turns it into JPEG files. startCapture asks a
 * CameraLoader (legacy Camera callback) or a Camera2Loader (ImageReader listener) for a picture,
 * and either callback hands the bytes to a PictureSaveTask. The task decodes the bytes, then
 * rotates, crops and optionally filters the bitmap off the main thread, then writes the results.
 * The capturing flag is set in onPreExecute and cleared in onPostExecute or onCancelled, so
 * pictures that arrive while a save runs are dropped. Zoom, exposure and flash work on the legacy
 * camera handle taken in setCameraManager, while crop, aspect and rotation fields are read later
 * by the task.
 */
package com.dianping.video.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.Image;
import android.media.ImageReader;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.video.log.LogManager;
import com.dianping.video.monitor.MonitorReporter;
import com.dianping.video.util.BitmapUtils;
import com.dianping.video.util.CameraUtils;
import com.dianping.video.util.DeviceUtils;
import com.dianping.video.util.ExceptionUtils;
import com.dianping.video.util.FileUtils;
import com.dianping.video.videofilter.gpuimage.FilterRenderer;
import com.dianping.video.videofilter.gpuimage.WatermarkFilter;
import com.meituan.android.privacy.interfaces.CameraInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;

public class CapturePictureManager {
    public Context mContext;
    public boolean capturing;
    public PictureSaveTask saveTask;
    public PictureParams photoParams;
    public CaptureListener captureListener;
    /**
     * View-space crop rectangle, read only when cropEnabled is set and aspectRatio is not
     * positive; viewWidth and viewHeight give the space it is measured in.
     */
    public int cropTop, cropLeft, cropRight, cropBottom;
    public int rotation, orientation;
    public float aspectRatio;
    public boolean cropEnabled;
    public int viewWidth, viewHeight;
    public CameraInterface camera;
    public CameraManager cameraManager;
    public long startTime;
    public int lastPictureId = -1;
    public int previewWidth;
    public int previewHeight;

    public CapturePictureManager(Context context) {
        mContext = context;
    }

    /**
     * The legacy camera handle is taken only from a CameraLoader; with any other manager, camera
     * keeps its earlier value, which is null on a fresh instance.
     */
    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        if (cameraManager instanceof CameraLoader) {
            camera = ((CameraLoader)cameraManager).getCamera();
        }
    }

    /**
     * relativeZoom is a fraction of the maximum zoom, cached in maxZoom on the first call; e.g.
     * 0.5 with a maximum of 30 sets zoom 15, and the cast truncates fractions.
     */
    public void setZoom(float relativeZoom) {
        Camera.Parameters params = CameraUtils.getParameters(camera);
        if (params != null) {
            if (maxZoom <= 0) {
                maxZoom = params.getMaxZoom();
            }

            int zoom = (int) (relativeZoom * maxZoom);
            params.setZoom(zoom);
            CameraUtils.setParameters(camera, params);
        }
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Listener and params are stored before the capturing check, so a call during a running save
     * does not start a new picture. It does replace the listener and the photoParams that the
     * running task reads later.
     */
    public void startCapture(PictureParams params, CaptureListener listener) {
        captureListener = listener;
        photoParams = params;
        if (capturing) {
            return;
        }
        // A Camera2Loader is only asked below API 23 is never reached; on such devices nothing is
        // requested and no listener callback follows.
        if (cameraManager instanceof CameraLoader) {
            ((CameraLoader) cameraManager).takePicture(pictureCallback);
        }else if (cameraManager instanceof Camera2Loader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((Camera2Loader) cameraManager).takePicture(imageAvailableListener, listener);
        }
        // Read by onPostExecute to report the time from request to saved file.
        startTime = System.currentTimeMillis();
    }

    /**
     * cancel(true) makes AsyncTask call onCancelled instead of onPostExecute; nothing happens when
     * no save is running.
     */
    public void cancelCapture() {
        if (saveTask != null && capturing) {
            saveTask.cancel(true);
        }
    }

    /**
     * Exposure compensation range cached from the camera parameters; both values being 0 is
     * treated as not yet read, so a camera with range 0..0 is queried on every call.
     */
    public int minExposure;
    public int maxExposure;
    public int maxZoom;
    /**
     * Maps the current compensation onto 0..1: with range -12..12 and current 0, (0 + 12) / 24
     * gives 0.5. Without parameters the midpoint 0.5 is returned.
     */
    public float getExposureRatio() {
        Camera.Parameters params = CameraUtils.getParameters(this.camera);
        if (params != null) {
            if (minExposure == 0 && maxExposure == 0) {
                minExposure = params.getMinExposureCompensation();
                maxExposure = params.getMaxExposureCompensation();
            }

            int exposureValue = params.getExposureCompensation() - minExposure;

            return (float) exposureValue / (maxExposure - minExposure);
        } else {
            return 0.5f;
        }
    }

    /**
     * Unlike setZoom, the maximum is read fresh each time; 0 is returned when parameters are
     * unavailable.
     */
    public float getZoomRatio() {
        Camera.Parameters params = CameraUtils.getParameters(this.camera);
        if (params != null) {
            return params.getZoom() * 1.0f / params.getMaxZoom();
        } else {
            return 0;
        }
    }

    public void setPreviewSize(int w, int h) {
        previewWidth = w;
        previewHeight = h;
    }

    /**
     * Inverse of getExposureRatio: ratio 0.75 over -12..12 gives (int)(24 * 0.75) - 12 = 6; the
     * cast truncates before the offset is added.
     */
    public void setExposureRatio(float ratio) {
        Camera.Parameters params = CameraUtils.getParameters(this.camera);
        if (params == null) {
            return;
        }

        if (minExposure == 0 && maxExposure == 0) {
            minExposure = params.getMinExposureCompensation();
            maxExposure = params.getMaxExposureCompensation();
        }

        int exposureValue = (int) ((maxExposure - minExposure) * ratio) + minExposure;

        params.setExposureCompensation(exposureValue);
        CameraUtils.setParameters(this.camera, params);
    }

    /**
     * Where DeviceUtils.useTorchForFlashOn holds, a request for "on" becomes torch mode if torch
     * is supported; otherwise the requested mode is set only when it is in the supported list, and
     * an unsupported mode leaves the flash setting unchanged.
     */
    public void setFlashMode(String mode) {
        Camera.Parameters params = CameraUtils.getParameters(camera);
        if (params != null) {
            if (DeviceUtils.useTorchForFlashOn()) {
                if (params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH) && Camera.Parameters.FLASH_MODE_ON.equals(mode)) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else if(params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(mode)) {
                    params.setFlashMode(mode);
                }
            } else {
                if (params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(mode)) {
                    params.setFlashMode(mode);
                }
            }
        }
        CameraUtils.setParameters(camera, params);
    }

    public Camera.PictureCallback noopPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
        }
    };

    /**
     * Legacy camera path: the data is decoded later with BitmapFactory, so it must be an encoded
     * image. It is dropped while a save task is running.
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (capturing) {
                return;
            }
            CapturePictureManager.this.saveTask = new PictureSaveTask(data, CapturePictureManager.this.photoParams);
            CapturePictureManager.this.saveTask.execute();
        }
    };

    /**
     * Camera2 path: only the first plane is copied, which holds the whole picture for an encoded
     * format such as JPEG.
     */
    public ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onImageAvailable(ImageReader reader) {
            if (capturing) {
                return;
            }
            if (reader == null) {
                return;
            }
            try {
                Image image = reader.acquireNextImage();

                byte[] chunkBuffer = null;

                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                // The bytes are copied out before image.close, because the plane buffer belongs to
                // the Image and must not be used after it is closed.
                byte[] data = new byte[buffer.remaining()];
                buffer.get(data);
                chunkBuffer = data;

                image.close();
                CapturePictureManager.this.saveTask = new PictureSaveTask(chunkBuffer, CapturePictureManager.this.photoParams);
                CapturePictureManager.this.saveTask.execute();
            } catch (Exception e) {
                Log.d("CapturePictureManager", "onImageAvailable: " + ExceptionUtils.getStackTraceString(e));
            }
        }
    };

    /**
     * onStart and onFinish come from the save task on the main thread; onCancel follows
     * cancelCapture.
     */
    public interface CaptureListener {
        void onStart();
        void onFinish(boolean ok);
        void onCancel();
    }

    /**
     * saveMode 0 writes only sourcePath, 1 writes only targetPath, and 2 writes both. A
     * filterIntensity of -1 means no filter output.
     */
    public static class PictureParams {
        public String sourcePath;
        public String targetPath;
        public String filterPath;
        public int saveMode;
        public float filterIntensity = -1;
        public boolean keepAspect;
        public boolean restartPreview = false;
    }

    /**
     * Each picture gets a new task; the decoded bitmap is replaced step by step, and each replaced
     * bitmap is recycled once a new instance exists.
     */
    public class PictureSaveTask extends AsyncTask<Void, Void, Boolean> {
        public byte[] jpegData;
        public PictureParams params;

        public PictureSaveTask(byte[] data, PictureParams params) {
            this.jpegData = data;
            this.params = params;
        }

        /**
         * AsyncTask.execute runs this synchronously on the calling thread, so capturing is already
         * true when execute returns and the next picture callback returns early.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                if (cameraManager instanceof CameraLoader) {
                    // Only the legacy camera gets cancelAutoFocus; a failure is logged and the
                    // save still proceeds.
                    camera.cancelAutoFocus();
                }
            } catch (Exception e) {
                Log.d("CapturePictureManager", "onPreExecute camera stop preview fail ,info is " + e.getMessage());
            }
            capturing = true;
            if (captureListener != null) {
                captureListener.onStart();
            }
        }

        /**
         * Returns false on missing data, a decode failure, an out-of-memory error or a failed
         * crop; otherwise it returns the result of the last file write that ran.
         */
        @Override
        public Boolean doInBackground(Void... voids) {
            boolean saved = false;

            long startTime = System.currentTimeMillis();

            if (jpegData == null) {
                LogManager.getInstance().logError(CapturePictureManager.class, "bitmap data is null");
                return saved;
            }

            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A full-size decode is tried first; after an out-of-memory error it is retried once
            // at half resolution (inSampleSize 2). A null result without an error is not retried.
            options.inSampleSize = 1;
            try {
                bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
            } catch (OutOfMemoryError oe){
                LogManager.getInstance().logError(CapturePictureManager.class, "happen oom error,change bitmap inSampleSize");
                options.inSampleSize = options.inSampleSize * 2;
            }
            if (options.inSampleSize != 1) {
                try {
                    bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
                } catch (OutOfMemoryError oe){
                    LogManager.getInstance().logError(CapturePictureManager.class, "happen OOM error!!!");
                }

            }
            if (bitmap == null) {
                LogManager.getInstance().logError(CapturePictureManager.class, "decode bitmap fail!!!");
                return saved;
            }

            // Front camera pictures are turned 270 degrees, or 90 on devices flagged by
            // isFrontCameraReversed, and then mirrored horizontally by the post-scale.
            Matrix matrix = new Matrix();
            if(cameraManager.isFrontCamera()) {
                if (DeviceUtils.isFrontCameraReversed()) {
                    matrix.setRotate(90, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                } else {
                    matrix.setRotate(270, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                }
                matrix.postScale(-1, 1);
            } else {
                // Back camera pictures use the angle derived from the display rotation when the
                // context is an Activity; otherwise they use a fixed 90 degrees, or 270 for one
                // device model matched on Build.MODEL.
                if (mContext != null && mContext instanceof Activity) {
                    int screenDisplayRotation = cameraManager.getDisplayRotation();
                    int angle = CameraUtils.getPictureRotation((Activity)mContext, screenDisplayRotation);

                    matrix.setRotate(angle, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                } else {
                    if ("Nexus 5X".equals(Build.MODEL)) {
                        matrix.setRotate(270, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                    } else {
                        matrix.setRotate(90, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
                    }
                }
            }

            try {
                // createBitmap can return the same instance for an identity transform, so the
                // source is recycled only when a different bitmap comes back.
                Bitmap bmSource = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bmSource == null) {
                    return saved;
                } else if (bmSource != bitmap) {
                    bitmap.recycle();
                    bitmap = bmSource;
                }
            } catch (OutOfMemoryError oe) {
                LogManager.getInstance().logError(CapturePictureManager.class, "happen OOM error!!!");
                return saved;
            }

            // A positive aspectRatio takes precedence over cropEnabled. For a 4000x3000 bitmap and
            // ratio 0.75, sourceRatio 1.33 is larger, so destW = 3000 * 0.75 = 2250, giving a
            // centred 2250x3000 crop.
            if (aspectRatio > 0) {
                float sourceRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();

                int destW = bitmap.getWidth();
                int destH = bitmap.getHeight();
                if (sourceRatio > aspectRatio) {
                    destW = (int)(destH * aspectRatio);
                } else {
                    // For a 3000x4000 bitmap and ratio 1.0, destH = 3000 / 1.0 gives a centred
                    // 3000x3000 square.
                    destH = (int)(destW / aspectRatio);
                }

                bitmap = BitmapUtils.centerCrop(bitmap, destW, destH);
                if (bitmap == null) {
                    return saved;
                }
            } else if (cropEnabled) {
                int sW = bitmap.getWidth();
                int sH = bitmap.getHeight();
                float visibleW, visibleH, startX, startY;

                // part of the picture that is visible in the view, centered
                float sourceRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                // For a 3000x4000 bitmap in a 1080x1080 view, the target ratio 1.0 exceeds 0.75,
                // so the visible part is 3000x3000 starting at y = 500.
                float targetRatio = (viewWidth * 1.0f / viewHeight);
                if (sourceRatio > targetRatio) {
                    visibleH = sH;
                    visibleW = targetRatio * visibleH;
                    startX = (sW - visibleW) * 1.0f / 2;
                    startY = 0;
                } else  if (sourceRatio < targetRatio) {
                    visibleW = sW;
                    visibleH = visibleW * 1.0f / targetRatio;
                    startX = 0.f;
                    startY = (sH - visibleH) * 1.0f / 2;
                } else {
                    visibleW = sW;
                    visibleH = sH;
                    startX = 0;
                    startY = 0;
                }
                // crop rectangle given in view coordinates, mapped onto the visible part
                float cropWidth = (cropRight - cropLeft) * visibleW * 1.0f / viewWidth;
                float cropHeight = (cropBottom - cropTop) * visibleH * 1.0f / viewHeight;
                float cropX = visibleW * cropLeft * 1.0f / viewWidth + startX;
                float cropY = visibleH * cropTop * 1.0f / viewHeight + startY;

                try {
                    Bitmap bmSource;
                    // The crop is turned against the given rotation (90 uses 270 and 270 uses 90);
                    // any value other than 90, 180 or 270 crops without turning.
                    if (rotation == 90) {
                        Matrix matrix1 = new Matrix();
                        matrix1.setRotate(270);
                        bmSource = Bitmap.createBitmap(bitmap, Math.round(cropX), Math.round(cropY), Math.round(cropWidth), Math.round(cropHeight), matrix1, true);
                    } else if (rotation == 180) {
                        Matrix matrix1 = new Matrix();
                        matrix1.setRotate(180);
                        bmSource = Bitmap.createBitmap(bitmap, Math.round(cropX), Math.round(cropY), Math.round(cropWidth), Math.round(cropHeight), matrix1, true);
                    } else if (rotation == 270) {
                        Matrix matrix1 = new Matrix();
                        matrix1.setRotate(90);
                        bmSource = Bitmap.createBitmap(bitmap, Math.round(cropX), Math.round(cropY), Math.round(cropWidth), Math.round(cropHeight), matrix1, true);
                    } else {
                        bmSource = Bitmap.createBitmap(bitmap, Math.round(cropX), Math.round(cropY), Math.round(cropWidth), Math.round(cropHeight));
                    }
                    if (bmSource == null) {
                        return saved;
                    } else if (bmSource != bitmap) {
                        bitmap.recycle();
                        bitmap = bmSource;
                    }
                } catch (IllegalArgumentException e) {
                    LogManager.getInstance().logError(CapturePictureManager.class, "IllegalArgumentException ex is " + e.getMessage());
                    return saved;
                } catch (OutOfMemoryError oe) {
                    LogManager.getInstance().logError(CapturePictureManager.class, "happen OOM error!!!");
                    return saved;
                }
            }

            // save modes 0 and 2 write the unfiltered photo to the source path
            if (params.saveMode == 0 || params.saveMode == 2) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] origin = bos.toByteArray();

                // saved holds this result unless a target write below replaces it.
                saved = FileUtils.writeBytes(new File(params.sourcePath), origin);
            }

            // Target output needs a nonzero saveMode, a filter path and an intensity other than
            // -1. With intensity 0 no filter is applied: mode 1 writes the current bitmap, and any
            // other mode copies the file already at sourcePath.
            if (params.saveMode != 0
                    && !TextUtils.isEmpty(params.filterPath)
                    && params.filterIntensity != -1) {
                if (params.filterIntensity == 0) {
                    if (params.saveMode == 1) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        byte[] origin = bos.toByteArray();

                        saved = FileUtils.writeBytes(new File(params.targetPath), origin);
                    } else {
                        saved = FileUtils.copyFile(params.sourcePath, params.targetPath);
                    }
                } else {
                    WatermarkFilter wmf = new WatermarkFilter();
                    wmf.setIntensity(params.filterIntensity);
                    // The filter image comes from the shared photoParams field, not the params
                    // this task was built with.
                    wmf.setBitmap(BitmapUtils.loadBitmap(mContext, photoParams.filterPath, photoParams.keepAspect));

                    FilterRenderer renderer = new FilterRenderer(mContext);
                    renderer.setImage(bitmap);
                    renderer.setFilter(wmf);
                    try {
                        // An out-of-memory error here returns false even when mode 2 has already
                        // written the source file.
                        Bitmap output = renderer.getFilteredBitmap();
                        if (output != bitmap) {
                            bitmap.recycle();
                            bitmap = output;
                        }
                    } catch (OutOfMemoryError oe) {
                        LogManager.getInstance().logError(CapturePictureManager.class, "happen OOM error!!!");
                        return false;
                    }

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] origin = bos.toByteArray();

                    saved = FileUtils.writeBytes(new File(params.targetPath), origin);
                }
            }

            long endTime = System.currentTimeMillis();
            LogManager.getInstance().logWarn(CapturePictureManager.class, "clip and save photo cost time is " + (endTime - startTime));

            return saved;
        }

        @Override
        public void onPostExecute(Boolean success) {
            capturing = false;
            // Runs on the main thread; success is the value from doInBackground.
            if (captureListener != null) {
                captureListener.onFinish(success);
            }
            int cameraType = 1;
            if(cameraManager instanceof Camera2Loader){
                cameraType = 2;
            }
            // Reports 200 or -999 with the time since startCapture, tagged 1 for the legacy camera
            // and 2 for Camera2.
            MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "takepicture_" + cameraType, success ? 200 : -999, 0, 0 , (int) (System.currentTimeMillis() -startTime));
            // The legacy preview is restarted after a failure or when restartPreview is set; the
            // Camera2 path never restarts it here.
            if (!success || photoParams.restartPreview) {
                try {
                    if (cameraManager instanceof CameraLoader) {
                        camera.startPreview();
                    }
                } catch (Exception e) {
                    LogManager.getInstance().logDebug(CapturePictureManager.class, "CapturePictureManager", "onPostExecute mCamera startPreview fail,info is " + e.getMessage());
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Clears the flag so the next picture callback can start a save; onFinish is not
            // called for a cancelled task.
            capturing = false;
            if (captureListener != null) {
                captureListener.onCancel();
            }
        }
    }
}
