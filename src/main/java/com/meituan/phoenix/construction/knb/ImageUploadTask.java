/*
 * Uploads one or more locally picked images for a web page bridge call on a background thread and
 * reports the outcome through the bridge callback. The constructor captures the handler, login
 * token, local ids and a caller-supplied result object, and builds the upload service.
 * doInBackground checks these inputs, then handles each local id in turn: it resolves the file,
 * reads size limits, watermark and bucket settings from the id's query parameters, uploads the
 * image and collects an entry for each success. Each failure writes an error code and message into
 * the shared result and is sent as JSON through CatReportUtils. onPostExecute then picks the
 * success or failure callback based only on whether an error message was set.
 */
package com.meituan.phoenix.construction.knb;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.jshandler.JsHandler;
import com.dianping.titans.utils.LocalIdUtils;
import com.dianping.titansmodel.f;
import com.dianping.titansmodel.i;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.net.cat.report.NativeReportParam;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.CatReportUtils;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.ImageUploadUtils;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.model.image.ImageUploadResult;
import com.meituan.android.phoenix.model.image.ImageUploadService;
import com.meituan.phoenix.R;
import com.meituan.phoenix.construction.RetrofitManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Work runs on AsyncTask's background thread and the result is delivered on the main thread; as
 * with any AsyncTask, an instance can execute only once.
 */
public final class ImageUploadTask extends AsyncTask<com.dianping.titansmodel.apimodel.g, Void, i> {
    /**
     * The patching library sets this when a hot patch is present; each method first asks
     * PatchProxy whether a patch claims the call, and if so dispatches there and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public IJSHandlerDelegate<i> callback;
    public ImageUploadService uploadService;
    public JsHandler jsHandler;
    public List<String> imagePaths;
    public String token;
    /**
     * Caller-owned result object: doInBackground writes error fields and the uploaded array into
     * it, and onPostExecute reads this field to choose the callback.
     */
    public i result;

