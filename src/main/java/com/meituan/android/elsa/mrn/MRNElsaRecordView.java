/*
 * A React Native view hosts an ElsaRecordView for camera recording and an AudioPlayer for
 * background music. The constructor registers an ActionReceiver for a page-close action and adds
 * the recorder view. It then hooks the encoder and camera callbacks, which forward results to
 * JavaScript through sendEvent as onRecordStarted, onRecordComplete and onCameraReady. Music
 * playback depends on two shared flags: setMusic clears musicReady, onInfo sets it and starts
 * playback unless musicPaused is set, and startMusic plays only once the player is ready.
 * startRecord stores needVideoExtraInfo, which onFileSaved reads later, and setReactContext must
 * be called before the brightness and page-closing methods can reach an activity.
 */
package com.meituan.android.elsa.mrn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.edfu.camerainterface.camera.Camera;
import com.meituan.android.edfu.utils.LogUtils;
import com.meituan.android.elsa.clipper.core.view.ElsaRecordView;
import com.meituan.android.elsa.clipper.player.AudioPlayer;
import com.meituan.android.elsa.clipper.player.MediaInfo;
import com.meituan.android.elsa.clipper.player.MediaPlayer2;
import com.meituan.android.elsa.clipper.player.PlayerHelper;
import com.meituan.android.elsa.clipper.utils.BitmapUtils;
import com.meituan.android.elsa.clipper.utils.DisplayUtils;
import com.meituan.android.elsa.clipper.utils.FileUtils;
import com.meituan.elsa.bean.config.ElsaCameraConfig;
import com.meituan.elsa.bean.config.ElsaInitConfig;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.bean.effect.ElsaModel;
import com.meituan.elsa.bean.record.ElsaRecordConfig;
import com.meituan.elsa.constants.ElsaConstants;
import com.meituan.elsa.intf.cameracontrol.CameraConfigListener;
import com.meituan.elsa.intf.recorder.RecordListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.utils.ActionManager;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The view is only built with a ReactContext, so the lint check about missing standard view
 * constructors is silenced.
 */
@SuppressLint("ViewConstructor")
public class MRNElsaRecordView extends ReactBaseView {

    /**
     * Each method first asks PatchProxy.isSupport with this field and the method's id; when that
     * returns true, the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The receiver holds the view only weakly, so its registration with the ActionManager
     * singleton does not keep the view reachable on its own.
     */
    public static class ActionReceiver implements ActionManager.ActionListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<MRNElsaRecordView> recordViewRef;

        public ActionReceiver(MRNElsaRecordView recordView) {
            if (PatchProxy.isSupport(new Object[]{recordView}, this, changeQuickRedirect, 6787060)) {
                PatchProxy.accessDispatch(new Object[]{recordView}, this, changeQuickRedirect, 6787060);
                return;
            }
            recordViewRef = new WeakReference<>(recordView);
        }

