package com.meituan.android.mrn.debug;

/**
 * The download settings of the debug tools' bundle downloads: the downloader's defaults.
 */
public class DefaultDownloadConfig {
}
