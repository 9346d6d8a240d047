/*
 * Loads image files and drawable resources into bitmaps that fit a requested size, and re-encodes
 * files as JPEG under a byte budget for upload. loadCompressedImage first asks
 * isCompressionNotNeeded whether the file can go out as its raw bytes. Otherwise it calls
 * decodeFileWithRetry, which calls decodeSampledFile with halved sizes while decoding runs out of
 * memory. decodeSampledFile reads the bounds with getImageSize, fits them into the request with
 * calculateScaledSize and picks a power-of-two sample with calculateSampleSize, then scales the
 * result and applies the rotation from getExifRotation. Resources follow the same chain through
 * loadResourceBitmap and decodeResourceBitmap, and every static method first checks
 * PatchProxy.isSupport, returning what PatchProxy.accessDispatch gives instead of running its body
 * when that check passes.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.phoenix.model.image.ImageUploadResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Shared hook read by the PatchProxy check at the head of each static method; when that check
     * passes, the method returns the dispatched value and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Floor for the width in the out-of-memory retry of loadCompressedImage: halving stops once
     * the requested width is no longer above 640.
     */
    private static final float MIN_REQ_WIDTH = 640;
    /**
     * With a floor of zero, height never ends the retry on its own, since any positive halved
     * height stays above it.
     */
    private static final float MIN_REQ_HEIGHT = 0;

    /**
     * Reads the whole file into an array sized by FileInputStream.available() with a single read
     * call. The result is null when the file can't be opened or available() throws, since the
     * buffer is only allocated after both succeed; errors are printed, not thrown.
     */
    @Nullable
    public static byte[] readFileBytes(@NonNull File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 2416549)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 2416549);
        }
        FileInputStream fis = null;
        byte[] buffer = null;
        try {
            fis = new FileInputStream(file);
            int len = fis.available();
            buffer = new byte[len];
            fis.read(buffer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    /**
     * Builds a result that is returned on every path. On success data holds either the file's own
     * bytes or a JPEG re-encoding, and type and quality hold the original width and height. On
     * failure data stays unset and rotation, fileName and mimeType carry a failure value, the
     * error text and a user message. Quality outside 1 to 99 is treated as 100.
     */
    @NonNull
    public static ImageUploadResult loadCompressedImage(@NonNull File file,
                                                        long maxSize,
                                                        int reqWidth,
                                                        int reqHeight,
                                                        int quality) {
        if (PatchProxy.isSupport(new Object[]{file, new Long(maxSize), new Integer(reqWidth), new Integer(reqHeight), new Integer(quality)}, null, changeQuickRedirect, 4552612)) {
            return (ImageUploadResult) PatchProxy.accessDispatch(new Object[]{file, new Long(maxSize), new Integer(reqWidth), new Integer(reqHeight), new Integer(quality)}, null, changeQuickRedirect, 4552612);
        }
        ImageUploadResult result = new ImageUploadResult();

        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;

        try {

            // On this path the original bytes go out untouched, so width and height are the stored
            // dimensions; isCompressionNotNeeded only passes files whose EXIF rotation is zero.
            if (isCompressionNotNeeded(file, maxSize, reqWidth, reqHeight)) {
                int[] sizePair = getImageSize(file);
                result.data = readFileBytes(file);
                result.width = sizePair[0];
                result.height = sizePair[1];
                result.fileSize = file.length();
                result.type = sizePair[0];
                result.quality = sizePair[1];
            } else {

                // Original dimensions are read before decoding so they can be reported in type and
                // quality on both the success and the failure branch below.
                int[] sizePair = getImageSize(file);

                int origWidth = sizePair[0];
                int origHeight = sizePair[1];

                /// load file
                LoadResult loadResult = decodeFileWithRetry(file,
                                                            reqWidth,
                                                            reqHeight,
                                                            Bitmap.Config.ARGB_8888,
                                                            MIN_REQ_WIDTH,
                                                            MIN_REQ_HEIGHT);

                // decodeFileWithRetry as shown never returns null; the empty LoadResult is a guard
                // that sends a null into the failure branch instead of dereferencing it.
                if (loadResult == null) {
                    loadResult = new LoadResult();
                }

                bitmap = loadResult.bitmap;

                /// compress bitmap
                if (bitmap != null) {
                    baos = new ByteArrayOutputStream();
                    // Quality outside 1 to 99 falls back to 100, so quality 0 and quality 150 both
                    // encode at 100 on the first pass.
                    int q = quality > 0 && quality < 100 ? quality : 100;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, q, baos);

                    // The budget loop runs only with a positive maxSize; a maxSize of zero or less
                    // keeps the first encoding whatever its size.
                    if (maxSize > 0 && baos.toByteArray().length > maxSize) {
                        if (quality <= 0 || quality > 100) {
                            q = 100;
                        } else {
                            q = quality;
                        }

                        // Each pass re-encodes the same bitmap ten points lower. With quality 85
                        // and an image that never fits, passes run at 75, 65 and so on down to 5,
                        // then q becomes -5 and one last pass encodes at 0, after which q > 0 ends
                        // the loop.
                        while (baos.toByteArray().length > maxSize && q > 0) {
                            baos.reset();
                            q -= 10;
                            bitmap.compress(Bitmap.CompressFormat.JPEG, q >= 0 ? q : 0, baos);
                        }

                        // Once q has reached zero or below, the buffer is cleared, so data comes
                        // back as an empty array whenever the loop walked q down that far.
                        if (q <= 0) {
                            baos.reset();
                        }
                    }

                    // Width and height come from the decoded bitmap, so they reflect scaling and
                    // any EXIF rotation; they must be read here because the finally block recycles
                    // the bitmap.
                    result.width = bitmap.getWidth();
                    result.height = bitmap.getHeight();
                    result.data = baos.toByteArray();
                    result.fileSize = file.length();
                    result.type = origWidth;
                    result.quality = origHeight;
                } else {
                    // The LoadResult's error text and message are copied out, with fixed fallbacks
                    // when either is null; rotation gets the same value that the catch block below
                    // sets.
                    result.rotation = 10020;
                    result.fileName = loadResult.error != null ? loadResult.error.toString() : "can not load bitmap";
                    result.mimeType = loadResult.message != null ? loadResult.message : "图片加载失败(T_T)";
                    result.fileSize = file.length();
                    result.quality = origHeight;
                    result.type = origWidth;
                }
            }
        } catch (Throwable e) {
            result.rotation = 10020;
            result.fileName = e.toString();
            result.mimeType = "图片加载失败";
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The bitmap is recycled only after its bytes and size have been copied into result,
            // so the returned result never holds it.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        return result;
    }

    /**
     * Returns {width, height}, reading only the header where it can. The array stays {0, 0} if the
     * file can't be opened. When the fallback full decode also yields no bitmap, the null
     * dereference is caught and the negative header values are returned.
     */
    @NonNull
    public static int[] getImageSize(@NonNull File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 6706890)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 6706890);
        }

        int[] size = new int[2];
        FileInputStream fis = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight from the header and returns no
            // bitmap.
            options.inJustDecodeBounds = true;
            fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();
            size[0] = options.outWidth;
            size[1] = options.outHeight;
            // A negative size means the header decode failed, so a full decode is tried as a
            // fallback; it costs a whole bitmap's memory, which is recycled right after measuring.
            if (size[0] < 0 || size[1] < 0) {

                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                size[0] = bitmap.getWidth();
                size[1] = bitmap.getHeight();
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return size;
    }

    /**
     * Maps the EXIF orientation tag to degrees. Only the plain 90, 180 and 270 rotations give a
     * non-zero value. Every other tag value, including mirrored ones, gives 0, as do a missing
     * tag, an unreadable file and any exception.
     */
    public static int getExifRotation(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, 8425129)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect, 8425129);
        }
        try {
            if (filePath.startsWith("file://") || filePath.startsWith("FILE://")) {
                Uri uri = Uri.parse(filePath);
                filePath = uri.getPath();
            }

            ExifInterface ei = new ExifInterface(filePath);
            String orientation = ei.getAttribute(ExifInterface.TAG_ORIENTATION);

            if (!TextUtils.isEmpty(orientation)) {
                int theOrientation = Integer.parseInt(orientation);
                switch (theOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;

                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        return 0;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * True means the file can be uploaded as is. The file must be within maxFileSize bytes and
     * within the dimension limits, and it must carry no EXIF rotation.
     */
    public static boolean isCompressionNotNeeded(@NonNull File file,
                                                 long maxFileSize,
                                                 int maxWidth,
                                                 int maxHeight) {
        if (PatchProxy.isSupport(new Object[]{file, new Long(maxFileSize), new Integer(maxWidth), new Integer(maxHeight)}, null, changeQuickRedirect, 15185083)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{file, new Long(maxFileSize), new Integer(maxWidth), new Integer(maxHeight)}, null, changeQuickRedirect, 15185083);
        }
        try {
            if (file.length() > maxFileSize) {
                return false;
            } else {

                int[] sizePair = getImageSize(file);

                // Both limits must be positive to apply; otherwise a fixed 10000-pixel cap is
                // used, so maxWidth 1080 with maxHeight 0 lets a 4000x3000 image pass this check.
                if (maxWidth > 0 && maxHeight > 0) {
                    if (sizePair[0] > maxWidth || sizePair[1] > maxHeight) {
                        return false;
                    }
                } else {
                    if (sizePair[0] > 10000 || sizePair[1] > 10000) {
                        return false;
                    }
                }

                // Any non-zero rotation forces the decode path, where decodeSampledFile applies
                // the rotation to the pixels.
                int exifOrientation = getExifRotation(file.getPath());
                if (exifOrientation != 0) {
                    return false;
                } else {
                    return true;
                }
            }

        } catch (Exception ignored) {
        }

        // Reached only when a check above throws, so a file that can't be inspected is reported as
        // needing no compression.
        return true;
    }

    /**
     * Returns the largest power of two not above the smaller of the two reduction ratios, and
     * never less than 1. For example, 4000x3000 to 1000x800 gives ratios 4 and 3.75, so the result
     * is 2, while 4000x3000 to 1000x750 gives 4. Taking the smaller ratio and rounding down keeps
     * both decoded sides at or above the target, so any later step only shrinks.
     */
    public static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(srcWidth), new Integer(srcHeight), new Integer(dstWidth), new Integer(dstHeight)}, null, changeQuickRedirect, 286791)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(srcWidth), new Integer(srcHeight), new Integer(dstWidth), new Integer(dstHeight)}, null, changeQuickRedirect, 286791);
        }
        double ratio = Math.min((double) srcWidth / dstWidth, (double) srcHeight / dstHeight);

        float powerOfTwo = 1;
        while (powerOfTwo * 2 <= ratio) {
            powerOfTwo *= 2;
        }

        return (int) powerOfTwo;
    }

    /**
     * <pre>
     * 获取下次加载的缩小尺寸
     * 如果高度和宽度都小于最大宽高限制，则直接使用该高度
     * 如果高度或宽度大于最大宽高限制，则取最大宽高限制加载，按照等比例缩放的比例缩放宽度和高度
     * </pre>
     *
     * @param srcWidth     原始宽度
     * @param srcHeight    原始高度
     * @param maxDstWidth  最大宽度限制
     * @param maxDstHeight 最大高度限制
     * @return 新的按照等比缩放加载的宽高
     */
    @NonNull
    public static int[] calculateScaledSize(float srcWidth,
                                            float srcHeight,
                                            float maxDstWidth,
                                            float maxDstHeight) {
        if (PatchProxy.isSupport(new Object[]{new Float(srcWidth), new Float(srcHeight), new Float(maxDstWidth), new Float(maxDstHeight)}, null, changeQuickRedirect, 8064614)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{new Float(srcWidth), new Float(srcHeight), new Float(maxDstWidth), new Float(maxDstHeight)}, null, changeQuickRedirect, 8064614);
        }
        int dstWidth;
        int dstHeight;

        // Only a source larger than the box on some axis is scaled; smaller images keep their size
        // and are never enlarged.
        if (srcHeight > maxDstHeight || srcWidth > maxDstWidth) {
            final float srcAspect = srcWidth / srcHeight;
            final float dstAspect = maxDstWidth / maxDstHeight;
            // For example, 4000x3000 into a 1080x1920 box gives a source aspect of 1.33, above the
            // box aspect of 0.56, so the width is pinned to 1080 and the height becomes
            // 1080/4000*3000 = 810; results are truncated to int.
            if (srcAspect < dstAspect) {
                dstWidth = (int) ((maxDstHeight / srcHeight) * srcWidth);
                dstHeight = (int) maxDstHeight;
            } else if (srcAspect > dstAspect) {
                dstWidth = (int) maxDstWidth;
                dstHeight = (int) ((maxDstWidth / srcWidth) * srcHeight);
            } else {
                dstWidth = (int) maxDstWidth;
                dstHeight = (int) maxDstHeight;
            }
        } else {
            dstWidth = (int) srcWidth;
            dstHeight = (int) srcHeight;
        }

        return new int[]{dstWidth, dstHeight};
    }

    /**
     * Decodes a raw resource in RGB_565, fitted to reqWidth x reqHeight while keeping its aspect.
     * The bitmap goes in first, which is null on failure, and second holds the exception or
     * OutOfMemoryError when one was caught.
     */
    public static Pair2<Bitmap, Throwable> decodeResourceBitmap(@NonNull Context context,
                                                                int resourceId,
                                                                int reqWidth,
                                                                int reqHeight) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(resourceId), new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, 5037137)) {
            return (Pair2<Bitmap, Throwable>) PatchProxy.accessDispatch(new Object[]{context, new Integer(resourceId), new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, 5037137);
        }

        InputStream is = null;

        Pair2<Bitmap, Throwable> build = new Pair2<>(null, null);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        //优化内存，只decode图片宽高信息
        try {

            // With no limit on either axis, the resource is decoded once at full size.
            if (reqWidth == 0 && reqHeight == 0) {
                //直接返回原图没有宽高限制，只有内存限制
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                is = context.getResources().openRawResource(resourceId);
                build.first = BitmapFactory.decodeStream(is, null, opts);
                is.close();
            } else {
                opts.inJustDecodeBounds = true;
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                is = context.getResources().openRawResource(resourceId);
                // The bounds pass consumes the stream, so the resource is opened again for the
                // real decode.
                BitmapFactory.decodeStream(is, null, opts);
                is.reset();
                is.close();

                int origWidth = opts.outWidth;
                int origHeight = opts.outHeight;

                // A limit of 0 leaves that axis unbounded.
                int[] scaledSize = calculateScaledSize(origWidth,
                                                       origHeight,
                                                       reqWidth > 0 ? reqWidth : origWidth,
                                                       reqHeight > 0 ? reqHeight : origHeight);
                int dstWidth = scaledSize[0];
                int dstHeight = scaledSize[1];
                opts.inJustDecodeBounds = false;

                // Sampling keeps the decoded bitmap near the target size; the exact size is
                // reached by the scale below.
                opts.inSampleSize = calculateSampleSize(origWidth, origHeight, dstWidth, dstHeight);
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                is = context.getResources().openRawResource(resourceId);
                Bitmap tmp = BitmapFactory.decodeStream(is, null, opts);
                is.close();

                // Only a bitmap still larger than the target is scaled with filtering, and the
                // sampled copy is then recycled; a smaller one is returned as decoded.
                if (tmp != null && (tmp.getWidth() > dstWidth || tmp.getHeight() > dstHeight)) {
                    build.first = Bitmap.createScaledBitmap(tmp, dstWidth, dstHeight, true);
                    tmp.recycle();
                } else {
                    build.first = tmp;
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            build.second = e;
        } catch (Exception e) {
            e.printStackTrace();
            build.second = e;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return build;
    }

    /**
     * Decodes a file into a bitmap fitted within reqWidth x reqHeight and rotated by its EXIF tag.
     * On success bitmap is set; otherwise error holds the cause and message a user-facing text. An
     * OutOfMemoryError is kept as the error, so decodeFileWithRetry can retry smaller. A null
     * config means ARGB_8888, which is used only for the intermediate bitmap on the rotation path.
     */
    public static LoadResult decodeSampledFile(File file,
                                               float reqWidth,
                                               float reqHeight,
                                               Bitmap.Config config) {
        if (PatchProxy.isSupport(new Object[]{file, new Float(reqWidth), new Float(reqHeight), config}, null, changeQuickRedirect, 3307588)) {
            return (LoadResult) PatchProxy.accessDispatch(new Object[]{file, new Float(reqWidth), new Float(reqHeight), config}, null, changeQuickRedirect, 3307588);
        }
        LoadResult result = new LoadResult();

        if (null == file) {
            result.error = new FileNotFoundException();
            return result;
        }

        Bitmap.Config sampledBitmapConfig = config == null ? Bitmap.Config.ARGB_8888 : config;

        int[] size = getImageSize(file);

        //can not get actual image size
        if (size == null || size.length < 2 || size[0] <= 0 || size[1] <= 0) {
            result.error = new Exception("get actual dimension fail");
            result.message = "获取图片尺寸失败(T_T)，请重新选择一张图片";
            return result;
        }

        final int actualWidth = size[0];
        final int actualHeight = size[1];

        //计算resize之后的宽高
        int[] resizedSize = calculateScaledSize(actualWidth, actualHeight, reqWidth, reqHeight);
        // calculateScaledSize returns zeros when a request side is 0 and the image exceeds it, and
        // that case ends here before any bitmap is created.
        if (resizedSize == null || resizedSize.length < 2 || resizedSize[0] <= 0 || resizedSize[1] <= 0) {
            result.error = new Exception("get resized dimension fail");
            result.message = "获取图片尺寸失败(T_T)";
            return result;
        }

        final int targetWidth = resizedSize[0];
        final int targetHeight = resizedSize[1];

        //load small image
        Bitmap sampledBitmap = null;
        Bitmap resizedBitmap = null;

        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // For example, 4000x3000 fitted to 1080x810 gives ratios of 3.7 on both axes, so
            // decoding samples by 2, to 2000x1500, before the exact scale below.
            options.inSampleSize = calculateSampleSize(actualWidth, actualHeight, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;

            String filePath = file.getAbsolutePath();
            sampledBitmap = BitmapFactory.decodeFile(filePath, options);

            if (sampledBitmap == null) {
                // fall back to decoding from a stream, then from the raw bytes
                InputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(filePath);
                    sampledBitmap = BitmapFactory.decodeStream(inputStream, null, options);

                    if (sampledBitmap == null) {
                        // readFileBytes returns null when the file can't be read, which leaves the
                        // bitmap null and the failure to the check below.
                        byte[] bytes = ImageUtils.readFileBytes(file);
                        if (bytes != null) {
                            sampledBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        }
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    result.error = e;
                    result.message = "哦噢，内存不足了(T_T)，请退出App重新上传";
                } catch (IOException e) {
                    e.printStackTrace();
                    result.error = e;
                    result.message = "图片加载失败(T_T)，请换一张图片试试吧";
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            result.error = e;
                            result.message = "";
                        }
                    }
                }
            }

            // A decoded bitmap with a zero side counts as a failure too, and an error set earlier
            // is kept.
            if (sampledBitmap == null || sampledBitmap.getWidth() == 0 || sampledBitmap.getHeight() == 0) {
                if (result.error == null) {
                    result.error = new Exception("can not decode image file to bitmap");
                    result.message = "图片加载失败(T_T)，请换一张图片试试吧";
                }
                return result;
            }

            //need rotation exif
            int rotation = getExifRotation(filePath);
            // Without rotation, the sample is scaled only when it is still larger than the target;
            // a sample within the target is used as decoded.
            if (rotation == 0) {
                if (sampledBitmap.getWidth() > targetWidth || sampledBitmap.getHeight() > targetHeight) {
                    // scale down to the target size with filtering
                    result.bitmap = Bitmap.createScaledBitmap(sampledBitmap, targetWidth, targetHeight, true);
                    sampledBitmap.recycle();
                } else {
                    result.bitmap = sampledBitmap;
                }
            } else {
                // rotation & scale need second resize
                resizedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, sampledBitmapConfig);
                // Scale factors map the sample onto the target canvas; for example, a 2000x1500
                // sample drawn into 1080x810 gives 0.54 on both axes.
                float ratioX = targetWidth / (float) sampledBitmap.getWidth();
                float ratioY = targetHeight / (float) sampledBitmap.getHeight();

                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(ratioX, ratioY, 0, 0);

                Canvas canvas = new Canvas(resizedBitmap);
                canvas.setMatrix(scaleMatrix);
                canvas.drawBitmap(sampledBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
                // The sample is recycled and nulled right after drawing, so the catch blocks below
                // skip it.
                sampledBitmap.recycle();
                sampledBitmap = null;

                Matrix rotateMatrix = new Matrix();
                rotateMatrix.postRotate(rotation);

                // Rotating by 90 or 270 swaps the sides, so a 1080x810 target comes back as
                // 810x1080, and callers reading the bitmap size see the rotated size.
                result.bitmap = Bitmap.createBitmap(resizedBitmap,
                                                    0,
                                                    0,
                                                    resizedBitmap.getWidth(),
                                                    resizedBitmap.getHeight(),
                                                    rotateMatrix,
                                                    true);
                resizedBitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            result.error = e;
            result.message = "系统内存不足了(T_T)，请退出App重新上传";
            if (resizedBitmap != null && !resizedBitmap.isRecycled()) {
                resizedBitmap.recycle();
            }
            if (sampledBitmap != null && !sampledBitmap.isRecycled()) {
                sampledBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.error = e;
            result.message = "图片加载失败(T_T)，请重新选择一张图片";
            if (resizedBitmap != null && !resizedBitmap.isRecycled()) {
                resizedBitmap.recycle();
            }
            if (sampledBitmap != null && !sampledBitmap.isRecycled()) {
                sampledBitmap.recycle();
            }
        }

        return result;
    }

    /**
     * Calls decodeSampledFile and halves both requested sides after each attempt that yields no
     * bitmap. It repeats only while the failure was an OutOfMemoryError and both halved sides are
     * still above the minimums. With 1920x1920 and minimums of 640 and 0, an out-of-memory failure
     * at 1920 retries at 960, and a second one halves to 480, which ends the loop. Any other
     * failure ends after one try.
     */
    public static LoadResult decodeFileWithRetry(File file,
                                                 float desiredWidth,
                                                 float desiredHeight,
                                                 Bitmap.Config config,
                                                 float minWidth,
                                                 float minHeight) {
        if (PatchProxy.isSupport(new Object[]{file, new Float(desiredWidth), new Float(desiredHeight), config, new Float(minWidth), new Float(minHeight)}, null, changeQuickRedirect, 3137124)) {
            return (LoadResult) PatchProxy.accessDispatch(new Object[]{file, new Float(desiredWidth), new Float(desiredHeight), config, new Float(minWidth), new Float(minHeight)}, null, changeQuickRedirect, 3137124);
        }
        LoadResult result;
        float reqWidth = desiredWidth;
        float reqHeight = desiredHeight;

        do {

            //decode with inSampleSize
            result = decodeSampledFile(file, reqWidth, reqHeight, config);

            if (result == null || result.bitmap == null) {
                reqWidth /= 2;
                reqHeight /= 2;
            } else {
                /// load success, break;
                break;
            }
        }
        while (result != null && (result.error instanceof OutOfMemoryError) && reqWidth > minWidth && reqHeight > minHeight);

        // A null result is replaced by a failed one, so callers always get a LoadResult.
        if (result == null) {
            result = new LoadResult(null, new Exception("can not load scaled bitmap"), "图片加载失败(T_T)");
        }

        // Makes sure a failed result carries an error even when decodeSampledFile left it unset.
        if (result.bitmap == null && result.error == null) {
            result.error = new Exception("can not load scaled bitmap");
            result.message = "图片加载失败(T_T)";
        }

        return result;
    }

    // retries with a halved size while decoding runs out of memory
    @Nullable
    public static Bitmap loadResourceBitmap(@NonNull Context context,
                                            int resourceId,
                                            int desiredWidth,
                                            int desiredHeight,
                                            float minWidth,
                                            float minHeight) {
        // Same retry as decodeFileWithRetry, but through decodeResourceBitmap with integer sides,
        // so halving truncates: 1001 becomes 500. It returns the bitmap, or null when every
        // attempt failed.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(resourceId), new Integer(desiredWidth), new Integer(desiredHeight), new Float(minWidth), new Float(minHeight)}, null, changeQuickRedirect, 6656138)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, new Integer(resourceId), new Integer(desiredWidth), new Integer(desiredHeight), new Float(minWidth), new Float(minHeight)}, null, changeQuickRedirect, 6656138);
        }
        Pair2<Bitmap, Throwable> result;

        int reqWidth = desiredWidth;
        int reqHeight = desiredHeight;

        do {
            //decode with inSampleSize
            result = decodeResourceBitmap(context, resourceId, reqWidth, reqHeight);

            if (result == null || result.first == null) {
                reqWidth /= 2;
                reqHeight /= 2;
            } else {
                /// load success, break;
                break;
            }
        }
        while (result != null && (result.second instanceof OutOfMemoryError) && reqWidth > minWidth && reqHeight > minHeight);

        if (result == null) {
            result = new Pair2<>(null, null);
        }

        // A missing bitmap always gets a generic exception, which replaces any OutOfMemoryError
        // the last attempt stored.
        if (result.first == null) {
            result.second = new Exception("图像加载失败");
        }

        // On success second is normally null, since decodeResourceBitmap only sets it from a catch
        // block.
        PhoenixLogger.logThrowable(ImageUtils.class.getCanonicalName(), result.second);
        return result.first;
    }

    /**
     * Draws source into a new ARGB_8888 bitmap that is newHeight pixels wide and newWidth pixels
     * tall. The source is scaled uniformly so it covers the whole target, then centred, and the
     * overflow is cropped. The source is not recycled, and an empty source is returned itself.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(newHeight), new Integer(newWidth)}, null, changeQuickRedirect, 16628152)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{source, new Integer(newHeight), new Integer(newWidth)}, null, changeQuickRedirect, 16628152);
        }
        Matrix mMatrix = new Matrix();
        if (source.getHeight() <= 0 || source.getWidth() <= 0) {
            return source;
        }
        float scale;
        float dx = 0, dy = 0;
        // Comparing cross products avoids division: this branch is taken when the source is
        // relatively wider than the target. For example, a 400x200 source into 100x100 gives scale
        // 100/200 = 0.5 and dx = (100 - 400*0.5)/2 = -50, which centres the 200-wide scaled image.
        if (source.getWidth() * newWidth > source.getHeight() * newHeight) {
            scale = (float) newWidth / (float) source.getHeight();
            dx = (newHeight - source.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) newHeight / (float) source.getWidth();
            dy = (newWidth - source.getHeight() * scale) * 0.5f;
        }
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(Math.round(dx), Math.round(dy));
        Bitmap target = Bitmap.createBitmap(newHeight, newWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(source, mMatrix, paint);
        return target;
    }

    /**
     * Outcome of a file decode: bitmap is set on success; on failure error holds the cause and
     * message a user-facing text.
     */
    public static class LoadResult {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Bitmap bitmap;

        public Throwable error;

        public String message;

        public LoadResult() {

        }

        /**
         * Sets all three fields in one step; decodeFileWithRetry uses this form for its fallback
         * failure.
         */
        public LoadResult(Bitmap bitmap, Throwable e, String err) {
            if (PatchProxy.isSupport(new Object[]{bitmap, e, err}, this, changeQuickRedirect, 309302)) {
                PatchProxy.accessDispatch(new Object[]{bitmap, e, err}, this, changeQuickRedirect, 309302);
                return;
            }
            this.bitmap = bitmap;
            this.error = e;
            this.message = err;
        }
    }

    /**
     * Mutable pair returned by decodeResourceBitmap, whose fields are assigned after construction;
     * first holds the bitmap and second the caught throwable.
     */
    public static class Pair2<F, S> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public F first;

        public S second;

        public Pair2(F first, S second) {
            if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, 6472584)) {
                PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, 6472584);
                return;
            }
            this.first = first;
            this.second = second;
        }
    }

}
