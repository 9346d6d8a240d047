package com.dianping.imagemanager.utils.monitor;

import android.content.Context;

import com.dianping.imagemanager.utils.downloadphoto.DownloadResult;

/**
 * The type Photo detect info.
 */
public class PhotoDetectInfo {
    /**
     * The Context.
     */
    public Context context;
    /**
     * The View id.
     */
    public int viewId;
    /**
     * The View width.
     */
    public int viewWidth;
    /**
     * The View height.
     */
    public int viewHeight;
    /**
     * The Url.
     */
    public String url;
    /**
     * The Image info.
     */
    public DownloadResult imageInfo;
    /**
     * The Business.
     */
    public String business;
    /**
     * The Extra.
     */
    public String extra;

    /**
     * The Warning code.
     */
    public int warningCode;

    /**
     * Instantiates a new Photo detect info.
     *
     * @param context     the context
     * @param viewId      the view id
     * @param viewWidth   the view width
     * @param viewHeight  the view height
     * @param url         the url
     * @param imageInfo   the image info
     * @param business    the business
     * @param extra       the extra
     * @param warningCode the warning code
     */
    public PhotoDetectInfo(
            Context context,
            int viewId,
            int viewWidth,
            int viewHeight,
            String url,
            DownloadResult imageInfo,
            String business,
            String extra,
            int warningCode) {
        // Plain data holder. PhotoReportTask copies each field at construction, so reassigning
        // fields here later does not reach a task that already exists. A viewId of -1 skips the
        // resource name lookup. warningCode is meant to carry the bit set from
        // computeWarningFlags.
        this.context = context;
        this.viewId = viewId;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.url = url;
        this.imageInfo = imageInfo;
        this.business = business;
        this.extra = extra;
        this.warningCode = warningCode;
    }
}
