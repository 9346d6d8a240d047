/*
 * Exposes native video-editing helpers to React Native JavaScript, with each result returned
 * through a Promise. The helpers cover batch file and resource lookups, media durations,
 * native-library loading, template composition and album thumbnails. Methods without @ReactMethod
 * are reached through loadElsaCapability, which looks up a public method of this class by name,
 * while loadPublishCapability forwards named calls to the PublishVideoToolModule built in the
 * constructor. Compose tasks are held by the ComposeTaskManager instance for the application
 * context: initComposeTask yields a task key that startCompose, stopCompose, updateCover and
 * clearComposeTask then take. Downloads, deletions and thumbnail work run on an executor obtained
 * from Jarvis instead of the calling thread.
 */
package com.meituan.android.elsa.mrn;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.edfu.resource.EdfuResourceManager;
import com.meituan.android.edfu.utils.EdfuBitmapUtils;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.album.AlbumCategory;
import com.meituan.android.elsa.album.AlbumModel;
import com.meituan.android.elsa.album.MediaItem;
import com.meituan.android.elsa.clipper.ClipperConfigHolder;
import com.meituan.android.elsa.clipper.composer.DefaultClipperListener;
import com.meituan.android.elsa.clipper.composer.intf.ComposerListener;
import com.meituan.android.elsa.clipper.core.ClipperInitializer;
import com.meituan.android.elsa.clipper.editor.ElsaClipperImpl;
import com.meituan.android.elsa.clipper.resourceloader.ResourceCache;
import com.meituan.android.elsa.clipper.resourceloader.ResourceDownloader;
import com.meituan.android.elsa.clipper.utils.CacheStorage;
import com.meituan.android.elsa.clipper.utils.FileUtils;
import com.meituan.android.elsa.clipper.utils.ResourcePathResolver;
import com.meituan.android.elsa.mrn.publish.ComposeTaskInfo;
import com.meituan.android.elsa.mrn.publish.ComposeTaskManager;
import com.meituan.android.elsa.mrn.utils.MapUtils;
import com.meituan.android.elsa.mrn.utils.MrnInitializer;
import com.meituan.elsa.bean.clipper.ClipperEditParams;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.config.ElsaInitConfig;
import com.meituan.elsa.constants.ElsaConstants;
import com.meituan.elsa.intf.clipper.ClipperListener;
import com.meituan.elsa.intf.resource.ResourceLoadListener;
import com.meituan.elsa.soloader.SoLoaderManager;
import com.meituan.elsa.template.TemplateParserJni;
import com.meituan.elsa.video.jni.VideoJNI;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the React Native bridge under the name getName returns; holds no per-call state
 * apart from the publish module reference.
 */
public class EdfuVideoToolModule extends ReactContextBaseJavaModule {
    /**
     * Serves both as the module name JavaScript sees and as the log tag passed to ElsaLogger.
     */
    public static final String TAG = "EdfuVideoToolModule";
    /**
     * Static field handed to every PatchProxy.isSupport check in this class, including the ones
     * inside the executor lambdas.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created only when the constructor receives a non-null context; loadPublishCapability hands
     * its map and array calls to this object's dispatch method.
     */
    public PublishVideoToolModule publishVideoToolModule;

    /**
     * The order below matters: the publish module is built first, then the bridge initializer and
     * the clipper configuration, which batchDownloadResource, batchQueryResource and preloadModel
     * later read through ClipperConfigHolder.getContext().
     */
    public EdfuVideoToolModule(@Nullable ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and the rest of the body is skipped; the same guard opens
        // every method below, each with its own id.
        if (PatchProxy.isSupport(new Object[]{reactApplicationContext}, this,
                 changeQuickRedirect, 11933290)) {
             PatchProxy.accessDispatch(new Object[]{reactApplicationContext}, this,
             changeQuickRedirect, 11933290);
             return;
        }

        ElsaLogger.info("ElsaMRN_", TAG,"create instance");

        // A null context is only logged, so no initialization runs and publishVideoToolModule
        // stays null for the life of this instance.
        if (reactApplicationContext == null) {
            ElsaLogger.warn("ElsaMRN_", TAG,"EdfuVideoToolModule context is null.");
        } else {
            publishVideoToolModule = new PublishVideoToolModule(reactApplicationContext);
            // 初始化MNR模块
            MrnInitializer.init(reactApplicationContext);
            // 初始化ClipperConfig配置
            ClipperConfigHolder.init(reactApplicationContext, false);
        }
    }

