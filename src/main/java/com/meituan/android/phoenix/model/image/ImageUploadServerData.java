/*
 * Models the upload service's JSON reply. It has a success flag, a Data payload that describes the
 * stored image (links, file name, size, dimensions, file key) and an Error with a code, type and
 * message. Data and Error are static nested classes, so they can be created without an outer
 * instance.
 */
package com.meituan.android.phoenix.model.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class ImageUploadServerData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;

    public Data data;

    public Error error;

    @NoProguard
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String originalLink;
        public String originalFileName;
        public long originalFileSize;
        public String dgWaterMarkLink;
        public int width;
        public int height;
        public String fileKey;
    }

    @NoProguard
    public static class Error {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int code;
        public String type;
        public String message;
    }
}
