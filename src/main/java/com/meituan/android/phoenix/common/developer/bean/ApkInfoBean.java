/*
 * Serializable data holder describing one downloadable app package: its names, version, file name,
 * creation time, download and icon URLs, package name, md5 string and file size. Fields are public
 * and a few are also exposed through getters; nothing is validated or defaulted.
 */
package com.meituan.android.phoenix.common.developer.bean;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ApkInfoBean implements Serializable {

    public int id;

    /**
     * 版本号
     */
    public String version;

    public String fileName;

    /**
     * 应用的中文名
     */
    public String appChineseName;

    public String createTime;

    /**
     * 应用下载链接
     */
    public String url;

    /**
     * 应用名
     */
    public String appName;

    /**
     * 应用图标 URL
     */
    public String iconUrl;

    /**
     * 包名
     */
    public String packageName;

    public String md5;

    /**
     * A long, so sizes beyond the int range still fit.
     */
    public long fileSize;

    /**
     * Each getter returns the raw field, so it yields null when the field was never filled.
     */
    public String getAppChineseName() {
        return appChineseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
