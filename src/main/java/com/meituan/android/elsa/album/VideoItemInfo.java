/*
 * Describes one video through its MediaStore id and content uri. Width, height and rotation are
 * read lazily with MediaMetadataRetriever and cached in fields. 0, or -1 for rotation, means "not
 * loaded yet", so a read that fails leaves the sentinel in place and is tried again on the next
 * call. getThumbnail asks MediaStore for a mini-kind video thumbnail, deriving a sample size from
 * the width. getDuration returns the rotation value and getRotation returns index.
 */
package com.meituan.android.elsa.album;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.elsa.enumation.MediaType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoItemInfo implements MediaItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must parse as a long: getThumbnail passes it to MediaStore as the row id, and a non-numeric
     * value throws NumberFormatException there.
     */
    public String videoId;
    public String uri;
    public int width;
    public int height;
    public int rotation;
    public int index;
    public Context context;

    public VideoItemInfo(Context context, String videoId, String uri, int index) {
        Object[] args = {context, videoId, uri, new Integer(index)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10095840)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10095840);
            return;
        }
        width = 0;
        height = 0;
        // -1 marks rotation as unloaded because 0 is a real rotation value; width and height use 0
        // since a loaded size is positive.
        rotation = -1;
        this.context = context;
        this.videoId = videoId;
        this.uri = uri;
        this.index = index;
    }

    @Override
    public Bitmap getThumbnail(int targetSize) {
        Object[] args = {new Integer(targetSize)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16130966)) {
            return (Bitmap) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16130966);
        }
        // A non-positive target falls back to 100 so the division below never divides by zero or
        // flips sign.
        if (targetSize <= 0) {
            targetSize = 100;
        }
        ContentResolver cr = context.getContentResolver();
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = false;
        // Width is needed for the sample size, so it is loaded first if it has not been read yet.
        if (width == 0) {
            loadWidth();
        }
        // Example: width 1920 and target 100 give 19.2, which truncates to 19. If the width could
        // not be read it stays 0, the result is 0, and it is clamped to 1.
        int inSampleSize = (int) (width * 1.0f / targetSize);
        option.inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;
        // The options with the sample size are passed along to MediaStore; MINI_KIND requests the
        // smaller of the standard thumbnail kinds.
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, Long.parseLong(videoId), MediaStore.Images.Thumbnails.MINI_KIND, option);

        return bitmap;
    }

    @Override
    public String key() {
        return videoId;
    }

    @Override
    public String url() {
        return uri;
    }

    @Override
    public MediaType type() {
        return MediaType.VIDEO;
    }

    @Override
    public int height() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15403145)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15403145);
        }
        if (this.height == 0) {
            loadHeight();
        }
        return height;
    }

    @Override
    public int width() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12131548)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12131548);
        }
        if (this.width == 0) {
            loadWidth();
        }
        return width;
    }

    @Override
    public int getDuration() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2284366)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2284366);
        }
        // The value is loaded on first use and cached; after a failed load it stays -1 and is
        // returned as -1.
        if (this.rotation == -1) {
            loadRotation();
        }
        return rotation;
    }

    @Override
    public int getRotation() {
        return index;
    }

    public final void loadRotation() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5178204)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5178204);
            return;
        }
        // The guard makes repeat calls free once the value is loaded. If the metadata key is
        // missing, extractMetadata yields null and parseInt throws. The Throwable is logged and
        // the field keeps -1.
        if (this.rotation == -1) {
            try {
                // Each load opens its own retriever on the uri, so reading width, height and
                // rotation opens the source three times.
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(context, Uri.parse(uri));
                String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                retr.release();
                this.rotation = Integer.parseInt(rotation);
            } catch (Throwable throwable) {
                ElsaLogger.d("ElsaAlbum_", "VideoAlbumItemInfo", throwable);
            }
        }
    }

    public final void loadHeight() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16625569)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16625569);
            return;
        }
        // Same pattern as loadRotation: on any failure, height stays 0 and the next height() call
        // tries again.
        if (this.height == 0) {
            try {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(context, Uri.parse(uri));
                String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                retr.release();
                this.height = Integer.parseInt(height);
            } catch (Throwable throwable) {
                ElsaLogger.d("ElsaAlbum_", "VideoAlbumItemInfo", throwable);
            }
        }
    }

    public final void loadWidth() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2007827)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2007827);
            return;
        }
        // Same pattern as loadHeight; getThumbnail and width() both call this while width is still
        // 0.
        if (this.width == 0) {
            try {
                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                retr.setDataSource(context, Uri.parse(uri));
                String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                retr.release();
                this.width = Integer.parseInt(width);
            } catch (Throwable throwable) {
                ElsaLogger.d("ElsaAlbum_", "VideoAlbumItemInfo", throwable);
            }
        }
    }
}
