/*
 * Adds touch zoom and pan to the network image view by handing gestures and the image matrix to a
 * PhotoViewAttacher. It also adds panorama modes and a gyroscope mode that pans the image as the
 * device rotates. The view keeps its own ImageView scale type fixed at MATRIX and gives the
 * requested scale type to the attacher. Each time a drawable, thumbnail or full image arrives, it
 * sets MATRIX again and passes isZoomable() to attacher.v0. Download callbacks, lifecycle
 * callbacks and setAdvancedMode share advancedMode, sensorInitialized and sensorListening to
 * decide when the gyroscope listener is registered. onStop and onDestroy unregister that listener.
 */
package com.dianping.imagemanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dianping.imagemanager.utils.LoadState;
import com.dianping.imagemanager.utils.downloadphoto.DownloadTask;
import com.dianping.imagemanager.utils.downloadphoto.DownloadedPhoto;
import com.dianping.imagemanager.utils.lifecycle.LifecycleListener;
import com.dianping.imagemanager.utils.lifecycle.LifecycleProvider;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.Privacy;

public class DPZoomImageView extends DPNetworkImageView implements SensorEventListener, LifecycleListener {

    /**
     * Display size in pixels, shared by every instance and filled by parseTargetSize only while
     * either value is still zero, so it is read once per process.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Created in initFromAttributes and null before that, which is why several callbacks check it
     * before use.
     */
    public com.github.chrisbanes.photoview.PhotoViewAttacher attacher;
    /**
     * Holds a scale type requested while attacher is still null; initFromAttributes applies it and
     * clears it.
     */
    public ImageView.ScaleType pendingScaleType;
    /**
     * Read from XML with a default of true; isZoomable uses it only when advancedMode is not 1, 2
     * or 21.
     */
    public boolean zoomable;

    // 0 - normal, 1 - horizontal panorama, 2 - vertical panorama, 21 - gyroscope-driven panning
    public int advancedMode;
    public MtSensorManager sensorManager;
    public Sensor sensor;
    /**
     * sensorInitialized is set once by initSensor; sensorListening records registration so
     * unregisterListener runs only after a registration.
     */
    public boolean sensorInitialized;
    public boolean sensorListening;
    public float sensorThreshold;
    /**
     * Zero means no gyroscope event has arrived yet, so the first event only records its timestamp
     * and does not pan.
     */
    public long lastSensorTimestamp;

    public DPZoomImageView(Context context) {
        this(context, null);
    }

