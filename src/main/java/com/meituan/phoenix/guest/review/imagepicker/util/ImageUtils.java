package com.meituan.phoenix.guest.review.imagepicker.util;

import android.media.ExifInterface;
import android.net.Uri;

/** What a local picture's file says of it. */
public class ImageUtils {
    /** The degrees the picture's camera turned it by, from its EXIF orientation; 0 when it says none. */
    public static int getRotateDegree(String path) {
        try {
            String file = path.startsWith("file:") ? Uri.parse(path).getPath() : path;
            switch (new ExifInterface(file).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
