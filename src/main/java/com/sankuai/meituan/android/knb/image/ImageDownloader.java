/*
 * Fetches an image from a URL and reports it to a c.c_2 callback as a c.d result. For type 1 the
 * image is saved as a JPEG file under the public pictures directory; any other type embeds it in a
 * base64 data URL. downloadImage opens the connection and decodes the stream into a Bitmap on the
 * calling thread, then passes the bitmap and its own result object to onImageDownloadSuccess.
 * IOExceptions go to downloadImageFailed, which builds a fresh failure result. The application
 * context is used for a media scan of the saved file after the callback has run.
 */
package com.sankuai.meituan.android.knb.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.dianping.titans.utils.LocalIdUtils;
import com.meituan.android.mtnb.media.c;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.WebUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImageDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the application context from the constructor, not the caller's own context; it is read
     * only for the file scan.
     */
    private Context context;

    public ImageDownloader(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "addf2fbaed7325adadb29d8511fec4d8", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "addf2fbaed7325adadb29d8511fec4d8", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The context argument must not be null, since getApplicationContext is called on it
            // right away.
            this.context = context.getApplicationContext();
        }
    }

    public final void downloadImage(String url, int type, c.c_2 callback) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(type), callback}, this, changeQuickRedirect, false, "08b251fbcc4a00712f4e0cdb94531130", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, c.c_2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(type), callback}, this, changeQuickRedirect, false, "08b251fbcc4a00712f4e0cdb94531130", new Class[]{String.class, Integer.TYPE, c.c_2.class}, Void.TYPE);
            return;
        }
        c.d result = new c.d();
        // An empty or null url sets b to 1 and c to "Null input" and returns before any network
        // work; with a null callback nothing is reported at all.
        if (TextUtils.isEmpty(url)) {
            result.b = 1;
            result.c = "Null input";
            if (callback != null) {
                callback.a(result);
                return;
            }
            return;
        }
        try {
            // A malformed url throws MalformedURLException, which is an IOException, so it lands
            // in the outer catch and reports the failure result.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(60000);
                connection.setReadTimeout(60000);
                connection.setDoInput(true);
                // Every blocking step, including the 60-second connect and read timeouts, runs on
                // the caller's thread. decodeStream yields null rather than throwing when the
                // bytes are not an image, and that null bitmap goes down the success path.
                onImageDownloadSuccess(BitmapFactory.decodeStream(connection.getInputStream()), type, callback, result);
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                try {
                    downloadImageFailed(callback);
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (Throwable th) {
                    if (connection != null) {
                        connection.disconnect();
                        throw th;
                    }
                    throw th;
                }
            } catch (Throwable th) {
                if (connection != null) {
                    connection.disconnect();
                    throw th;
                }
                throw th;
            }
        } catch (IOException e) {
            downloadImageFailed(callback);
        }
    }

    private void downloadImageFailed(c.c_2 callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "9524ed71e9acd3d2247c0e4ae9d02aca", 4611686018427387904L, new Class[]{c.c_2.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "9524ed71e9acd3d2247c0e4ae9d02aca", new Class[]{c.c_2.class}, Void.TYPE);
        } else if (callback != null) {
            // Uses a new result rather than the one built in downloadImage, so only b and c are
            // set here.
            c.d result = new c.d();
            result.b = 1;
            result.c = "download image failed";
            callback.a(result);
        }
    }

    private void onImageDownloadSuccess(Bitmap bitmap, int type, c.c_2 callback, c.d result) {
        if (PatchProxy.isSupport(new Object[]{bitmap, new Integer(type), callback, result}, this, changeQuickRedirect, false, "f69621ae870babdb7fbef8d6dafbc75d", 4611686018427387904L, new Class[]{Bitmap.class, Integer.TYPE, c.c_2.class, c.d.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, new Integer(type), callback, result}, this, changeQuickRedirect, false, "f69621ae870babdb7fbef8d6dafbc75d", new Class[]{Bitmap.class, Integer.TYPE, c.c_2.class, c.d.class}, Void.TYPE);
            return;
        }
        if (bitmap != null) {
            result.b = 0;
            result.c = "OK";
            c.e imageData = new c.e();
            try {
                if (type == 1) {
                    // Save the image as a JPEG file in the public pictures directory
                    File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "meituan");
                    if (directory.exists() || directory.mkdirs()) {
                        // The name has one-second resolution, so two saves in the same second
                        // target the same file, and the existing file is deleted first.
                        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                        File imageFile = new File(directory.getPath() + File.separator + fileName);
                        if (!imageFile.exists() || imageFile.delete()) {
                            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            imageData.a = new LocalIdUtils.Builder(imageFile).build();
                        }
                    } else {
                        result.b = 1;
                        result.c = "Directory invalid";
                    }
                } else {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                    // Uses the same JPEG quality of 90 as the saved file, but the bytes go into a
                    // data URL string and nothing touches storage.
                    imageData.a = String.format("data:image/jpeg;base64,%s", Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
                }
                result.d = imageData;
            } catch (Exception e) {
                result.b = 1;
                result.c = "Download error: " + e.getMessage();
            }
        } else {
            result.b = 0;
            result.c = "bitmap is null from server";
        }
        if (callback != null) {
            callback.a(result);
        }
        // The scan runs after the callback, and only when LocalIdUtils.isValid accepts the id in
        // d; it scans the file that id maps to.
        if (this.context != null && result != null && result.d != null && LocalIdUtils.isValid(result.d.a)) {
            WebUtil.fileScan(LocalIdUtils.getFile(result.d.a).getAbsolutePath(), this.context);
        }
    }
}
