/*
 * An AsyncTask that turns a list of image files into b.e entries. Each entry holds a target width
 * and height plus either a base64 JPEG data URL or a local id carrying the resize settings.
 * doInBackground reads only the first TaskParams and reads each file's dimensions without decoding
 * pixels. It scales those dimensions to bounds taken from the b.a specs and builds the entries off
 * the main thread. onPostExecute then passes the b.c result to the constructor's listener on the
 * main thread.
 */
package com.sankuai.meituan.android.knb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.dianping.titans.utils.LocalIdUtils;
import com.meituan.android.mtnb.media.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ResizeImageTask extends AsyncTask<ResizeImageTask.TaskParams, Void, b.c> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and called from onPostExecute with no null check, so it must be
     * non-null whenever a result is produced.
     */
    private b.d listener;

    public static class TaskParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<File> file;
        public b.a specs;
    }

    public ResizeImageTask(b.d listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "c1e8d00206dbe4a3693b40f8814e722a", 4611686018427387904L, new Class[]{b.d.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "c1e8d00206dbe4a3693b40f8814e722a", new Class[]{b.d.class}, Void.TYPE);
        } else {
            this.listener = listener;
        }
    }

    @Override
    public final void onPostExecute(b.c result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "898e74a0cbe621580565dfd5738cc73d", 4611686018427387904L, new Class[]{b.c.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "898e74a0cbe621580565dfd5738cc73d", new Class[]{b.c.class}, Void.TYPE);
        } else if (result != null) {
            this.listener.a(result);
        }
    }

    @Override
    public final b.c doInBackground(TaskParams... params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "1d007645fa4e4643f9da24d9da72e8da", 4611686018427387904L, new Class[]{TaskParams[].class}, b.c.class)) {
            return (b.c) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "1d007645fa4e4643f9da24d9da72e8da", new Class[]{TaskParams[].class}, b.c.class);
        }
        // Any TaskParams after the first are ignored.
        if (params.length <= 0 || params[0] == null) {
            return null;
        }
        List<File> files = params[0].file;
        b.a specs = params[0].specs;
        if (files == null || specs == null) {
            return null;
        }
        List<b.e> images = new ArrayList<>();
        for (File file : files) {
            // Missing paths and directories are skipped silently, so the output can hold fewer
            // entries than the input list.
            if (file.exists() && file.isFile()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating pixels;
                // these originals are compared later to decide which query parameters to add.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                Bitmap bitmap = null;
                // Each bound is the larger of two spec fields, and a bound of 0 or less puts no
                // limit on that axis.
                int maxWidth = Math.max(specs.f, specs.g);
                int maxHeight = Math.max(specs.h, specs.i);
                // Scale down to fit within the requested bounds, keeping the aspect ratio
                if (maxHeight > 0 || maxWidth > 0) {
                    double originWidth = width;
                    double originHeight = height;
                    double widthScale = maxWidth > 0 ? ((double) maxWidth) / originWidth : Double.MAX_VALUE;
                    // The smaller ratio wins so the image fits both bounds. 4000x3000 with bounds
                    // 800 and 0 gives scale 0.2 and 800x600, while 400x300 with bound 800 gives
                    // scale 2, so the target grows to 800x600.
                    double scale = Math.min(widthScale, maxHeight > 0 ? ((double) maxHeight) / originHeight : Double.MAX_VALUE);
                    height = (int) (originHeight * scale);
                    width = (int) (originWidth * scale);
                }
                if (TextUtils.equals("base64", specs.e)) {
                    bitmap = KNBImageUtil.createBitmap(width, height, options, file);
                    if (specs.d) {
                        Matrix scaleByExifInterface = KNBImageUtil.scaleByExifInterface(file);
                        if (!(scaleByExifInterface == null || bitmap == null)) {
                            try {
                                // If the rotated copy cannot be allocated, the unrotated bitmap is
                                // kept.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleByExifInterface, true);
                            } catch (OutOfMemoryError unused) {
                            }
                        }
                    }
                }
                b.e image = new b.e();
                image.d = height;
                image.c = width;
                if (TextUtils.equals("base64", specs.e)) {
                    if (bitmap == null) {
                        // A bitmap that could not be built still yields an entry, with an empty
                        // payload after the data URL prefix, and continue skips setting its
                        // orientation field e.
                        image.b = String.format("data:image/jpeg;base64,%s", new Object[]{""});
                        images.add(image);
                        continue;
                    } else {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Quality falls back to 100 when specs.j is 0 or less or above 100, so 75
                        // is used as given.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, (specs.j <= 0 || specs.j > 100) ? 100 : specs.j, byteArrayOutputStream);
                        image.b = String.format("data:image/jpeg;base64,%s", new Object[]{Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0)});
                    }
                } else {
                    LocalIdUtils.Builder builder = new LocalIdUtils.Builder(file);
                    // maxHeight and maxWidth are added only when scaling changed that dimension,
                    // and quality is added whenever specs.j is positive, with no upper clamp here.
                    if (height != options.outHeight) {
                        builder.appendQuery("maxHeight", String.valueOf(height));
                    }
                    if (width != options.outWidth) {
                        builder.appendQuery("maxWidth", String.valueOf(width));
                    }
                    if (specs.j > 0) {
                        builder.appendQuery("quality", String.valueOf(specs.j));
                    }
                    image.b = builder.build();
                }
                image.e = String.valueOf(ImageUtils.getExifOrientation(file.getPath()));
                images.add(image);
            }
        }
        b.b_2 data = new b.b_2();
        data.b = images;
        b.c result = new b.c();
        // Once params, files and specs are present, the result is b 0 with "ok", even if no file
        // produced an entry.
        result.b = 0;
        result.c = "ok";
        result.d = data;
        return result;
    }
}
