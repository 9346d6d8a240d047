/*
 * Implements ComposerSession for a job with no composing to do. start sends the protocol to the
 * listener and reports a result at once for the path given to the constructor. isRunning is always
 * false. configure keeps only the track and ignores the config. flush, stop and release hand the
 * session to SessionControl.
 */
package com.meituan.android.elsa.clipper.composer;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.composer.intf.ComposerSession;
import com.meituan.android.elsa.clipper.composer.intf.SessionControl;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.config.CodecConfig;
import com.meituan.elsa.intf.clipper.ClipperListener;

public class EmptyComposer implements ComposerSession {

    public String path;

    public ClipperTrackParams clipInfo;

    public ClipperListener listener;

    public EmptyComposer(String path) {
        this.path = path;
        ElsaLogger.info("ElsaClipper_", "EmptyComposer", "no need to compose, path is " + path);
    }

    @Override
    public void start(String protocol) {
        // With no callback set, start does nothing, so setCallback must come before start for any
        // result to be seen.
        if (listener != null) {
            listener.onMessage(protocol);
            // Reported with success true, code 0 and zero duration, using the path given to the
            // constructor.
            listener.onResult(true, 0, path, 0);
        }
    }

    @Override
    public void flush() {
        SessionControl.reset(this);
    }

    @Override
    public void stop() {
        SessionControl.detach(this);
    }

    @Override
    public void release() {
        SessionControl.detach(this);
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void configure(CodecConfig config, ClipperTrackParams tracks) {
        this.clipInfo = tracks;
    }

    @Override
    public void setCallback(ClipperListener callback) {
        this.listener = callback;
    }


}
