/*
 * Turns a VideoModel into an InputStream of PNG bytes for picasso's ModelLoader and DataFetcher
 * interfaces. The loader keeps the application context and makes a new fetcher for each request,
 * carrying the model and the target size. loadData reads the MediaStore mini thumbnail for the
 * model's id, scales it, and compresses it to PNG in memory. It keeps the stream so that cleanup
 * can close it. getId supplies the model id as the fetch identity, and cancel does nothing, so a
 * load that has started runs to the end.
 */
package com.meituan.android.elsa.album.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.meituan.android.edfu.utils.BitmapUtils;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.load.data.DataFetcher;
import com.squareup.picasso.load.data.ModelLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VideoThumbnailLoader implements ModelLoader<VideoModel, InputStream> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public VideoThumbnailLoader(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6916058)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6916058);
            return;
        }
        // Storing the application context means the loader does not keep the caller's own context.
        this.context = context.getApplicationContext();
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final VideoModel data, final int width, final int height) {
        Object[] args = {data, new Integer(width), new Integer(height)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1208642)) {
            return (DataFetcher<InputStream>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1208642);
        }
        // Each call builds a new fetcher with the requested size. No loading happens until loadData() is
        // called.
        return new VideoThumbnailFetcher(context, data, width, height);
    }

    public static class VideoThumbnailFetcher implements DataFetcher<InputStream> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int width;
        public int height;
        public VideoModel model;
        public Context context;
        /**
         * Stream from the last successful loadData, kept only so that cleanup can close it.
         */
        public InputStream data;

        public VideoThumbnailFetcher(Context context, VideoModel model, int width,
                                     int height) {
            Object[] args = {context, model, new Integer(width), new Integer(height)};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12426975)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12426975);
                return;
            }
            this.model = model;
            this.width = width;
            this.height = height;
            this.context = context;
        }

        /** Closes the stream handed out by {@link #loadData()}. */
        @Override
        public void cleanup() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12260118)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12260118);
                return;
            }
            // data stays null if loadData() was never called or found no thumbnail. The empty stream
            // returned in that case is not stored.
            if (data != null) {
                try {
                    data.close();
                } catch (IOException e) {
                    ElsaLogger.d("ElsaAlbum_", "ElsaVideoDataFetcher", e);
                }
            }
        }

        @Override
        public String getId() {
            // Only the id is used as identity; two models with the same id and different keys are
            // treated as the same data.
            return model.id;
        }

        /** Loads the video thumbnail, scaled to the requested size and encoded as PNG. */
        @Override
        public InputStream loadData() throws IOException {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9471925)) {
                return (InputStream) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9471925);
            }
            ContentResolver cr = context.getContentResolver();
            // Long.parseLong throws NumberFormatException for a non-numeric id, and this
            // propagates out of loadData. Null options let MediaStore decode at its default size.
            Bitmap v = MediaStore.Video.Thumbnails.getThumbnail(cr, Long.parseLong(model.id), MediaStore.Images.Thumbnails.MINI_KIND, null);
            if (v == null) {
                // With no thumbnail, an empty stream is returned instead of null and data stays
                // null.
                return new ByteArrayInputStream(new byte[0]);
            } else {
                // Scaled to the width and height given when the fetcher was created.
                Bitmap scaled = BitmapUtils.scale(v, width, height);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect on the output.
                scaled.compress(Bitmap.CompressFormat.PNG, 100, bos);
                data = new ByteArrayInputStream(bos.toByteArray());
                // The bytes were already copied by toByteArray; closing a ByteArrayOutputStream
                // has no other effect.
                bos.close();
                return data;
            }
        }

        @Override
        public void cancel() {

        }
    }
}
