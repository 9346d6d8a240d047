/*
 * Holds one PushConfig push session made by MediaFactory.createPushSession(0) and exposes setters
 * that each forward their argument to one method of that session. The exact PushConfig method each
 * setter reaches is given by the single call in its body. Every method except getPusher first
 * checks the PatchProxy hook and lets a matching patch run instead of the body. The session is
 * created in the constructor, so setters rely on construction having completed normally.
 */
package com.dianping.live.live.mrn;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.MediaFactory;
import com.sankuai.meituan.mtlive.rtmp.push.PushConfig;

public class LivePusherWrapper {
    /**
     * Static hook consulted before each patched method; when it is null or declines, the plain
     * forwarding body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The single session every setter writes to; it is public and also returned by getPusher, so
     * outside code can change it directly.
     */
    public PushConfig pusher;

    public LivePusherWrapper() {
        // If a patch handles the constructor, the method returns before createPushSession, leaving
        // pusher null unless the patch sets it, and every setter would then fail.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3112647)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3112647);
            return;
        }

        pusher = MediaFactory.createPushSession(0);
    }

    public void setMuted(boolean muted) {
        // Boolean arguments are boxed as a Byte of 1 or 0 when handed to the patch dispatcher.
        if(PatchProxy.isSupport(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12608896)){
            PatchProxy.accessDispatch(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12608896);
            return;
        }
        pusher.setMirror(muted);
    }

    /**
     * Has no patch check and returns the live session rather than a copy, so settings made through
     * the result act on this wrapper's session too.
     */
    public PushConfig getPusher(){
        return pusher;
    }

    public void setVideoBitrate(int sampleRate){
        if(PatchProxy.isSupport(new Object[]{sampleRate}, this, changeQuickRedirect, 14603746)){
            PatchProxy.accessDispatch(new Object[]{sampleRate}, this, changeQuickRedirect, 14603746);
            return;
        }
        pusher.setAudioSampleRate(sampleRate);
    }

    public void setFlashOn(boolean flashOn){
        if(PatchProxy.isSupport(new Object[]{new Byte(flashOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14581628)){
            PatchProxy.accessDispatch(new Object[]{new Byte(flashOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14581628);
            return;
        }
        pusher.setAutoFocus(flashOn);
    }

    public void setFrameRate(int frameRate){
        if(PatchProxy.isSupport(new Object[]{frameRate}, this, changeQuickRedirect, 11793046)){
            PatchProxy.accessDispatch(new Object[]{frameRate}, this, changeQuickRedirect, 11793046);
            return;
        }
        pusher.setRenderMode(frameRate);
    }

    public void setGopSize(int gopSize){
        if(PatchProxy.isSupport(new Object[]{gopSize}, this, changeQuickRedirect, 2932580)){
            PatchProxy.accessDispatch(new Object[]{gopSize}, this, changeQuickRedirect, 2932580);
            return;
        }
        pusher.setHomeOrientation(gopSize);
    }

    public void setBeautyLevel(int level){
        if(PatchProxy.isSupport(new Object[]{level}, this, changeQuickRedirect, 15738992)){
            PatchProxy.accessDispatch(new Object[]{level}, this, changeQuickRedirect, 15738992);
            return;
        }
        pusher.setMaxBitrate(level);
    }

    public void setFilterType(int type){
        if(PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 1125289)){
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 1125289);
            return;
        }
        pusher.setInitBitrate(type);
    }

    public void setZoomLevel(int zoomLevel){
        if(PatchProxy.isSupport(new Object[]{zoomLevel}, this, changeQuickRedirect, 5552166)){
            PatchProxy.accessDispatch(new Object[]{zoomLevel}, this, changeQuickRedirect, 5552166);
            return;
        }
        pusher.setFocusMode(zoomLevel);
    }

    public void setResolution(int width, int height){
        // Both dimensions go into the patch argument array in the same order they are passed to
        // the session.
        if(PatchProxy.isSupport(new Object[]{width,height}, this, changeQuickRedirect, 675526)){
            PatchProxy.accessDispatch(new Object[]{width,height}, this, changeQuickRedirect, 675526);
            return;
        }
        pusher.setResolution(width,height);
    }

    public void setWatermark(Bitmap location) {
        if(PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, 13363050)){
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, 13363050);
            return;
        }
        // The Bitmap is passed by reference with no null check here.
        pusher.setWatermark(location);
    }

    public void setAutoFocus(boolean autoFocus) {
        if(PatchProxy.isSupport(new Object[]{new Byte(autoFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7846448)){
            PatchProxy.accessDispatch(new Object[]{new Byte(autoFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7846448);
            return;
        }
        pusher.setEnableAutoBitrate(autoFocus);
    }

    public void setPreviewScale(int scale) {
        if(PatchProxy.isSupport(new Object[]{scale}, this, changeQuickRedirect, 2123713)){
            PatchProxy.accessDispatch(new Object[]{scale}, this, changeQuickRedirect, 2123713);
            return;
        }
        pusher.setMinBitrate(scale);
    }

    public void setExposure(int exposure) {
        if(PatchProxy.isSupport(new Object[]{exposure}, this, changeQuickRedirect, 10217008)){
            PatchProxy.accessDispatch(new Object[]{exposure}, this, changeQuickRedirect, 10217008);
            return;
        }
        pusher.setFps(exposure);
    }


}
