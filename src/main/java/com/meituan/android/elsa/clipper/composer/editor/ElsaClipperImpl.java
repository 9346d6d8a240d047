/*
 * Base video editor that passes each editing call, with itself as the target, to the matching
 * static ClipperApi method and returns its result unchanged. It also owns a NativeClipper created
 * in initialize, which receives a codec configuration before its init call. getSaveInstanceState
 * and setTempDir use that native object, so initialize must run first. The codec configuration
 * comes from HornConfigManager's remote config, where a locally stored setting can switch hardware
 * decoding off. The final decode choice is kept in hwDecodeEnabled.
 */
package com.meituan.android.elsa.clipper.composer.editor;

import android.content.Context;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.horn.HornConfigManager;
import com.meituan.android.elsa.clipper.utils.CodecSettings;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.clipper.ElsaClipperMediaInfo;
import com.meituan.elsa.bean.clipper.ElsaTrackInfo;
import com.meituan.elsa.bean.config.CodecConfig;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.enumation.ElsaTrackType;
import com.meituan.elsa.intf.clipper.ClipperApi;
import com.meituan.elsa.intf.clipper.VideoEditor;

import java.util.List;

public abstract class ElsaClipperImpl implements VideoEditor {

    /**
     * Null until initialize runs; each initialize call replaces it with a new instance.
     */
    public com.meituan.elsa.video.jni.NativeClipper nativeEditor;

    /**
     * 硬解开关
     */
    public boolean hwDecodeEnabled = false;

    @Override
    public int addTrack(ElsaTrackType trackType, String clipPath, ElsaClipperMediaInfo clipperMediaInfo) {
        return ClipperApi.addTrackClip(this, trackType, clipPath, clipperMediaInfo);
    }

    @Override
    public int trimClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo clipperMediaInfo) {
        return ClipperApi.trimClip(this, elsaTrackInfo, clipperMediaInfo);
    }

    @Override
    public int removeClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo clipperMediaInfo) {
        return ClipperApi.deleteClip(this, elsaTrackInfo, clipperMediaInfo);
    }

    @Override
    public int moveClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo clipperMediaInfo) {
        return ClipperApi.moveClip(this, elsaTrackInfo, clipperMediaInfo);
    }

    @Override
    public int updateClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo clipperMediaInfo) {
        return ClipperApi.updateClip(this, elsaTrackInfo, clipperMediaInfo);
    }

    @Override
    public int replaceClip(String trackName, String clipPath) {
        return ClipperApi.replaceClip(this, trackName, clipPath);
    }

    @Override
    public int setClipPosition(float start, float end) {
        return ClipperApi.setClipPosition(this, start, end);
    }

    @Override
    public int addEffect(String effectType, ElsaEffectInfo elsaEffectInfo) {
        return ClipperApi.addEffect(this, effectType, elsaEffectInfo);
    }

    @Override
    public int setEffectParam(String paramName, float value) {
        return ClipperApi.setEffectParam(this, paramName, value);
    }

    @Override
    public int addTransition(ElsaTrackInfo elsaTrackInfo, List transitionList, ClipperTrackParams clipperTrackParams) {
        // Transitions are delivered through ClipperApi.insertClips together with the track params.
        return ClipperApi.insertClips(this, elsaTrackInfo, transitionList, clipperTrackParams);
    }

    @Override
    public int setTrackOrder(List trackNames) {
        return ClipperApi.setTrackOrder(this, trackNames);
    }

    @Override
    public String getTrackInfo(String trackName, ClipperTrackParams clipperTrackParams) {
        return ClipperApi.getTrackInfo(this, trackName, clipperTrackParams);
    }

    @Override
    public int renameTrack(String trackName, String newTrackName) {
        return ClipperApi.renameTrack(this, trackName, newTrackName);
    }

    @Override
    public int updateEffect(String effectName, ElsaEffectInfo elsaEffectInfo) {
        return ClipperApi.updateEffect(this, effectName, elsaEffectInfo);
    }

    public long getSaveInstanceState() {
        // Throws NullPointerException if called before initialize.
        return nativeEditor.getSaveInstanceState();
    }

    public void initialize(Context context) {
        nativeEditor = new com.meituan.elsa.video.jni.NativeClipper();
        // The config is set before init so the native clipper starts with it; without a remote
        // config, null is passed.
        configureNative(context);
        nativeEditor.init();
    }

    public final void configureNative(Context context) {
        CodecConfig codecConfig = loadCodecConfig(context);
        nativeEditor.setCodecConfig(codecConfig);
    }

    public CodecConfig loadCodecConfig(Context context) {
        CodecConfig codecConfig = HornConfigManager.getInstance().getCodecConfig();
        // Without a remote config, local storage is not read and hwDecodeEnabled keeps its
        // previous value (false on a new object).
        if (codecConfig == null) {
            return null;
        }

        // 本地设置可关闭远程配置的硬解
        if (codecConfig.enable_hw_decodec &&
                !CodecSettings.getStorage(context).getBoolean("enable_hw_decodec", true)) {
            // The local setting defaults to true and can only turn hardware decoding off. Remote
            // true with local false gives false, while remote false stays false whatever is
            // stored.
            codecConfig.enable_hw_decodec = false;
        }
        // Holds the remote value after the local override; the changed flag is also written into
        // the object returned by getCodecConfig.
        hwDecodeEnabled = codecConfig.enable_hw_decodec;
        ElsaLogger.info("ElsaClipper_", "ElsaClipperImpl", "enable_hw_decodec:" + hwDecodeEnabled);
        return codecConfig;
    }

    public boolean isHwDecodeEnabled() {
        return hwDecodeEnabled;
    }

    public void setTempDir(String tempDir) {
        nativeEditor.setTempDir(tempDir);
    }

}
