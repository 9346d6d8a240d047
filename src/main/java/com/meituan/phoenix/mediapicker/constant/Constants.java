package com.meituan.phoenix.mediapicker.constant;

/**
 * Shared picker settings. The fields are mutable statics, not constants, so a write here changes
 * the value for every reader.
 */
public final class Constants {

    public static String selectedPhotosKey = "SELECTED_PHOTOS";

    public static int maxSelectCount = 1000;

    /** The request code of a pick started without a callback; the paths come back under selectedPhotosKey. */
    public static int REQUEST_CODE_PICK = 909;

    public @interface ImageLoaderType {}

    public @interface BitmapConfig {}

    public @interface OperateMode {}
}
