/*
 * Detects a shake from accelerometer samples and notifies a listener when one occurs.
 * registerSensor subscribes the detector to the default accelerometer at the fastest rate. Each
 * onSensorChanged marks its sample as shaking when the squared magnitude exceeds threshold
 * squared, then pushes it into ShakeHistory. ShakeHistory keeps a time-ordered linked list of
 * recent samples, drops those older than half a second and counts the shaking ones. When the
 * window spans a quarter second with enough shaking samples, the history is cleared and onShake
 * fires; unlinked nodes are reused through NodePool.
 */
package com.meituan.android.phoenix.common.developer.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.meituan.android.privacy.aop.SensorManagerProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Utility class to detect shake motion of the device.
 */
public class ShakeDetector implements SensorEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback invoked from onSensorChanged once per detected shake.
     */
    public interface ShakeListener {
        void onShake();
    }

    /**
     * Sensor sample node, timestamp in nanoseconds.
     */
    public static class TimestampNode {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long timestamp;
        public boolean shake; // Sample acceleration is over the threshold
        public TimestampNode next;
    }

    /**
     * Free list of nodes, so each sensor event at the fastest rate reuses a node instead of
     * allocating one.
     */
    public static class NodePool {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TimestampNode head;

        /**
         * Pops the free-list head, or allocates a new node when the list is empty. A reused node
         * keeps its old timestamp, shake and next values, so the caller must overwrite all three,
         * as push does.
         */
        public TimestampNode obtain() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8234547)) {
                return (TimestampNode) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8234547);
            }

            TimestampNode node;
            if (head == null) {
                node = new TimestampNode();
            } else {
                node = head;
                head = node.next;
            }
            return node;
        }

        /**
         * Pushes the node onto the free list. The caller must already have unlinked it from the
         * history list, because its next field is overwritten here.
         */
        public void recycle(TimestampNode node) {
            node.next = head;
            head = node;
        }
    }

    /**
     * Singly linked list from head (oldest) to tail (newest). size and shakeCount are kept in step
     * with every node added or removed.
     */
    public static class ShakeHistory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NodePool pool;
        public TimestampNode head, tail;
        public int size;
        public int shakeCount;

        public ShakeHistory() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11851375)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11851375);
                return;
            }
            pool = new NodePool();
        }

        // Expired samples are only trimmed while the history holds at least this many samples
        private static final int MIN_SIZE = 4;

        // Only 0.5 second shake history is kept
        private static final long HISTORY_DURATION = 500000000;

        // Only consider as shake action if the shake lasts for 0.25 second
        private static final long SHAKE_DURATION = 250000000;

        public void push(long timestamp, boolean shake) {
            Object[] objArr = {new Long(timestamp), new Byte(shake ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13051985)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13051985);
                return;
            }

            // Old samples are trimmed before the new one is added. Example: a new timestamp of
            // 900,000,000 ns gives a threshold of 400,000,000, so samples stamped earlier than
            // that are dropped.
            long thresholdTs = timestamp - HISTORY_DURATION;

            trimExpired(thresholdTs);

            TimestampNode node = pool.obtain();
            node.timestamp = timestamp;
            node.shake = shake;
            // A node from the pool may still point into the free list or to an old node, so next
            // is reset before it becomes the tail.
            node.next = null;

            if (tail != null) {
                tail.next = node;
            }

            tail = node;

            // head is null only when the list was empty, in which case the new node is both head
            // and tail.
            if (head == null) {
                head = tail;
            }

            size++;
            if (shake) {
                shakeCount++;
            }
        }

        /**
         * Called after a detected shake. The next shake then needs a fresh quarter second of
         * samples, and every node returns to the pool.
         */
        public void clear() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12206034)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12206034);
                return;
            }

            while (head != null) {
                TimestampNode node = head;
                head = node.next;
                pool.recycle(node);
            }
            tail = null;
            size = 0;
            shakeCount = 0;
        }

        public void trimExpired(long thresholdTs) {
            Object[] objArr = {new Long(thresholdTs)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1730488)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1730488);
                return;
            }

            TimestampNode node;
            // Trimming stops while fewer than MIN_SIZE samples remain, so at least three stay even
            // if they are all old. Subtracting before comparing removes only nodes strictly older
            // than the threshold.
            while (size >= MIN_SIZE && head != null && (thresholdTs - head.timestamp) > 0) {
                node = head;
                if (node.shake) {
                    shakeCount--;
                }
                size--;
                head = node.next;
                if (head == null) {
                    tail = null;
                }
                pool.recycle(node);
            }
        }

        /**
         * Both integer shifts round down. Example: size 10 needs 5 + 2 = 7 shaking samples, size 8
         * needs 4 + 2 = 6. The head-to-tail span must also reach SHAKE_DURATION.
         */
        public boolean isShaking() {
            return tail != null && head != null
                    && (tail.timestamp - head.timestamp) >= SHAKE_DURATION
                    && shakeCount >= ((size >> 1) + (size >> 2)); // At least 75% out of the sensor events match the threshold
        }
    }

    public ShakeListener listener;
    public Sensor accelerometer;
    public SensorManager sensorManager;

    // Acceleration threshold for a sample to count as shaking
    public int threshold;

    public ShakeHistory history;

    public ShakeDetector(ShakeListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15834919)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15834919);
            return;
        }
        // Compared against the squared magnitude, so the cutoff is 169 (m/s^2)^2. At rest, gravity
        // alone gives about 9.81^2 ≈ 96, below it. Adding x = 10 gives about 196, above it.
        threshold = 13;
        history = new ShakeHistory();
        this.listener = listener;
    }

    public final boolean isShake(SensorEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16450109)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16450109);
        }

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The squared magnitude avoids a square root. The products are computed in float and then
        // widened to double.
        double acceleration = x * x + y * y + z * z;

        return acceleration > threshold * threshold;
    }

    /**
     * Returns true at once if an accelerometer was already found, so repeated calls do not
     * register twice. Returns false when the device has no accelerometer, in which case no
     * listener is registered.
     */
    public boolean registerSensor(SensorManager sensorManager) {
        Object[] objArr = {sensorManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10537543)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10537543);
        }

        if (accelerometer != null) {
            return true;
        }

        accelerometer = SensorManagerProxy.getDefaultSensor(sensorManager, Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            this.sensorManager = sensorManager;
            SensorManagerProxy.registerListener(sensorManager, this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        }
        return accelerometer != null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6499276)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6499276);
            return;
        }

        // event.timestamp is in nanoseconds, the unit the history constants use.
        boolean shake = isShake(event);
        long timestamp = event.timestamp;
        history.push(timestamp, shake);
        if (history.isShaking()) {
            // The history is cleared before the listener runs, so the samples that triggered this
            // shake cannot trigger another one.
            history.clear();
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
