package com.meituan.android.identifycardrecognizer.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Stands in for the ID card recognizer's photo compressor: scales a photo down to at most 1280
// pixels a side and writes it as JPEG into the cache's identify folder, off the main thread; the
// listener hears of it on the main thread.
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private final File dir;

    private ImageCompressor(Context context) {
        dir = new File(context.getCacheDir(), "identify");
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public void compress(final String path, final OnCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.start(path);
        new Thread(() -> {
            try {
                String result = compressNow(path);
                main.post(() -> listener.onSuccess(path, result));
            } catch (IOException e) {
                main.post(() -> listener.onError(path, e));
            }
        }, "identify-compress").start();
    }

    private String compressNow(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("no folder " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        return out.getAbsolutePath();
    }
}
