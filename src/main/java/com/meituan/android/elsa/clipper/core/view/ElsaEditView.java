/*
 * A SurfaceView that hosts a clip editor's video preview and routes editing, effect, music and
 * export calls to it. Preview setup is gated by two keyed records: checkPrepareState waits for
 * both a surface ("surfacecreate") and a source ("setsource") before it loads media or composes a
 * protocol and binds the surface. updatePlayState resumes playback only when the surface and the
 * "onresume" flag are both true. Playback start waits on pendingStart and mIsPrepared, which the
 * editor's prepared callback settles, so startPreview before preparation is deferred rather than
 * lost.
 */
package com.meituan.android.elsa.clipper.core.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.core.ClipperFactory;
import com.meituan.android.elsa.clipper.editor.ClipperEditorManager;
import com.meituan.android.elsa.clipper.utils.ClipperMediaUtils;
import com.meituan.android.elsa.clipper.utils.ClipperReporter;
import com.meituan.elsa.bean.clipper.ClipperEditParams;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.clipper.ElsaClipperMediaInfo;
import com.meituan.elsa.bean.clipper.ElsaTrackInfo;
import com.meituan.elsa.bean.config.ElsaInitConfig;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.constants.ElsaConstants;
import com.meituan.elsa.enumation.ElsaTrackType;
import com.meituan.elsa.intf.clipper.ClipperPlayer;
import com.meituan.elsa.intf.clipper.IVideoEditorPlayer;
import com.sankuai.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ElsaEditView extends SurfaceView {
    /**
     * Video track built by addMediaInfos; stays null until media has been added, which makes
     * updateMediaScale return early.
     */
    public ElsaTrackInfo videoTrackInfo;
    public ClipperPlayer editor;
    /**
     * Volatile because the editor's prepared callback writes it while preview-control methods read
     * it.
     */
    public volatile boolean mIsPrepared;
    /**
     * Set when a start was asked for before preparation finished; onPlayerPrepared consumes it by
     * calling start.
     */
    public boolean pendingStart;
    /**
     * Maps a play condition key to its current state; playback resumes only when at least two
     * entries are true.
     */
    public HashMap<String, Boolean> playStateRecord;
    public List<ElsaClipperMediaInfo> mediaInfoList;
    public ClipperTrackParams outputInfo;
    /**
     * Records which preparation conditions have arrived; keys only map to true, so its size counts
     * the distinct conditions met.
     */
    public HashMap<String, Boolean> prepareStateRecord;
    /**
     * An empty string means no protocol was supplied, which makes checkPrepareState skip the
     * compose branch.
     */
    public String sourceProtocol = "";

    public IVideoEditorPlayer.IEditorPlayerCallback playCallback;

    /**
     * Mode 0 uses the shared editor from the manager, and any other value owns a private editor;
     * release follows the same split.
     */
    public int editorMode;

    /**
     * Priority for the next new audio track: 30 at first, one lower after each successful add and
     * one higher after each successful removal.
     */
    public int musicTrackPriority = 30;

    public ElsaEditView(Context context, boolean hasInstanceCache, final ElsaInitConfig initConfig, int editorMode, final SurfaceHolder.Callback surfaceCallback) {
        super(context);
        this.editorMode = editorMode;
        ClipperReporter.getInstance(context).report("elsaclipper_open_editor_page", 1.0F);
        // With mode 0 the editor is shared, so release later tears down the manager rather than
        // this editor alone.
        if (editorMode == 0) {
            editor = ClipperEditorManager.getInstance().createEditor(context, ClipperEditParams.ALBUM);
        } else {
            editor = new ClipperFactory(context).createEditor(ClipperEditParams.ALBUM);
        }
        // A cached instance already holds its state, so init and the default output settings are
        // skipped and the editor's stored output params are reused.
        if (hasInstanceCache) {
            outputInfo = editor.getMediaInfo();
        } else {
            // Fresh editors get default output: 720x1280 at 25 fps, written to composed.mp4 in the
            // cache directory.
            initEditor(initConfig);
            // 初始化composeInfo
            outputInfo = new ClipperTrackParams.Builder()
                    .setOutputPath(CIPStorageCenter.requestExternalFilePath(getContext(), ElsaConstants.CACHE_DIR, "composed.mp4").getAbsolutePath())
                    .setHeight(1280)
                    .setWidth(720)
                    .setFrameRate(25).build();
        }

        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A reused editor only needs the new surface; preparation already ran, so the
                // gating records are bypassed.
                if (hasInstanceCache) {
                    ElsaEditView.this.setSurface(ElsaEditView.this.getHolder().getSurface());
                    ElsaLogger.i("ElsaClipper_", "ElsaEditView", "reused");
                } else {
                    ElsaLogger.i("ElsaClipper_", "ElsaEditView", " surface onCreated");
                    // Marks the surface half of both gates; preview only proceeds once a source
                    // has arrived as well.
                    checkPrepareState("surfacecreate");
                    updatePlayState("surfacecreate", true);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                ElsaLogger.i("ElsaClipper_", "ElsaEditView", " surface onSurfaceChanged");
                // Pinning the buffer to the reported size keeps the editor's render size equal to
                // the view.
                holder.setFixedSize(width, height);
                onSurfaceSizeChanged(width, height);
                // The outside surface callback only hears about size changes for fresh instances.
                if (!hasInstanceCache && surfaceCallback != null) {
                    surfaceCallback.surfaceChanged(holder, format, width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Cached instances keep their surface binding and gate records through
                // destruction.
                if (!hasInstanceCache) {
                    ElsaLogger.i("ElsaClipper_", "ElsaEditView", " surface onSurfaceDestroyed");
                    ElsaEditView.this.onSurfaceDestroyed();
                }
            }
        });
    }

    /**
     * Synchronized because surface callbacks and source setters can race into it. Once both keys
     * are present, later calls return at once until onSurfaceDestroyed or stopPreview removes
     * keys. Repeating a key already present leaves the size unchanged, so one condition alone
     * never passes the gate.
     */
    public final synchronized void checkPrepareState(String key) {
        if (prepareStateRecord == null) {
            prepareStateRecord = new HashMap<>();
        }
        if (prepareStateRecord.size() == 2) {
            ElsaLogger.i("ElsaClipper_", "ElsaEditView", "mPrepareStateRecord.size() == 2");
            return;
        }
        prepareStateRecord.put(key, true);
        if (prepareStateRecord.size() < 2) {
            return;
        }
        // A media list takes precedence; the protocol path runs only when no media list has been
        // set.
        if (CollectionUtils.isEmpty(mediaInfoList)) {
            if (!"".equals(sourceProtocol)) {
                if (!mIsPrepared) {
                    ElsaLogger.i("ElsaClipper_", "ElsaEditView", "checkPreparestate: \u5373\u5c06\u91cd\u65b0generateComposeVideo");
                    try {
                        // Exceptions here, such as a missing "output" object or field, are logged
                        // and swallowed; outputInfo keeps its old value if the failure comes
                        // before build.
                        JSONObject sourceJsonObject = new JSONObject(sourceProtocol);
                        // The output path and frame rate carry over from the current params, while
                        // format, width and height come from the protocol.
                        ClipperTrackParams.Builder trackInfoBuilder = new ClipperTrackParams.Builder()
                                .setOutputPath(outputInfo.getOutputPath());
                        // 设置输出字段
                        int outputFormat = sourceJsonObject.getJSONObject("output").getInt("output_format");
                        int height = sourceJsonObject.getJSONObject("output").getInt("height");
                        int width = sourceJsonObject.getJSONObject("output").getInt("width");
                        trackInfoBuilder.setOutputFormat(outputFormat);
                        trackInfoBuilder.setHeight(height)
                                .setWidth(width)
                                .setFrameRate(outputInfo.getFrameRate());
                        outputInfo = trackInfoBuilder.build();
                        String protocol = editor.composeVideo(sourceProtocol, outputInfo);
                        ElsaLogger.i("ElsaClipper_", "ElsaEditView", "generateComposeVideo result: " + editor.getComposeStatus(protocol));
                        // The surface is bound after composing so the editor has content before
                        // rendering.
                        setSurface(this.getHolder().getSurface());
                    } catch (Exception e) {
                        ElsaLogger.e("ElsaClipper_", "ElsaEditView", "checkPreparestate error");
                    }

                } else {
                    setSurface(this.getHolder().getSurface());
                    ElsaLogger.i("ElsaClipper_", "ElsaEditView", "\u5df2\u7ecfprepare\u4e86");
                }
            }
        } else {
            if (!mIsPrepared) {
                ElsaLogger.i("ElsaClipper_", "ElsaEditView", "checkPreparestate: \u5373\u5c06\u91cd\u65b0addVideoInfo");
                // Media is loaded only while not prepared; after preparation just the surface is
                // rebound.
                addMediaInfos();
                setSurface(this.getHolder().getSurface());
            } else {
                setSurface(this.getHolder().getSurface());
                ElsaLogger.i("ElsaClipper_", "ElsaEditView", "\u5df2\u7ecfprepare\u4e86");
            }
        }
    }

    /**
     * Counts true entries instead of checking keys, so any two true conditions trigger a resume.
     * With "surfacecreate" true and "onresume" true the count is 2 and the editor resumes;
     * pausePreview sets "onresume" false, dropping the count to 1.
     */
    public final synchronized void updatePlayState(String key, boolean state) {
        if (playStateRecord == null) {
            playStateRecord = new HashMap<>();
        }
        playStateRecord.put(key, state);
        int count = 0;
        for (String i : playStateRecord.keySet()) {
            if (playStateRecord.get(i)) {
                ++ count;
            }
        }
        if (count < 2) {
            return;
        } else {
            // Guards against calling resume on an editor that is already playing.
            if (!editor.isPlaying()) {
                editor.resume();
            }
        }
    }

    public final void initEditor(final ElsaInitConfig initConfig) {
        editor.init(initConfig);
        // The internal callback forwards events to playCallback before acting, then handles any
        // deferred start.
        editor.setPlayerCallback(new IVideoEditorPlayer.IEditorPlayerCallback() {
            @Override
            public void onPlayerPrepared() {
                ElsaLogger.i("ElsaClipper_", "ElsaEditView", "onPlayerPrepared: ");
                if (playCallback != null) {
                    playCallback.onPlayerPrepared();
                }
                if (pendingStart) {
                    editor.start();
                    // 说明外调过resume方法了，播放起来
                    pendingStart = false;
                }
                // Set last, so the pending start above runs before other threads see the prepared
                // state.
                mIsPrepared = true;
            }

            @Override
            public void onPlayerCompleted() {
                if (playCallback != null) {
                    playCallback.onPlayerCompleted();
                }
            }
        });
        editor.setScaleType(IVideoEditorPlayer.ScaleType.CenterInside);
    }

    public void setSurface(Surface surface) {
        editor.setSurface(surface);
    }

    public void setEditorSurface(Surface surface, int width, int height) {
        editor.setEditorSurface(surface, width, height);
    }

    public void release() {
        ElsaLogger.i("ElsaClipper_", "ElsaEditView", " release");
        // Mode 0 releases the shared manager, which owns the editor; other modes release their
        // private editor.
        if (editorMode == 0) {
            ClipperEditorManager.getInstance().release();
        } else {
            editor.release();
        }
    }

    public void stopPreview() {
        editor.stop();
        // Clearing the prepared flag and the gate record makes the next surface and source pair
        // re-run full preparation, and pendingStart restarts playback once that finishes.
        mIsPrepared = false;
        pendingStart = true;
        if (prepareStateRecord != null) {
            prepareStateRecord.clear();
        }
        ElsaLogger.i("ElsaClipper_", "ElsaEditView", "stopPreview");
    }

    public void pausePreview() {
        if (editor.isPlaying()) {
            editor.pause();
        }
        // Clears the resume condition so a later surface creation alone does not restart playback.
        updatePlayState("onresume", false);
        ElsaLogger.i("ElsaClipper_", "ElsaEditView", "pausePreview");
    }


    public void onSurfaceSizeChanged(int width, int height) {
        editor.setSurfaceSize(width, height);
    }

    public void setLooping(boolean loop) {
        editor.setLooping(loop);
    }

    public void setCallback(IVideoEditorPlayer.IEditorPlayerCallback callback) {
        editor.setPlayerCallback(callback);
    }

    public void onSurfaceDestroyed() {
        // Dropping only the surface key lets the next surfaceCreated re-trigger preparation while
        // the source key stays recorded.
        prepareStateRecord.remove("surfacecreate");
        editor.unbindSurface();
    }

    public void deleteMediaInfo(ElsaTrackInfo videoTrackInfo, ElsaClipperMediaInfo mediaInfo) {
        editor.deleteMediaInfo(videoTrackInfo, mediaInfo);
    }

    /**
     * Synchronized so the pending flag and the prepared check are seen together; if not yet
     * prepared, onPlayerPrepared performs the start.
     */
    public synchronized void startPreview() {
        ElsaLogger.i("ElsaClipper_", "ElsaEditView", "startPreview");
        // start之前看看播放好了没
        this.pendingStart = true;
        if (mIsPrepared) {
            editor.start();
            this.pendingStart = false;
        }
    }

    public void onResume() {
        ElsaLogger.i("ElsaClipper_", "ElsaEditView", "onResume");
    }

    public void onPause() {
        ElsaLogger.i("ElsaClipper_", "ElsaEditView", "onPause");
    }

    public int updateEffect(String effectId, ElsaEffectInfo effectInfo) {
        return editor.updateEffect(effectId, effectInfo);
    }

    public int addSourceFiles(List<String> files) {
        return editor.addSourceFiles(files);
    }

    public void resumePreview() {
        ElsaLogger.i("ElsaClipper_", "ElsaEditView", "resumePreview");
        // Even when not prepared, the pending flag makes onPlayerPrepared start playback.
        this.pendingStart = true;
        if (!mIsPrepared) {
            ElsaLogger.i("ElsaClipper_", "ElsaEditView", "resumePreview, but mIsPrepared is false");
        } else {
            updatePlayState("onresume", true);
        }
    }

    public void startCapture(double start, int rotate, double end, int width, int height, IVideoEditorPlayer.ExportCallback exportCallback) {
        editor.startCapture(start, rotate, end, width, height, exportCallback);
    }

    public void composeSources(List<ElsaClipperMediaInfo> medias, double cutTime, int metaHash, int rotate, IVideoEditorPlayer.ExportCallback exportCallback) {
        editor.composeSources(medias, cutTime, metaHash, rotate, exportCallback);
    }

    public int addEffect(String effectName, ElsaEffectInfo effectInfo) {
        return editor.addEffect(effectName, effectInfo);
    }

    public int addEffectParam(String paramName, float paramValue) {
        return editor.setEffectParam(paramName, paramValue);
    }

    public int setEffectProperty(String effectName, String effectProperty) {
        return editor.setEffectProperty(effectName, effectProperty);
    }

    public void seekToTime(float timeInSecond) {
        ElsaLogger.i("ElsaClipper_", "ElsaEditView", "seekToTime: " + timeInSecond);
        // Seconds become whole milliseconds, truncated by the int cast: 1.5 seconds becomes 1500.
        editor.seekTo((int)(timeInSecond * 1000));
    }

    public void updateMediaScale(float ratio) {
        // Returns early when no media has been added; the same ratio is then applied to both axes
        // of every media item.
        if (videoTrackInfo == null || editor == null) {
            ElsaLogger.w("ElsaClipper_", "ElsaEditView", "saveCanvas return");
            return;
        }
        ElsaLogger.i("ElsaClipper_", "ElsaEditView", "saveCanvas ratio: " + ratio);
        for (ElsaClipperMediaInfo mediaInfo: mediaInfoList) {
            mediaInfo.updateScale(ratio, ratio);
            int result = editor.updateScaleOf(videoTrackInfo, mediaInfo);
            ElsaLogger.i("ElsaClipper_", "ElsaEditView", "updateScale result: " + result);
        }
    }

    public void updateMediaInfo(ElsaTrackInfo trackInfo, ElsaClipperMediaInfo mediaInfo) {
        editor.updateMediaInfo(trackInfo, mediaInfo);
    }

    public void setPlayCallback(IVideoEditorPlayer.IEditorPlayerCallback callback) {
        this.playCallback = callback;
    }

    public int insertMediaInfo(ElsaTrackInfo trackInfo, ElsaClipperMediaInfo mediaInfo) {
        return editor.insertMediaInfo(trackInfo, mediaInfo);
    }

    public void setMusic(ElsaEffectInfo effectInfo, boolean loop) {
        // 先把信息转变一下
        ElsaClipperMediaInfo musicInfo = ClipperMediaUtils.createMediaInfo(effectInfo.resourcePath, 0, true, outputInfo);
        List<ElsaClipperMediaInfo> mediaInfos = editor.getMediaInfos(ElsaTrackType.TRACK_AUDIO.getId());
        // Only the first audio clip is treated as the music; it is replaced in place, so the track
        // priority does not change.
        if (mediaInfos != null && mediaInfos.size() > 0) {
            ElsaClipperMediaInfo oldMusic = mediaInfos.get(0);
            int result = editor.replaceClip(ElsaTrackType.TRACK_AUDIO, oldMusic.getMediaId(), musicInfo);
            ElsaLogger.i("ElsaClipper_", "ElsaEditView", "setMusic replace result: " + result);
        } else {
            ElsaTrackInfo musicTrackInfo = new ElsaTrackInfo(ElsaTrackType.TRACK_AUDIO.getId(), musicTrackPriority, ElsaTrackType.TRACK_AUDIO.getType());
            int result = editor.addClip(musicTrackInfo, musicInfo);
            // A result of 0 is taken as success; only then is the priority lowered for the next
            // new track.
            if (result == 0) {
                musicTrackPriority--;
            }
            ElsaLogger.i("ElsaClipper_", "ElsaEditView", "setMusic result: " + result);
        }
    }

    public void removeMusic() {
        List<ElsaClipperMediaInfo> musicInfos = editor.getMediaInfos(ElsaTrackType.TRACK_AUDIO.getId());
        if (CollectionUtils.isEmpty(musicInfos)) {
            ElsaLogger.i("ElsaClipper_", "ElsaEditView", "clearMusic: no music");
            return;
        }
        // Removes only the first audio clip, matching setMusic, which keeps at most one music clip
        // per call.
        String mediaId = musicInfos.get(0).getMediaId();
        int result = editor.removeMusicClip(ElsaTrackType.TRACK_AUDIO.getId(), mediaId);
        if (result == 0) {
            musicTrackPriority++;
        }
        ElsaLogger.i("ElsaClipper_", "ElsaEditView", "clearMusic result: " + result);
    }

    public ClipperTrackParams getOutputInfo() {
        return outputInfo;
    }

    public void setOutputInfo(ClipperTrackParams outputInfo) {
        this.outputInfo = outputInfo;
        editor.setMediaInfo(outputInfo);
    }

    public float getOutputRatio() {
        // Width over height, 720 by 1280 gives 0.5625; a null or zero-sized output falls back to
        // 1.
        if (outputInfo != null && outputInfo.getWidth() != 0 && outputInfo.getHeight() != 0) {
            return (float) outputInfo.getWidth() / outputInfo.getHeight();
        }
        return 1;
    }

    /**
     * New items are appended to any earlier ones. With openDirectly the load waits on the
     * preparation gate under the source key; otherwise the whole list is sent to the editor at
     * once.
     */
    public void addSourceMedia(List<ElsaClipperMediaInfo> elsaClipperMediaInfo, boolean openDirectly) {
        if (mediaInfoList == null) {
            mediaInfoList = new ArrayList<>();
        }
        mediaInfoList.addAll(elsaClipperMediaInfo);
        if (openDirectly) {
            checkPrepareState("setsource");
        } else {
            addMediaInfos();
        }
    }

    public final void addMediaInfos() {
        if (mediaInfoList != null) {
            // Each call builds a new video track at priority 40 and sends the whole accumulated
            // list, not just newly added items.
            videoTrackInfo = new ElsaTrackInfo(ElsaTrackType.TRACK_VIDEO.getId(), 40, ElsaTrackType.TRACK_VIDEO.getType());
            int result = editor.addMediaInfoList(videoTrackInfo, mediaInfoList, outputInfo);
            ElsaLogger.i("ElsaClipper_", "ElsaEditView", "addMediaInfo result: " + result);
        }
    }

    /**
     * Storing the protocol first matters, because checkPrepareState reads it once the surface is
     * also present.
     */
    public void setSourceProtocol(String sourceProtocol) {
        this.sourceProtocol = sourceProtocol;
        checkPrepareState("setsource");
    }

    public String getProtocol() {
        return editor.getSourceProtocol();
    }

    public List<ElsaClipperMediaInfo> getMediaInfos(String trackId) {
        return editor.getMediaInfos(trackId);
    }

    public int getDuration() {
        return editor.getDuration();
    }

    public int getCurrentPosition() {
        return editor.getCurrentPosition();
    }

    public void setTrackOrder(Map<String, Integer> data) {
        editor.setStyleMap(data);
    }

    public void setCanvasScale(float scale) {
        editor.setScale(scale, scale);
    }

    public void setCanvasPosition(float x, float y) {
        editor.setPosition(x, y);
    }

    public List<ElsaTrackInfo> getTrackInfos() {
        return editor.getTracks();
    }

    public int replaceMediaInfo(ElsaTrackInfo trackInfo, ElsaClipperMediaInfo mediaInfo) {
        return editor.replaceMediaInfo(trackInfo, mediaInfo);
    }
}
