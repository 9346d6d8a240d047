/*
 * Shows a live camera preview in a SurfaceView and turns a capture into a JPEG file and a Bitmap
 * for a listener. The surface callbacks drive the camera's life: surfaceCreated opens camera 0,
 * surfaceChanged configures it from the view size and starts preview, and surfaceDestroyed
 * releases it. takePhoto hands pictureCallback to the camera, which decodes, rotates, optionally
 * crops, writes the image, restarts preview and notifies photoListener. readyToCapture is shared
 * by surfaceChanged, takePhoto and the callback so that no new capture starts while one is
 * pending. autoFocusAt maps a screen point to a camera focus area and runs one auto-focus pass.
 */
package com.dianping.bizcomponent.mrn.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.dianping.agentsdk.framework.DisplayUtils;
import com.dianping.bizcomponent.mrn.interfaces.PhotoCaptureListener;
import com.dianping.bizcomponent.mrn.model.FocusedRectInfo;
import com.dianping.bizcomponent.mrn.utils.CameraSizeUtils;
import com.dianping.bizcomponent.preview.utils.BitmapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BizCusCameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {

    /**
     * Checked at the top of every method here; when PatchProxy.isSupport reports support, the call
     * is forwarded to PatchProxy.accessDispatch and, in all but the first two constructors, the
     * rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public Camera camera;
    public SurfaceHolder holder;
    /**
     * False until surfaceChanged starts preview, cleared by takePhoto and set again in the picture
     * callback's finally block, so takePhoto does nothing while a picture is pending.
     */
    public boolean readyToCapture;
    public PhotoCaptureListener photoListener;
    public Camera.PictureCallback pictureCallback;

    /**
     * Read by configureCamera and the picture callback: 1 gives display orientation 0, 2 gives 90
     * and rotates the captured bitmap, and other values leave the display orientation as it was.
     * Defaults to 2 in the three-argument constructor.
     */
    public int screenOrientation;
    /**
     * view属性
     **/
    public int viewWidth, viewHeight;
    /**
     * 裁剪图片框
     **/
    public FocusedRectInfo focusedRectInfo;

    public BizCusCameraView(Context context) {
        this(context, null);
        // Runs after the chained constructor has already built the view, so there is no return
        // here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11675021)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11675021);
        }
    }

    public BizCusCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9960320)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9960320);
        }
    }

    public BizCusCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 13733948)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 13733948);
            return;
        }
        // Field defaults are set before the callback is built and before initHolder registers this
        // view for surface events.
        readyToCapture = false;
        screenOrientation = 2;
        pictureCallback = new Camera.PictureCallback() {
            // Kept between captures, so when storage is not mounted the listener gets the previous
            // path, or null before any file was written.
            public String path;

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                BufferedOutputStream bos = null;
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // With no mounted external storage nothing is written, only a toast is shown,
                    // and the finally block still restarts preview and calls the listener.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        path = Environment.getExternalStorageDirectory().toString() +
                                "/DCIM/Camera" + File.separator + System.currentTimeMillis() + ".jpeg";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                        float widthScale;
                        float heightScale;
                        // 屏幕方向为2时先将图片旋转90度
                        if (screenOrientation == 2) {
                            // After the 90 degree rotation, the bitmap is portrait like the view,
                            // so its height is measured against viewHeight and its width against
                            // viewWidth.
                            bitmap = BitmapUtils.rotate(bitmap, 90);
                            // Scales map view pixels to bitmap pixels. Example: a 3000 px wide
                            // rotated bitmap in a 1000 px wide view gives widthScale 3.
                            heightScale = bitmap.getHeight() / (float) viewHeight;
                            widthScale = bitmap.getWidth() / (float) viewWidth;
                        } else {
                            heightScale = bitmap.getHeight() / (float) viewHeight;
                            widthScale = bitmap.getWidth() / (float) viewWidth;
                        }
                        // 需要裁剪
                        if (focusedRectInfo != null) {
                            // The crop rectangle arrives in dp and is converted with dp2px, then
                            // scaled; if dp2px yields 60 px and widthScale is 3, x is 180. right
                            // and bottom are passed as the crop width and height, not as far
                            // edges.
                            int x = (int) (widthScale * DisplayUtils.dp2px(context, (int) focusedRectInfo.left));
                            int y = (int) (heightScale * DisplayUtils.dp2px(context, (int) focusedRectInfo.top));
                            int width = (int) (widthScale * DisplayUtils.dp2px(context, (int) focusedRectInfo.right));
                            int height = (int) (heightScale * DisplayUtils.dp2px(context, (int) focusedRectInfo.bottom));

                            // A crop reaching outside the bitmap makes createBitmap throw; the
                            // catch below logs it and the finally block still runs.
                            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
                            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        }
                        else {
                            // Without a crop rectangle the whole, possibly rotated, bitmap is
                            // written at full JPEG quality.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        }
                    } else {
                        Toast.makeText(context, "没有检测到内存卡", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Stream flush and close come before the preview restart, so an IOException
                    // from them skips the restart, the readyToCapture reset and the listener call.
                    try {
                        if (bos != null) {
                            bos.flush();
                            bos.close();
                        }
                        BizCusCameraView.this.camera.stopPreview();
                        BizCusCameraView.this.camera.startPreview();
                        readyToCapture = true;
                        // The listener receives the full, possibly rotated bitmap, not the cropped
                        // one, and it may be null if decoding failed; photoListener must have been
                        // set by takePhoto.
                        photoListener.onPhotoCaptured(bitmap, path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        this.context = context;
        // Registers this view as the holder's callback so the surface methods below drive the
        // camera's life.
        initHolder();
    }

    /**
     * Bounds x to [min, max], checking max first; with min greater than max the result is min.
     */
    public static int clamp(int x, int min, int max) {
        if (PatchProxy.isSupport(new Object[]{x, min, max}, null, changeQuickRedirect, 3692910)) {
            return (int) PatchProxy.accessDispatch(new Object[]{x, min, max}, null, changeQuickRedirect, 3692910);
        }
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * Maps a screen point to the camera's focus coordinate space of -1000 to 1000 on each axis,
     * using a square whose side is 300 times alpha. Example: on a 1080 px wide screen, x 540 gives
     * cx 0 and left clamp(-150, -1000, 700) = -150, so the rect spans -150 to 150; x 1080 gives cx
     * 1000 and left is clamped to 700, keeping the right edge at 1000.
     */
    public static Rect calculateFocusArea(float xCoordinate, float yCoordinate, float alpha, Context context) {
        if (PatchProxy.isSupport(new Object[]{xCoordinate, yCoordinate, alpha, context}, null, changeQuickRedirect, 12803161)) {
            return (Rect) PatchProxy.accessDispatch(new Object[]{xCoordinate, yCoordinate, alpha, context}, null, changeQuickRedirect, 12803161);
        }
        int areaFactor = new Float(300 * alpha).intValue();
        int cx = (int) ((xCoordinate / DisplayUtils.getScreenWidth(context)) * 2000 - 1000);
        int cy = (int) ((yCoordinate / DisplayUtils.getScreenHeight(context)) * 2000 - 1000);
        int left = clamp(cx - areaFactor / 2, -1000, 1000 - areaFactor);
        int top = clamp(cy - areaFactor / 2, -1000, 1000 - areaFactor);
        RectF rectF = new RectF(left, top, left + areaFactor, top + areaFactor);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * 手动聚焦
     **/
    public void autoFocusAt(final Context context, final float x, final float y, final FocusCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(x), new Float(y), callback}, this, changeQuickRedirect, 14662310)) {
            PatchProxy.accessDispatch(new Object[]{context, new Float(x), new Float(y), callback}, this, changeQuickRedirect, 14662310);
            return;
        }
        if (camera == null) {
            return;
        }
        // A null camera means the surface is gone or opening failed, so the method returns above
        // without calling back.
        Camera.Parameters params = camera.getParameters();
        final Rect focusRect = calculateFocusArea(x, y, 1f, context);
        // Cancels any focus pass in progress before the new focus area is applied.
        camera.cancelAutoFocus();
        if (params.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            // Weight 800 is within the 1 to 1000 range Camera.Area accepts; with a single area the
            // weight has no rival.
            focusAreas.add(new Camera.Area(focusRect, 800));
            params.setFocusAreas(focusAreas);
            // The previous focus mode is restored once the focus pass ends.
            final String oldFocusMode = params.getFocusMode();
            // If setParameters or autoFocus throws, only a log line is written and
            // callback.onFocused is never called.
            try {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(params);
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // A failed focus is not retried: it also restores the previous mode and
                        // calls back, so the caller is not left waiting.
                        Camera.Parameters params = camera.getParameters();
                        params.setFocusMode(oldFocusMode);
                        camera.setParameters(params);
                        callback.onFocused();
                    }
                });
            } catch (Exception e) {
                Log.e("vincent", "autoFocus fail");
            }
        } else {
            // Devices without focus areas skip focusing but still call back so the caller can
            // continue.
            Log.i("vincent", "focus areas not supported");
            callback.onFocused();
        }
    }

    public final void initHolder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 709819)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 709819);
            return;
        }
        holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * Failures are only printed, leaving camera null; later callers check for null before using
     * it.
     */
    public final void openCamera(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 1834636)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 1834636);
            return;
        }
        try {
            camera = Camera.open(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void configureCamera(Camera camera, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{camera, width, height}, this, changeQuickRedirect, 862243)) {
            PatchProxy.accessDispatch(new Object[]{camera, width, height}, this, changeQuickRedirect, 862243);
            return;
        }
        // Reads parameters from the camera field rather than the camera argument. width and height
        // come from viewWidth and viewHeight, so setViewSize must run before the surface changes
        // or the ratio is taken from zeros.
        Camera.Parameters params = this.camera.getParameters();
        CameraSizeUtils sizeUtils = CameraSizeUtils.getInstance();
        List<Camera.Size> supportedPicSize = params.getSupportedPictureSizes();
        float ratio = ((float) width) / height;
        // Picture and preview sizes are both chosen for the view's aspect ratio, so the captured
        // image matches the preview the user framed.
        Camera.Size pictureSize = sizeUtils.getOptimalSize(supportedPicSize, 1000, ratio);
        Camera.Size previewSize = CameraSizeUtils.getInstance().getOptimalSize(params.getSupportedPreviewSizes(), 1000, ratio);
        params.setPictureSize(pictureSize.width, pictureSize.height);
        params.setPreviewSize(previewSize.width, previewSize.height);
        params.setJpegQuality(100);
        // Continuous-picture focus is set only when the device lists it; otherwise the current
        // focus mode is kept.
        if (params.getSupportedFocusModes().contains("continuous-picture")) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        if (screenOrientation == 1) {
            this.camera.setDisplayOrientation(0);
        } else if (screenOrientation == 2) {
            this.camera.setDisplayOrientation(90);
        }
        this.camera.setParameters(params);
    }

    public void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    public void takePhoto(PhotoCaptureListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 9397074)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 9397074);
            return;
        }
        // A capture is started only when a camera is open and no other capture is pending;
        // otherwise the call is ignored and the listener is not stored.
        if (camera != null && readyToCapture) {
            this.photoListener = listener;
            camera.takePicture(null, null, pictureCallback);
            readyToCapture = false;
        }
    }

    /**
     * 当SurfaceView创建的时候调用此函数
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 15760662)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 15760662);
            return;
        }
        // Opens camera 0 only if none is open. If opening fails, setPreviewDisplay throws on the
        // null camera and the catch below prints it.
        if (camera == null) {
            try {
                openCamera(0);
                SurfaceHolder h = holder;
                if (h == null) {
                    h = getHolder();
                }
                camera.setPreviewDisplay(h);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当SurfaceView的尺寸发生改变时，调用此方法
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{holder, format, width, height}, this, changeQuickRedirect, 1110940)) {
            PatchProxy.accessDispatch(new Object[]{holder, format, width, height}, this, changeQuickRedirect, 1110940);
            return;
        }
        if (camera != null) {
            // Each surface size change reconfigures from the stored view size, not from the width
            // and height given here, then starts preview and allows captures.
            configureCamera(camera, viewWidth, viewHeight);
            camera.startPreview();
            readyToCapture = true;
        }
    }

    /**
     * 当SurfaceView销毁的时候调用
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 12341883)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 12341883);
            return;
        }
        // Stops preview before release; clearing camera lets a later surfaceCreated open it again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            this.holder = null;
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, this, changeQuickRedirect, 5893781)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, this, changeQuickRedirect, 5893781);
            return;
        }
        // Only a successful focus is printed; a failed one is ignored.
        if (success) {
            System.out.println(success);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 2787340)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 2787340);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFocusedRectInfo(FocusedRectInfo mFocusedRectInfo) {
        this.focusedRectInfo = mFocusedRectInfo;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public interface FocusCallback {
        void onFocused();
    }
}
