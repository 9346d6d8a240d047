/*
 * Carries one image's detection details and, when run, turns them into a JSON record that it logs.
 * The constructor takes its values from a PhotoDetectInfo. run then calls buildJson, which gathers
 * the warning bits, view and image measurements, the caller's business and extra strings, and
 * details drawn from the context, and logs the result with Logger. The REASON constants are
 * separate bits, so one warningCode can carry several reasons at once.
 */
package com.dianping.imagemanager.utils.monitor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dianping.imagemanager.utils.Logger;
import com.dianping.imagemanager.utils.downloadphoto.DownloadResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Photo report task.
 * 图片检测任务
 */
public class PhotoReportTask implements Runnable {

    /**
     * The Reason large dimension.
     */
    public static final int REASON_LARGE_DIMENSION = 0x1;
    /**
     * The Reason large filesize.
     */
    public static final int REASON_LARGE_FILESIZE = 0x2;
    /**
     * The Reason photo too large for view.
     */
    public static final int REASON_PHOTO_TOO_LARGE_FOR_VIEW = 0x4;
    /**
     * The Reason photo too small for view.
     */
    public static final int REASON_PHOTO_TOO_SMALL_FOR_VIEW = 0x8;

    /**
     * Bitmask of REASON constants. For example, 0x5 means large dimension plus too large for the
     * view.
     */
    public int warningCode = 0;
    public Context context;
    public int viewId;
    public int viewWidth;
    public int viewHeight;
    public String url;
    public DownloadResult imageInfo;
    public String business;
    public String extra;

    /**
     * Instantiates a new Photo report task.
     *
     * @param photoDetectInfo the photo detect info
     */
    public PhotoReportTask(PhotoDetectInfo photoDetectInfo) {
        // Field values are assigned once here, so later reassigning fields on the PhotoDetectInfo
        // does not change this task. The DownloadResult object itself is shared, not duplicated.
        this.context = photoDetectInfo.context;
        this.viewId = photoDetectInfo.viewId;
        this.viewWidth = photoDetectInfo.viewWidth;
        this.viewHeight = photoDetectInfo.viewHeight;
        this.url = photoDetectInfo.url;
        this.imageInfo = photoDetectInfo.imageInfo;
        this.business = photoDetectInfo.business;
        this.extra = photoDetectInfo.extra;
        this.warningCode = photoDetectInfo.warningCode;
    }

    /**
     * 生成Json对象
     */
    public JSONObject buildJson() {
        // Any exception in the try block stops filling the object, and the partly built JSON is
        // still returned. A null context throws at the activity lookup, so the record then holds
        // only warningCode.
        JSONObject json = new JSONObject();
        try {
            json.put("warningCode", warningCode);
            json.put("activity", context.getClass().getSimpleName());
            json.put("viewWidth", viewWidth);
            json.put("viewHeight", viewHeight);
            json.put("originalWidth", imageInfo.width);
            json.put("originalHeight", imageInfo.height);
            json.put("fileSize", imageInfo.getFileSize());
            json.put("downloadTime", imageInfo.getDownloadTime());
            json.put("imageType", imageInfo.getImageType().toString());
            json.put("url", url);

            // Values from a ReportInfoProvider context are written first, so that non-empty
            // explicit business and extra strings below replace them under the same keys.
            if(context instanceof ReportInfoProvider){
                json.put("business", ((ReportInfoProvider)context).getBusiness());
                json.put("extra", ((ReportInfoProvider)context).getExtra());
            }

            if (!TextUtils.isEmpty(business)) {
                json.put("business", business);
            }
            if (!TextUtils.isEmpty(extra)) {
                json.put("extra", extra);
            }

            if (context instanceof Activity) {
                // A missing intent or intent data throws here, and that is caught locally so the
                // remaining fields are still added.
                try {
                    json.put("fullScheme", ((Activity) context).getIntent().getData().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A viewId of -1 means no view id was given, so no resource name is looked up.
            if (viewId != -1) {
                json.put("viewId", context.getResources().getResourceEntryName(viewId));
            }
            if (context != null) {
                // Both lookups are cached statically in PhotoMonitor after their first successful
                // read.
                json.put("density", PhotoMonitor.getDensity(context));
                json.put("appVeision", PhotoMonitor.getAppVersion(context));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void run() {
        try {
            // Any failure is printed rather than thrown, so it does not propagate out of run to
            // the executor's thread.
            JSONObject jsonObject = buildJson();
            Logger.log(context.getClass(), "PhotoDetetive", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
