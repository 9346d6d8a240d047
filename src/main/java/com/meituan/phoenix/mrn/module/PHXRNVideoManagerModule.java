/*
 * Bridges video picking, compression and upload for React Native under the JS name
 * PHXRNVideoManager. chooseVideo opens the media picker and resolves with one map per chosen
 * video; the normal flow also grabs a cover frame and uploads it. compressVideo allows one
 * transcode per process, guarded by the static isCompressing flag. The transcode runs on a new
 * thread, publishes progress events, uploads a cover frame and resolves with sizes and metadata.
 * uploadVideo sends a file through MssFacade, publishes progress events and reports an analytics
 * click using instance fields it shares with mgeUploadVideo. The constructor sets up MssFacade
 * with a signer that fetches signatures over Retrofit.
 */
package com.meituan.phoenix.mrn.module;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.video.ProcessVideoFactory;
import com.dianping.video.monitor.ResultCode;
import com.dianping.video.videofilter.transcoder.format.FormatStrategy;
import com.dianping.video.videofilter.transcoder.format.FormatStrategyFactory;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mss.MssFacade;
import com.meituan.android.mss.UploadCallback;
import com.meituan.android.mss.net.error.ErrorResult;
import com.meituan.android.mss.upload.UploadParams;
import com.meituan.android.mss.upload.UploadResponse;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.ImageUploadUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.android.phoenix.model.image.ImageUploadResult;
import com.meituan.android.phoenix.model.image.ImageUploadService;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.MediaPickerFactory;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.service.MssService;
import com.meituan.phoenix.mediapicker.service.MssSignatureBean;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.phoenix.mrn.video.record.util.VideoRecordReporter;
import com.meituan.phoenix.utils.VideoFrameUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PHXRNVideoManagerModule extends ReactContextBaseJavaModule {

    /**
     * Log tag for the debug lines of the compression flow.
     */
    public static final String TAG = "VideoManager";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept from the constructor and used to build pickers, transcoders, the login check, MSS init
     * and analytics.
     */
    public ReactApplicationContext mContext;


    /**
     * Action name placed in the progress events that processVideo publishes through
     * JsHandlerFactory during a transcode.
     */
    public static final String COM_ZHENGUO_COMPRESS_VIDEO_ACTION = "com.zhenguo.compress.video.action";
    /**
     * Action name placed in the progress events that uploadVideo publishes while the file is being
     * sent.
     */
    public static final String COM_ZHENGUO_UPLOAD_VIDEO_ACTION = "com.zhenguo.upload.video.action";

    /**
     * chooseType values read by chooseVideo. With NORMAL, the caller's limits are applied and
     * covers are uploaded.
     */
    public static final int CHOOSE_TYPE_NORMAL = 1;
    /**
     * With UPLOAD_PRODUCT, chooseVideo ignores the caller's limits and uses the fixed picker in
     * chooseForUploadProduct.
     */
    public static final int CHOOSE_TYPE_UPLOAD_PRODUCT = 2;

    /**
     * 标识是否正在进行压缩
     */
    public static boolean isCompressing = false;

    /**
     * When PatchProxy reports support for the method, the call goes to accessDispatch and the body
     * is skipped. Every method below opens with the same guard.
     */
    public PHXRNVideoManagerModule(ReactApplicationContext context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13621639)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13621639);
            return;
        }
        mContext = context;
        // Runs on each construction; initMSS returns at once once sInitMss is set.
        initMSS();
    }

    @ReactMethod
    public void chooseVideo(ReadableMap params, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{params, promise}, this, changeQuickRedirect, 6824917)) {
            PatchProxy.accessDispatch(new Object[]{params, promise}, this, changeQuickRedirect, 6824917);
            return;
        }
        // A missing chooseType gives 0, which matches neither branch below, so no picker is
        // opened.
        int chooseType = params.hasKey("chooseType") ? params.getInt("chooseType") : 0;
        int count = params.hasKey("count") ? params.getInt("count") : 1;
        // The JS side sends the duration limits in seconds and the picker takes milliseconds, so
        // 15 becomes 15000. A missing key gives -1.
        int minDuration = params.hasKey("videoMinLimitedDuration") ? params.getInt("videoMinLimitedDuration") * 1000 : -1;
        int maxDuration = params.hasKey("videoMaxLimitedDuration") ? params.getInt("videoMaxLimitedDuration") * 1000 : -1;
        // Data-length limits are passed to the picker unchanged. A missing key gives -1.
        int minDataLength = params.hasKey("videoMinLimitedDataLength") ? params.getInt("videoMinLimitedDataLength") : -1;
        int maxDataLength = params.hasKey("videoMaxLimitedDataLength") ? params.getInt("videoMaxLimitedDataLength") : -1;

        if (chooseType == CHOOSE_TYPE_UPLOAD_PRODUCT) {
            chooseForUploadProduct(promise);
        } else if (chooseType == CHOOSE_TYPE_NORMAL) {
            MediaPickerFactory.create(mContext)
                    .videoOnly()//只显示视频
                    .showCamera()
                    .count(Math.max(1, count))
                    .minDuration(minDuration)
                    .maxDuration(maxDuration)
                    .minDataLength(minDataLength)
                    .maxDataLength(maxDataLength)
                    .start(new CancelableCallback<ArrayList<MediaBean>>() {
                        @Override
                        public void onSuccess(@NonNull final ArrayList<MediaBean> list) {

                            // Moved to a background thread because processVideoCoverImage decodes
                            // a frame and uploads it, blocking, for each video.
                            ThreadPools.executeInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        WritableArray writableArray = Arguments.createArray();
                                        // The promise is resolved only inside this non-empty
                                        // check.
                                        if (!CollectionUtils.isCollectionEmpty(list)) {
                                            for (MediaBean videoBean : list) {
                                                // Must run before the map is built, because it may
                                                // fill videoBean.coverImageUrl, which is read two
                                                // lines later.
                                                processVideoCoverImage(videoBean);
                                                WritableMap videoMap = Arguments.createMap();
                                                videoMap.putString("videoLocalPath", videoBean.uri.getPath());
                                                videoMap.putString("videoCoverUrl", videoBean.coverImageUrl);
                                                // Milliseconds are cut to whole seconds: 12345
                                                // becomes 12.
                                                videoMap.putInt("videoDuration", (int) videoBean.getDuration() / 1000);
                                                videoMap.putDouble("videoDataLength", videoBean.getSize());
                                                videoMap.putInt("width", videoBean.getWidth());
                                                videoMap.putInt("height", videoBean.getHeight());
                                                writableArray.pushMap(videoMap);
                                            }
                                            promise.resolve(writableArray);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        promise.reject(e);
                                    }
                                }
                            });

                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            promise.reject(throwable);
                        }

                        @Override
                        public void onCancel() {
                            // A user cancel is sent back as a rejection with the message "cancel",
                            // not as an empty result.
                            promise.reject(new Exception("cancel"));
                        }
                    });
        }

    }


    /**
     * Opens the picker with compression on and a minimum duration of 5000 ms, and none of the
     * caller's limits. The result is mapped on the callback thread with the same keys as
     * chooseVideo, but no cover upload is done, so videoCoverUrl is whatever the picker put in the
     * bean.
     */
    private void chooseForUploadProduct(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 13299425)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 13299425);
            return;
        }

        MediaPickerFactory.create(mContext)
                .videoOnly()//只显示视频
                .showCamera()
                .enableCompression()
                .minDuration(5000L)
                .start(new CancelableCallback<ArrayList<MediaBean>>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<MediaBean> list) {
                        try {
                            WritableArray writableArray = Arguments.createArray();
                            if (!CollectionUtils.isCollectionEmpty(list)) {
                                for (MediaBean videoBean : list) {
                                    WritableMap videoMap = Arguments.createMap();
                                    videoMap.putString("videoLocalPath", videoBean.uri.getPath());
                                    videoMap.putString("videoCoverUrl", videoBean.coverImageUrl);
                                    videoMap.putInt("videoDuration", (int) videoBean.getDuration() / 1000);
                                    videoMap.putDouble("videoDataLength", videoBean.getSize());
                                    videoMap.putInt("width", videoBean.getWidth());
                                    videoMap.putInt("height", videoBean.getHeight());
                                    writableArray.pushMap(videoMap);
                                }
                                promise.resolve(writableArray);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            promise.reject(e);
                        }
                    }

                    @Override
                    public void onCancel() {
                        promise.reject(new Exception("cancel"));
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        promise.reject(throwable);
                    }
                });
    }

    /**
     * Blocks on frame decoding and a network upload, so it is only called from the background
     * runnable in chooseVideo. It sets mediaBean.coverImageUrl only when the upload succeeds. On
     * every other path the bean is left untouched.
     */
    private void processVideoCoverImage(MediaBean mediaBean) {
        if (PatchProxy.isSupport(new Object[]{mediaBean}, this, changeQuickRedirect, 6336624)) {
            PatchProxy.accessDispatch(new Object[]{mediaBean}, this, changeQuickRedirect, 6336624);
            return;
        }
        if (mediaBean != null && mediaBean.getUri() != null) {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(mediaBean.getUri().getPath());
            // With no time argument the retriever picks the frame on its own. A null frame ends
            // the method before anything is written.
            Bitmap bitmap = retr.getFrameAtTime();
            if (bitmap == null) {
                PhoenixLogger.logWarning("PHXRNVideoManagerModule", "getFrameAtTime", "bitmap == null");
                return;
            }

            String directory = MediaPickerUtils.getMediaCacheDir() + File.separator;
            // The millisecond timestamp in the name keeps covers written one after another from
            // overwriting each other in the cache directory.
            File uploadCover = new File(directory + "videoConverImage" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(uploadCover);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
            }

            Uri coverLocalUri = Uri.fromFile(uploadCover);
            //宽高

            int videoWidth = NumberUtils.parseIntOrDefault(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            int videoHeight = NumberUtils.parseIntOrDefault(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            ImageUploadService imageUploadService = PhoenixAtom.peekInstance().getVenusRetrofit().create(ImageUploadService.class);
            ImageUploadResult imageUploadResult = ImageUploadUtils.uploadImageDefault(PhoenixAtom.peekInstance().getContext(), imageUploadService, coverLocalUri, videoWidth, videoHeight, 100);
            // The cover URL is kept only when the helper reports compressed and returned a result.
            // Otherwise the failure is logged with the file name.
            if (!imageUploadResult.compressed || imageUploadResult.result == null) {
                PhoenixLogger.logWarning("PHXRNVideoManagerModule", "uploadFailed", imageUploadResult.fileName);
                return;
            }

            // 上传成功
            mediaBean.coverImageUrl = imageUploadResult.result.originalLink;
        }
    }

    @ReactMethod
    public void compressVideo(ReadableMap params, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{params, promise}, this, changeQuickRedirect, 7189894)) {
            PatchProxy.accessDispatch(new Object[]{params, promise}, this, changeQuickRedirect, 7189894);
            return;
        }
        // isCompressing is static, so only one compression runs per process, across all module
        // instances. A call made while it is set is rejected at once.
        if (isCompressing) {
            LogUtils2.logDebug(TAG, "compressVideo isCompressing: " + isCompressing);
            promise.reject(new Exception("正在压缩中"));
            return;
        }
        // Set before the params are validated, so each early reject below has to clear it again.
        isCompressing = true;

        if (null != params) {

            //设置默认参数
            FormatStrategy formatStrategy = FormatStrategyFactory.createDefault();
            String localId = params.hasKey("localId") ? params.getString("localId") : "";
            String sceneToken = "";
            if (params.hasKey("androidConfig")) {
                ReadableMap androidConfig = params.getMap("androidConfig");
                if (null != androidConfig) {
                    int width = androidConfig.hasKey("width") ? androidConfig.getInt("width") : 0;
                    int height = androidConfig.hasKey("height") ? androidConfig.getInt("height") : 0;
                    int bitRate = androidConfig.hasKey("bitRate") ? androidConfig.getInt("bitRate") : 0;
                    if (androidConfig.hasKey("sceneToken")) {
                        sceneToken = androidConfig.getString("sceneToken");
                    }
                    // With width 720, height 1280 and bitRate 0, the second branch runs and builds
                    // 720x1280 at a bit rate of 3584000. A positive bitRate is used as given. If
                    // width or height is 0, the default stays.
                    if (width > 0 && height > 0 && bitRate > 0) {
                        formatStrategy = FormatStrategyFactory.create(width, height, bitRate);
                    } else if (width > 0 && height > 0) {
                        formatStrategy = FormatStrategyFactory.create(width, height, 3584000);
                    }
                }
            }

            //如果localId有值
            if (!TextUtils.isEmpty(localId)) {
                // From here the flag is cleared by processVideoResult or by the catch in
                // processVideo.
                processVideo(localId, formatStrategy, sceneToken, promise);
            } else {
                // 回调压缩失败
                isCompressing = false;
                promise.reject(new Exception("localId为空"));
            }
        } else {
            // 回调压缩失败
            isCompressing = false;
            promise.reject(new Exception("无压缩配置参数"));
        }


    }

    /**
     * Runs the transcode on a new plain thread, not on ThreadPools. The output is written as
     * record_compress.mp4 next to the source, so later compressions of files in the same directory
     * write to that same path.
     */
    private void processVideo(final String localId, final FormatStrategy formatStrategy, final String sceneToken, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{localId, formatStrategy, sceneToken, promise}, this, changeQuickRedirect, 5967406)) {
            PatchProxy.accessDispatch(new Object[]{localId, formatStrategy, sceneToken, promise}, this, changeQuickRedirect, 5967406);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[]{localId, sceneToken, formatStrategy, promise}, PHXRNVideoManagerModule.this, changeQuickRedirect, 11241197)) {
                    PatchProxy.accessDispatch(new Object[]{localId, sceneToken, formatStrategy, promise}, PHXRNVideoManagerModule.this, changeQuickRedirect, 11241197);
                    return;
                }
                try {
                    File file = new File(localId);
                    // Size in KB before compression: 5,242,880 bytes gives 5120.
                    int originFileSize = (int) file.length() / 1024;
                    String tmpOutput = file.getParentFile().getAbsolutePath() + "/record_compress.mp4";

                    String paramSceneToken = sceneToken;
                    // An empty sceneToken is replaced with the fixed token below before
                    // ProcessVideoFactory is built.
                    if (TextUtils.isEmpty(sceneToken)) {
                        paramSceneToken = "YOUR_SCENE_TOKEN";
                    }
                    ProcessVideoFactory processVideoFactory = new ProcessVideoFactory(mContext, localId, tmpOutput, paramSceneToken);
                    processVideoFactory.setFormatStrategy(formatStrategy);
                    // These two objects are reused for every progress event, so each publish sends
                    // the same instances with fields overwritten.
                    final JSONObject responseJson = new JSONObject();
                    final JSONObject dataJson = new JSONObject();
                    // The chained processVideo() call yields the ResultCode passed to
                    // processVideoResult, so the transcode has finished on this thread before the
                    // result is handled.
                    ResultCode resultCode = processVideoFactory.setProgressListener(progress -> {
                        if (PatchProxy.isSupport(new Object[]{dataJson, responseJson, progress}, null, changeQuickRedirect, 2056704)) {
                            PatchProxy.accessDispatch(new Object[]{dataJson, responseJson, progress}, null, changeQuickRedirect, 2056704);
                            return;
                        }
                        // Progress is taken as a fraction: 0.05 gives 5 and is published; 0.37
                        // gives 37 and is skipped. Since it is truncated, a value can be published
                        // more than once if several callbacks land on the same multiple of 5.
                        int percentage = (int) (progress * 100);
                        if (percentage % 5 == 0) {
                            LogUtils2.logDebug(TAG, "compressVideo taskState progress:" + percentage);
                            try {
                                dataJson.put("code", 0);
                                dataJson.put("message", "正在压缩");
                                dataJson.put("progress", percentage);
                                responseJson.put("action", COM_ZHENGUO_COMPRESS_VIDEO_ACTION);
                                responseJson.put("data", dataJson);
                                JsHandlerFactory.publish(responseJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).processVideo();

                    processVideoResult(originFileSize, tmpOutput, resultCode, promise);
                } catch (Exception e) {
                    //处理中出现任何未知异常
                    isCompressing = false;
                    VideoRecordReporter.reportInfo("视频压缩异常", e.getMessage());
                    promise.reject(new Exception("视频压缩异常"));
                }

            }
        }).start();
    }

    /**
     * Clears isCompressing first, so a new compression can start while the cover upload below is
     * still running. On success it extracts and uploads a cover before resolving through
     * notifyOnCompleted. On failure it rejects with the code and message from ResultCode.
     */
    private void processVideoResult(int originFileSize, String outputPath, ResultCode resultCode, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{originFileSize, outputPath, resultCode, promise}, this, changeQuickRedirect, 882804)) {
            PatchProxy.accessDispatch(new Object[]{originFileSize, outputPath, resultCode, promise}, this, changeQuickRedirect, 882804);
            return;
        }
        //处理回调
        isCompressing = false;
        // Success is judged by comparing numeric codes, not ResultCode instances.
        if (resultCode.getCode() == ResultCode.SUCCESS.getCode()) {
            // 处理成功
            {
                LogUtils2.logDebug("VideoManager", "processVideoResult: 处理成功");
                // The frame is written beside the compressed output, under a millisecond timestamp
                // name.
                String coverPath = VideoFrameUtils.extractVideoFrame(outputPath, new File(outputPath).getParentFile().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg", 1);
                Uri coverLocalUri = Uri.fromFile(new File(coverPath));
                ImageUploadService imageUploadService = PhoenixAtom.peekInstance().getVenusRetrofit().create(ImageUploadService.class);
                ImageUploadUtils.ImageUploadParams imageUploadParams = new ImageUploadUtils.ImageUploadParams();
                imageUploadParams.uri = coverLocalUri;
                imageUploadParams.uploadPath = "phoenix";
                imageUploadParams.clientId = "YOUR_CLIENT_ID";
                ImageUploadResult uploadResult = ImageUploadUtils.uploadImage(PhoenixAtom.peekInstance().getContext(), imageUploadService, imageUploadParams);
                String coverUrl = "";
                // A failed cover upload does not fail the compression; it only leaves coverUrl
                // empty.
                if (uploadResult.compressed && null != uploadResult.result) {
                    coverUrl = uploadResult.result.originalLink;
                }

                // The output path is passed as the localId argument, so the resolved map describes
                // the compressed file, not the source.
                notifyOnCompleted(originFileSize, outputPath, coverUrl, promise);
            }
        } else {
            {
                LogUtils2.logDebug(TAG, "processVideoResult: 处理失败");
                VideoRecordReporter.reportInfo("视频压缩异常", "message:" + resultCode.getMessage() + "(" + resultCode.getCode() + ")");
                promise.reject(new Exception("视频压缩异常" + resultCode.getMessage() + "(" + resultCode.getCode() + ")"));
            }
        }
    }

    /**
     * Reads width, height and duration from the file at localId, along with its size. It resolves
     * with those, the size before compression and the cover URL. Any exception here turns into a
     * rejection.
     */
    private void notifyOnCompleted(int originFileSize, String localId, String coverImageUrl, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{originFileSize, localId, coverImageUrl, promise}, this, changeQuickRedirect, 15511657)) {
            PatchProxy.accessDispatch(new Object[]{originFileSize, localId, coverImageUrl, promise}, this, changeQuickRedirect, 15511657);
            return;
        }

        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(localId);
            //宽高
            String widthStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String durationStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int width = NumberUtils.parseIntOrDefault(widthStr, 0);
            int height = NumberUtils.parseIntOrDefault(heightStr, 0);
            // Metadata that is missing or not a number gives 0 rather than an exception.
            int duration = NumberUtils.parseIntOrDefault(durationStr, 0);

            // Milliseconds to whole seconds: 61500 becomes 61.
            duration = duration / 1000;
            File file = new File(localId);
            int compressedFileSize = (int) file.length() / 1024;

            WritableMap params = Arguments.createMap();
            params.putString("localId", localId);

            params.putInt("mediaType", 1);
            params.putInt("fileType", 2);
            params.putInt("originFileSize", originFileSize);
            params.putInt("compressedFileSize", compressedFileSize);
            params.putInt("duration", duration);
            params.putInt("width", width);
            params.putInt("height", height);
            params.putString("coverImageUrl", coverImageUrl);

            LogUtils2.logDebug(TAG, "notifyOnCompleted, " + ",localId:" + localId + ",mediaType:1,duration:" + duration + ",width:" + width + ",height:" + height);

            // status and code are both 1 on this success path, while compression progress events
            // use code 0.
            params.putInt("status", 1);
            params.putInt("code", 1);
            params.putString("message", "压缩成功");
            promise.resolve(params);
        } catch (Exception e) {
            VideoRecordReporter.reportInfo("回调文件信息异常", e.getMessage());
            promise.reject(new Exception("回调文件信息异常" + e.getMessage()));
        }

    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2633140)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2633140);
        }
        // The name the JS side uses to look up this module.
        return "PHXRNVideoManager";
    }

    /**
     * Static, so it is shared by every module instance; initMSS returns early while it is true.
     */
    public static boolean sInitMss = false;

    private void initMSS() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7084145)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7084145);
            return;
        }
        if (sInitMss) {
            return;
        }

        // MSS logging is switched on only in debug builds, and only when apiHost equals one of the
        // three hosts listed.
        if (DebugUtils.isDebug()) {
            MssFacade.setLogEnabled(
                    TextUtils.equals(DebugUtils.apiHost, "https://release-a.example") ||
                            TextUtils.equals(DebugUtils.apiHost, "https://release-b.example") ||
                            TextUtils.equals(DebugUtils.apiHost, "http://staging.example")
            );
        }
        // The signer is called by MssFacade with the string to sign. It returns the server
        // signature, or null when the request fails.
        MssFacade.init(mContext, (String signSource) -> {
            if (PatchProxy.isSupport(new Object[]{signSource}, null, changeQuickRedirect, 12857171)) {
                return (String) PatchProxy.accessDispatch(new Object[]{signSource}, null, changeQuickRedirect, 12857171);
            }
            Retrofit retrofitPeek = PhoenixAtom.peekInstance().getRetrofit();
            try {
                // execute() is a blocking call, so the signer runs the request on whichever thread
                // MssFacade calls it from.
                Response<MssSignatureBean> execute = retrofitPeek.create(MssService.class).genSignature(signSource).execute();
                if (execute.isSuccessful()) {
                    return execute.body().getSignature();
                } else {
                    // An unsuccessful response sets sInitMss, so later constructions skip initMSS.
                    // Both this case and an IOException return null.
                    sInitMss = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 视频上传用
    ///////////////////////////////////////////////////////////////////////////
    public int duration;
    /**
     * These fields are shared by uploadVideo and its callbacks with mgeUploadVideo, and hold the
     * values of the latest upload. uploadVideo does not clear them first, so failReason and
     * videoUrl from an earlier call remain until overwritten.
     */
    public long dataLength;
    public int width;
    public int height;
    public long uploadVideoStartTimestamp;
    public String failReason;
    public String videoUrl;
    public String pageCid;

    @ReactMethod
    public void uploadVideo(ReadableMap dataSource, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{dataSource, promise}, this, changeQuickRedirect, 15608547)) {
            PatchProxy.accessDispatch(new Object[]{dataSource, promise}, this, changeQuickRedirect, 15608547);
            return;
        }
        // Recorded first, so upload_time in mgeUploadVideo covers the validation, the metadata
        // read and the network transfer.
        uploadVideoStartTimestamp = DateUtils.getNowMillis();
        String localPath = null;
        if (dataSource.hasKey("localPath")) {
            localPath = dataSource.getString("localPath");
        }
        if (dataSource.hasKey("cid")) {
            pageCid = dataSource.getString("cid");
        }
        // An empty path and a logged-out user are both reported to analytics as failures before
        // the promise is rejected.
        if (TextUtils.isEmpty(localPath)) {
            failReason = "视频路径为空";
            mgeUploadVideo(false);
            promise.reject(new Exception("视频路径不能为空"));
            return;
        }

        if (!UserCenter.getInstance(mContext).isLogin()) {
            failReason = "当前未登录";
            mgeUploadVideo(false);
            promise.reject(new Exception("当前未登录请登录"));
            return;
        }

        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(localPath);
            // Duration is parsed as a long in milliseconds and kept in whole seconds: 90500 gives
            // 90.
            long durationStr = NumberUtils.parseLongOrDefault(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0l);
            duration = (int) (durationStr / (long) 1000);
            dataLength = getFileSize(localPath);

            width = NumberUtils.parseIntOrDefault(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            height = NumberUtils.parseIntOrDefault(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
        } catch (Throwable throwable) {
        }

        final String _localPath = localPath;

        // The object name carries a millisecond timestamp, so uploads started at different
        // milliseconds get different names.
        UploadParams uploadParams = new UploadParams("phxvideo", "video" + System.currentTimeMillis() + ".mp4");
        final JSONObject responseJson = new JSONObject();
        final JSONObject dataJson = new JSONObject();


        MssFacade.upload(uploadParams, localPath, new UploadCallback<UploadResponse, ErrorResult>() {

            @Override
            public void onProgress(long sent, long size) {
                try {
                    // Progress is scaled to ten-thousandths: 256 of 1024 gives 2500, a multiple of
                    // 500, so it is published; 300 of 1024 gives 2929 and is skipped. With size
                    // and sent both 0, NaN casts to 0 and an event is published.
                    int progressResult = (int) ((float) sent / (float) size * 10000);
                    // report only at every 5% step
                    if (progressResult % 500 == 0) {
                        dataJson.put("completedUnitCount", sent);
                        dataJson.put("totalUnitCount", size);
                        // The local path serves as uuid, so the JS side can match events to the
                        // upload it started.
                        dataJson.put("uuid", _localPath);
                        responseJson.put("action", COM_ZHENGUO_UPLOAD_VIDEO_ACTION);
                        responseJson.put("data", dataJson);
                        JsHandlerFactory.publish(responseJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult) {

                // The cause of the wrapped error is preferred, then the server error message, then
                // a generic message. Only the first two set failReason.
                if (errorResult.error != null && errorResult.error.getCause() != null) {
                    failReason = errorResult.error.getCause().getMessage();
                    mgeUploadVideo(false);
                    promise.reject(errorResult.error.getCause());
                } else if (errorResult.errorDetail != null && errorResult.errorDetail.getError() != null) {
                    failReason = errorResult.errorDetail.getError().message;
                    mgeUploadVideo(false);
                    promise.reject(new Exception(errorResult.errorDetail.getError().message));
                } else {
                    mgeUploadVideo(false);
                    promise.reject(new Exception("视频上传失败"));
                }
            }

            @Override
            public void onSuccess(UploadResponse result) {
                // The promise is resolved only when both result and result.response are present.
                if (result != null && result.response != null) {
                    WritableMap response = Arguments.createMap();
                    videoUrl = result.response.url();
                    Log.d("PHX-Video", "upload success, video url: " + videoUrl);
                    response.putString("remotePath", videoUrl);
                    response.putString("localPath", _localPath);
                    mgeUploadVideo(true);
                    promise.resolve(response);
                }
            }
        });
    }

    /**
     * Sends one click event holding the shared upload fields. success picks which of the two event
     * ids is used. upload_time is whole seconds since uploadVideoStartTimestamp: 4500 ms gives 4.
     * video_url, cid and fail_reason are added only when non-empty.
     */
    private void mgeUploadVideo(boolean success) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10155817)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10155817);
            return;
        }
        String eventCid = success ? "b_airbnb_u1ailv29_mc" : "b_airbnb_tjf6ph7k_mc";
        Map<String, Object> values = new HashMap<>();
        values.put("data_length",  dataLength);
        values.put("duration",  duration);
        values.put("width",  width);
        values.put("height",  height);
        values.put("upload_time",  (DateUtils.getNowMillis() - uploadVideoStartTimestamp) / 1000);
        if (!TextUtils.isEmpty(videoUrl)) {
            values.put("video_url", videoUrl);
        }
        if (!TextUtils.isEmpty(pageCid)) {
            values.put("cid", pageCid);
        }
        if (!TextUtils.isEmpty(failReason)) {
            values.put("fail_reason", failReason);
        }
        AnalyticsHelper.sendClick(mContext, "c_airbnb_srtzv3h1", eventCid, values);
    }

    /**
     * Returns 0 for an empty path, a missing file or any exception. Otherwise it returns what
     * FileInputStream.available() reports for the newly opened file, read as a long.
     */
    private static long getFileSize(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, 3206826)) {
            return (long) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect, 3206826);
        }

        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                fis = new FileInputStream(file);
                return fis.available();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
