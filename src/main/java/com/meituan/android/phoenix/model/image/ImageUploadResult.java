/*
 * Carries an image together with its upload outcome: raw bytes, file name, MIME type, width,
 * height, quality, rotation, size, a compressed flag and the server's Data. Builder collects
 * values in public fields, and build() copies each one into a new ImageUploadResult. Later changes
 * to the Builder's fields do not touch results already built. The byte array and the Data object
 * are shared by reference, though.
 */
package com.meituan.android.phoenix.model.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageUploadResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public byte[] data;
    public int type;
    public String fileName;
    public String mimeType;
    public int width;
    public int height;
    public int quality;
    public int rotation;
    public long fileSize;
    public boolean compressed;
    public ImageUploadServerData.Data result;

    /**
     * Builder offers chaining setters for rotation, file name and MIME type only. Its other fields
     * are assigned directly before build() is called.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public byte[] data;
        public int width;
        public int height;
        public int quality;
        public int rotation;
        public long fileSize;
        public int type;
        public String mimeType;
        public String fileName;
        public boolean compressed;
        public ImageUploadServerData.Data result;

        public ImageUploadResult build() {
            // When PatchProxy reports a redirect for build, its returned object is used and none
            // of the field copies below run.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5743321)) {
                return (ImageUploadResult)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5743321);
            }
            // Every Builder field is copied, including data and result. Fields never set keep Java
            // defaults: zero, false or null.
            ImageUploadResult uploadParams = new ImageUploadResult();
            uploadParams.data = data;
            uploadParams.width = width;
            uploadParams.height = height;
            uploadParams.fileSize = fileSize;
            uploadParams.type = type;
            uploadParams.quality = quality;
            uploadParams.rotation = rotation;
            uploadParams.fileName = fileName;
            uploadParams.mimeType = mimeType;
            uploadParams.result = result;
            uploadParams.compressed = compressed;
            return uploadParams;
        }


        public ImageUploadResult.Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public ImageUploadResult.Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public ImageUploadResult.Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }
    }

}