        @Override
        public void onReceivedAction(String action, JSONObject readableMap) {
            if (PatchProxy.isSupport(new Object[]{action, readableMap}, this, changeQuickRedirect, 8111379)) {
                PatchProxy.accessDispatch(new Object[]{action, readableMap}, this, changeQuickRedirect, 8111379);
                return;
            }
            // The reference is empty once the view has been collected; the action is then ignored,
            // as is any action other than closeVideoCompositePage.
            MRNElsaRecordView view = recordViewRef.get();
            if (view != null && "closeVideoCompositePage".equals(action)) {
                closeCurrentPage(view);
                LogUtils.info("ElsaMRN_", TAG, "onReceivedAction closepage");
            }
        }
    }

    private static final String TAG = "MRNElsaRecordView";
    /**
     * Only setReactContext assigns this field; the constructor does not store its argument here.
     */
    public volatile ReactContext reactContext;
    public ElsaRecordView recordView;
    /**
     * Written by startRecord and read in onFileSaved, so it applies to the recording most recently
     * started.
     */
    public boolean needVideoExtraInfo;
    /**
     * Set by pauseMusic and cleared by resumeMusic and startMusic; while it is set, onInfo marks
     * the track ready but does not start it.
     */
    public boolean musicPaused;
    /**
     * True only from onInfo until the next setMusic, clearMusic or releaseAudioPlayer.
     */
    public boolean musicReady;
    /**
     * Created in initAudioPlayer from the constructor; apart from releaseAudioPlayer, the music
     * methods use it without a null check.
     */
    public MediaPlayer2<String, MediaInfo> audioPlayer;

    public MRNElsaRecordView(ReactContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 2283416)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 2283416);
            return;
        }
        LogUtils.info("ElsaMRN_", TAG, TAG);
        ActionManager.getInstance().register(new ActionReceiver(this));
        recordView = new ElsaRecordView(reactContext);
        addView(recordView);
        // Encoder events are turned into JavaScript events; onRecordError sends nothing.
        recordView.setEncoderCallback(new RecordListener() {
            @Override
            public void onRecordError(int errorCode, String errorMessage) {
            }

            @Override
            public void onRecordStart() {
                LogUtils.info(TAG, "ElsaMRN_", "onEncoderStart");
                WritableMap resultMap = Arguments.createMap();
                sendEvent("onRecordStarted", resultMap);
            }

            @Override
            public void onFileSaved(String filePath) {
                LogUtils.info(TAG, "ElsaMRN_", "onEncoderFinish");
                WritableMap resultMap = Arguments.createMap();
                resultMap.putString("path", filePath);

                // Extra metadata is added only when the matching startRecord asked for it.
                if (needVideoExtraInfo) {
                    // These defaults are sent for any value not read before a failure. For
                    // example, if the height parse throws, duration and width keep their parsed
                    // values while height stays 0 and coverImagePath stays empty.
                    int height = 0;
                    int width = 0;
                    long fileSize = 0;
                    int duration = 0;
                    String coverPath = "";
                    MediaMetadataRetriever mediaMetadataRetriever = null;
                    try {
                        mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(filePath);
                        // extractMetadata returns text, so a missing key makes parseInt throw, and
                        // the catch below absorbs it; Android reports the duration in
                        // milliseconds.
                        duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

                        // getFrameAtTime takes microseconds, so 1000 * 1 asks for the frame at 1
                        // ms, snapped to the nearest sync frame.
                        Bitmap bmp = mediaMetadataRetriever.getFrameAtTime(1000 * 1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (bmp != null) {
                            // The cover is written as cover.jpg in the video's own directory, at
                            // JPEG quality 100, and coverImagePath is set before the save is
                            // attempted.
                            String path = new File(new File(filePath).getParent(), "cover.jpg").getAbsolutePath();
                            coverPath = path;
                            BitmapUtils.saveBitmap(bmp, path, Bitmap.CompressFormat.JPEG, 100);
                            bmp.recycle();
                        }
                        File file = new File(filePath);
                        fileSize = file.length();
                    } catch (Throwable throwable) {
                        LogUtils.exception("ElsaMRN_", TAG, throwable);
                    } finally {
                        // Releasing in finally frees the retriever on failure as well as on
                        // success.
                        if (mediaMetadataRetriever != null) {
                            mediaMetadataRetriever.release();
                        }
                    }

                    resultMap.putInt("width", width);
                    resultMap.putInt("height", height);
                    resultMap.putInt("fileSize", (int) fileSize);
                    resultMap.putInt("duration", duration);
                    resultMap.putString("coverImagePath", coverPath);
                }

                // The event is sent whether or not the metadata step succeeded, and it always
                // includes the file path.
                sendEvent("onRecordComplete", resultMap);
            }
        });

        // The camera's capabilities are forwarded unchanged: zoom limits as doubles and exposure
        // limits as ints.
        recordView.setCameraCallback(new CameraConfigListener() {
            @Override
            public void onConfigChanged(ElsaCameraConfig elsaCameraConfig) {
                WritableMap resultMap = Arguments.createMap();
                resultMap.putBoolean("isZoomSupport", elsaCameraConfig.isZoomSupport);
                resultMap.putBoolean("isFlashSupport", elsaCameraConfig.isFlashSupport);
                resultMap.putBoolean("isExposureSupport", elsaCameraConfig.isExposureSupport);

                resultMap.putDouble("minZoom", elsaCameraConfig.minZoom);
                resultMap.putDouble("maxZoom", elsaCameraConfig.maxZoom);

                resultMap.putInt("minExposure", elsaCameraConfig.minExposure);
                resultMap.putInt("maxExposure", elsaCameraConfig.maxExposure);

                sendEvent("onCameraReady", resultMap);
            }
        });
        // The audio player is created last, once the recorder view and its callbacks are in place.
        initAudioPlayer();
    }

    public final void initAudioPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13645541)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13645541);
            return;
        }
        audioPlayer = new AudioPlayer();
        // audioPlayerListener is an instance field initializer, so it has already been assigned
        // when the constructor body reaches this call.
        audioPlayer.setListener(audioPlayerListener);
    }

    /**
     * onInfo signals that the prepared track is ready. If startMusic came first, it cleared
     * musicPaused without playing, so playback starts here; if pauseMusic came first, playback
     * waits for a later startMusic.
     */
    public MediaPlayer2.PlayerListener<MediaInfo> audioPlayerListener = new MediaPlayer2.PlayerListener<MediaInfo>() {
        @Override
        public void onInfo(MediaInfo mediaInfo) {
            musicReady = true;
            if (!musicPaused) {
                audioPlayer.start();
            }
            LogUtils.info("ElsaMRN_", TAG, "AudioPlayer onPlayerPrepared");
        }

        @Override
        public void onPlayerCompleted() {
            PlayerHelper.attachListener(this);
        }

        @Override
        public void onError(Throwable error) {
            LogUtils.error("ElsaMRN_", TAG, error.getMessage());
        }
    };

    public void stopMusic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 400454)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 400454);
            return;
        }
        LogUtils.info("ElsaMRN_", TAG, " stopMusic");
        // Stop is called only while the track is playing, so calling this when nothing plays only
        // logs.
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    public void clearMusic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11245408)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11245408);
            return;
        }
        LogUtils.info("ElsaMRN_", TAG, " clearMusic");
        // After a release, startMusic stays silent until setMusic prepares a track and onInfo
        // fires again.
        audioPlayer.release();
        musicReady = false;
    }

    public void pauseMusic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2152464)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2152464);
            return;
        }
        LogUtils.info("ElsaMRN_", TAG, " pauseMusic");
        audioPlayer.pause();
        // Setting the flag also keeps a preparation that is still pending from starting playback
        // on its own.
        musicPaused = true;
    }

    public void resumeMusic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4702307)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4702307);
            return;
        }
        LogUtils.info("ElsaMRN_", TAG, " resumeMusic");
        // Clearing the flag lets the next onInfo start playback automatically.
        musicPaused = false;
        audioPlayer.reset();
    }

    public void seekMusic(float time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, 1860598)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, 1860598);
            return;
        }
        LogUtils.info("ElsaMRN_", TAG, " seekMusic:" + time);
        // The time is given in seconds and sent in milliseconds, truncated: 1.5 becomes 1500 and
        // 0.0009 becomes 0.
        audioPlayer.seekTo((int) (time * 1000));
    }

    public void setMusic(ElsaEffectInfo elsaEffectInfo, boolean isLoop) {
        if (PatchProxy.isSupport(new Object[]{elsaEffectInfo, isLoop ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11506076)) {
            PatchProxy.accessDispatch(new Object[]{elsaEffectInfo, isLoop ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11506076);
            return;
        }
        LogUtils.info("ElsaMRN_", TAG, " setMusic: " + elsaEffectInfo.resourcePath);
        // The flag stays false until onInfo reports that this new source is prepared; looping is
        // set before prepare is called.
        musicReady = false;
        audioPlayer.setLooping(isLoop);
        audioPlayer.prepare(elsaEffectInfo.resourcePath);
    }

    public void startMusic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12268564)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12268564);
            return;
        }
        LogUtils.info("ElsaMRN_", TAG, " startMusic");
        // The flag is cleared even when playback cannot start yet, so a pending onInfo will start
        // the track.
        musicPaused = false;
        if (audioPlayer.isPlaying()) {
            LogUtils.warn("ElsaMRN_", TAG, "startBackgroundMusic: music is playing,");
            return;
        }
        if (musicReady) {
            audioPlayer.start();
        }
    }

    /**
     * This and the camera and effect methods that follow hand the call straight to the wrapped
     * ElsaRecordView.
     */
    public void pauseRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5686055)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5686055);
            return;
        }
        recordView.pauseRecord();
    }

    public void resumeRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6168559)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6168559);
            return;
        }
        recordView.resumeRecord();
    }

    public void cancelRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3185269)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3185269);
            return;
        }
        recordView.cancelRecord();
    }

    public void stopRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4549353)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4549353);
            return;
        }
        recordView.stopRecord();
        // Ending a recording also releases the music player and clears musicReady, so setMusic is
        // needed before music can play again.
        releaseAudioPlayer();
    }

    public void switchCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10514313)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10514313);
            return;
        }
        recordView.switchCamera();
    }

    public void setEffect(ElsaEffectInfo elsaEffectInfo) {
        if (PatchProxy.isSupport(new Object[]{elsaEffectInfo}, this, changeQuickRedirect, 4272504)) {
            PatchProxy.accessDispatch(new Object[]{elsaEffectInfo}, this, changeQuickRedirect, 4272504);
            return;
        }
        recordView.setEffect(elsaEffectInfo);
    }

    public void addEffect(ElsaEffectInfo elsaEffectInfo) {
        if (PatchProxy.isSupport(new Object[]{elsaEffectInfo}, this, changeQuickRedirect, 16201061)) {
            PatchProxy.accessDispatch(new Object[]{elsaEffectInfo}, this, changeQuickRedirect, 16201061);
            return;
        }
        recordView.addEffect(elsaEffectInfo);
    }

    public void clearEffects() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14235272)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14235272);
            return;
        }
        recordView.clearEffects();
    }

    public void removeEffect(ElsaEffectInfo elsaEffectInfo) {
        if (PatchProxy.isSupport(new Object[]{elsaEffectInfo}, this, changeQuickRedirect, 5056027)) {
            PatchProxy.accessDispatch(new Object[]{elsaEffectInfo}, this, changeQuickRedirect, 5056027);
            return;
        }
        recordView.removeEffect(elsaEffectInfo);
    }

    public void initRecorder(ElsaInitConfig elsaInitConfig) {
        if (PatchProxy.isSupport(new Object[]{elsaInitConfig}, this, changeQuickRedirect, 11547308)) {
            PatchProxy.accessDispatch(new Object[]{elsaInitConfig}, this, changeQuickRedirect, 11547308);
            return;
        }
        recordView.initRecorder(elsaInitConfig);
    }

    public void setExposureValue(int exposureValue) {
        if (PatchProxy.isSupport(new Object[]{exposureValue}, this, changeQuickRedirect, 12069511)) {
            PatchProxy.accessDispatch(new Object[]{exposureValue}, this, changeQuickRedirect, 12069511);
            return;
        }
        recordView.setExposureValue(exposureValue);
    }

    public void setModel(ElsaModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 15025716)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 15025716);
            return;
        }
        recordView.setModel(model);
    }

    public void setZoomRatio(float zoom) {
        if (PatchProxy.isSupport(new Object[]{zoom}, this, changeQuickRedirect, 11532496)) {
            PatchProxy.accessDispatch(new Object[]{zoom}, this, changeQuickRedirect, 11532496);
            return;
        }
        recordView.setZoomRatio(zoom);
    }

    public void setFocusPoint(float xFp, float yFp) {
        if (PatchProxy.isSupport(new Object[]{xFp, yFp}, this, changeQuickRedirect, 5653658)) {
            PatchProxy.accessDispatch(new Object[]{xFp, yFp}, this, changeQuickRedirect, 5653658);
            return;
        }
        // The focus point arrives in dp and is converted to pixels before it reaches the recorder.
        float x = DisplayUtils.dpToPx(getResources(), xFp);
        float y = DisplayUtils.dpToPx(getResources(), yFp);
        recordView.setFocusPoint(x, y);
    }

    public void setBeautyLevel(int level) {
        if (PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, 14883701)) {
            PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, 14883701);
            return;
        }
        recordView.setBeautyLevel(level);
    }

    public void startRecord(final boolean needAudio, float speed, final String outputName,
                            final int rotation, final boolean needVideoExtraInfo) {
        if (PatchProxy.isSupport(new Object[]{needAudio ? (byte) 1 : (byte) 0, speed, outputName, rotation,
                needVideoExtraInfo ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9301076)) {
            PatchProxy.accessDispatch(new Object[]{needAudio ? (byte) 1 : (byte) 0, speed, outputName, rotation,
                    needVideoExtraInfo ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 9301076);
            return;
        }
        // The flag is stored first, so even a call that aborts below changes what the next
        // onFileSaved reports.
        this.needVideoExtraInfo = needVideoExtraInfo;
        // An empty output name falls back to record.mp4, resolved under the external file path for
        // ElsaConstants.STORAGE_CHANNEL.
        String fileName = CIPStorageCenter
                .requestExternalFilePath(getContext(),
                        ElsaConstants.STORAGE_CHANNEL,
                        "".equals(outputName) ? "record.mp4" : outputName).getAbsolutePath();

        File file = FileUtils.createFile(fileName);
        // If the file cannot be created, no recording starts and no event is sent.
        if (file == null) {
            LogUtils.error("ElsaMRN_", TAG, "startRecord: fail to mkdir");
            return;
        }

        LogUtils.info("ElsaMRN_", TAG, "startRecord:" + fileName
                + " ,needAudio:" + needAudio + " ,needVideoExtraInfo:" + needVideoExtraInfo);
        // The RecordConfig default of 720x1280 is used only when the controller has no camera;
        // otherwise the camera's own size is used.
        int width = RecordConfig.defaultWidth;
        int height = RecordConfig.defaultHeight;
        Camera camera = recordView.getCameraController().getCamera();
        if (camera != null) {
            width = camera.getWidth();
            height = camera.getHeight();
        }

        ElsaRecordConfig.Builder recordConfig = new ElsaRecordConfig.Builder();
        recordConfig.setNeedAudio(needAudio)
                .setSpeed(speed)
                .setHeight(height)
                .setWidth(width)
                .setRotation(rotation * 90)
                .setOutputFile(file);
        recordView.startRecord(recordConfig.build());
    }

    public void setScreenBrightness(float brightness) {
        if (PatchProxy.isSupport(new Object[]{brightness}, this, changeQuickRedirect, 16248455)) {
            PatchProxy.accessDispatch(new Object[]{brightness}, this, changeQuickRedirect, 16248455);
            return;
        }
        // Nothing happens until setReactContext has supplied a context that has a current
        // activity.
        if (reactContext == null || reactContext.getCurrentActivity() == null) {
            return;
        }
        Activity curActivity = reactContext.getCurrentActivity();
        // Values are clamped to the window's range: 1.5 becomes 1, 0.4 stays 0.4, and -0.3 becomes
        // -1.
        if (brightness >= 1) {
            brightness = 1;
        }
        // a negative window brightness falls back to the system setting
        if (brightness < 0) {
            brightness = -1;
        }
        Window window = curActivity.getWindow();
        if (window == null) {
            return;
        }
        // The changed attributes must be written back with setAttributes to take effect.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    /**
     * This is the only place the volatile context is assigned, and setScreenBrightness and
     * finishActivity both depend on it.
     */
    public void setReactContext(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public final void releaseAudioPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10491012)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10491012);
            return;
        }
        // The guard lets this run before the player exists; when a player exists, it is released
        // and musicReady is cleared.
        if (audioPlayer == null) {
            LogUtils.warn("ElsaMRN_", TAG, "releaseAudioPlayer: audio player is null.");
            return;
        }
        audioPlayer.release();
        musicReady = false;
    }

    /**
     * Static entry point used by ActionReceiver once it has a live view.
     */
    public static void closeCurrentPage(MRNElsaRecordView view) {
        view.finishActivity();
    }

    public final void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11343608)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11343608);
            return;
        }
        // With no context or no current activity, the resulting exception is caught and printed,
        // so the page simply stays open.
        try {
            reactContext.getCurrentActivity().finish();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
