package com.meituan.android.elsa.clipper.composer.editor;

import com.meituan.elsa.intf.clipper.VideoEditor;

/**
 * The editor of a clipper session: the video editor's calls over the engine's clip model, its
 * temporary folder, native handle and decoder switch.
 */
public interface ClipperEditor extends VideoEditor {

    void setTempDir(String dir);

    long getNativeHandle();

    boolean isHwDecodeEnabled();
}
