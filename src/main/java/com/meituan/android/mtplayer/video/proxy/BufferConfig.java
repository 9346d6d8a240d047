/*
 * Holds the buffering settings for one stream and turns them into byte sizes and a read timeout.
 * The bitrate in use is preloadBitrate when useAltBitrate is set, otherwise bitrate, and it is
 * multiplied by 1024/8 to get bytes per second. The firstFetch flag links the methods: while it is
 * set, getBufferSize inflates its result, and only getTimeoutMs clears it, so the first timeout is
 * computed from the inflated size. Fields are public and unsynchronized.
 */
package com.meituan.android.mtplayer.video.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BufferConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int bitrate;
    public int bufferSeconds;
    public int minBufferKb;
    public boolean sourceComplete;
    /**
     * Handed out by getLock; no method in this class synchronizes on it.
     */
    public Object lock;

    public boolean hasOffset;
    public int seekOffset;

    public int cacheSizeKb;
    public boolean firstFetch;
    // 强制使用预加载码率
    public int preloadBitrate;
    public boolean useAltBitrate;

    public BufferConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14070942)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14070942);
            return;
        }
        lock = new Object();
        firstFetch = true;
        // A seekOffset of -1 marks no seek, which makes getExpectedSize return -1.
        seekOffset = -1;
    }

    /**
     * if bitrate + bufferSeconds is true, return bitrate * bufferSeconds, unit bytes else return min buffer
     */
    public int getBufferSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8324506)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8324506);
        } else {
            int bytesPerSecond = getBytesPerSecond();
            if (bytesPerSecond > 0) {
                // Example: bitrate 800 and bufferSeconds 10 give 1,024,000 bytes; on the first
                // fetch getAdjustedSize raises that to 5,242,880 unless minBufferKb*128 is larger.
                return firstFetch ? getAdjustedSize(bytesPerSecond) : bytesPerSecond;
            }
            // With no usable bitrate or buffer length, this falls back to the larger of
            // minBufferKb*128 bytes and 5 MiB.
            return Math.max(minBufferKb * 1024 / 8, 5 * 1024 * 1024);
        }
    }

    /**
     * @return 超时时间（毫秒），至少 5 秒；首次调用后清除首次标记
     */
    public int getTimeoutMs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9550992)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9550992);
        }
        int usedBitrate = useAltBitrate ? preloadBitrate : bitrate;
        if (usedBitrate > 0) {
            // The integer division happens before the *1000 and uses the unclamped bitrate, so the
            // timeout is whole seconds; at bitrate 800 the divisor is 102,400, and 5,242,880 /
            // 102,400 gives 51, or 51000 ms.
            int timeout = getBufferSize() / (usedBitrate * 1024 / 8) * 1000;
            // 首次使用 2/3 的超时
            if (firstFetch) {
                firstFetch = false;
                // Continuing the example, the first call returns 34000 ms; later calls use
                // 1,024,000 / 102,400 = 10 and return 10000 ms.
                return Math.max(timeout * 2 / 3, 5 * 1000);
            }
            return Math.max(timeout, 5 * 1000);
        } else {
            return 5 * 1000;
        }
    }

    public final int getBytesPerSecond() {
        int usedBitrate = useAltBitrate ? preloadBitrate : bitrate;
        if (usedBitrate <= 0) {
            return -1;
        } else if (bufferSeconds <= 0) {
            return -1;
        }
        // bufferSeconds  > 0
        if (bufferSeconds < 5) {
            // The clamp writes back to the field, so after any call that reaches here
            // bufferSeconds stays within 5..300.
            bufferSeconds = 5;
        } else if (bufferSeconds > 300) {
            bufferSeconds = 300;
        }
        // The bitrate is clamped to 100..10000 only in this local copy.
        if (usedBitrate < 100) {
            usedBitrate = 100;
        } else if (usedBitrate > 10000) {
            usedBitrate = 10000;
        }
        return usedBitrate * bufferSeconds * 1024 / 8;
    }

    /**
     * 返回期望大小（bytes）,跳转位置改变bufferSize
     */
    public int getExpectedSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 558028)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 558028);
        }
        int usedBitrate = useAltBitrate ? preloadBitrate : bitrate;
        if (seekOffset < 0) {
            return -1;
        }
        if (usedBitrate > 0 && bufferSeconds > 0) {
            // Counts windows of bufferSeconds*1000 up to seekOffset, plus one; seekOffset 25000
            // with bufferSeconds 10 gives 3 windows, or 3,072,000 bytes at bitrate 800. The window
            // uses bufferSeconds before getBytesPerSecond clamps it.
            int beyond = seekOffset / (bufferSeconds * 1000) + 1;
            return getBytesPerSecond() * beyond;
        } else {
            return -1;
        }
    }

    public final int getAdjustedSize(int residue) {
        if (PatchProxy.isSupport(new Object[]{new Integer(residue)}, this, changeQuickRedirect, 9036379)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(residue)}, this, changeQuickRedirect, 9036379);
        } else {
            int offset = residue;
            final int bestBound = 5 * 1024 * 1024;
            // The result is the largest of residue, 5 MiB and minBufferKb*128 bytes.
            if (offset < bestBound) {
                offset = bestBound;
            }
            int bound = minBufferKb * 1024 / 8;
            if (offset < bound) {
                return bound;
            }
            return offset;
        }
    }

    public int getCacheSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15488723)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15488723);
        }
        final int cacheForSpace = 128 * 8 * 1024;// 1 M
        if (cacheSizeKb > 0) {
            // cacheSizeKb/8*1000 is capped at 1,048,576; for example, 800 gives 100,000.
            return Math.min(cacheSizeKb / 8 * 1000, cacheForSpace);
        }
        return cacheForSpace;
    }

    public void setSeekOffset(int offset) {
        // hasOffset is only set here; nothing in this class reads it.
        hasOffset = true;
        seekOffset = offset;
    }

    public Object getLock() {
        return lock;
    }

    public boolean isComplete() {
        return sourceComplete;
    }

    public void setBufferSeconds(int bufferSeconds) {
        this.bufferSeconds = bufferSeconds;
    }

    public void setUseAltBitrate(boolean useAltBitrate) {
        this.useAltBitrate = useAltBitrate;
    }

    public void setMinBufferKb(int minBufferKb) {
        this.minBufferKb = minBufferKb;
    }

    public void setCacheSizeKb(int cacheSizeKb) {
        this.cacheSizeKb = cacheSizeKb;
    }

    public void setComplete(boolean complete) {
        sourceComplete = complete;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setPreloadBitrate(int preloadBitrate) {
        if (PatchProxy.isSupport(new Object[]{new Integer(preloadBitrate)}, this, changeQuickRedirect, 1701123)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(preloadBitrate)}, this, changeQuickRedirect, 1701123);
            return;
        }
        // Any value of 200 or less, zero and negatives included, is stored as 850, so this setter
        // never stores a value at or below 200.
        if (preloadBitrate <= 200) {
            // 绝对低质量视频 always set 850
            preloadBitrate = 850;
        }
        this.preloadBitrate = preloadBitrate;
    }

}
