/*
 * Compresses local images and uploads them synchronously through an ImageUploadService. The
 * outcome is an ImageUploadResult whose rotation, fileName and mimeType fields carry a status
 * code, a technical message and a user-facing message. uploadImage does the work, while the
 * deprecated wrappers and uploadImageForResult only fill an ImageUploadParams with a fixed path
 * and client id. uploadImages runs that chain for a list on the RxJava io scheduler, keeps the
 * results isUploadSuccess accepts and hands them to dispatchUploadResult or onUploadError on the
 * main thread. cropSquareAvatar separately decodes an image, squares it and passes it to
 * AvatarUploader.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.model.image.ImageUploadResult;
import com.meituan.android.phoenix.model.image.ImageUploadServerData;
import com.meituan.android.phoenix.model.image.ImageUploadService;
import com.meituan.passport.addifun.information.AvatarUploader;
import com.meituan.passport.converter.SuccessCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.model.CollectionUtils;

import java.io.File;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ImageUploadUtils {
    /**
     * Each public method first offers its arguments and numeric id to PatchProxy and, if a
     * dispatch target accepts them, returns that answer instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageUploadUtils() {
    }

    /**
     * Blocks on the network through execute(), so it must run off the main thread; uploadImages
     * calls it on Schedulers.io(). Its own body never returns null. The status is 10020 when the
     * input checks reject the call and 10030 once an upload attempt has failed or thrown.
     */
    @NonNull
    public static ImageUploadResult uploadImage(Context context, ImageUploadService service, ImageUploadParams params) {
        Object[] args = new Object[]{context, service, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 2133314)) {
            return (ImageUploadResult) PatchProxy.accessDispatch(args, (Object) null, redirect, 2133314);
        } else if (context != null && service != null && params != null && params.uri != null && !TextUtils.isEmpty(params.uploadPath) && !TextUtils.isEmpty(params.clientId)) {
            // Only file-scheme URIs pass, because the image is read straight from
            // params.uri.getPath(); a content URI, for example, stops here with status 10020.
            if (!TextUtils.equals(params.uri.getScheme(), "file")) {
                return (new ImageUploadResult.Builder()).setRotation(10020).setFileName("invalid image uri : " + params.uri.toString()).setMimeType("图片路径无效，请重新选择图片").build();
            } else {
                File file = new File(params.uri.getPath());
                if (file.exists() && file.isFile()) {
                    String token = DebugUtils.getToken(context);
                    ImageUploadResult uploadResult = null;

                    try {
                        // The compression helper signals its own failure through a non-empty
                        // fileName, and that result is returned unchanged. An empty fileName means
                        // data holds the bytes to send as JPEG.
                        uploadResult = ImageUtils.loadCompressedImage(file, 20971520L, params.width, params.height, params.quality);
                        if (!TextUtils.isEmpty(uploadResult.fileName)) {
                            return uploadResult;
                        } else {
                            RequestBody requestBody = RequestBodyBuilder.build(uploadResult.data, "image/jpeg");
                            // The multipart file name is the decimal hash of the URI string, so it
                            // can be negative and the real path is not sent.
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", String.valueOf(params.uri.toString().hashCode()), requestBody);
                            Map<String, Object> options = new HashMap();
                            options.put("isHttps", true);
                            Map<String, Object> headers = new HashMap();
                            headers.put("token", token);
                            headers.put("clientId", params.clientId);
                            // Watermark headers are sent only when dgType is set and non-negative.
                            // For example, 0 adds all three headers, while null or -1 adds none;
                            // the deprecated wrappers never set dgType.
                            if (params.dgType != null && params.dgType >= 0) {
                                headers.put("dgType", params.dgType);
                                headers.put("dgMode", params.dgMode);
                                headers.put("dgWaterMarkText", URLEncoder.encode(params.dgWaterMarkText, "UTF-8"));
                            }

                            // execute() runs the request on the calling thread and returns the
                            // complete response, so every step below sees the finished upload.
                            Response response = service.upload(params.uploadPath, headers, options, part).execute();
                            if (DebugUtils.isDebug()) {
                                Gson gson = new Gson();
                                // The upload token is kept out of the log
                                Map<String, Object> loggedHeaders = new HashMap<>(headers);
                                loggedHeaders.remove("token");
                                LogUtils2.logDebug("upload-log", "======start======");
                                LogUtils2.logDebug("upload-request-uri", gson.toJson(params.uri));
                                LogUtils2.logDebug("upload-request-headers", gson.toJson(loggedHeaders));
                                LogUtils2.logDebug("upload-response-headers", gson.toJson(response.headers()));
                                LogUtils2.logDebug("upload-response-body", gson.toJson(response.body()));
                                LogUtils2.logDebug("upload-response-url", gson.toJson(response.url()));
                                LogUtils2.logDebug("upload-log", "======end======");
                            }

                            ImageUploadServerData data = (ImageUploadServerData) response.body();
                            // A successful HTTP response with a parsed body can still fail. The
                            // image counts as uploaded only when the server flags success and
                            // returns a non-empty originalLink.
                            if (response.isSuccessful() && data != null) {
                                if (data.success && data.data != null && !TextUtils.isEmpty(data.data.originalLink)) {
                                    uploadResult.result = data.data;
                                    // isUploadSuccess requires this flag as well as the link, so
                                    // uploadImages drops any result without it.
                                    uploadResult.compressed = true;
                                } else {
                                    uploadResult.result = null;
                                    uploadResult.rotation = 10030;
                                    // The server's error code and message go into fileName, and
                                    // its message into mimeType. With no error object, only a
                                    // generic re-login message is set.
                                    if (data.error != null) {
                                        uploadResult.fileName = "error code : " + data.error.code + ";  error reason : " + data.error.message;
                                        uploadResult.mimeType = data.error.message + "";
                                    } else {
                                        uploadResult.mimeType = "图片上传失败，请重新登录试试吧";
                                    }
                                }
                            } else {
                                // On an HTTP failure or an empty body, the HTTP code and message
                                // become the technical text, and any data the body did carry is
                                // kept in result.
                                uploadResult.result = data != null ? data.data : null;
                                uploadResult.rotation = 10030;
                                uploadResult.fileName = "error code : " + response.code() + ";  error reason : " + response.message();
                                uploadResult.mimeType = "网络异常，换个网络试试吧";
                            }
                        }
                    } catch (Throwable throwable) {
                        // Any throwable from compression, the request or body handling ends here.
                        // Only an exact UnknownHostException picks the network message; its
                        // subclasses and every other error get the retry message.
                        String errorMessage = "Upload Error: [" + throwable.toString() + "] When upload file:" + params.uri.toString();
                        String errorDescription = throwable.getClass() == UnknownHostException.class ? "图片上传失败，请检查您的网络" : "图片上传失败，请重新上传";
                        // When compression already produced a result, it is reused so its other
                        // fields reach the caller; only the status and both messages are
                        // overwritten.
                        if (uploadResult == null) {
                            uploadResult = (new ImageUploadResult.Builder()).setRotation(10030).setFileName(errorMessage).setMimeType(errorDescription).build();
                        } else {
                            uploadResult.rotation = 10030;
                            uploadResult.fileName = errorMessage;
                            uploadResult.mimeType = errorDescription;
                        }

                        return uploadResult;
                    }

                    return uploadResult;
                } else {
                    return (new ImageUploadResult.Builder()).setRotation(10020).setFileName("file is not exist, path is " + file.getPath()).setMimeType("找不到图片，请换一张图片试试吧").build();
                }
            }
        } else {
            return (new ImageUploadResult.Builder()).setRotation(10020).setFileName("input params null").setMimeType("参数错误，请退出重试").build();
        }
    }

    /**
     * Uses the fixed upload path "phoenix" and client id "phx-pub" and sends no watermark headers.
     */
    @Deprecated
    @NonNull
    public static ImageUploadResult uploadImageDefault(Context context, ImageUploadService service, Uri uri, final int imageWidth, final int imageHeight, final int imageQuality) {
        Object[] args = new Object[]{context, service, uri, new Integer(imageWidth), new Integer(imageHeight), new Integer(imageQuality)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, (Object) null, redirect, 14874362) ? (ImageUploadResult) PatchProxy.accessDispatch(args, (Object) null, redirect, 14874362) : uploadImageWithParams(context, service, "phoenix", "phx-pub", uri, imageWidth, imageHeight, imageQuality);
    }

    @Deprecated
    @NonNull
    public static ImageUploadResult uploadImageWithParams(Context context, ImageUploadService service, final String uploadPath, final String clientId, Uri uri, final int imageWidth, final int imageHeight, final int imageQuality) {
        Object[] args = new Object[]{context, service, uploadPath, clientId, uri, new Integer(imageWidth), new Integer(imageHeight), new Integer(imageQuality)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 16168867)) {
            return (ImageUploadResult) PatchProxy.accessDispatch(args, (Object) null, redirect, 16168867);
        }
        // Width, height and quality pass straight to the compression step, and the dg fields stay
        // null, so uploadImage adds no watermark headers.
        ImageUploadParams params = new ImageUploadParams();
        params.uri = uri;
        params.uploadPath = uploadPath;
        params.clientId = clientId;
        params.width = imageWidth;
        params.height = imageHeight;
        params.quality = imageQuality;
        return uploadImage(context, service, params);
    }

    /**
     * Calls back with an empty string when the activity or URI is null, the file is missing or
     * decoding yields no bitmap. Otherwise the string comes from AvatarUploader's success
     * callback. A null callback is allowed on every path.
     */
    public static void cropSquareAvatar(final FragmentActivity activity, Uri imageUri, final int width, final int height, final StringCallback<String> callback) {
        Object[] args = new Object[]{activity, imageUri, new Integer(width), new Integer(height), callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 14620437)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 14620437);
        } else if (activity != null && imageUri != null) {
            File file = new File(imageUri.getPath());
            if (file.exists() && file.isFile()) {
                ImageUtils.LoadResult result = ImageUtils.decodeFileWithRetry(file, width, height, Bitmap.Config.ARGB_8888, 360.0F, 0.0F);
                if (result != null && result.bitmap != null) {
                    // Crops to a centred square on the shorter side; an 800x600 decode, for
                    // example, becomes 600x600.
                    int targetWidth = Math.min(result.bitmap.getWidth(), result.bitmap.getHeight());
                    result.bitmap = ImageUtils.scaleCenterCrop(result.bitmap, targetWidth, targetWidth);
                    AvatarUploader.upload(new SuccessCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (callback != null) {
                                callback.onSuccess(s);
                            }

                        }
                    }, activity, result.bitmap);
                } else if (callback != null) {
                    callback.onSuccess("");
                }

            } else {
                if (callback != null) {
                    callback.onSuccess("");
                }

            }
        } else {
            if (callback != null) {
                callback.onSuccess("");
            }

        }
    }

    /**
     * With a null context or an empty list, onFailure gets a result whose fileName is "input
     * params error". Otherwise the images upload one after another on the io scheduler, and the
     * callback fires once on the main thread.
     */
    public static void uploadImages(final Context context, List<Uri> images, final int width, final int height, final int quality, final UploadCallback uploadCallback) {
        Object[] args = new Object[]{context, images, new Integer(width), new Integer(height), new Integer(quality), uploadCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 2775206)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 2775206);
        } else if (context != null && !CollectionUtils.isEmpty(images)) {
            // Created once on the calling thread and shared by every upload in the list.
            final ImageUploadService service = PhoenixAtom.peekInstance().getVenusRetrofit().create(ImageUploadService.class);
            Observable.from(images).map(new Func1<Uri, ImageUploadResult>() {
                public ImageUploadResult call(Uri uri) {
                    return ImageUploadUtils.uploadImageForResult(context, service, width, height, quality, uri);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<ImageUploadResult, Boolean>() {
                public Boolean call(ImageUploadResult result) {
                    return ImageUploadUtils.isUploadSuccess(result);
                }
            }).toList().subscribe(new Action1<List<ImageUploadResult>>() {
                public void call(List<ImageUploadResult> results) {
                    ImageUploadUtils.dispatchUploadResult(uploadCallback, results);
                }
            }, new Action1<Throwable>() {
                public void call(Throwable throwable) {
                    ImageUploadUtils.onUploadError(uploadCallback, throwable);
                }
            });
        } else {
            if (uploadCallback != null) {
                uploadCallback.onFailure((new ImageUploadResult.Builder()).setFileName("input params error").build());
            }

        }
    }

    /**
     * True only for a non-null result that has a server result, a non-empty originalLink and
     * compressed set, which uploadImage sets together on success.
     */
    public static Boolean isUploadSuccess(ImageUploadResult result) {
        Object[] args = new Object[]{result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return (Boolean) (PatchProxy.isSupport(args, (Object) null, redirect, 4794173) ? (Boolean) PatchProxy.accessDispatch(args, (Object) null, redirect, 4794173) : !(result == null || result.result == null || TextUtils.isEmpty(result.result.originalLink) || !result.compressed));
    }

    public static void onUploadError(UploadCallback uploadCallback, Throwable throwable) {
        Object[] args = new Object[]{uploadCallback, throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 8014314)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 8014314);
        } else {
            if (uploadCallback != null) {
                // The throwable's toString() becomes fileName; the other fields keep the builder's
                // defaults.
                uploadCallback.onFailure((new ImageUploadResult.Builder()).setFileName(throwable.toString()).build());
            }

        }
    }

    public static void dispatchUploadResult(UploadCallback uploadCallback, List<ImageUploadResult> results) {
        Object[] args = new Object[]{uploadCallback, results};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 14616728)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 14616728);
        } else {
            // An empty list means no upload succeeded, and that is reported as onFailure with
            // fileName "upload fail".
            if (!CollectionUtils.isEmpty(results)) {
                if (uploadCallback != null) {
                    uploadCallback.onSuccess(results);
                }
            } else if (uploadCallback != null) {
                uploadCallback.onFailure((new ImageUploadResult.Builder()).setFileName("upload fail").build());
            }

        }
    }

    /**
     * Only reorders the arguments for uploadImageDefault, so this path also uses the fixed path
     * and client id.
     */
    public static ImageUploadResult uploadImageForResult(Context context, ImageUploadService service, int width, int height, int quality, Uri uri) {
        Object[] args = new Object[]{context, service, new Integer(width), new Integer(height), new Integer(quality), uri};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, (Object) null, redirect, 416480) ? (ImageUploadResult) PatchProxy.accessDispatch(args, (Object) null, redirect, 416480) : uploadImageDefault(context, service, uri, width, height, quality);
    }

    /**
     * Input for uploadImage. The uri must be a file URI, and uploadPath and clientId must be
     * non-empty, or the call returns status 10020; width, height and quality go to the compression
     * step.
     */
    public static class ImageUploadParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Uri uri;
        public String uploadPath;
        public String clientId;
        public int width;
        public int height;
        public int quality;
        /**
         * A null or negative value skips the watermark headers. When it is set, dgMode and
         * dgWaterMarkText are sent with it, the text URL-encoded as UTF-8.
         */
        public Integer dgType;
        public Integer dgMode;
        public String dgWaterMarkText;

        public ImageUploadParams() {
        }
    }

    /**
     * cropSquareAvatar uses this and passes an empty string on any local failure.
     */
    public interface StringCallback<T> {
        void onSuccess(T value);
    }

    /**
     * uploadImages calls at most one of these methods per call. onSuccess only ever receives
     * successful results in a non-empty list, and onFailure receives a result whose fileName gives
     * the reason.
     */
    public interface UploadCallback {
        void onSuccess(List<ImageUploadResult> results);

        void onFailure(ImageUploadResult result);
    }
}
