/*
 * Shows a downloaded image as a translucent overlay that the user scrolls vertically by dragging.
 * setImageUrl fetches the bytes on a background executor, then on the main thread decodes them to
 * screen width, stores the bitmap, and switches on debug and mock state plus the plugin's mark,
 * show/hide and seek bar controls. Touches go through a gesture detector whose scroll callback
 * moves scrollOffset, and onDraw translates the bitmap by that offset at the current alpha. If the
 * download fails outside debug mode, the hosting activity is finished.
 */
package com.meituan.android.uitool.biz.mark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.biz.uitest.utils.MarkImageApi;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.MockState;
import com.sankuai.android.jarvis.Jarvis;

public class LongImageView extends View implements View.OnTouchListener, GestureDetector.OnGestureListener {
    public Bitmap bitmap;
    public Scroller scroller;
    public GestureDetector gestureDetector;
    /**
     * Accumulated vertical scroll in pixels. It is not clamped, so the image can be dragged past
     * either end.
     */
    public int scrollOffset;
    public Context context;
    /**
     * Opacity as a percentage taken from seek bar progress. The default of 50 matches the seek bar
     * progress set after loading.
     */
    public int alpha = 50;
    public PxeMarkView markView;

    public LongImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setPxeMarkView(PxeMarkView pxeMarkView) {
        markView = pxeMarkView;
    }

    /**
     * 初始化操作
     *
     */
    public final void initView() {
        //(1) 初始化Scroller
        scroller = new Scroller(context);
        //(2)初始化手势识别器
        gestureDetector = new GestureDetector(context, this);
        setOnTouchListener(this);
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        //在按下时， 停止滚动。
        if (scroller != null && !scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        // Returning true claims the gesture so the detector keeps receiving the following move
        // events.
        return true;
    }

    @Override
    public void onShowPress(final MotionEvent e) {
        Log.e("test", "onShowPress");
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        Log.e("test", "onSingleTapUp");
        return false;
    }

    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // distanceY is the previous y minus the current y, so dragging up gives a positive value
        // that raises scrollOffset. The compound assignment truncates to int, e.g. 10 + 3.7
        // becomes 13.
        scrollOffset += distanceY;
        invalidate();
        return false;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
        Log.e("test", "onLongPress");
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // Translation only: the bitmap is drawn at its decoded size, shifted up by scrollOffset.
        matrix.setTranslate(0, -scrollOffset);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // Maps the percentage to the 0-255 paint range, e.g. 50 gives 127 and 100 gives 255.
        paint.setAlpha((int) (alpha * 2.55));
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        //触摸事件交给手势识别器处理
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    public void setImageUrl(final String url) {
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final byte[] bytes = MarkImageApi.fetchBytes(url);
                // A failed fetch finishes the hosting activity unless debug mode is already on. In
                // debug mode the view is left as it was.
                if (bytes == null) {
                    if (!MockState.isDebugMode() && getContext() instanceof Activity) {
                        Activity activity = (Activity) getContext();
                        activity.finish();
                    }
                    return;
                }
                // The decode and all view and plugin updates run on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        // The activity may have finished during the download, in which case the
                        // result is dropped.
                        if (getContext() instanceof Activity) {
                            if (ActivityUtils.isActivityFinished((Activity) getContext())) {
                                return;
                            }
                        }
                        // A height limit of Integer.MAX_VALUE leaves width as the only effective
                        // bound, so the image is fitted to the screen width.
                        bitmap = decodeSampledBitmap(bytes, DisplayUtils.getScreenWidth(), Integer.MAX_VALUE);
                        MockState.setDebugMode(true);
                        if (markView != null) {
                            markView.setMarksLocked(false, true);
                        }
                        UiToolManager.getPlugin().setShowHideViewStatus(1);
                        UiToolManager.getPlugin().setMarkViewStatus(1);
                        //seekbar
                        UiToolManager.getPlugin().setSeekBarVisible(true);
                        // Starts the seek bar at 50, the same value as the default alpha.
                        UiToolManager.getPlugin().setSeekBarProgress(50);
                        setVisibility(VISIBLE);
                        MockState.setMockEnabled(true);
                        requestLayout();
                        postInvalidate();
                    }
                });
            }
        });
    }

    @Nullable
    public static Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, op);
        int picWidth = op.outWidth;
        int picHeigh = op.outHeight;
        // With reqHeight at Integer.MAX_VALUE the height term is near zero, so scale is about
        // picWidth / reqWidth.
        float scale = Math.max(picWidth * 1.0f / reqWidth, picHeigh * 1.0f / reqHeight);
        float sx = picWidth * 1.0f / scale;
        // Power-of-two subsampling: a scale below 4 gives 1. Otherwise the result is 2 raised to
        // floor(log2(int(scale/2))), e.g. scale 4 gives 2 and scale 9 gives 4.
        int sampleSize = (int) Math.pow(2, (int) (Math.log(scale < 4.0f ? 1 : (int) (scale / 2)) / Math.log(2)));
        op = new BitmapFactory.Options();
        op.inSampleSize = sampleSize;
        op.inScaled = true;
        // Density scaling then brings the subsampled width to about sx. For a 4320 px wide image
        // and reqWidth 1080, scale is 4 and sampleSize 2 yields 2160 px. The ratio 2160/4320 then
        // scales that to 1080.
        op.inDensity = picWidth;
        op.inTargetDensity = (int) sx * sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, op);
        return bitmap;
    }

    public void setAlpha(int progress) {
        // Stores the progress and redraws; onDraw converts it to paint alpha.
        this.alpha = progress;
        invalidate();
    }
}