    public ImageUploadTask(Context context, String token, List<String> imagePaths, JsHandler jsHandler, i result, IJSHandlerDelegate<i> callback) {
        Object[] args = new Object[]{context, token, imagePaths, jsHandler, result, callback};
        ChangeQuickRedirect changeQuickRedirect = ImageUploadTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5354613)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5354613);
            return;
        }
        this.context = context;
        this.token = token;
        this.imagePaths = imagePaths;
        this.jsHandler = jsHandler;
        this.result = result;
        this.callback = callback;
        // Creates the upload service interface from the cached Retrofit instance; it is passed to
        // ImageUploadUtils for every image.
        this.uploadService = RetrofitManager.getCachedInstance().getRetrofit().create(ImageUploadService.class);
    }

    @Override
    public i doInBackground(com.dianping.titansmodel.apimodel.g... params) {
        String bucketName = "";
        String clientId = "";
        Object[] args = new Object[]{params};
        ChangeQuickRedirect changeQuickRedirect = ImageUploadTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9100135)) {
            return (i) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9100135);
        }
        // The checks run in order and the first that fails ends the task: no handler or bean
        // (10010), then no paths (10010), then no login token (10030). Each one sets a user-facing
        // message and reports a fixed reason text.
        if (this.jsHandler == null || this.jsHandler.jsBean() == null) {
            this.result.errorCode = 10010;
            this.result.errorMsg = "界面异常，请退出重试一下吧";
            reportFailure(new ImageUploadResult.Builder().setFileName("jsHandler is empty").build());
            return this.result;
        } else if (this.imagePaths == null || this.imagePaths.isEmpty()) {
            this.result.errorCode = 10010;
            this.result.errorMsg = "获取图片失败，请重新选择图片";
            reportFailure(new ImageUploadResult.Builder().setFileName("file path is empty").build());
            return this.result;
        } else if (TextUtils.isEmpty(this.token)) {
            this.result.errorCode = 10030;
            this.result.errorMsg = "上传失败，请退出重新登录试一下吧";
            reportFailure(new ImageUploadResult.Builder().setFileName("token is empty, means not login").build());
            return this.result;
        } else {
            // Bucket and client id come from the page's call arguments; optString yields an empty
            // string when a key is missing, and an empty value later selects the default bucket.
            if (this.jsHandler.jsBean().argsJson != null) {
                bucketName = this.jsHandler.jsBean().argsJson.optString("bucket");
                clientId = this.jsHandler.jsBean().argsJson.optString("clientId");
            }
            List<f> resultList = null;
            // Each id is handled independently. A failure only overwrites the shared error code
            // and message, so the result keeps the last failure's values, and later ids still
            // upload.
            for (String path : this.imagePaths) {
                if (LocalIdUtils.isValid(path)) {
                    // Any id whose text contains "webp" anywhere is rejected before upload,
                    // including when it appears only in a query value.
                    if (path.contains("webp")) {
                        this.result.errorCode = 10020;
                        this.result.errorMsg = "图片格式不符合要求";
                        reportFailure(new ImageUploadResult.Builder().setFileName("format is invalid : " + path).build());
                    } else {
                        DateUtils.getNowMillis();
                        int limitedWidth = NumberUtils.parseIntOrDefault(getQueryParam(path, "limitedWidth"), 0);
                        int limitedHeight = NumberUtils.parseIntOrDefault(getQueryParam(path, "limitedHeight"), 0);
                        ImageUploadUtils.ImageUploadParams upload = new ImageUploadUtils.ImageUploadParams();
                        upload.uri = getLocalFileUri(path);
                        // A limit that parses to 0, which is also the parser's fallback, becomes
                        // 2500. For example, an id with limitedWidth=800 and no limitedHeight
                        // uploads with width 800 and height 2500.
                        if (limitedWidth == 0) {
                            limitedWidth = 2500;
                        }
                        upload.width = limitedWidth;
                        if (limitedHeight == 0) {
                            limitedHeight = 2500;
                        }
                        upload.height = limitedHeight;
                        upload.quality = 0;
                        // Watermark settings are filled only when dgType parses to 0 or more, so
                        // the -1 fallback leaves them unset. A negative dgMode is raised to 0, and
                        // empty text gets a fixed default.
                        int dgType = NumberUtils.parseIntOrDefault(getQueryParam(path, "dgType"), -1);
                        if (dgType >= 0) {
                            int dgMode = NumberUtils.parseIntOrDefault(getQueryParam(path, "dgMode"), -1);
                            String dgWaterMarkText = getQueryParam(path, "dgWaterMarkText");
                            upload.dgType = dgType;
                            upload.dgMode = Math.max(dgMode, 0);
                            if (TextUtils.isEmpty(dgWaterMarkText)) {
                                dgWaterMarkText = "EXAMPLESTAYS";
                            }
                            upload.dgWaterMarkText = dgWaterMarkText;
                        }
                        // Falls back to the default bucket unless the page passed both bucket and client id
                        if (TextUtils.isEmpty(bucketName) || TextUtils.isEmpty(clientId)) {
                            upload.uploadPath = "phoenix";
                            upload.clientId = "phx-pub";
                        } else {
                            upload.uploadPath = bucketName;
                            upload.clientId = clientId;
                        }
                        // Blocking upload on the background thread. A null result, or one not
                        // marked compressed, takes the failure branch.
                        ImageUploadResult uploadResult = ImageUploadUtils.uploadImage(this.context, this.uploadService, upload);
                        if (uploadResult == null || !uploadResult.compressed) {
                            int errorCode = uploadResult == null ? 0 : uploadResult.rotation;
                            if (errorCode == 0) {
                                errorCode = 10030;
                            }
                            this.result.errorCode = errorCode;
                            if (uploadResult == null || TextUtils.isEmpty(uploadResult.mimeType)) {
                                this.result.errorMsg = "图片上传失败，请重新选择上传";
                            } else {
                                this.result.errorMsg = uploadResult.mimeType;
                            }
                            // Reports with the local id, so the report includes its cid parameter
                            // when there is one.
                            reportUploadFailure(uploadResult, path);
                        } else {
                            // The uploaded link gets the same "webp" check as the local id; a
                            // match counts as a failure and adds nothing for this id.
                            if (uploadResult.result.originalLink.contains("webp")) {
                                this.result.errorCode = 10020;
                                this.result.errorMsg = "上传图片格式不符合要求";
                                reportUploadFailure(uploadResult, path);
                            } else {
                                // The list is created lazily, so null still means that no id has
                                // succeeded.
                                if (resultList == null) {
                                    resultList = new ArrayList<>();
                                }
                                f uploadedImage = new f();
                                uploadedImage.a = path;
                                String imageUrl = uploadResult.result.originalLink;
                                String dgImageUrl = uploadResult.result.dgWaterMarkLink;
                                // When a watermark was requested, a missing watermark link beside
                                // a present original is tracked as an event and the original link
                                // is kept; a present watermark link replaces the original.
                                if (dgType >= 0 && TextUtils.isEmpty(dgImageUrl) && !TextUtils.isEmpty(imageUrl)) {
                                    AnalyticsHelper.trackEvent(this.context, R.string.phx_cid_custom_android_ios, R.string.phx_act_add_watermark_fail);
                                }
                                if (dgType >= 0 && !TextUtils.isEmpty(dgImageUrl)) {
                                    imageUrl = dgImageUrl;
                                }
                                // The chosen url gets EXIF parameters if the id asks for them, and
                                // the entry takes its height and width from the upload result.
                                uploadedImage.d = appendExifParams(path, imageUrl);
                                uploadedImage.c = uploadResult.height;
                                uploadedImage.b = uploadResult.width;
                                resultList.add(uploadedImage);
                            }
                        }
                    }
                } else {
                    this.result.errorCode = 10020;
                    this.result.errorMsg = "获取图片路径失败，请重新选择图片";
                    reportFailure(new ImageUploadResult.Builder().setFileName("localId is invalid : " + path).build());
                }
            }
            // A partial success keeps both the uploaded array and any error message, and
            // onPostExecute treats a set message as failure. A generic failure is recorded only
            // when nothing succeeded and no step left a message.
            if (resultList == null || resultList.isEmpty()) {
                if (TextUtils.isEmpty(this.result.errorMsg)) {
                    this.result.errorCode = 10030;
                    this.result.errorMsg = "图片上传失败了，请重试一下吧";
                    reportFailure(new ImageUploadResult.Builder().setFileName("not image has been uploaded and there is not error message from venus").build());
                }
            } else {
                this.result.a = (f[]) resultList.toArray(new f[resultList.size()]);
            }
            return this.result;
        }
    }

    /**
     * Returns "" for an empty path. Otherwise it returns the decoded value from
     * Uri.getQueryParameter, which is null when the key is absent. Callers pass the value to
     * parseIntOrDefault with a fallback or test it with TextUtils.isEmpty.
     */
    public final String getQueryParam(String path, String key) {
        Object[] args = new Object[]{path, key};
        ChangeQuickRedirect changeQuickRedirect = ImageUploadTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12371052)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12371052);
        }
        if (!TextUtils.isEmpty(path)) {
            Uri uri = Uri.parse(path);
            if (uri != null) {
                return uri.getQueryParameter(key);
            }
        }
        return "";
    }

    @Nullable
    public final Uri getLocalFileUri(@NonNull String path) {
        Object[] args = new Object[]{path};
        ChangeQuickRedirect changeQuickRedirect = ImageUploadTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11888873)) {
            return (Uri) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11888873);
        }
        // Resolves the local id to a file through LocalIdUtils with a fixed second argument. When
        // no file is found it returns null, and the upload params then carry a null uri.
        File file = LocalIdUtils.getFile(path, "dd-813115e96795fec0");
        if (file != null) {
            return Uri.fromFile(file);
        }
        return null;
    }

    // Adds the photo's EXIF capture time and location to the url when the local id asks for them
    public final String appendExifParams(String path, String url) {
        Object[] args = new Object[]{path, url};
        ChangeQuickRedirect changeQuickRedirect = ImageUploadTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11650647)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11650647);
        }
        // Each flag must parse to exactly 1; any other value leaves that part off the url.
        int appendTime = NumberUtils.parseIntOrDefault(getQueryParam(path, "appendTime"), 0);
        int appendLocation = NumberUtils.parseIntOrDefault(getQueryParam(path, "appendLocation"), 0);
        // The values -1 and false mean no data. They stay that way if the file or its EXIF cannot
        // be read, because any throwable in the try block is swallowed and the url is still
        // rebuilt below.
        long photoTime = -1;
        float[] latLng = new float[2];
        boolean hasLocation = false;
        try {
            Uri uri = getLocalFileUri(path);
            if (uri != null) {
                String fileUrl = uri.getPath();
                ExifInterface exifInterface;
                // ExifInterface gained its FileDescriptor constructor in API 24. Below that, or
                // for a non-content path, the path constructor is used; otherwise the content url
                // is opened through the content resolver.
                if (Build.VERSION.SDK_INT < 24 || !URLUtil.isContentUrl(fileUrl)) {
                    exifInterface = new ExifInterface(fileUrl);
                } else {
                    exifInterface = new ExifInterface(this.context.getContentResolver().openFileDescriptor(Uri.parse(fileUrl), "r").getFileDescriptor());
                }
                String takenTime = exifInterface.getAttribute("DateTimeOriginal");
                if (appendTime == 1 && !TextUtils.isEmpty(takenTime)) {
                    // DateTimeOriginal is EXIF text in "yyyy:MM:dd HH:mm:ss" form, parsed here in
                    // the China time zone; a parsed value of 0 or less is not appended.
                    photoTime = DateUtils.parseTime(takenTime, "yyyy:MM:dd HH:mm:ss", DateUtils.getChinaTimeZone());
                }
                // getLatLong fills latLng with latitude then longitude and returns false when the
                // file has no GPS data.
                if (appendLocation == 1 && exifInterface.getLatLong(latLng)) {
                    hasLocation = true;
                }
            }
        } catch (Throwable e) {
        }
        // Uri.Builder encodes the values and adds "?" or "&" as needed. For example, appendTime=1
        // with a readable date adds photoTime=<parsed value>, and appendLocation=1 adds latitude
        // and longitude as float text such as 31.2.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (appendTime == 1 && photoTime > 0) {
            try {
                builder.appendQueryParameter("photoTime", photoTime + "");
            } catch (Throwable e) {
            }
        }
        if (appendLocation == 1 && hasLocation) {
            try {
                builder.appendQueryParameter("latitude", latLng[0] + "");
                builder.appendQueryParameter("longitude", latLng[1] + "");
            } catch (Throwable e) {
            }
        }
        return builder.toString();
    }

    /**
     * Used for failures not tied to one id. Passing "" as the path makes getQueryParam return "",
     * so no cid is added.
     */
    public final void reportFailure(ImageUploadResult uploadResult) {
        Object[] args = new Object[]{uploadResult};
        ChangeQuickRedirect changeQuickRedirect = ImageUploadTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14167839)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14167839);
        } else {
            reportUploadFailure(uploadResult, "");
        }
    }

    /**
     * Null results are not reported. Otherwise the result's fields go into a map, which is
     * serialized with Gson and sent through CatReportUtils at Info level; for the results built in
     * doInBackground, fileName holds the failure reason text.
     */
    public final void reportUploadFailure(ImageUploadResult uploadResult, String path) {
        Object[] args = new Object[]{uploadResult, path};
        ChangeQuickRedirect changeQuickRedirect = ImageUploadTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 802665)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 802665);
        } else if (uploadResult != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("fail_reason", uploadResult.fileName);
            map.put("upload_size", uploadResult.data != null ? uploadResult.data.length : 0);
            map.put("upload_width", uploadResult.width);
            map.put("upload_height", uploadResult.height);
            map.put("origin_size", uploadResult.fileSize);
            map.put("origin_width", uploadResult.type);
            map.put("origin_height", uploadResult.quality);
            // The cid comes from the local id's own query string.
            String cid = getQueryParam(path, "cid");
            if (!TextUtils.isEmpty(cid)) {
                map.put("cid", cid);
            }
            CatReportUtils.reportToCat("图片上传失败-Android", new Gson().toJson(map), NativeReportParam.ReportExtra.Info);
        }
    }

    @Override
    public void onPostExecute(i taskResult) {
        Object[] args = new Object[]{taskResult};
        ChangeQuickRedirect changeQuickRedirect = ImageUploadTask.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3374120)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3374120);
            return;
        }
        // Runs on the main thread after doInBackground. The branch depends only on errorMsg, so a
        // run that uploaded some images but failed others goes to failCallback with the partial
        // array still in the result.
        super.onPostExecute(taskResult);
        if (TextUtils.isEmpty(this.result.errorMsg)) {
            this.callback.successCallback(this.result);
        } else {
            this.callback.failCallback(this.result);
        }
    }
}
