/*
 * Wraps a RecordSession and holds back most recording settings. Width, height, mode, orientation,
 * output file, watermark path, countdown, muted flag and speed collect in an
 * ElsaRecordConfig.Builder. prepare builds them into one ElsaRecordConfig and hands it to the
 * session. The session type is picked once in the constructor from AvsEncoderConfig, while fps,
 * the shared EGL context and start, pause, stop and reset go straight to the session. Builder
 * settings therefore have to be made before prepare; later changes reach the session only on the
 * next prepare, and the builder keeps earlier values across calls.
 */
package com.meituan.android.elsa.clipper.encoder.impl;

import android.opengl.EGLContext;

import com.meituan.android.elsa.clipper.encoder.avs.AvsEncoderConfig;
import com.meituan.android.elsa.clipper.encoder.avs.AvsRecordSession;
import com.meituan.android.elsa.clipper.encoder.avs.GlRecordSession;
import com.meituan.elsa.bean.record.ElsaRecordConfig;
import com.meituan.elsa.intf.recorder.RecordController;
import com.meituan.elsa.intf.recorder.RecordSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

// 包装了一下处理
public class ClipperRecorder implements RecordController {
    /**
     * When PatchProxy reports a redirect for a method through this field, that method hands its
     * arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //实际的录制处理器
    public RecordSession recorder;

    //用来记录已经设置的属性，在prepare的时候合并到ElsaRecordConfig
    public ElsaRecordConfig.Builder settings;

    public ClipperRecorder(AvsEncoderConfig mConfigType) {
        if (PatchProxy.isSupport(new Object[]{mConfigType}, this, changeQuickRedirect, 15232070)) {
            PatchProxy.accessDispatch(new Object[]{mConfigType}, this, changeQuickRedirect, 15232070);
            return;
        }
        recorder = createRecorder(mConfigType);
        settings = new ElsaRecordConfig.Builder();
    }

    //根据类型选择对应的录制实现
    public final RecordSession createRecorder(AvsEncoderConfig mConfigType) {
        if (PatchProxy.isSupport(new Object[]{mConfigType}, this, changeQuickRedirect, 1459320)) {
            return (RecordSession) PatchProxy.accessDispatch(new Object[]{mConfigType}, this, changeQuickRedirect, 1459320);
        }
        // This is a reference comparison: only GL_RECORDER gets the GL session, and any other
        // value, null included, falls through to AvsRecordSession.
        if (mConfigType == AvsEncoderConfig.GL_RECORDER) {
            return new GlRecordSession();
        }
        return new AvsRecordSession();
    }

    @Override
    public void setSize(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, 16275770)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, 16275770);
            return;
        }
        // Only stored here; the session sees the size once prepare builds the config.
        settings.setWidth(width);
        settings.setHeight(height);
    }

    /**
     * Builds a fresh ElsaRecordConfig from the builder on each call. For example, setSize(720,
     * 1280) followed by prepare passes a config with width 720 and height 1280, but a setMuted
     * call made after that has no effect on the session until prepare runs again.
     */
    @Override
    public void prepare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7445558)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7445558);
            return;
        }
        //用已记录的属性生成ElsaRecordConfig并交给recorder
        setRecordConfig(settings.build());
    }

    @Override
    public void setSharedContext(EGLContext eglContext) {
        if (PatchProxy.isSupport(new Object[]{eglContext}, this, changeQuickRedirect, 4944323)) {
            PatchProxy.accessDispatch(new Object[]{eglContext}, this, changeQuickRedirect, 4944323);
            return;
        }
        // Forwarded at once and not kept in settings, so it does not wait for prepare.
        recorder.setSharedContext(eglContext);
    }

    //配置文件set进来
    @Override
    public void setRecordConfig(ElsaRecordConfig recordConfig) {
        if (PatchProxy.isSupport(new Object[]{recordConfig}, this, changeQuickRedirect, 7100416)) {
            PatchProxy.accessDispatch(new Object[]{recordConfig}, this, changeQuickRedirect, 7100416);
            return;
        }
        // prepare also ends here. A config passed in directly reaches the session without the
        // builder's values, and a later prepare sends the builder's config instead.
        recorder.setRecordConfig(recordConfig);
    }

    @Override
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6220480)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6220480);
        } else {
            // Only the session is reset; the values in settings remain and are used again by the
            // next prepare.
            recorder.reset();
        }
    }

    @Override
    public void setMode(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 2805430)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 2805430);
        } else {
            // Stored as given, with no range check in this class.
            settings.setMode(i);
        }
    }

    @Override
    public void setOrientation(int i) {

        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 13235858)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 13235858);
        } else {
            settings.setOrientation(i);
        }
    }

    @Override
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15384083)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15384083);
        } else {
            recorder.pause();
        }
    }

    //配置文件记录
    @Override
    public void setOutputFile(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, 7215113)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, 7215113);
        } else {
            // Only recorded here; the session learns the output file through prepare, so it must
            // be set before prepare.
            settings.setOutputFile(file);
        }
    }

    @Override
    public void setFps(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 5442894)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 5442894);
        } else {
            // Unlike the other numeric settings, fps skips the builder and reaches the session
            // immediately; this class never puts fps into the builder.
            recorder.setFps(i);
        }
    }

    @Override
    public void setWatermarkPath(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, 5035403)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, 5035403);
        } else {
            settings.setWatermarkPath(path);
        }
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13637143)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13637143);
        } else {
            // Forwarded directly; this class does not check that prepare ran first.
            recorder.start();
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6903597)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6903597);
        } else {
            recorder.stop();
        }
    }

    @Override
    public void setCountdown(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 7049584)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 7049584);
        } else {
            settings.setCountdown(i);
        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to build the patch dispatch
        // arguments.
        if (PatchProxy.isSupport(new Object[]{new Byte(isMuted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5425447)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isMuted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5425447);
        } else {
            settings.setMuted(isMuted);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (PatchProxy.isSupport(new Object[]{new Float(speed)}, this, changeQuickRedirect, 6248795)) {
            PatchProxy.accessDispatch(new Object[]{new Float(speed)}, this, changeQuickRedirect, 6248795);
        } else {
            // Kept in the builder like the other settings and applied only through prepare.
            settings.setSpeed(speed);
        }
    }

}
