/*
 * Response body for the ImageUploadService upload calls. success flags the outcome, data holds the
 * stored image's dimensions, size, link, file name and fileKey, and error holds a code, type and
 * message.
 */
package com.meituan.phoenix.quark.global.model;

import com.sankuai.model.NoProguard;

@NoProguard
public class ImageUploadServerData {
    public boolean success;
    public ImageUploadServerData.Data data;
    public ImageUploadServerData.Error error;

    @NoProguard
    public static class Data {
        public int width;                   //图片宽
        public int height;                  //图片高
        public long originalFileSize;       //图片大小
        public String originalLink;         //服务器端返回的路径
        public String originalFileName;     //图片名字
        public String fileKey;              //标记图片的fileKey
    }


    @NoProguard
    public static class Error {
        public int code;
        public String type;
        public String message;
    }
}
