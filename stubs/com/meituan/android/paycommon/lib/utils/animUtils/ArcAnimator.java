package com.meituan.android.paycommon.lib.utils.animUtils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.SystemClock;

// Stands in for the payment SDK's arc animation helper: draws a part of a circle path whose
// length (sweep, a fraction of the circle) and rotation (degrees) follow keyframes over time.
public abstract class ArcAnimator {

    /** Values at times (ms from the start); between keyframes they move linearly. */
    public static class Keyframes {
        public int[] times = new int[]{0};
        public float[] values = new float[]{0f};

        float valueAt(long time) {
            if (times == null || values == null || values.length == 0) {
                return 0f;
            }
            int n = Math.min(times.length, values.length);
            if (time <= times[0]) {
                return values[0];
            }
            for (int i = 1; i < n; i++) {
                if (time <= times[i]) {
                    float f = (time - times[i - 1]) / (float) Math.max(1, times[i] - times[i - 1]);
                    return values[i - 1] + (values[i] - values[i - 1]) * f;
                }
            }
            return values[n - 1];
        }
    }

    /** Delay, in ms, between start() and the first frame that moves. */
    public int startDelay;

    private final PathMeasure measure;
    private final Paint paint = new Paint();
    private final Keyframes sweep = new Keyframes();
    private final Keyframes rotation = new Keyframes();
    private final Path segment = new Path();
    private int repeatCount;
    private long startTime = -1;

    public ArcAnimator(Path path) {
        this.measure = new PathMeasure(path, true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setupAnimation();
    }

    /** Length of one run in ms; -1 for a still arc. */
    public abstract int getDuration();

    public abstract void setupAnimation();

    public Paint getPaint() {
        return paint;
    }

    public Keyframes getSweep() {
        return sweep;
    }

    public Keyframes getRotation() {
        return rotation;
    }

    /** Runs after the first; -1 repeats without end. */
    public void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
    }

    public void draw(Canvas canvas) {
        long time = 0;
        int duration = getDuration();
        if (startTime >= 0 && duration > 0) {
            long elapsed = Math.max(0, SystemClock.uptimeMillis() - startTime - startDelay);
            long runs = elapsed / duration;
            time = repeatCount >= 0 && runs > repeatCount ? duration : elapsed % duration;
        }
        float length = measure.getLength();
        float from = length * (rotation.valueAt(time) % 360f) / 360f;
        float to = from + length * Math.max(0f, Math.min(1f, sweep.valueAt(time)));
        segment.reset();
        measure.getSegment(from, Math.min(to, length), segment, true);
        if (to > length) {
            measure.getSegment(0, to - length, segment, true);
        }
        canvas.drawPath(segment, paint);
    }
}
