package com.sankuai.meituan.android.knb.image;

/**
 * The "data" of an image upload reply (no field is read by the code in the build).
 */
public class ImageUploadServiceData {
}
