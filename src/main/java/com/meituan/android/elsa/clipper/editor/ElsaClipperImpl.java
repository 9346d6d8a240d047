/*
 * Wraps a clip editor and a preview player behind one clipper interface. Timeline edits go to the
 * editor; most of them pause the preview first and then seek back to the saved position, so the
 * preview shows the edited timeline. Player events come through this object, which records the
 * last error code and frame counts before passing each event to an optional outside callback;
 * release() turns those records into stats. Video composing runs on a fresh composer per call and
 * reports through a listener. Thumbnails come either from the player (dumpImages, which blocks for
 * up to three seconds) or from decoding the source files directly (dumpFrameData).
 */
package com.meituan.android.elsa.clipper.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.view.Surface;

import com.meituan.android.edfu.utils.BitmapUtils;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.composer.ClipperCacheKeys;
import com.meituan.android.elsa.clipper.composer.DefaultClipperListener;
import com.meituan.android.elsa.clipper.composer.FallbackComposer;
import com.meituan.android.elsa.clipper.composer.editor.ClipperEditor;
import com.meituan.android.elsa.clipper.composer.editor.MediaTrackComposer;
import com.meituan.android.elsa.clipper.composer.intf.ComposerSession;
import com.meituan.android.elsa.clipper.player.ElsaVideoEditorPlayer;
import com.meituan.android.elsa.clipper.utils.ClipperConfigHelper;
import com.meituan.android.elsa.clipper.utils.ClipperStats;
import com.meituan.elsa.bean.clipper.ClipperEditParams;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.clipper.ElsaClipperMediaInfo;
import com.meituan.elsa.bean.clipper.ElsaTrackInfo;
import com.meituan.elsa.bean.config.CodecConfig;
import com.meituan.elsa.bean.config.ElsaInitConfig;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.enumation.ElsaClipperMediaType;
import com.meituan.elsa.enumation.ElsaTrackType;
import com.meituan.elsa.intf.clipper.ClipperListener;
import com.meituan.elsa.intf.clipper.ClipperPlayer;
import com.meituan.elsa.intf.clipper.IVideoEditorPlayer;
import com.meituan.elsa.video.jni.VideoJNI;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElsaClipperImpl implements ClipperPlayer, IVideoEditorPlayer.IEditorPlayerCallback {
    public Context appContext;
    public IVideoEditorPlayer.IEditorPlayerCallback callback;
    public ClipperTrackParams clipInfo;
    public boolean playerStarted;
    public ElsaVideoEditorPlayer player;
    public String cacheKey;
    public ComposerSession composer;
    /**
     * Guards creating a new composer and the background flush and release of the previous one. A
     * new compose therefore waits until an earlier session has finished flushing.
     */
    public Object lock;
    public ClipperTrackParams composeInfo;
    /**
     * Last error code the player reported; 0 means no error has been seen. release() reads it to
     * report preview success.
     */
    public int errorCode;
    /**
     * Running sums of the per-event counts from onPlayerLostFrame, used for the frame-lost stat on
     * release.
     */
    public int totalFrames;
    public int lostFrames;
    /**
     * Starts open, so a block() before any dump returns at once. dumpImages closes it and the dump
     * callback opens it again.
     */
    public ConditionVariable dumpCondition;
    public ClipperEditor editor;
    public long createTime;

    /**
     * The editor is created before this object registers itself as the player callback, so every
     * player event passes through the handlers below.
     */
    public ElsaClipperImpl(Context context, ClipperEditParams params) {
        lock = new Object();
        errorCode = 0;
        totalFrames = 0;
        lostFrames = 0;
        dumpCondition = new ConditionVariable(true);
        appContext = context.getApplicationContext();
        player = new ElsaVideoEditorPlayer();
        editor = createEditor(params);
        player.setPlayerCallback(this);
        createTime = System.currentTimeMillis();
    }


    @Override
    public int addTrack(ElsaTrackType trackType, String trackPath, ElsaClipperMediaInfo elsaClipperMediaInfo) {
        return editor.addTrack(trackType, trackPath, elsaClipperMediaInfo);
    }

    @Override
    public int insertClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo mediaInfo) {
        // Pauses the preview before the edit. Unlike removeClip, it neither restores the position
        // nor resumes playback.
        player.pause();
        return editor.insertClip(elsaTrackInfo, mediaInfo);
    }

    @Override
    public int lockClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo mediaInfo) {
        player.pause();
        return editor.lockClip(elsaTrackInfo, mediaInfo);
    }

    @Override
    public int removeClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo mediaInfo) {
        // Saves the playhead, edits, seeks back and resumes. For example, a preview at 4200 ms
        // returns to 4200 ms after the clip is removed and keeps playing.
        player.pause();
        int currentPosition = player.getCurrentPosition();
        int result = editor.removeClip(elsaTrackInfo, mediaInfo);
        player.seekTo(currentPosition);
        player.resume();
        return result;
    }

    @Override
    public int moveClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo mediaInfo) {
        // Restores the playhead after the move but leaves the preview paused.
        player.pause();
        int currentPosition = player.getCurrentPosition();
        int result = editor.moveClip(elsaTrackInfo, mediaInfo);
        player.seekTo(currentPosition);
        return result;
    }

    @Override
    public void setStyleMap(Map<String, Integer> styleMap) {
        // Same pause, save, seek-back order as moveClip; the preview stays paused afterwards.
        player.pause();
        int currentPosition = player.getCurrentPosition();
        editor.setStyleMap(styleMap);
        player.seekTo(currentPosition);
    }

    @Override
    public int renameTrackById(String trackId, String trackName) {
        // Unlike most edits, resumes playback after restoring the saved position.
        player.pause();
        int currentPosition = player.getCurrentPosition();
        int result = editor.renameTrackById(trackId, trackName);
        player.seekTo(currentPosition);
        player.resume();
        return result;
    }

    @Override
    public int trimClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo mediaInfo) {
        // Sends the preview back to time 0 instead of to the prior position, and leaves it paused.
        player.pause();
        int result = editor.trimClip(elsaTrackInfo, mediaInfo);
        player.seekTo(0);
        return result;
    }

    @Override
    public int removeTrack(String trackId) {
        // An empty or null id returns -1 without reaching the editor; the player is not touched on
        // either path.
        if (TextUtils.isEmpty(trackId)) {
            ElsaLogger.info("ElsaClipper_", "ElsaClipperImpl", "prepareMediaInfos, json is null");
            return -1;
        }
        return editor.removeTrack(trackId);
    }

    @Override
    public int splitClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo mediaInfo) {
        // Restores the playhead after splitting; playback stays paused.
        player.pause();
        int currentPosition = player.getCurrentPosition();
        int result = editor.splitClip(elsaTrackInfo, mediaInfo);
        player.seekTo(currentPosition);
        return result;
    }

    @Override
    public int addTransition(ElsaTrackInfo elsaTrackInfo, List<ElsaClipperMediaInfo> mediaInfo,
                             ClipperTrackParams clipperTrackParams) {
        // Forwarded as is; the preview is neither paused nor repositioned.
        return editor.addTransition(elsaTrackInfo, mediaInfo, clipperTrackParams);
    }

    @Override
    public int addEffect(String clipId, ElsaEffectInfo effectInfo) {
        return editor.addEffect(clipId, effectInfo);
    }

    @Override
    public int updateEffectById(String trackId, ElsaEffectInfo effectInfo) {
        return editor.updateEffectById(trackId, effectInfo);
    }

    @Override
    public int setEffectValue(String clipId, float efValue) {
        return editor.setEffectValue(clipId, efValue);
    }

    @Override
    public List<ElsaClipperMediaInfo> getClipsOfTrack(String elsaTrackId) {
        return editor.getClipsOfTrack(elsaTrackId);
    }

    @Override
    public int setTimeRange(float fileStartTime, float fileEndTime) {
        return editor.setTimeRange(fileStartTime, fileEndTime);
    }

    @Override
    public int setClipPath(String clipId, String path) {
        return editor.setClipPath(clipId, path);
    }

    @Override
    public String getTrackParam(String trackId, ClipperTrackParams clipperTrackParams) {
        return editor.getTrackParam(trackId, clipperTrackParams);
    }

    @Override
    public List<ElsaTrackInfo> getTracks() {
        return editor.getTracks();
    }

    @Override
    public int mergeTracks(List<String> trackIds) {
        // Pauses and restores the playhead around the merge without resuming.
        player.pause();
        int currentPosition = player.getCurrentPosition();
        int result = editor.mergeTracks(trackIds);
        player.seekTo(currentPosition);
        return result;
    }

    @Override
    public void release() {
        // Stats are reported before the editor is released. getCacheKey may still need
        // editor.getSessionId(), and the error and frame counters are read here.
        reportPreviewSuccess();
        reportFrameLostRate();
        player.getVideoHeight();
        player.release();
        editor.release();
        ElsaLogger.info("ElsaClipper_", "ElsaClipperImpl", "release");
    }

    @Override
    public void init(ElsaInitConfig config) {
        // Only the business id from the config is used; it is passed to the shared stats instance.
        ClipperStats.getInstance(appContext).setBusinessId(config.getBusinessId());
    }


    /**
     * Needs clipInfo to be set; setMediaInfo assigns it just before calling this. An existing
     * output file is deleted; otherwise any missing parent directories are created.
     */
    public final void prepareOutputFile() {
        File outputFile = new File(clipInfo.getOutputPath());
        if (outputFile.exists()) {
            outputFile.delete();
        } else {
            File parentFile = outputFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
    }

    @Override
    public void setSize(int width, int height) {
        player.setSize(width, height);
    }

    @Override
    public void setPlayerListener(IVideoEditorPlayer.PlayerListener listener) {
        player.setPlayerListener(listener);
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int seekTo(int msec) {
        return player.seekTo(msec);
    }

    @Override
    public int getPlayState() {
        return player.getPlayState();
    }

    @Override
    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    @Override
    public ClipperTrackParams getMediaInfo() {
        return clipInfo;
    }

    @Override
    public void setMediaInfo(ClipperTrackParams clipperMediaInfo) {
        // The output path also becomes the editor's temporary directory before the output file is
        // prepared.
        clipInfo = clipperMediaInfo;
        editor.setTempDir(clipperMediaInfo.getOutputPath());
        prepareOutputFile();
    }

    @Override
    public int pause() {
        return player.pause();
    }

    @Override
    public int resume() {
        return player.resume();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void stopPlayer() {
        player.stop();
    }

    public final String getResolutionRatio(ClipperTrackParams clipperMediaInfo) {
        // For example, a 1280 by 720 track gives "1280*720". A null track falls back to the cache
        // key string.
        return clipperMediaInfo != null ? (clipperMediaInfo.getWidth() + "*" + clipperMediaInfo.getHeight())
                : getCacheKey();
    }

    public final String getCacheKey() {
        // Fills the field with the session id on first use. The field keeps that raw id, and the
        // returned value is the key built from it.
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = getSessionId();
        }
        return ClipperCacheKeys.buildCacheKey(cacheKey);
    }

    public final void putReportParams(HashMap<String, String> params, String resolutionRatio) {
        params.put("RESOLUTION_RATIO", resolutionRatio);
        // Reads the raw cacheKey field, which getCacheKey fills, not the built key.
        params.put("JSON_COMPLEXITY", ClipperStats.getJsonComplexity(cacheKey));
    }

    /**
     * The success metric is 1 or 0 based on the code alone. The cost-rate and duration metrics are
     * sent only when the code is 0 and success is true.
     */
    public final void reportComposeResult(boolean success, int code, String output, long cost) {
        HashMap<String, String> values = new HashMap<>();
        values.put("RESULT", String.valueOf(code));
        ClipperStats.getInstance(appContext).report("elsa_clipper_compose_success", code == 0 ? 1.0f : 0.0f,
                values);
        if (code == 0 && success) {
            long duration = VideoJNI.getVideoDuration(output);
            float rate = 0.0f;
            if (duration != 0) {
                // Cost divided by the output video's duration; for example, a cost of 6000 over a
                // duration of 12000 gives 0.5. A zero duration leaves the rate at 0.
                rate = (float) cost * 1.0f / (float) duration;
            }
            HashMap<String, String> params = new HashMap<>();
            putReportParams(params, getResolutionRatio(composeInfo));
            ClipperStats.getInstance(appContext).report("elsa_clipper_compose_cost_rate", rate, params);
            ClipperStats.getInstance(appContext).reportValue("elsa_clipper_result_video_duration", duration);
        }
    }

    public void startCompose(final ClipperListener listener, ClipperTrackParams clipperMediaInfo,
                             CodecConfig config, final String outputPath) {
        // A null config falls back to the default codec config from the helper.
        if (config == null) {
            config = ClipperConfigHelper.getCodecConfig(appContext);
        }
        // A composer still running from an earlier call is stopped before it is replaced.
        if (composer != null && composer.isRunning()) {
            composer.stop();
        }
        synchronized (lock) {
            composer = new FallbackComposer(appContext);
        }
        // The wrapper reports stats before forwarding the result, and it accepts a null listener,
        // in which case events are dropped.
        composer.setCallback(new DefaultClipperListener() {

            @Override
            public void onResult(boolean success, final int code, final String output, long duration) {
                ElsaLogger.info("ElsaClipper_", "ElsaClipperImpl", "onFinished, code:" + code + " ,output:" + output);
                reportComposeResult(success, code, output, duration);
                if (listener != null) {
                    listener.onResult(success, code, output, duration);
                }
            }

            @Override
            public void onMessage(String code) {
                if (listener != null) {
                    listener.onMessage(code);
                }
            }

            @Override
            public void onProgress(int progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        composer.configure(config, clipperMediaInfo);
        // Saved so the cost-rate report can use this track's resolution.
        composeInfo = clipperMediaInfo;
        composer.start(outputPath);
        // Flush and release run on an executor thread, so this method returns without waiting; the
        // outcome arrives through the listener. The task works on the instance created above.
        final ComposerSession session = composer;
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    session.flush();
                    session.release();
                }
            }
        });
    }

    public void composeVideo(String outputVideoPath, ClipperListener listener, ClipperTrackParams clipperMediaInfo) {
        // Always uses the helper's default codec config and never the caller's.
        startCompose(listener, clipperMediaInfo, ClipperConfigHelper.getCodecConfig(appContext), outputVideoPath);
    }

    @Override
    public void setSurfaceSize(Surface surface, int width, int height) {
        player.setSurfaceWithSize(surface, width, height);
    }

    @Override
    public void setSurface(Surface surface) {
        // The first call passes the editor's native handle to player.seek and marks the player as
        // started. Later calls only swap the surface.
        if (!playerStarted) {
            player.seek(editor.getNativeHandle());
            player.setSurface(surface);
            player.getVideoWidth();
            playerStarted = true;
        } else {
            player.setSurface(surface);
        }
    }

    @Override
    public String getSessionId() {
        return editor.getSessionId();
    }

    @Override
    public void dumpImages(double startTime, final int rationWidth,
                           double intervalTime, int videoDuration, int imageCount,
                           final IVideoEditorPlayer.ExportCallback exportCallback) {
        // Closing first makes block() wait for this dump's callback rather than returning at once.
        // The caller is held for at most 3000 ms, and the callback may still arrive after this
        // method returns.
        dumpCondition.close();
        final long startMs = System.currentTimeMillis();
        player.dumpImage(startTime, rationWidth, intervalTime, videoDuration, imageCount,
                list -> onDumpImageList(startMs, rationWidth, exportCallback, list));
        // wait at most 3 seconds for the dump callback
        dumpCondition.block(3000L);
    }

    private void onDumpImageList(final long startMs, final int rationWidth,
                                 final IVideoEditorPlayer.ExportCallback exportCallback, List<Bitmap> list) {
        ElsaLogger.info("ElsaClipper_", "ElsaClipperImpl", "onDumpImageList: callback");
        // A null list only opens the condition, so the waiting caller wakes without stats or
        // callback.
        if (list == null) {
            dumpCondition.open();
            return;
        }
        // Stats are reported before the list is handed over, and the condition opens only after
        // the callback returns.
        reportDumpStats(startMs, rationWidth, true);
        if (exportCallback != null) {
            exportCallback.onDumpImageList(list);
        }
        dumpCondition.open();
    }

    /**
     * Cost is the wall time in ms since startMs. A count of exactly 1 selects the single-frame
     * metric; any other count picks one of two batch keys from the flag.
     */
    public final void reportDumpStats(long startMs, int count, boolean origin) {
        HashMap<String, String> params = new HashMap<>();
        putReportParams(params, getCacheKey());
        long cost = System.currentTimeMillis() - startMs;
        if (count == 1) {
            ClipperStats.getInstance(appContext).report("elsa_clipper_single_frame_cost", cost, params);
        } else {
            ElsaLogger.info("ElsaClipper_", "ElsaClipperImpl", "reportDumpImageStatics: cost: " + cost);
            String key = origin ? "elsa_clipper_batch_frame_avg_cost" : "elsa_clipper_origin_batch_frame_avg_cost";
            ClipperStats.getInstance(appContext).report(key, cost, params);
        }
    }

    @Override
    public void dumpFrameData(List<ElsaClipperMediaInfo> mediaInfos, double internalTime, int w, int h,
                              IVideoEditorPlayer.ExportCallback callback) {
        // Lays the items end to end on one timeline. strTime is frames emitted so far times the
        // interval, and totalDuration is the summed length of the earlier items. Their difference
        // is the offset into the current item where the next sample falls.
        List<Bitmap> frameList = new ArrayList<>();
        final long startMs = System.currentTimeMillis();
        double strTime = 0.0;
        double totalDuration = 0.0;
        int totalFrameCount = 0;
        for (ElsaClipperMediaInfo mediaInfo : mediaInfos) {
            double mediaDuration = 0.0;
            int frameCount = 0;
            if (mediaInfo.getElsaClipperMediaType() == ElsaClipperMediaType.ELSA_CLIPPER_MEDIA_IMAGE) {
                mediaDuration = mediaInfo.getDuration();
                // For example, with a 1000 ms interval and a first image of 2500 ms, the offset is
                // 0 and three frames are taken, at 0, 1000 and 2000. That leaves strTime at 3000
                // and totalDuration at 2500, so the next item starts sampling at offset 500.
                int intervalFrames = (int) (strTime - totalDuration);
                frameCount = countFrames(mediaInfo.getDuration(), intervalFrames, internalTime);
                // An item with no sample point still adds its length to the timeline, so later
                // offsets stay aligned.
                if (frameCount == 0) {
                    totalDuration += mediaDuration;
                    continue;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at reduced resolution; for example, a 4000-pixel-wide image with w of
                // 200 asks for a sample size of 20, which the decoder rounds down to a power of 2.
                options.inSampleSize = mediaInfo.getWidth() / w;
                Bitmap bitmap = BitmapFactory.decodeFile(mediaInfo.getFilePath(), options);
                if (mediaInfo.getRotate() != 0) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, (int) mediaInfo.getRotate());
                }
                if (bitmap == null) {
                    ElsaLogger.warn("ElsaClipper_", "ElsaClipperImpl", "dumpFrameData: image bitmap is null.");
                    continue;
                }
                // The image is decoded and scaled once, and the same bitmap object is added for
                // each of its frames.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                for (int i = 0; i < frameCount; i++) {
                    frameList.add(scaledBitmap);
                }
            } else if (mediaInfo.getElsaClipperMediaType() == ElsaClipperMediaType.ELSA_CLIPPER_MEDIA_VIDEO) {
                try {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(mediaInfo.getFilePath());
                    int intervalFrames = (int) (strTime - totalDuration);
                    // Prefers the native duration reading and falls back to the container's
                    // metadata when that returns 0.
                    int duration = VideoJNI.getVideoDuration(mediaInfo.getFilePath());
                    if (duration == 0) {
                        duration = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    }
                    mediaDuration = duration;
                    frameCount = countFrames(mediaDuration, intervalFrames, internalTime);
                    if (frameCount == 0) {
                        totalDuration += mediaDuration;
                        continue;
                    }
                    // Samples from the offset in steps of the interval, in ms, converted to
                    // microseconds for the retriever.
                    for (int i = intervalFrames; i < duration; i = (int) (i + internalTime)) {
                        Bitmap bitmap;
                        // API 27 and later can decode straight to w by h. Older versions decode
                        // the full frame and scale it, skipping null frames.
                        if (Build.VERSION.SDK_INT >= 27) {
                            bitmap = media.getScaledFrameAtTime(
                                    i * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, w, h);
                        } else {
                            Bitmap fullBitmap = media.getFrameAtTime(
                                    i * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            if (fullBitmap == null) {
                                ElsaLogger.warn("ElsaClipper_", "ElsaClipperImpl",
                                        "dumpFrameData: video bitmap is null.");
                                continue;
                            }
                            bitmap = Bitmap.createScaledBitmap(fullBitmap, w, h, true);
                        }
                        frameList.add(bitmap);
                    }
                    media.release();
                } catch (Throwable e) {
                    ElsaLogger.error("ElsaClipper_", "ElsaClipperImpl", e);
                }
            }
            // frameCount is the computed sample count and is not checked against the bitmaps
            // actually added.
            totalFrameCount += frameCount;
            strTime = totalFrameCount * internalTime;
            totalDuration += mediaDuration;
            if (callback != null) {
                // The callback gets the same growing list after each item that reaches this point,
                // so each call includes every frame collected so far.
                callback.onDumpImageList(frameList);
            }
        }
        // The batch stat is reported once, after all items, with the total computed frame count.
        reportDumpStats(startMs, totalFrameCount, false);
    }

    /**
     * Counts sample points from the start offset up to but not including the duration. For
     * example, a 2500 ms duration with offset 500 and interval 1000 samples 500 and 1500, giving
     * 2. An offset at or past the duration gives 0.
     */
    public final int countFrames(double videoDuration, int intervalFrames, double internalTime) {
        int frameCount = 0;
        while (intervalFrames < videoDuration) {
            intervalFrames = (int) (intervalFrames + internalTime);
            frameCount++;
        }
        return frameCount;
    }

    public final void reportPreviewSuccess() {
        HashMap<String, String> params = new HashMap<>();
        params.put("CODE", String.valueOf(errorCode));
        putReportParams(params, getCacheKey());
        // Reports 1 only when no player error was recorded during the session.
        ClipperStats.getInstance(appContext).report("elsa_clipper_preview_success",
                errorCode == 0 ? 1.0f : 0.0f, params);
    }

    public final void reportFrameLostRate() {
        HashMap<String, String> params = new HashMap<>();
        putReportParams(params, getCacheKey());
        float frameLostRate = 0.0f;
        // With no frames counted, the metric stays 0 and no division happens.
        if (totalFrames != 0) {
            float frameRealRate = (float) lostFrames / (float) totalFrames;
            frameLostRate = 1.0f - frameRealRate;
        }
        ElsaLogger.info("ElsaClipper_", "ElsaClipperImpl", "play performance preview frame_lost_rate: "
                + frameLostRate);
        ClipperStats.getInstance(appContext).report("elsa_clipper_frame_lost_rate", frameLostRate,
                params);
    }

    /**
     * The params are not read; every call builds a MediaTrackComposer on the application context.
     */
    public final ClipperEditor createEditor(ClipperEditParams params) {
        return new MediaTrackComposer(appContext);
    }

    @Override
    public void onPlayerPrepared() {
        // Each player event is forwarded only when an outside callback is set; otherwise it is
        // dropped.
        if (callback != null) {
            callback.onPlayerPrepared();
        }
    }

    @Override
    public void onPlayerStart() {
        if (callback != null) {
            callback.onPlayerStart();
        }
    }

    @Override
    public void onPlayerPause() {
        if (callback != null) {
            callback.onPlayerPause();
        }
    }

    @Override
    public void onPlayerStop() {
        if (callback != null) {
            callback.onPlayerStop();
        }
    }

    @Override
    public void onPlayerCompleted() {
        if (callback != null) {
            callback.onPlayerCompleted();
        }
    }

    @Override
    public void onPlayerSeekComplete(int targetTime) {
        if (callback != null) {
            callback.onPlayerSeekComplete(targetTime);
        }
    }

    @Override
    public void onPlayerError(int errCode) {
        // Stored before forwarding so that release() reports the preview as failed.
        errorCode = errCode;
        if (callback != null) {
            callback.onPlayerError(errCode);
        }
    }

    @Override
    public void onPlayerFirstFrameRender(int durationMs) {
        ElsaLogger.info("ElsaClipper_", "ElsaClipperImpl", "first_frame_render cost time: " + durationMs);
        if (callback != null) {
            callback.onPlayerFirstFrameRender(durationMs);
        }
    }

    @Override
    public void onPlayerUnLocked() {
        if (callback != null) {
            callback.onPlayerUnLocked();
        }
    }

    @Override
    public void onPlayerFreeze() {
        if (callback != null) {
            callback.onPlayerFreeze();
        }
        // After forwarding, logs when the editor has hardware decoding turned off, as a hint about
        // the freeze.
        if (!editor.isHwDecodeEnabled()) {
            ElsaLogger.info("ElsaClipper_", "ElsaClipperImpl", "EnableHWDecodec is false");
        }
    }

    @Override
    public void onPlayerLostFrame(int totalFrames, int lostFrames) {
        // The fields keep running totals, while the callback receives only this event's counts.
        this.totalFrames += totalFrames;
        this.lostFrames += lostFrames;
        if (callback != null) {
            callback.onPlayerLostFrame(totalFrames, lostFrames);
        }
    }

    @Override
    public void setPlayerCallback(IVideoEditorPlayer.IEditorPlayerCallback callback) {
        // Replaces the outside callback only; the player itself keeps reporting to this object.
        this.callback = callback;
    }
}
