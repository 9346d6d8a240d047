/*
 * Background job behind getSavedCoverFrame that produces an edited cover PNG in the shared cover
 * directory. It first deletes one earlier edited cover. It then either decodes the image at
 * imagePath and crops it using that image's rotation, or captures one frame at startTime and crops
 * it through PreviewFrameCallback. In both cases cropCoverBitmap saves the file and sends
 * onGetSavedCoverFrame.
 */
package com.meituan.android.elsa.mrn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;

import java.io.File;

public class SaveCoverFrameTask implements Runnable {

    public final MRNElsaEditView editView;
    public final String imagePath;
    public final int width, height, x, y, startTime;
    public final float scale;

    public SaveCoverFrameTask(MRNElsaEditView editView, String imagePath, int width, int height, int x,
                              int y, float scale, int startTime) {
        this.editView = editView;
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        File coverDirectory = editView.getCoverDirectory();
        if (coverDirectory.isDirectory() && coverDirectory.listFiles() != null
                && coverDirectory.listFiles().length != 0) {
            // Only the first matching file is deleted; the timestamp in the new name keeps it from
            // reusing an earlier name.
            File oldEdited = editView.findFileContaining(coverDirectory, "edited_cover_image");
            if (oldEdited != null && oldEdited.delete()) {
                ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "getSavedCoverFrame delete last cover image.");
            }
        }

        String coverPath = new File(coverDirectory,
                "edited_cover_image" + System.currentTimeMillis()
                        + ".png").getAbsolutePath();
        if (!"".equals(imagePath)) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                int rotation = com.meituan.android.edfu.utils.ImageUtils.getRotation(imagePath);
                // A failed decode gives null, and cropCoverBitmap then only logs; thrown
                // exceptions are logged here.
                editView.cropCoverBitmap(bitmap, coverPath, width, height, x, y, scale, rotation);
            } catch (Exception e) {
                ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "getSavedCoverFrame image error.");
            }
        } else {
            ClipperTrackParams outputInfo = editView.editorView.getOutputInfo();
            int temWidth = width;
            int temHeight = height;
            if (outputInfo != null) {
                // Capture size follows the preview-frame rule; for example, output 720x1280 with
                // width 540 gives 540x960, and a width above 720 gives 720x1280.
                if (width > outputInfo.getWidth()) {
                    temWidth = outputInfo.getWidth();
                    temHeight = outputInfo.getHeight();
                } else {
                    temHeight = width * outputInfo.getHeight() / outputInfo.getWidth();
                }
            }
            editView.editorView.startCapture(startTime, 1, 0, temWidth, temHeight, new PreviewFrameCallback(this, coverPath));
        }
    }
}
