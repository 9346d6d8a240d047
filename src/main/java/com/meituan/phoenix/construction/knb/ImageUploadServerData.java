/*
 * Response shape for an image upload: a success flag, an Error with type, message and code, and a
 * Data block with the stored link, file name, size, dimensions and file key.
 */
package com.meituan.phoenix.construction.knb;

import com.sankuai.model.NoProguard;

@NoProguard
public class ImageUploadServerData {
    public Error error;
    public Data data;
    public boolean success;

    @NoProguard
    public static class Error {
        public String type;
        public String message;
        public int code;
    }

    @NoProguard
    public static class Data {
        public String originalLink;
        public String originalFileName;
        public long originalFileSize;
        public int width;
        public int height;
        public String fileKey;
    }

}
