/*
 * Receives the frame captured by SaveCoverFrameTask and hands it to cropCoverBitmap with the
 * task's window, scale and path, using orientation 0, which applyRotation passes through as angle
 * 0 without mirroring.
 */
package com.meituan.android.elsa.mrn;

import android.graphics.Bitmap;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.elsa.intf.clipper.IVideoEditorPlayer;

import java.util.List;

public class PreviewFrameCallback implements IVideoEditorPlayer.ExportCallback {

    private final SaveCoverFrameTask task;
    private final String absolutePath;

    public PreviewFrameCallback(SaveCoverFrameTask task, String absolutePath) {
        this.task = task;
        this.absolutePath = absolutePath;
    }

    @Override
    public void onDumpImageList(List<Bitmap> bitmaps) {
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "getPreviewFrame onDumpImageList: ");
        // Only the first captured frame is used.
        Bitmap bitmap = bitmaps.get(0);
        task.editView.cropCoverBitmap(bitmap, absolutePath, task.width, task.height, task.x, task.y, task.scale, 0);
    }
}
