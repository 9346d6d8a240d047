/*
 * Decodes GIF frames through a GifInfoHandle built from the image bytes, and keeps a
 * BitmapFactory-decoded first frame in the shared memory cache under the source path that
 * setSource supplies. Callers call read with the bytes, then repeatedly advanceFrame and
 * decodeFrame; read resets the index to -1, so a decodeFrame before the first advanceFrame returns
 * null. Each decodeFrame renders into one reused ARGB_8888 bitmap, so the returned bitmap is
 * overwritten by the next decode. The status field holds 2 after a failed read, 1 after a frame
 * error, 4 after clear and 0 otherwise; decodeFrame and getFirstFrame are synchronized on the
 * instance.
 */
package com.dianping.imagemanager.animated.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dianping.gryphon.v2.memory.resource.CacheResource;
import com.dianping.imagemanager.animated.AnimatedFrameDecoder;
import com.dianping.imagemanager.image.cache.CachePolicy;
import com.dianping.imagemanager.image.cache.memory.ResourceMemoryCache;
import com.dianping.imagemanager.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GifImageDecoder implements AnimatedFrameDecoder {
    public static final String TAG = "a";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Render target created on the first decode at the size read recorded; clear drops it so a new
     * image gets a fresh bitmap.
     */
    public Bitmap cachedFrame;
    /**
     * -1 means no frame selected yet; advanceFrame moves it before each decode.
     */
    public int currentFrameIndex;
    public GifInfoHandle handle;
    public int height;
    public int status;
    /**
     * Weak, so the first-frame bitmap can be collected; getFirstFrame then falls back to the
     * memory cache.
     */
    public WeakReference<Bitmap> firstFrameRef;
    public int frameCount;
    public String sourcePath;
    public int width;

    public GifImageDecoder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6867167)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6867167);
            return;
        }
        this.currentFrameIndex = -1;
        this.width = 0;
        this.height = 0;
    }

    public final Bitmap createFrameBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14303738)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14303738);
        }
        return Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void advanceFrame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3817746)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3817746);
        } else {
            // Wraps to the first frame: with 3 frames, index 2 becomes 0, and -1 also becomes 0.
            this.currentFrameIndex = (this.currentFrameIndex + 1) % getFrameCount();
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2877464)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2877464);
            return;
        }
        // Recycles the previous handle; the field itself stays set until read replaces it.
        if (this.handle != null) {
            this.handle.recycle();
        }
        this.status = 4;
        this.cachedFrame = null;
        this.firstFrameRef = null;
    }

    @Override
    public int getCurrentFrameDelay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6290581)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6290581)).intValue();
        } else if (getFrameCount() <= 0 || this.currentFrameIndex < 0) {
            return 0;
        } else {
            return getFrameDelay(this.currentFrameIndex);
        }
    }

    @Override
    public int getCurrentFrameIndex() {
        return this.currentFrameIndex;
    }

    @Override
    public String getDecoderName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11602346)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11602346);
        }
        return "gifdecode.native";
    }

    @Override
    public int getFrameCount() {
        // Frame count recorded at read, reported only while a handle exists.
        if (this.handle != null) {
            return this.frameCount;
        } else {
            return 0;
        }
    }

    public int getFrameDelay(int frameIndex) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(frameIndex)}, this, changeQuickRedirect, 16189473)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(frameIndex)}, this, changeQuickRedirect, 16189473)).intValue();
        } else if (this.handle != null && frameIndex >= 0) {
            return this.handle.getFrameDuration(frameIndex);
        } else {
            return 0;
        }
    }

    @Override
    public synchronized Bitmap getFirstFrame() {
        Bitmap bitmap = null;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11230311)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11230311);
        } else if (this.firstFrameRef != null && this.firstFrameRef.get() != null) {
            return (Bitmap) this.firstFrameRef.get();
        } else {
            CacheResource frameCacheResource = ResourceMemoryCache.getInstance().getFromCache(this.sourcePath, CachePolicy.DEFAULT, false, false, true, false, 0, 0, 5);
            if (frameCacheResource != null) {
                bitmap = (Bitmap) frameCacheResource.getResource();
            }
            return bitmap;
        }
    }

    @Override
    public int getHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8412900)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8412900)).intValue();
        } else if (this.handle != null) {
            return this.handle.getHeight();
        } else {
            return 0;
        }
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public int getWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 46286)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 46286)).intValue();
        } else if (this.handle != null) {
            return this.handle.getWidth();
        } else {
            return 0;
        }
    }

    @Override
    public synchronized Bitmap decodeFrame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8631038)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8631038);
        }
        // Index -1 means advanceFrame has not run since read or rewind2.
        if (this.frameCount <= 0 || this.currentFrameIndex < 0) {
            LogUtil.debug(TAG, "Unable to decode frame, frameCount=" + this.frameCount + ", framePointer=" + this.currentFrameIndex);
            this.status = 1;
        }
        // Status 1 or 2 stays set after this return, so later calls also return null until a
        // successful read resets it.
        if (this.status == 1 || this.status == 2) {
            LogUtil.debug(TAG, "Unable to decode frame, status=" + this.status);
            return null;
        }
        this.status = 0;
        // Allocated once and reused, so every returned frame is the same Bitmap object.
        if (this.cachedFrame == null) {
            this.cachedFrame = createFrameBitmap();
        }
        this.handle.renderFrame(this.cachedFrame);
        return this.cachedFrame;
    }

    @Override
    public void rewind2() {
        // The next advanceFrame then lands on frame 0.
        this.currentFrameIndex = -1;
    }

    @Override
    public void setSource(String path) {
        this.sourcePath = path;
    }

    @Override
    public int read(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 222541)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 222541)).intValue();
        }
        try {
            // Clearing first recycles the old handle and drops the old cached frame, which may
            // have another size.
            clear();
            // Runs before the handle is built, so the first frame is cached even if building the
            // handle then throws.
            cacheFirstFrame(data);
            ByteBuffer directBuffer = ByteBuffer.allocateDirect(data.length);
            directBuffer.put(data);
            ((Buffer) directBuffer).rewind();
            this.handle = new GifInfoHandle(directBuffer);
            this.width = this.handle.getWidth();
            this.height = this.handle.getHeight();
            this.frameCount = this.handle.getFrameCount();
            this.currentFrameIndex = -1;
            this.status = 0;
        } catch (Throwable throwable) {
            this.status = 2;
            return 2;
        }
        return 0;
    }

    public final void cacheFirstFrame(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 3486268)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 3486268);
        } else if (this.firstFrameRef == null || this.firstFrameRef.get() == null) {
            Bitmap firstFrame = null;
            CacheResource cacheResource = ResourceMemoryCache.getInstance().getFromCache(this.sourcePath, CachePolicy.DEFAULT, false, false, true, false, 0, 0, 5);
            if (cacheResource != null) {
                firstFrame = (Bitmap) cacheResource.getResource();
            }
            if (firstFrame == null) {
                try {
                    // For GIF data BitmapFactory yields the first frame; a null result makes
                    // getWidth throw, which the catch turns into a warning with nothing cached.
                    firstFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
                    ResourceMemoryCache.getInstance().put(this.sourcePath, CachePolicy.DEFAULT, firstFrame, true, firstFrame.getWidth(), firstFrame.getHeight());
                } catch (Exception e) {
                    LogUtil.warn(TAG, "can't decode first frame using BitmapFactory");
                }
            }
            if (firstFrame != null) {
                // Held weakly; the memory cache entry is what outlives collection.
                this.firstFrameRef = new WeakReference<>(firstFrame);
            }
        }
    }
}
