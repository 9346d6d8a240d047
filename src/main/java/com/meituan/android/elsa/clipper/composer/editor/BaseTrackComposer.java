/*
 * initialize makes a ClipperJni for the subclasses to share, and each of the six overrides passes
 * its arguments straight to it and returns its result unchanged.
 */
package com.meituan.android.elsa.clipper.composer.editor;

import android.content.Context;

import com.meituan.elsa.bean.clipper.ElsaClipperMediaInfo;
import com.meituan.elsa.bean.clipper.ElsaTrackInfo;
import com.meituan.elsa.video.jni.ClipperJni;

/**
 * An editor over the engine's clip model (clipper), made by initialize; the calls that the
 * composers do not change go straight to it.
 */
public abstract class BaseTrackComposer implements ClipperEditor {

    /**
     * Public, so subclasses and outside code use the same engine object.
     */
    public ClipperJni clipper;

    /**
     * Must run before any other call: until then clipper is null and every delegate dereferences
     * it. A second call replaces the engine object, and the context is not used.
     */
    public void initialize(Context context) {
        clipper = new ClipperJni();
    }

    @Override
    public int insertClip(ElsaTrackInfo trackInfo, ElsaClipperMediaInfo clip) {
        return clipper.insertClip(trackInfo, clip);
    }

    @Override
    public int trimClip(ElsaTrackInfo orgTrackInfo, ElsaClipperMediaInfo leftClip) {
        return clipper.trimClip(orgTrackInfo, leftClip);
    }

    @Override
    public int lockClip(ElsaTrackInfo orgTrackInfo, ElsaClipperMediaInfo leftClip) {
        return clipper.lockClip(orgTrackInfo, leftClip);
    }

    @Override
    public void setTempDir(String dir) {
        clipper.setTempDir(dir);
    }

    @Override
    public long getNativeHandle() {
        return clipper.getNativeHandle();
    }

    @Override
    public boolean isHwDecodeEnabled() {
        return clipper.isHwDecodeEnabled();
    }
}