    /**
     * Scans only the direct children of root and returns the first regular file whose name
     * contains str as a substring, e.g. str "cover_image_compose" matches
     * "cover_image_compose123". Returns null when root is null, not a directory, unlistable,
     * empty, or has no match.
     */
    private File findFileByString(File root, String str) {
        if (PatchProxy.isSupport(new Object[]{root, str}, this, changeQuickRedirect, 11973503)) {
            return (File) PatchProxy.accessDispatch(new Object[]{root, str}, this, changeQuickRedirect, 11973503);
        }
        File result = null;
        // listFiles returns null when root cannot be read, so both the null and the empty case end
        // the search before the loop.
        if (root == null || !root.isDirectory() || root.listFiles() == null || root.listFiles().length == 0) {
            return null;
        }
        // Match order follows listFiles, which gives no fixed order, so with several matching
        // files whichever is listed first wins.
        for (File file : root.listFiles()) {
            // Subdirectories are skipped even when their names match.
            if (file.isFile() && file.getName().contains(str)) {
                result = file;
                break;
            }
        }
        return result;
    }
    /**
     * 根据传入的参数动态调用指定的方法
     * @param methodName 方法名称
     * @param params 方法参数
     */
    private void invokeMethod(String methodName, Object params, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{methodName, params, promise}, this, changeQuickRedirect, 11098126)) {
            PatchProxy.accessDispatch(new Object[]{methodName, params, promise}, this, changeQuickRedirect, 11098126);
            return;
        }
        // Resolves methodName to a public method of this class by exact parameter types and calls
        // it on this instance. A ReadableMap argument selects (ReadableMap[, Promise]), any other
        // non-null argument selects (ReadableArray[, Promise]), and null selects () or (Promise).
        // For example, methodName "deleteFile" with an array and a promise looks up
        // deleteFile(ReadableArray, Promise).
        try {
            if (params != null) {
                if (promise == null) {
                    // Non-map arguments are passed as ReadableArray; getMethod searches public
                    // methods only, so private helpers such as findFileByString cannot be reached
                    // by name.
                    getClass().getMethod(methodName, (params instanceof ReadableMap) ? ReadableMap.class : ReadableArray.class)
                            .invoke(this, params);
                } else {
                    getClass().getMethod(methodName, (params instanceof ReadableMap) ? ReadableMap.class : ReadableArray.class,
                            Promise.class)
                            .invoke(this, params, promise);
                }
            } else {
                // The no-argument branch is what loadElsaCapability uses when paramsType is
                // neither "map" nor "array".
                if (promise == null) {
                    getClass().getMethod(methodName).invoke(this);
                } else {
                    getClass().getMethod(methodName, Promise.class).invoke(this, promise);
                }
            }
        } catch (NoSuchMethodException e) {
            // A missing method, blocked access or an exception thrown inside the target method is
            // logged and reported here, and invokeMethod returns normally to its caller.
            ElsaLogger.errorWithReport("ElsaMRN_", TAG,"No such method exception.", true);
        } catch (IllegalAccessException e) {
            ElsaLogger.errorWithReport("ElsaMRN_", TAG,"Illegal access exception.", true);
        } catch (InvocationTargetException e) {
            ElsaLogger.errorWithReport("ElsaMRN_", TAG,"Invocation target exception.", true);
        }
    }

    //批量下载文件
    @ReactMethod
    public void batchDownloadFile(final ReadableArray array, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 12026961)) {
            PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 12026961);
            return;
        }
        // A null or empty array ends the call before any background task is scheduled.
        if (array == null || array.size() <= 0) {
            return;
        }
        // The lookups run on the shared executor, so the bridge thread returns at once and the
        // promise resolves from the worker thread.
        Jarvis.obtainExecutor().execute(() -> {
            if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 9089512)) {
                PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 9089512);
                return;
            }
            // One downloader is shared by all entries of this batch.
            ResourceDownloader downloader = new ResourceDownloader(getReactApplicationContext());
            WritableArray files = Arguments.createArray();
            int size = array.size();
            // Output order matches input order: entry i of the result is built from map i of the
            // input.
            for (int i = 0; i < size; i++) {
                WritableMap fileInfo = Arguments.createMap();
                // The url is read from each input map's "url" key through MapUtils and is echoed
                // back so JavaScript can pair each path with its request.
                String url = MapUtils.getString(array.getMap(i), "url");
                // The path is whatever the downloader's getLocalPath returns for that url.
                String path = downloader.getLocalPath(url);
                fileInfo.putString("url", url);
                fileInfo.putString("path", path);
                files.pushMap(fileInfo);
            }
            promise.resolve(files);
        });
    }

    //批量获取音视频时长
    @ReactMethod
    public void batchGetMediaDuration(final ReadableArray array, final Promise promise) {
        // Runs synchronously on the thread that invokes it and asks the native video library for
        // each entry's duration and metadata.
        if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 13283493)) {
            PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 13283493);
            return;
        }
        if (array == null || array.size() <= 0) {
            return;
        }
        // Output can be shorter than input, since null entries and entries without a "url" key are
        // skipped without a placeholder.
        int size = array.size();
        WritableArray arrayMap = Arguments.createArray();
        for (int i = 0; i < size; i++) {
            WritableMap map = Arguments.createMap();
            ReadableMap data = array.getMap(i);
            if (data != null && data.hasKey("url")) {
                String url = data.getString("url");
                String type = data.getString("type");
                int duration = 0;
                // A type other than "video" or "audio", or a missing type, leaves duration at 0
                // while the entry is still returned with its url and metadata.
                if (TextUtils.equals(type, "video")) {
                    duration = VideoJNI.getVideoDuration(url);
                } else if (TextUtils.equals(type, "audio")) {
                    duration = VideoJNI.getAudioDuration(url);
                }
                map.putString("url", url);
                map.putInt("duration", duration);
                // The metadata string from VideoJNI is converted to a map; if that conversion
                // throws JSONException, the entry is still pushed, only without "metaInfo".
                try {
                    map.putMap("metaInfo", MapUtils.toWritableMap(VideoJNI.getMetaInfo(url)));
                } catch (JSONException e) {
                    ElsaLogger.logException("ElsaMRN_", TAG,e);
                }
                arrayMap.pushMap(map);
            }
        }
        promise.resolve(arrayMap);
    }

    //批量查询文件
    @ReactMethod
    public void batchQueryFile(final ReadableArray array, final Promise promise) {
        // Runs synchronously and, for each input url, reports the cached file path from
        // ResourceCache without starting a download.
        if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 6522007)) {
            PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 6522007);
            return;
        }
        if (array == null || array.size() <= 0) {
            return;
        }
        int size = array.size();
        WritableArray files = Arguments.createArray();
        for (int i = 0; i < size; i++) {
            // Each result keeps input order and carries the url alongside the path so JavaScript
            // can match them.
            String url = MapUtils.getString(array.getMap(i), "url");
            String path = ResourceCache.getCachedFilePath(getReactApplicationContext(), url);
            WritableMap fileInfo = Arguments.createMap();
            fileInfo.putString("url", url);
            fileInfo.putString("path", path);
            files.pushMap(fileInfo);
        }
        promise.resolve(files);
    }

    //检查so状态
    @ReactMethod
    public void checkSoState(final ReadableMap map, final Promise promise) {
        // Resolves with the boolean readiness reported by the SoLoaderManager singleton.
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 14819340)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 14819340);
            return;
        }
        if (map == null) {
            promise.resolve(false);
        }
        promise.resolve(SoLoaderManager.instance().isReady());
    }

    public void clearComposeTask(final ReadableMap map, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 10691890)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 10691890);
            return;
        }
        ElsaLogger.debug("ElsaMRN_", "EdfuVideoToolModule", "clearComposeTask: ");
        // A missing or empty "keys" array ends the call before any request is built.
        ReadableArray keys = MapUtils.getArray(map, "keys");
        if (keys == null || keys.size() == 0) {
            return;
        }
        // Keys are read with getString, so each element must be a string; for keys ["a","b"] the
        // request built below is {"type":1,"keys":["a","b"]}.
        JSONArray jsonKeys = new JSONArray();
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            jsonKeys.put(keys.getString(i));
        }
        try {
            JSONObject params = new JSONObject();
            params.put("type", 1);
            params.put("keys", jsonKeys);
            // The manager's integer result is passed back as {code}.
            ComposeTaskManager.getInstance(getReactApplicationContext()).clearComposeTask(params, new ComposerListener<Integer>() {
                @Override
                public void onComplete(Integer result) {
                    WritableMap params = Arguments.createMap();
                    params.putInt("code", result);
                    promise.resolve(params);
                }
            });
        } catch (JSONException e) {
            ElsaLogger.error("ElsaMRN_", "EdfuVideoToolModule", "clearComposeTask error: " + e.getLocalizedMessage());
        }
    }
    //删除文件
    //map数据结构 key为file value为文件路径
    public void deleteFile(final ReadableArray array, final Promise promise) {
        // Reached through loadElsaCapability with paramsType "array"; each element is a map whose
        // "file" value is a path to delete.
        if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 6044423)) {
            PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 6044423);
            return;
        }
        // A null or empty array resolves false at once, before any work is scheduled.
        if (array == null || array.size() <= 0) {
            promise.resolve(false);
            return;
        }
        // Deletion runs on the shared executor; the promise resolves with the single boolean from
        // FileUtils.deleteFiles for the whole batch.
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<String> list = new ArrayList<>();
                int size = array.size();
                for (int i = 0; i < size; i++) {
                    // Every element contributes one entry to the list, even when its "file" value
                    // is missing.
                    list.add(MapUtils.getString(array.getMap(i), "file"));
                }
                boolean result = FileUtils.deleteFiles(list); //批量删除
                promise.resolve(result);
            }
        });
    }

    //合成文件
    public void generateFile(final ReadableMap map, final Promise promise) {
        // Composes a template protocol into a file with a new clipper created for this call. Input
        // keys are protocol, isCover, slotInfo, appId (default 10) and businessId (default
        // "vision"). The clipper is released once its result arrives.
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 669825)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 669825);
            return;
        }
        String protocol = MapUtils.getString(map, "protocol");
        boolean isCover = MapUtils.getBoolean(map, "isCover");
        String updateSlotConfig = MapUtils.getString(map, "slotInfo");
        int appId = MapUtils.getInt(map, "appId", 10);
        String businessId = MapUtils.getString(map, "businessId", "vision");
        final ElsaClipperImpl clipperImpl = new ElsaClipperImpl(getReactApplicationContext(), ClipperEditParams.ALBUM);
        clipperImpl.init(new ElsaInitConfig.Builder().setBusinessId(businessId).setAppId(appId).build());

        // Cover output goes to the "elsa_cover" directory and shared output to "elsa_shared", both
        // under the external file path CIPStorageCenter returns for ElsaConstants.appName.
        File dirPath = CIPStorageCenter.requestExternalFilePath(getReactApplicationContext(),
                ElsaConstants.appName,
                isCover ? "elsa_cover" : "elsa_shared");
        // For non-cover output the slot settings in slotInfo are merged into the template protocol
        // before composing.
        if (!isCover) {
            protocol = TemplateParserJni.updateSlotToTemplate(protocol, updateSlotConfig);
        } else {
            // For cover output the protocol is saved under "cover_protocol", and the first file in
            // the cover directory whose name contains the fixed prefix is deleted.
            CacheStorage.of(getReactApplicationContext()).setString("cover_protocol", protocol);
            // Delete fixed name file.
            File coverFile = findFileByString(dirPath, "cover_image_compose");
            if (coverFile != null && coverFile.isFile() && coverFile.exists()) {
                FileUtils.deleteFile(coverFile.getAbsolutePath());
            }
        }

        //拼接文件
        String fileName = (isCover ? "cover_image_compose" : "elsa_shared") + System.currentTimeMillis();
        // The name is the prefix plus the current time in milliseconds with no extension, e.g.
        // "elsa_shared" followed by 123 gives "elsa_shared123", which keeps successive outputs
        // apart.
        String configPath = new File(dirPath, fileName).getAbsolutePath();

        File file = new File(configPath);
        File parentFile = file.getParentFile();
        // The output directory is created if needed so the composer has somewhere to write.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        ClipperTrackParams clipperTrack = new ClipperTrackParams.Builder().setOutputPath(file.getAbsolutePath()).build();
        // JavaScript receives only {filePath: video}; the success flag, code and size stay on the
        // native side.
        clipperImpl.composeVideo(protocol, new DefaultClipperListener() {
            @Override
            public void onResult(boolean success, int code, String video, long videoSize) {
                WritableMap images = Arguments.createMap();
                images.putString("filePath", video);
                promise.resolve(images);
                //合成完毕，释放资源
                clipperImpl.release();
            }
        }, clipperTrack);
    }

    /**
     * Reached through loadElsaCapability; passes the map's "protocol" string to ComposeTaskManager
     * and reports the created task.
     */
    public void initComposeTask(ReadableMap map, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 5604967)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 5604967);
            return;
        }
        ElsaLogger.debug("ElsaMRN_", "EdfuVideoToolModule", "initComposeTask");
        if (map != null) {
            String protocol = MapUtils.getString(map, "protocol");
            ComposeTaskManager.getInstance(getReactApplicationContext()).initComposeTask(protocol, new ComposerListener<ComposeTaskInfo>() {
                @Override
                public void onComplete(ComposeTaskInfo composeTaskInfo) {
                    WritableMap params = Arguments.createMap();
                    // A null task info means the task could not be created and is reported as code
                    // 0.
                    if (composeTaskInfo == null) {
                        params.putInt("code", 0);
                    } else {
                        params.putString("key", composeTaskInfo.taskId);
                        params.putInt("code", 1); // 1 means init compose task success.
                        // The "protocol" field returned here carries the task's videoPath, not the
                        // input protocol.
                        params.putString("protocol", composeTaskInfo.videoPath);
                    }
                    promise.resolve(params);
                }
            });
        }
    }

    //加载Elsa业务的方法，提供给前端调用
    @ReactMethod
    public void loadElsaCapability(final ReadableMap paramsMap, final Promise promise) {
        // Expects {methodName, paramsType, params} and calls the named public method of this class
        // through invokeMethod, e.g. {methodName:"stopCompose", paramsType:"map",
        // params:{key:"k"}} ends in stopCompose(map, promise).
        if (PatchProxy.isSupport(new Object[]{paramsMap, promise}, this, changeQuickRedirect, 13494660)) {
            PatchProxy.accessDispatch(new Object[]{paramsMap, promise}, this, changeQuickRedirect, 13494660);
            return;
        }
        String methodName = MapUtils.getString(paramsMap, "methodName");
        String paramsType = MapUtils.getString(paramsMap, "paramsType");
        // "map" and "array" select how params is read; a null params value is only logged and no
        // method is called.
        if ("map".equals(paramsType)) {
            ReadableMap map = MapUtils.getMap(paramsMap, "params");
            if (map == null) {
                ElsaLogger.warn("ElsaMRN_", TAG,"loadElsaCapability: map is null.");
            } else {
                invokeMethod(methodName, map, promise);
            }
        } else if ("array".equals(paramsType)) {
            ReadableArray array = MapUtils.getArray(paramsMap, "params");
            if (array == null) {
                ElsaLogger.warn("ElsaMRN_", TAG,"loadElsaCapability: array is null.");
            } else {
                invokeMethod(methodName, array, promise);
            }
        } else {
            // Without parameters.
            invokeMethod(methodName, null, promise);
        }
    }

    //加载发布能力
    @ReactMethod
    public void loadPublishCapability(ReadableMap paramsMap, Promise promise) {
        // Takes the same {methodName, paramsType, params} shape as loadElsaCapability but forwards
        // to publishVideoToolModule.dispatch instead of calling methods of this class.
        if (PatchProxy.isSupport(new Object[]{paramsMap, promise}, this, changeQuickRedirect, 10048727)) {
            PatchProxy.accessDispatch(new Object[]{paramsMap, promise}, this, changeQuickRedirect, 10048727);
            return;
        }
        String methodName = MapUtils.getString(paramsMap, "methodName");
        String paramsType = MapUtils.getString(paramsMap, "paramsType");
        if ("map".equals(paramsType)) {
            ReadableMap map = MapUtils.getMap(paramsMap, "params");
            if (map == null) {
                ElsaLogger.warn("ElsaMRN_", TAG,"loadPublishCapability: map is null.");
            } else {
                //通过这个类的dispatch方法，执行实际的上层调用
                publishVideoToolModule.dispatch(methodName, map, promise);
            }
        } else if ("array".equals(paramsType)) {
            ReadableArray array = MapUtils.getArray(paramsMap, "params");
            if (array == null) {
                ElsaLogger.warn("ElsaMRN_", TAG,"loadPublishCapability: array is null.");
            } else {
                publishVideoToolModule.dispatch(methodName, array, promise);
            }
        } else {
           // Unlike loadElsaCapability there is no call without parameters here; any paramsType
           // other than "map" or "array" is only logged.
           ElsaLogger.warn("ElsaMRN_", TAG,"loadPublishCapability: invalid param type.");
        }
    }

    //预加载资源
    public void preLoadResource(final ReadableMap map, final Promise promise) {
        // Loads native resources and downloads the protocol's assets in parallel, then resolves
        // with the protocol JSON whose asset objects now carry "local_path". A protocol that is
        // not valid JSON throws inside the try and is only logged by the outer catch.
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 14973840)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 14973840);
            return;
        }
        try{
            ClipperInitializer.initAll(getReactApplicationContext());
            String protocol = MapUtils.getString(map, "protocol");
            final JSONObject protocolJson = new JSONObject(protocol);
            // The latch has one count for the resource load and one for the asset downloads; the
            // success path waits for both before resolving.
            final CountDownLatch latch = new CountDownLatch(2);
            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ClipperInitializer.loadResources(getReactApplicationContext(), new ResourceLoadListener() {
                        @Override
                        public void onLoadSuccess(String soName) {
                            // Counting down and then waiting means the promise resolves only after
                            // the asset task has also counted down, so the serialized protocol
                            // includes the local paths it wrote.
                            try {
                                latch.countDown();
                                latch.await(); // 这里没问题，主线程不会卡
                                if (promise != null) {
                                    WritableMap params = Arguments.createMap();
                                    params.putString("protocol", protocolJson.toString());
                                    promise.resolve(params);
                                }
                            } catch (InterruptedException e) {
                            }
                        }

                        @Override
                        public void onLoadFail(String errMsg) {
                            latch.countDown();
                            if (promise != null) {
                                WritableMap params = Arguments.createMap();
                                params.putString("protocol", "");
                                promise.resolve(params);
                            }
                        }
                    });
                }
            });
            // Replace files
            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // With no "assets" array, or an empty one, the download side counts down at
                    // once so the success path is not held back.
                    JSONArray assets = protocolJson.optJSONArray("assets");
                    if (assets == null || assets.length() == 0) {
                        latch.countDown();
                        return;
                    }
                    final ResourceDownloader downloader = new ResourceDownloader(getReactApplicationContext());
                    // Groups asset objects by url; the lists hold the same JSONObject instances as
                    // protocolJson, so writing local_path into them changes the protocol that is
                    // later resolved.
                    final Map<String, List<JSONObject>> urlObjects = new HashMap<>();
                    // A one-element array lets the anonymous callbacks increment a counter that a
                    // captured local could not.
                    final int[] counterRef = {0};
                    final int length = assets.length();
                    for (int i = 0; i < length; i++) {
                        final JSONObject object = assets.optJSONObject(i);
                        if (object == null) {
                            continue;
                        }
                        String url = object.optString("url");
                        // Duplicate urls share one list, but download is still called once per
                        // asset object; e.g. assets with urls u1, u1, u2 give {u1:[a0,a1],
                        // u2:[a2]} and three downloads.
                        List<JSONObject> objects = urlObjects.get(url);
                        if (objects == null) {
                            objects = new ArrayList<>();
                        }
                        objects.add(object);
                        urlObjects.put(url, objects);
                        downloader.download(url, new ResourceDownloader.DownloadCallback() {
                            @Override
                            public void onSuccess(String url, String path) {
                                try {
                                    List<JSONObject> jsonObjects = urlObjects.get(url);
                                    // Every asset object for this url gets the same path, so when
                                    // u1 succeeds with path p, both a0 and a1 receive local_path
                                    // p.
                                    for (JSONObject obj : jsonObjects) {
                                        obj.putOpt("local_path", path);
                                    }
                                    counterRef[0]++;
                                    // The latch is counted down once, when the number of
                                    // callbacks, successes and failures alike, reaches the asset
                                    // count.
                                    if (counterRef[0] == length) {
                                        latch.countDown();
                                    }
                                } catch (JSONException e) {
                                    latch.countDown();
                                    ElsaLogger.error("ElsaMRN_", TAG,"Replace error");
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errMsg) {
                                // A failed download leaves its objects without local_path but
                                // still counts toward the total.
                                counterRef[0]++;
                                if (counterRef[0] == length) {
                                    latch.countDown();
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            ElsaLogger.error("ElsaMRN_", TAG,"DownLoad catch end");
        }

    }
    //预加载so文件
    @ReactMethod
    public void preloadSo(final ReadableMap map, final Promise promise) {
        // Initializes the clipper components, then loads the native resources and reports the
        // outcome through the promise.
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 1756815)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 1756815);
            return;
        }
        ElsaLogger.info("ElsaMRN_", "EdfuVideoToolModule", "preloadSo");
        ClipperInitializer.initAll(getReactApplicationContext());
        ClipperInitializer.loadResources(getReactApplicationContext(), new ResourceLoadListener() {
            @Override
            public void onLoadSuccess(String callbackInfo) {
                // Success reports the callback info as "soname" with loadSuccess true and newface
                // true.
                if (promise != null) {
                    WritableMap params = Arguments.createMap();
                    params.putString("soname", callbackInfo);
                    params.putBoolean("loadSuccess", true);
                    params.putBoolean("newface", true);
                    promise.resolve(params);
                }
            }

            @Override
            public void onLoadFail(String callbackInfo) {
                // Failure reports the callback info with loadSuccess false and no "newface" key.
                if (promise != null) {
                    WritableMap params = Arguments.createMap();
                    params.putString("soname", callbackInfo);
                    params.putBoolean("loadSuccess", false);
                    promise.resolve(params);
                }
            }
        });
    }

    //开始合成
    public void startCompose(final ReadableMap map, final Promise promise) {
        // Starts composing the task named by "key" with the given cover. The "isPublish" flag
        // defaults to true and is passed to the manager as its unprepared argument.
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 15526742)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 15526742);
            return;
        }
        ElsaLogger.debug("ElsaMRN_", "EdfuVideoToolModule", "startCompose: ");
        String key = MapUtils.getString(map, "key");
        boolean unprepared = MapUtils.getBoolean(map, "isPublish", true);
        String cover = MapUtils.getString(map, "cover");
        ComposeTaskManager.getInstance(getReactApplicationContext()).startCompose(key, cover, unprepared, new ComposerListener<ComposeTaskInfo>() {
            @Override
            public void onEvent(String event, ComposeTaskInfo composeTaskInfo) {
                // A null task info resolves the promise with null.
                if (composeTaskInfo == null) {
                    promise.resolve(null);
                    return;
                }
                WritableMap map = Arguments.createMap();
                map.putString("key", composeTaskInfo.taskId);
                // The result's "code" field carries the task's bitrate and "video" carries its
                // composeParams.
                map.putInt("code", composeTaskInfo.bitrate);
                map.putString("video", composeTaskInfo.composeParams);
                promise.resolve(map);
            }
        });

    }

    //停止合成
    public void stopCompose(final ReadableMap map, final Promise promise) {
        // Stops the task named by "key" and resolves {key, code} with the integer the manager
        // reports.
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 13917269)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 13917269);
            return;
        }
        ElsaLogger.debug("ElsaMRN_", "EdfuVideoToolModule", "stopCompose: ");
        // A null map skips the manager call altogether.
        if (map != null) {
            final String key = MapUtils.getString(map, "key");
            ComposeTaskManager.getInstance(getReactApplicationContext()).stopCompose(key, new ComposerListener<Integer>() {
                @Override
                public void onComplete(Integer code) {
                    WritableMap params = Arguments.createMap();
                    params.putString("key", key);
                    params.putInt("code", code);
                    promise.resolve(params);
                }
            });
        }
    }

    /**
     * Forwards the "key" and "cover" values to ComposeTaskManager.setCover.
     */
    public void updateCover(final ReadableMap map, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 2520095)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 2520095);
            return;
        }
        if (map != null) {
            String key = MapUtils.getString(map, "key");
            String cover = MapUtils.getString(map, "cover");
            ComposeTaskManager.getInstance(getReactApplicationContext()).setCover(key, cover);
        }
    }

    /**
     * Alias that reuses batchDownloadFile with the same array and promise.
     */
    @ReactMethod
    public void batchDownloadMusic(final ReadableArray array, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 16752476)) {
            PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 16752476);
            return;
        }
        batchDownloadFile(array, promise);
    }

    //批量下载资源文件
    @ReactMethod
    public void batchDownloadResource(final ReadableArray array, final Promise promise) {
        // For each {name, compatVersion} entry, resolves a remote location under "edfu" and hands
        // it to EdfuResourceManager together with the so directory to get a local path.
        if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 9643453)) {
            PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 9643453);
            return;
        }
        Jarvis.obtainExecutor().execute(() -> {
            if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 3921548)) {
                PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 3921548);
                return;
            }
            // The null and empty check runs inside the background task, after the task has been
            // scheduled.
            if (array == null || array.size() <= 0) {
                return;
            }
            EdfuResourceManager manager = new EdfuResourceManager(ClipperConfigHolder.getContext());
            WritableArray files = Arguments.createArray();
            int size = array.size();
            for (int i = 0; i < size; i++) {
                ReadableMap data = array.getMap(i);
                String name = MapUtils.getString(data, "name");
                String compat = MapUtils.getString(data, "compatVersion");
                String remote = ResourcePathResolver.resolvePath(getReactApplicationContext(), "edfu", name, compat);
                String path = manager.resolve(name, remote, SoLoaderManager.instance().getSoDirectory());
                WritableMap fileInfo = Arguments.createMap();
                // The result entry copies every input key first, so the "name" and "path" written
                // next replace any same-named input values.
                if (data != null) {
                    fileInfo.merge(data);
                }
                fileInfo.putString("name", name);
                fileInfo.putString("path", path);
                files.pushMap(fileInfo);
            }
            promise.resolve(files);
        });
    }

    /**
     * Alias that reuses batchQueryFile with the same array and promise.
     */
    @ReactMethod
    public void batchQueryMusic(final ReadableArray array, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 15897676)) {
            PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 15897676);
            return;
        }
        batchQueryFile(array, promise);
    }

    @ReactMethod
    public void batchQueryResource(final ReadableArray array, final Promise promise) {
        // Looks up the local path of each named resource through EdfuResourceManager.queryPath,
        // without resolving a remote location.
        if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 11610707)) {
            PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 11610707);
            return;
        }
        Jarvis.obtainExecutor().execute(() -> {
            if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 10265482)) {
                PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 10265482);
                return;
            }
            if (array == null || array.size() <= 0) {
                return;
            }
            EdfuResourceManager manager = new EdfuResourceManager(ClipperConfigHolder.getContext());
            int size = array.size();
            WritableArray files = Arguments.createArray();
            for (int i = 0; i < size; i++) {
                WritableMap fileInfo = Arguments.createMap();
                ReadableMap data = array.getMap(i);
                // Every input key is copied before "path" is added, so extra fields supplied by
                // JavaScript come back unchanged.
                fileInfo.merge(data);
                String name = MapUtils.getString(data, "name");
                String path = manager.queryPath(getReactApplicationContext(), name);
                ElsaLogger.info("ElsaMRN_", TAG,"batchQueryResource: " + path);
                fileInfo.putString("path", path);
                files.pushMap(fileInfo);
            }
            promise.resolve(files);
        });
    }

    @NonNull
    @Override
    public String getName() {
        // The returned string is the key under which JavaScript finds this module among the native
        // modules.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16641630)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16641630);
        }
        return TAG;
    }

    @ReactMethod
    public void preloadModel(final ReadableArray array, final Promise promise) {
        // Follows the same per-entry steps as batchDownloadResource: remote location under "edfu",
        // then EdfuResourceManager.resolve into the so directory, with the input keys echoed back.
        if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 14078093)) {
            PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 14078093);
            return;
        }
        Jarvis.obtainExecutor().execute(() -> {
            if (PatchProxy.isSupport(new Object[]{array, promise}, this, changeQuickRedirect, 14827612)) {
                PatchProxy.accessDispatch(new Object[]{array, promise}, this, changeQuickRedirect, 14827612);
                return;
            }
            if (array == null || array.size() <= 0) {
                return;
            }
            EdfuResourceManager manager = new EdfuResourceManager(ClipperConfigHolder.getContext());
            WritableArray files = Arguments.createArray();
            int size = array.size();
            for (int i = 0; i < size; i++) {
                ReadableMap data = array.getMap(i);
                String name = MapUtils.getString(data, "name");
                String compat = MapUtils.getString(data, "compatVersion");
                String remote = ResourcePathResolver.resolvePath(getReactApplicationContext(), "edfu", name, compat);
                String path = manager.resolve(name, remote, SoLoaderManager.instance().getSoDirectory());
                WritableMap fileInfo = Arguments.createMap();
                // A null entry is not merged, but it still yields a result with its name and path.
                if (data != null) {
                    fileInfo.merge(data);
                }
                fileInfo.putString("name", name);
                fileInfo.putString("path", path);
                files.pushMap(fileInfo);
            }
            promise.resolve(files);
        });
    }

    //初始化缩略图，返回base64数据
    public void updateThumbNail(final ReadableMap params, final Promise promise) {
        // Loads the first media item of the album for the "token" id on the shared executor and
        // resolves with its thumbnail as a base64 string.
        if (PatchProxy.isSupport(new Object[]{params, promise}, this, changeQuickRedirect, 1968600)) {
            PatchProxy.accessDispatch(new Object[]{params, promise}, this, changeQuickRedirect, 1968600);
            return;
        }
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String id = MapUtils.getString(params, "token");
                AlbumModel albumModel = new AlbumModel(getReactApplicationContext(), id);
                // All three categories are passed, so the first item can be a video or an image.
                ArrayList<AlbumCategory> pickTypeList = new ArrayList<>();
                pickTypeList.add(AlbumCategory.All);
                pickTypeList.add(AlbumCategory.Video);
                pickTypeList.add(AlbumCategory.Image);
                // Fetch first item of list.
                List<MediaItem> itemList = albumModel.loadMedia(String.valueOf(-1), false, pickTypeList, 0, 1,
                        Collections.emptyList(), false);
                // No item found resolves null instead of a string.
                if (itemList == null || itemList.size() == 0) {
                    ElsaLogger.warn("ElsaMRN_", TAG,"initThumbNail: item info list is invalid.");
                    promise.resolve(null);
                    return;
                }
                // The requested "width" is passed to getThumbnail and the resulting bitmap is
                // base64-encoded by EdfuBitmapUtils.
                int width = MapUtils.getInt(params, "width");
                promise.resolve(EdfuBitmapUtils.toBase64(itemList.get(0).getThumbnail(width)));
            }
        });

    }
}