    public DPZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These defaults come before initFromAttributes, which overwrites advancedMode from XML
        // (default 0).
        advancedMode = 0;
        sensorInitialized = false;
        sensorListening = false;
        sensorThreshold = 0.2f;
        initFromAttributes(context, attrs);
    }

    public final void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DPZoomImageView);
        zoomable = typedArray.getBoolean(Styleable.DPZoomImageView_zoomable, true);
        advancedMode = typedArray.getInt(Styleable.DPZoomImageView_advancedMode, 0);

        typedArray.recycle();

        attacher = new com.github.chrisbanes.photoview.PhotoViewAttacher(this);
        attacher.v0(zoomable);
        registerLifecycle();
        // Calling super.setScaleType skips this class's override, so the ImageView itself draws
        // with MATRIX while the attacher keeps the requested scale type. The pending value can
        // only be applied after the attacher exists; otherwise setScaleType would store it as
        // pending again.
        super.setScaleType(ImageView.ScaleType.MATRIX);
        if (pendingScaleType != null) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
        setRequestOption(DPImageView.RequestOption.DECODE_WITH_ARGB8888);
    }

    public final void registerLifecycle() {
        // Reuses an existing lifecycle; if the provider returns null, no lifecycle callbacks are
        // registered.
        if (lifecycle == null) {
            lifecycle = LifecycleProvider.get(getContext());
        }
        if (lifecycle != null) {
            lifecycle.addListener(this);
        }
    }

    /**
     * Synchronized and guarded by sensorInitialized, so repeated calls from onStart,
     * onDownloadSucceed and setAdvancedMode create the sensor manager only once.
     */
    public final synchronized void initSensor() {
        if (!sensorInitialized) {
            Context mainContext = getContext();
            sensorManager = Privacy.createSensorManager(mainContext, token);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            sensorInitialized = true;
        }
    }

    public boolean isZoomable() {
        // Modes 1 and 2 always report true and mode 21 always reports false, whatever zoomable
        // holds; for example, advancedMode 0 with zoomable false gives false.
        switch (advancedMode) {
            case 1:
            case 2:
                return true;
            case 21:
                return false;
            default:
                return zoomable;
        }
    }

    @Override
    public void loadPlaceHolder(int drawableRes) {
        // Calls attacher.v0 with false before showing the placeholder, except when a thumbnail is
        // already on screen.
        if (!isThumbShowing) {
            attacher.v0(false);
        }
        super.loadPlaceHolder(drawableRes);
    }

    @Override
    public void onDestroy() {
        if (attacher != null) {
            attacher.a();
        }
        // Both flags are checked so unregisterListener is never called on a manager that
        // initSensor has not created.
        if (sensorListening && sensorInitialized) {
            sensorManager.unregisterListener(this);
            sensorListening = false;
        }
        advancedMode = 0;
        lifecycle.removeListener(this);
    }

    @Override
    public void onDownloadStarted(DownloadTask task) {
        super.onDownloadStarted(task);
        // Only when the current drawable is a placeholder and no thumbnail is shown is attacher.v0
        // given false.
        if (isPlaceholder && !isThumbShowing) {
            attacher.v0(false);
        }
    }

    @Override
    public void onDownloadSucceed(DownloadTask task, DownloadedPhoto photo) {
        super.onDownloadSucceed(task, photo);
        if (attacher != null) {
            // The superclass has already set the drawable, so MATRIX and the zoom flag are applied
            // again to the new image.
            super.setScaleType(ImageView.ScaleType.MATRIX);
            attacher.v0(isZoomable());
        }
        // Gyroscope panning starts only once the full image has loaded; onStart and
        // setAdvancedMode cover the case where the image is already loaded.
        if (advancedMode == 21) {
            // GYROSCOPE
            initSensor();
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            sensorListening = true;
            attacher.v0(false);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (lastSensorTimestamp != 0) {
                // values[1] is the rotation rate around the device's y axis in radians per second.
                // For example, 0.5 gives deltaX = 100, which is passed with 100 to attacher.Y. A
                // value of -0.1 is within the 0.2 dead zone and is ignored.
                float rps = sensorEvent.values[1];
                if (Math.abs(rps) > 0.2f) {
                    int deltaX = (int) (rps * 200);
                    attacher.Y(deltaX, 100);
                }
            }
            lastSensorTimestamp = sensorEvent.timestamp;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onStart() {
        // Registers again after a stop, but only if the image has already loaded; before that,
        // onDownloadSucceed does the registration.
        if (advancedMode == 21 && getDataRequireState() == LoadState.SUCCEED) {
            initSensor();
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            sensorListening = true;
        }
    }

    @Override
    public void onStop() {
        if (sensorListening && sensorInitialized) {
            sensorManager.unregisterListener(this);
            sensorListening = false;
        }
    }

    /**
     * A thumbnail gets the same MATRIX and zoom-flag treatment as the full image.
     */
    @Override
    public void onThumbDownloadSucceed(DownloadTask task, DownloadedPhoto photo) {
        super.onThumbDownloadSucceed(task, photo);
        if (attacher != null) {
            super.setScaleType(ImageView.ScaleType.MATRIX);
            attacher.v0(isZoomable());
        }
    }

    @Override
    public void parseTargetSize() {
        // Panorama and gyroscope modes size the request from the screen instead of the view. On a
        // 1080x1920 screen, mode 1 asks for 2160x1, and any other nonzero mode, including 21, asks
        // for 1x3840.
        if (advancedMode != 0) {
            if (screenWidth == 0 || screenHeight == 0) {
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }
            if (advancedMode == 1) {
                targetImageWidth = 2 * screenWidth;
                targetImageHeight = 1;
            } else {
                targetImageWidth = 1;
                targetImageHeight = 2 * screenHeight;
            }
        } else {
            super.parseTargetSize();
        }
    }

    public void setAdvancedMode(int mode) {
        // Nothing happens when the mode is unchanged; otherwise the new mode is passed to
        // attacher.e0.
        if (advancedMode != mode) {
            advancedMode = mode;
            attacher.e0(advancedMode);
            if (advancedMode == 21) {
                initSensor();
                // If the image is not loaded yet, registration waits for onDownloadSucceed.
                if (getDataRequireState() == LoadState.SUCCEED) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                    sensorListening = true;
                    attacher.v0(false);
                }
            } else {
                // Leaving mode 21 unregisters whenever the manager exists, even if it was not
                // listening.
                if (sensorInitialized) {
                    sensorManager.unregisterListener(this);
                    sensorListening = false;
                }
            }
        }
    }

    @Override
    public void setImageDrawableInternal(Drawable drawable, boolean isAnimatable, boolean isPlaceholder) {
        // Every drawable change, including placeholders, sets MATRIX again and refreshes the
        // attacher's zoom flag.
        super.setImageDrawableInternal(drawable, isAnimatable, isPlaceholder);
        if (attacher != null) {
            super.setScaleType(ImageView.ScaleType.MATRIX);
            attacher.v0(isZoomable());
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Calls made before the attacher exists are kept and applied in initFromAttributes.
        if (attacher == null) {
            pendingScaleType = scaleType;
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    public void setZoomable(boolean zoomable) {
        // Outside mode 0 the call is ignored entirely, and the field keeps its old value.
        if (advancedMode == 0) {
            this.zoomable = zoomable;
            attacher.v0(zoomable);
        }
    }

    public com.github.chrisbanes.photoview.PhotoViewAttacher getAttacher() {
        return this.attacher;
    }

    public RectF getDisplayRect() {
        return this.attacher.getDisplayRect();
    }

    /**
     * Returns the attacher's matrix, not the ImageView's own.
     */
    @Override
    public Matrix getImageMatrix() {
        return this.attacher.getImageMatrix();
    }

    public float getScale() {
        return this.attacher.U();
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        // Reports the attacher's scale type, which can differ from the MATRIX type the ImageView
        // draws with.
        return this.attacher.getScaleType();
    }

    public void setAttacherOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.attacher.setOnLongClickListener(onLongClickListener);
    }

    /**
     * These overrides only delegate to the superclass and do not change its behavior.
     */
    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    public void setNeedLayoutCleanSupp(boolean needLayoutCleanSupp) {
        this.attacher.g0(needLayoutCleanSupp);
    }

    /**
     * This setter and the listener setters after it store the listener on the attacher, not on the
     * view.
     */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener) {
        this.attacher.setOnDoubleTapListener(onDoubleTapListener);
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener onMatrixChangedListener) {
        this.attacher.setOnMatrixChangeListener(onMatrixChangedListener);
    }

    public void setOnOutsidePhotoTapListener(com.github.chrisbanes.photoview.OnOutsidePhotoTapListener onOutsidePhotoTapListener) {
        this.attacher.setOnOutsidePhotoTapListener(onOutsidePhotoTapListener);
    }

    public void setOnPhotoTapListener(com.github.chrisbanes.photoview.OnPhotoTapListener onPhotoTapListener) {
        this.attacher.setOnPhotoTapListener(onPhotoTapListener);
    }

    public void setOnScaleChangedListener(com.github.chrisbanes.photoview.OnScaleChangedListener onScaleChangeListener) {
        this.attacher.setOnScaleChangeListener(onScaleChangeListener);
    }

    public void setOnSingleFlingListener(com.github.chrisbanes.photoview.OnSingleFlingListener onSingleFlingListener) {
        this.attacher.setOnSingleFlingListener(onSingleFlingListener);
    }

    public void setOnViewDragListener(com.github.chrisbanes.photoview.OnViewDragListener onViewDragListener) {
        this.attacher.setOnViewDragListener(onViewDragListener);
    }

    public void setOnViewTapListener(com.github.chrisbanes.photoview.OnViewTapListener onViewTapListener) {
        this.attacher.setOnViewTapListener(onViewTapListener);
    }

    /**
     * Passes the value straight to attacher.r0.
     */
    public void setScale(float scale) {
        this.attacher.r0(scale);
    }

    @Override
    public void updateAnimatedImageFrame(Bitmap bitmap) {
        // Calls the superclass method directly, which skips this class's override, so each
        // animation frame does not set MATRIX or call attacher.v0 again. The frame is passed with
        // isAnimatable false and the third argument true.
        super.setImageDrawableInternal(new BitmapDrawable(getResources(), bitmap), false, true);
    }
}
