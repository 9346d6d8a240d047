/*
 * Static helpers for the media picker that turn MediaStore cursor rows and plain file paths into
 * MediaBean objects, check beans against the allowed-types bitmask held by the PickerSession
 * configuration, choose directories and file names for captured photos and videos, and convert
 * between file paths and file or content URIs. The cursor readers depend on the column order of
 * MediaBucketLoader's VIDEO_PROJECTION and IMAGE_PROJECTION. The media type code 1 selects the
 * video store and the video reader, and any other value selects images. Every method first offers
 * its call to PatchProxy and runs its own body only when no patch takes it.
 */
package com.meituan.phoenix.mediapicker.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.bean.BaseMediaBean;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.configuration.PickConfiguration;
import com.meituan.phoenix.mediapicker.dataprovider.MediaBucketLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MediaPickerUtils {

    /**
     * Each method passes this to PatchProxy.isSupport with its own numeric id; when that returns
     * true, the value from accessDispatch is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static MediaBean videoBeanFromCursor(Cursor cursor) {
        // Reads the current row only and never moves the cursor, so the caller must position it on
        // a row first.
        if (PatchProxy.isSupport(new Object[]{cursor}, null, changeQuickRedirect, 953945)) {
            return (MediaBean) PatchProxy.accessDispatch(new Object[]{cursor}, null, changeQuickRedirect, 953945);
        }

        if (cursor == null) {
            return null;
        }
        try {
            final String[] videoProjection = MediaBucketLoader.VIDEO_PROJECTION;
            // Columns are looked up by position in VIDEO_PROJECTION: 0 name, 1 file path, 2 size,
            // 3 resolution, 4 duration, 5 MIME type, 6 creation time. Reordering that array
            // changes what each field receives.
            final String name = cursor.getString(cursor.getColumnIndexOrThrow(videoProjection[0]));
            final String path = cursor.getString(cursor.getColumnIndexOrThrow(videoProjection[1]));
            File file = null;
            try {
                // A null path makes the File constructor throw; the exception is swallowed, file
                // stays null, and the method returns null.
                file = new File(path);
            } catch (Exception ignored) {
            }
            // Rows whose file is missing or zero bytes are dropped, so the index never shows empty
            // or deleted videos; only these rows pay for reading the remaining columns.
            if (file != null && file.exists() && file.length() > 0) {
                final long size = cursor.getLong(cursor.getColumnIndexOrThrow(videoProjection[2]));
                final String resolution = cursor.getString(cursor.getColumnIndexOrThrow(videoProjection[3]));
                final long duration = cursor.getLong(cursor.getColumnIndexOrThrow(videoProjection[4]));
                final String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(videoProjection[5]));
                final long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(videoProjection[6]));
                final MediaBean bean = new MediaBean();
                bean.name = name;
                bean.uri = Uri.fromFile(file);
                bean.size = size;
                bean.resolution = resolution;
                bean.duration = duration;
                bean.mimeType = mimeType;
                bean.createTime = createTime;
                return bean;
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    @Nullable
    public static MediaBean imageBeanFromCursor(Cursor cursor) {
        if (PatchProxy.isSupport(new Object[]{cursor}, null, changeQuickRedirect, 1185355)) {
            return (MediaBean) PatchProxy.accessDispatch(new Object[]{cursor}, null, changeQuickRedirect, 1185355);
        }

        if (cursor == null) {
            return null;
        }
        try {
            final String[] imageProjection = MediaBucketLoader.IMAGE_PROJECTION;
            // Same layout as the video reader, with width at position 3 and height at 4 in
            // IMAGE_PROJECTION instead of resolution and duration.
            final String name = cursor.getString(cursor.getColumnIndexOrThrow(imageProjection[0]));
            final String path = cursor.getString(cursor.getColumnIndexOrThrow(imageProjection[1]));
            File file = null;
            try {
                file = new File(path);
            } catch (Exception ignored) {
            }
            // Images whose file is missing or empty yield null, like the video case.
            if (file != null && file.exists() && file.length() > 0) {
                final long size = cursor.getLong(cursor.getColumnIndexOrThrow(imageProjection[2]));
                final int width = cursor.getInt(cursor.getColumnIndexOrThrow(imageProjection[3]));
                final int height = cursor.getInt(cursor.getColumnIndexOrThrow(imageProjection[4]));
                final String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(imageProjection[5]));
                final long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(imageProjection[6]));
                final MediaBean bean = new MediaBean();
                bean.name = name;
                bean.uri = Uri.fromFile(file);
                bean.size = size;
                bean.width = width;
                bean.height = height;
                bean.mimeType = mimeType;
                bean.createTime = createTime;
                return bean;
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    @NonNull
    public static File createOutputFile(String dir, boolean isPic) {
        if (PatchProxy.isSupport(new Object[]{dir, new Byte(isPic ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 9042321)) {
            return (File) PatchProxy.accessDispatch(new Object[]{dir, new Byte(isPic ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 9042321);
        }

        // One timestamp feeds both the date part and the millisecond suffix, so the two always
        // agree. Two calls in the same millisecond produce the same name.
        long now = System.currentTimeMillis();
        // Photos get the IMG_ prefix and .jpg, videos VID_ and .mp4, followed by the yyyyMMdd day
        // in the China time zone and the raw millisecond time.
        String fileName = String.format(isPic ? "IMG_%1$s_%2$s.jpg" : "VID_%1$s_%2$s.mp4",
                DateUtils.formatTime(now, "yyyyMMdd", DateUtils.getChinaTimeZone()),
                now);
        File result = null;
        try {
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                // mkdir creates only the last path segment. If a parent is missing it fails,
                // dirFile still does not exist, and result stays null.
                dirFile.mkdir();
            }
            if (dirFile.exists()) {
                // The file itself is only named here and never created; the caller decides when to
                // write it.
                result = new File(dir, fileName);
            }
        } catch (Exception ignored) {

        }
        if (result == null) {
            //默认放到cache路径
            result = new File(getMediaCacheDir(), fileName);
        }
        return result;
    }

    public static boolean fileExists(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, 5582114)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, 5582114);
        }

        File file = null;
        try {
            // A null path throws NullPointerException from the constructor; the second catch turns
            // that into false.
            file = new File(path);
            return file.exists();
        } catch (SecurityException se) {
            se.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    public static String getMediaCacheDir() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1970522)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1970522);
        }

        String result;
        // getDcimDir has already tried to create DCIM, so this check fails only if that attempt
        // did too.
        File dcimDir = getDcimDir();
        if (dcimDir.exists()) {
            File dir = new File(dcimDir.getAbsolutePath(), "MediaPicker");
            if (!dir.exists()) {
                // Prefers a MediaPicker subfolder under DCIM; if it cannot be made, falls back to
                // DCIM itself rather than to a cache folder.
                if (dir.mkdir()) {
                    result = dir.getAbsolutePath();
                } else {
                    result = dcimDir.getAbsolutePath();
                }
            } else {
                result = dir.getAbsolutePath();
            }
        } else {
            // Without DCIM, uses the app's external cache and then its internal cache. Both come
            // from the PhoenixAtom singleton context, which must already be set up.
            if (PhoenixAtom.peekInstance().getContext().getExternalCacheDir() != null) {
                result = PhoenixAtom.peekInstance().getContext().getExternalCacheDir().getAbsolutePath();
            } else {
                result = PhoenixAtom.peekInstance().getContext().getCacheDir().getAbsolutePath();
            }
        }
        return result;
    }

    public static File getDcimDir() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15700409)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15700409);
        }

        // The public DCIM folder on shared external storage. The result of mkdir is not checked,
        // so callers must test exists() themselves.
        File result = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!result.exists()) {
            result.mkdir();
        }
        return result;
    }

    public static boolean isVideo(MediaBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, null, changeQuickRedirect, 2665239)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bean}, null, changeQuickRedirect, 2665239);
        }

        // Only the MIME prefix matters: "video/mp4" and "video/3gpp" count as video; a null bean
        // or null MIME type counts as not video.
        return bean != null && bean.getMimeType() != null && bean.getMimeType().startsWith("video");
    }

    @Nullable
    public static MediaBean beanFromCursor(Cursor cursor, int mediaType) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(mediaType)}, null, changeQuickRedirect, 3434969)) {
            return (MediaBean) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(mediaType)}, null, changeQuickRedirect, 3434969);
        }

        if (cursor == null) {
            return null;
        }
        // Only code 1 reads the video columns; any other value, such as 0 or 2, is read as an
        // image row.
        return mediaType == 1 ? videoBeanFromCursor(cursor) : imageBeanFromCursor(cursor);
    }

    /**
     * 检验媒体的MIME类型和文件格式
     */

    public static boolean isValidMedia(MediaBean mediaBean) {
        if (PatchProxy.isSupport(new Object[]{mediaBean}, null, changeQuickRedirect, 13841723)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{mediaBean}, null, changeQuickRedirect, 13841723);
        }

        // Both the MIME type and the URI string must pass the allowed-types mask for the bean to
        // be valid.
        boolean validMedia = true;

        if (mediaBean == null) return false;

        // The path check runs only when the MIME check passes, so a bean with a disallowed MIME
        // type is rejected whatever its extension.
        if (!MediaPickerUtils.isMimeTypeAllowed(mediaBean.getMimeType())) {
            validMedia = false;
        }

        else if (!MediaPickerUtils.isFileTypeAllowed(mediaBean.getUriString())) {
            validMedia = false;
        }

        return validMedia;
    }

    public static MediaBean createMediaBeanFromPath(@NonNull Context context, @NonNull String path,
                                                    @PickConfiguration.PickMediaType int mediaType) {
        if (PatchProxy.isSupport(new Object[]{context, path, new Integer(mediaType)}, null, changeQuickRedirect, 3827457)) {
            return (MediaBean) PatchProxy.accessDispatch(new Object[]{context, path, new Integer(mediaType)}, null, changeQuickRedirect, 3827457);
        }

        MediaBean mediaBean = null;

        // Empty or null paths return null without touching the content resolver.
        if (TextUtils.isEmpty(path)) return mediaBean;

        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();

        // The store queried here and the reader chosen in beanFromCursor both key on mediaType ==
        // 1, so the cursor columns always match the projection the reader expects.
        if (mediaType == 1) {
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaBucketLoader.VIDEO_PROJECTION,
                    MediaStore.MediaColumns.DATA + "=?",
                    new String[]{path}, null);
        } else {
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaBucketLoader.IMAGE_PROJECTION,
                    MediaStore.MediaColumns.DATA + "=?",
                    new String[]{path}, null);
        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // beanFromCursor checks again that the file exists and is non-empty, so a stale
            // MediaStore row still falls through to the file-based branch below.
            mediaBean = beanFromCursor(cursor, mediaType);
        }

        // The cursor is closed before the fallback so it is released even when the bean is built
        // from the file.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }


        // Used when the path is not indexed or its row was rejected. Creation time is the current
        // time, and the MIME type is assumed from mediaType rather than read from the file.
        if (mediaBean == null) {
            File file = new File(path);

            if (file.exists()) {
                mediaBean = new MediaBean();
                mediaBean.setName(file.getName());
                mediaBean.setUri(Uri.fromFile(file));
                mediaBean.setCreateTime(DateUtils.getNowMillis());
                mediaBean.setMimeType(mediaType == 1 ? "video/mp4" : "image/jpeg");
                mediaBean.setSize(file.length());

                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Only the bounds are decoded, so no pixel memory is allocated. The same call
                    // is made for videos, so their width and height come from whatever the decoder
                    // reports.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, opts);
                    int imgWidth = opts.outWidth;
                    int imgHeight = opts.outHeight;
                    mediaBean.setWidth(imgWidth);
                    mediaBean.setHeight(imgHeight);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return mediaBean;
    }


    public static boolean validateMediaList(List<BaseMediaBean> source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, 6423129)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, 6423129);
        }

        return false;
    }

    public static boolean isMimeTypeAllowed(String mimeType) {
        if (PatchProxy.isSupport(new Object[]{mimeType}, null, changeQuickRedirect, 1654011)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{mimeType}, null, changeQuickRedirect, 1654011);
        }

        if (TextUtils.isEmpty(mimeType)) return false;

        // allowedTypes is a bitmask: 1 jpeg, 2 png, 8 bmp, 16 gif, 1024 mp4. For example, a mask
        // of 3 allows jpeg and png, but gif fails because 3 & 16 is 0.
        int mediaType = PickerSession.getInstance().getConfiguration().getPickConfiguration().getAllowedTypes();

        // Only these five exact lowercase MIME strings can pass; "image/webp" or "IMAGE/JPEG" fall
        // to default and are rejected.
        switch (mimeType) {
            case "image/jpeg": {
                return (mediaType & 1) != 0;
            }

            case "image/png": {
                return (mediaType & 2) != 0;
            }

            case "image/bmp": {
                return (mediaType & 8) != 0;
            }

            case "image/gif": {
                return (mediaType & 16) != 0;
            }

            case "video/mp4": {
                return (mediaType & 1024) != 0;
            }
            default: {
                return false;
            }
        }

    }

    public static boolean isFileTypeAllowed(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, 6091644)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect, 6091644);
        }

        if (TextUtils.isEmpty(filePath)) return false;

        // Uses the same bit values as isMimeTypeAllowed, so a mask of 1024 accepts "clip.mp4" and
        // rejects "photo.png".
        int mediaType = PickerSession.getInstance().getConfiguration().getPickConfiguration().getAllowedTypes();

        // Substring match anywhere in the path, case-insensitive, and the first match wins.
        // "a.jpg.mp4" is judged as jpeg, "A.JPG" as jpeg. "jpeg" has no dot, so it matches
        // anywhere in the path.
        filePath = filePath.toLowerCase(Locale.ROOT);
        if (filePath.contains(".jpg") || filePath.contains("jpeg")) {
            return (mediaType & 1) != 0;
        } else if (filePath.contains(".png")) {
            return (mediaType & 2) != 0;
        } else if (filePath.contains(".bmp")) {
            return (mediaType & 8) != 0;
        }
        else if (filePath.contains(".gif")) {
            return (mediaType & 16) != 0;
        } else if (filePath.contains(".mp4")) {
            return (mediaType & 1024) != 0;
        } else {
            return false;
        }
    }

    public static String getPicturesDir(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, 835759)) {
            return (String) PatchProxy.accessDispatch(new Object[]{ctx}, null, changeQuickRedirect, 835759);
        }

        // When external storage is mounted, returns the app's private Pictures folder on external
        // storage; otherwise the internal cache folder.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath()
                : ctx.getCacheDir().getPath();
    }

    /**
     * 检测集合中是否已包含该媒体
     *
     * @param source
     * @param bean
     * @return
     */

    public static boolean containsMedia(List<MediaBean> source, MediaBean bean) {
        if (PatchProxy.isSupport(new Object[]{source, bean}, null, changeQuickRedirect, 14005626)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{source, bean}, null, changeQuickRedirect, 14005626);
        }

        // A null or empty list, or a null bean, returns false. Otherwise the list is scanned in
        // order and matching depends on MediaBean.equals.
        if (CollectionUtils.isEmpty(source) || bean == null) return false;

        for (MediaBean mediaBean : source) {
            if (mediaBean.equals(bean)) return true;
        }

        return false;
    }

    /**
     * 收集媒体的uri
     */

    @NonNull
    public static <T extends BaseMediaBean> List<Uri> toUriList(List<T> mediaList) {
        if (PatchProxy.isSupport(new Object[]{mediaList}, null, changeQuickRedirect, 13829920)) {
            return (List<Uri>) PatchProxy.accessDispatch(new Object[]{mediaList}, null, changeQuickRedirect, 13829920);
        }

        // Always returns a new mutable list, never null, even for null or empty input.
        if (CollectionUtils.isEmpty(mediaList)) {
            return new ArrayList<>();
        }

        List<Uri> uris = new ArrayList<>();
        for (BaseMediaBean bean : mediaList) {
            // Beans without a URI are skipped, so the result can be shorter than the input; the
            // order of the remaining items is kept.
            if (bean.getUri() != null)
                uris.add(bean.getUri());
        }

        return uris;
    }

    /**
     * 将列表中所有媒体的标记置为相同的值
     */

    @NonNull
    public static void setAllSelected(List<MediaBean> mediaBeans, boolean flag) {
        if (PatchProxy.isSupport(new Object[]{mediaBeans, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 3015853)) {
            PatchProxy.accessDispatch(new Object[]{mediaBeans, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 3015853);
            return;
        }

        // Sets the sendOrigin flag on every bean in place; a null or empty list is a no-op.
        if (CollectionUtils.isEmpty(mediaBeans)) return;


        for (MediaBean mediaBean : mediaBeans) {
            mediaBean.setSendOrigin(flag);
        }
    }


    /**
     * Update media db for the given file
     */
    public static void scanMediaFile(Context context, String path) {
        if (PatchProxy.isSupport(new Object[]{context, path}, null, changeQuickRedirect, 10122725)) {
            PatchProxy.accessDispatch(new Object[]{context, path}, null, changeQuickRedirect, 10122725);
            return;
        }

        // Broadcasts a media-scanner request for the file URI so the system indexes the new file.
        // Nothing is sent when context is null or the path is empty.
        if (context != null && !TextUtils.isEmpty(path)) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(path);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }

    public static boolean isQqFileProviderUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, 16110219)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, 16110219);
        }

        // The constant is the receiver of equals, so a null authority gives false; the uri itself
        // must be non-null.
        return "com.tencent.mtt.fileprovider".equals(uri.getAuthority());
    }

    /**
     * The provider path must contain this marker before it is mapped onto external storage.
     */
    private static final String QQ_FILE_PROVIDER_SDCARD_PATH = "external_path";

    /**
     * Number of leading characters cut from the provider URI path before the rest is resolved
     * under the external storage root.
     */
    private static final int QQ_FILE_PROVIDER_SDCARD_LENGTH = 14;

    public static String getPathFromUri(Context context, Uri uri) {

        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, 5700359)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, 5700359);
        }

        if (uri != null && uri.toString() != null && uri.toString().startsWith("file://")) {
            return uri.getPath();
        }

        if (uri != null && isQqFileProviderUri(uri)) {
            String finalName = uri.getPath();
            if (finalName != null && finalName.contains(QQ_FILE_PROVIDER_SDCARD_PATH)) {
                File sdCard = Environment.getExternalStorageDirectory();
                // Drops the first QQ_FILE_PROVIDER_SDCARD_LENGTH characters of the path and
                // resolves the rest against the external storage root.
                File uriFile = new File(sdCard, finalName.substring(QQ_FILE_PROVIDER_SDCARD_LENGTH, finalName.length()));
                if (uriFile.exists()) {
                    return uriFile.toString();
                }
            }
            // Any provider URI that cannot be mapped to an existing file shows a toast and returns
            // null; it never reaches the content query below.
            ToastUtils.showShortToast(context, "无法正常解析外部三方QQ浏览器返回的文件信息，请检查后重试");
            return null;
        }
        Cursor cursor = null;
        String filePath = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Any other URI is resolved through its DATA column. A null cursor, a missing column
            // or an empty result throws, the exception is caught, and null is returned.
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }

    public static Uri getUriFromPath(Context context, String path) {

        if (PatchProxy.isSupport(new Object[]{context, path}, null, changeQuickRedirect, 2428575)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{context, path}, null, changeQuickRedirect, 2428575);
        }

        Cursor cursor = null;
        Uri uri = null;
        try {
            // Only the image store is searched, so video paths are never found here.
            cursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                // If the path is not indexed but the file exists, a new image row holding only the
                // path is inserted, and the inserted row's URI is returned.
                if (new File(path).exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, path);
                    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


}
