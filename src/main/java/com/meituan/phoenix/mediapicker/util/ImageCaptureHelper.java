/*
 * Launches the system camera or a crop screen for an Activity and turns the results that come back
 * to onActivityResult into a local file path. startCapture creates the output file and keeps it
 * and its URI in static fields. handleActivityResult reads those fields for a camera result, or
 * passes the image to buildCropIntent and relaunches with request code 913. That 913 branch then
 * reads back cropOutputUri. Because this state is static, only the latest capture and crop are
 * tracked.
 */
package com.meituan.phoenix.mediapicker.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class ImageCaptureHelper {
    /**
     * When a Robust patch is installed, each method below hands its arguments to PatchProxy and
     * returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by each startCapture call and read by the 912 branch of handleActivityResult, so a later
     * capture replaces an earlier one.
     */
    public static File cameraFile;
    public static Uri cameraUri;

    /**
     * Written by every buildCropIntent call and read only by the 913 branch, so it refers to the
     * last crop intent built.
     */
    public static Uri cropOutputUri;

    /**
     * Returns the file the camera will write to. It returns null, without starting anything, when
     * activity is null or no installed app handles the capture action.
     */
    public static File startCapture(Activity activity, boolean isVideo, String cachePath, int requestCode) {
        Object[] args = {activity, Byte.valueOf(isVideo ? (byte) 1 : (byte) 0), cachePath, Integer.valueOf(requestCode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, 11297202)) {
            return (File) PatchProxy.accessDispatch(args, null, changeQuickRedirect2, 11297202);
        } else if (activity == null) {
            return null;
        } else {
            Intent intent = new Intent(
                    isVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            // Starting an intent that no app resolves would throw ActivityNotFoundException, so a
            // short toast is shown instead.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                Toast.makeText(activity.getApplicationContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
                return null;
            }

            // 创建临时文件
            cameraFile = MediaPickerUtils
                    .createOutputFile(TextUtils.isEmpty(cachePath) ? MediaPickerUtils.getMediaCacheDir() : cachePath, true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", cameraFile);
            } else {
                cameraUri = Uri.fromFile(cameraFile);
            }

            // 授予临时文件的读取权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // 设置output
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // The outcome arrives in onActivityResult under requestCode. handleActivityResult
            // treats it as a camera result only when that code is 912.
            activity.startActivityForResult(intent, requestCode);
            return cameraFile;
        }
    }

    /**
     * Gives null for any resultCode other than RESULT_OK and for unknown request codes. With
     * isCrop true, the 912 and 910 branches return null and start the crop screen instead, so the
     * path comes with the later 913 result.
     */
    public static String handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent,
                                              boolean isCrop, int width, int height, int aspectX, int aspectY) {
        Object[] args = {activity, Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent,
                isCrop ? (byte) 1 : (byte) 0, Integer.valueOf(width), Integer.valueOf(height),
                Integer.valueOf(aspectX), Integer.valueOf(aspectY)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, 3214606)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect2, 3214606);
        }

        String resultPath = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 912:
                    // cameraUri stays null until startCapture has run; such a result is ignored.
                    if (cameraUri != null) {
                        if (isCrop) {
                            Intent buildCropIntent = buildCropIntent(activity, cameraUri,
                                    width, height, aspectX, aspectY);
                            if (buildCropIntent != null &&
                                    buildCropIntent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivityForResult(buildCropIntent, 913);
                            }
                        } else {
                            resultPath = cameraFile.getAbsolutePath();
                        }

                        // The captured file is scanned into the media store whether or not it is
                        // sent to cropping.
                        MediaPickerUtils.scanMediaFile(activity, cameraFile.getPath());
                        break;
                    }
                    break;
                case 910:
                    Uri data = intent.getData();
                    if (isCrop) {
                        Intent buildCropIntent = buildCropIntent(activity, data,
                                width, height, aspectX, aspectY);
                        if (buildCropIntent != null &&
                                buildCropIntent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivityForResult(buildCropIntent, 913);
                        }
                    } else {
                        resultPath = MediaPickerUtils.getPathFromUri(activity, data);
                    }
                    break;
                case 913:
                    if (cropOutputUri != null) {
                        File file = new File(cropOutputUri.getPath());
                        if (file.exists()) {
                            resultPath = file.getAbsolutePath();
                        }
                    }
                    break;
            }
            return resultPath;
        }
        return null;
    }

    /**
     * Non-cropping shortcut: isCrop is false, so the zero size and aspect arguments are never
     * read.
     */
    public static String getResultPath(Activity activity, int requestCode, int resultCode, Intent intent) {
        Object[] args = {activity, Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, 2920402)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect2, 2920402);
        }

        return handleActivityResult(activity, requestCode, resultCode, intent,
                false, 0, 0, 0, 0);
    }

    /**
     * Returns null when activity or uri is null. Otherwise it returns a crop intent that writes to
     * a new timestamped JPEG in the pictures directory and records that target in cropOutputUri.
     */
    public static Intent buildCropIntent(Activity activity, Uri uri, int width, int height,
                                         int aspectX, int aspectY) {
        Object[] args = {activity, uri, Integer.valueOf(width), Integer.valueOf(height),
                Integer.valueOf(aspectX), Integer.valueOf(aspectY)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect2, 13329066)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect2, 13329066);
        }

        if (activity != null && uri != null) {
            // On N and later, a non-content source, such as the file URI of a pre-N capture, is
            // converted to a content URI; content URIs pass through unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    !TextUtils.equals(uri.getScheme(), "content")) {
                uri = MediaPickerUtils.getUriFromPath(activity, uri.getPath());
            }
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");

            // Example: aspectX = aspectY = 1 on a device whose manufacturer is HUAWEI is sent as
            // 9998 and 9999. Non-square ratios are sent as given.
            if (aspectX != 0 &&
                    aspectX == aspectY &&
                    Build.MANUFACTURER.equals("HUAWEI")) {
                aspectX = 9998;
                aspectY = 9999;
            }

            // The output size is sent only when both sides are non-zero: width 800 with height 0
            // sends neither. The aspect extras, by contrast, go out when either value is non-zero.
            if (width != 0 && height != 0) {
                intent.putExtra("outputX", width);
                intent.putExtra("outputY", height);
            }
            if (aspectX != 0 || aspectY != 0) {
                intent.putExtra("aspectX", aspectX);
                intent.putExtra("aspectY", aspectY);
            }

            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);

            //裁剪图片存储的路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Named by the current time in milliseconds, so every call targets a new file and
            // replaces the URI that the 913 branch will read.
            cropOutputUri = Uri.parse("file:///" + MediaPickerUtils.getPicturesDir(activity) +
                    File.separator + System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", false);
            return intent;
        }
        return null;
    }
}
