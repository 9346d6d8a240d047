/*
 * Describes one image by a key and a content URI string, and loads its thumbnail, pixel size and
 * EXIF-based rotation through a content resolver that Privacy creates with
 * ConfigKeys.businessToken. getDuration reads the EXIF orientation and maps it to degrees and a
 * mirror flag. getThumbnail calls it after loading the bitmap so the result can be rotated. Size
 * and rotation are kept in fields, where -1 in rotationDegrees marks rotation as not yet read.
 */
package com.meituan.android.elsa.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Size;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.edfu.utils.ImageUtils;
import com.meituan.android.elsa.album.utils.ConfigKeys;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.elsa.enumation.MediaType;

import java.io.IOException;

public class ImageAlbumItemInfo implements MediaItem {
    public Context context;
    public String itemKey;
    public String uri;
    public Size imageSize;
    /**
     * Stays -1 if the EXIF read in getDuration throws; ORIENTATION_UNDEFINED is 0, so -1 does not
     * match it.
     */
    public int exifOrientation = -1;
    /**
     * getDuration checks for -1 here. After a failed read, exifToRotation passes -1 through, so
     * the next call reads the EXIF again.
     */
    public int rotationDegrees = -1;
    /**
     * Set by exifToRotation, true only for the four mirrored orientations, and passed to
     * rotateBitmap together with the degrees.
     */
    public boolean rotated = false;

    public ImageAlbumItemInfo(Context context, String key, String uri) {
        this.context = context;
        this.itemKey = key;
        this.uri = uri;
    }

    @Override
    public String key() {
        return itemKey;
    }

    @Override
    public MediaType type() {
        return MediaType.IMAGE;
    }

    @Override
    public String url() {
        return uri;
    }

    @Override
    public Bitmap getThumbnail(int size) {
        Bitmap reap = null;
        try {
            // A size of zero or less falls back to 100, so a caller passing 0 still gets a
            // thumbnail.
            if(size <= 0){
                size = 100;
            }
            reap = ImageUtils.loadThumbnail(Uri.parse(this.uri), Privacy.createContentResolver(context, ConfigKeys.businessToken), size);
        } catch (IOException e) {
            ElsaLogger.d("ElsaAlbum_", "ImageAlbumItemInfo", e);
            return null;
        }
        // Reads the EXIF orientation so the thumbnail can be corrected below
        getDuration();
        // A null bitmap, or an orientation of ORIENTATION_UNDEFINED (0), returns the loaded result
        // without rotating it.
        if (reap != null && this.exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
            return ImageUtils.rotateBitmap(reap, this.rotationDegrees, this.rotated);
        }
        return reap;
    }

    @Override
    public int getDuration() {
        // Cached path: returns the stored degrees without reading the EXIF again.
        if (this.rotationDegrees != -1) {
            return this.rotationDegrees;
        }

        try {
            this.exifOrientation =
                    ImageUtils.readExifOrientation(Uri.parse(this.uri), Privacy.createContentResolver(context, ConfigKeys.businessToken));
        } catch (Exception e) {
            ElsaLogger.d("ElsaAlbum_", "ImageAlbumItemInfo", e);
        }

        this.rotationDegrees = exifToRotation(this.exifOrientation);
        return applyOrientation(this.exifOrientation, this.rotationDegrees);
    }

    /**
     * Only TRANSVERSE and TRANSPOSE change the result, to 90 and 270. Any other orientation
     * returns rotationDegrees unchanged.
     */
    public final int applyOrientation(int exifOrientation, int rotationDegrees) {
        int effectiveRotation = rotationDegrees;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_TRANSVERSE:
                effectiveRotation = 90;
                break;

            case ExifInterface.ORIENTATION_TRANSPOSE:
                effectiveRotation = 270;
                break;
        }

        return effectiveRotation;
    }

    // Mirrored orientations set the flag and map to a rotation; any other value is returned unchanged
    public final int exifToRotation(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                rotated = true;
                return 180;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                rotated = true;
                return 90;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                rotated = true;
                return -90;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                rotated = true;
                return 0;
            default:
                rotated = false;
                return exifOrientation;
        }
    }

    public final void loadSize() {
        if (imageSize == null) {
            try {
                imageSize =
                        ImageUtils.readImageSize(Uri.parse(this.uri), Privacy.createContentResolver(context, ConfigKeys.businessToken));
                // A null size becomes 0x0, so height and width never see null. A failed load is
                // not retried, because imageSize is then non-null.
                if (imageSize == null) {
                    imageSize = new Size(0, 0);
                }
            } catch (Throwable e) {
                ElsaLogger.d("ElsaAlbum_", "ImageAlbumItemInfo", e);
                imageSize = new Size(0, 0);
            }
        }
    }

    @Override
    public int height() {
        if (imageSize == null) {
            loadSize();
        }
        return imageSize.getHeight();
    }

    @Override
    public int width() {
        if (imageSize == null) {
            loadSize();
        }
        return imageSize.getWidth();
    }

    @Override
    public int getRotation() {
        // Always 0, whatever the EXIF orientation.
        return 0;
    }
}
