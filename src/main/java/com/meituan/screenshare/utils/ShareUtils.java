/*
 * Static helpers for the screenshot-share feature. They report a tagged event carrying the share
 * bean's identifying fields, name the current foreground Activity, map a ScreenShareBean onto the
 * share library's ShareBaseBean, and check for split-screen mode. No state is kept between calls.
 */
package com.meituan.screenshare.utils;

import android.app.Activity;

import com.meituan.android.base.share.CurrentActivityHolder;
import com.meituan.android.common.babel.BabelManager;
import com.meituan.android.common.kitefly.Log;
import com.meituan.screenshare.entity.ScreenShareBean;
import com.sankuai.android.share.bean.ShareBaseBean;

import java.util.HashMap;
import java.util.Map;

public class ShareUtils {

    public static void logShareEvent(String tag, ScreenShareBean screenShareBean) {
        Map<String, Object> stringObjectHashMap = new HashMap<String, Object>();
        // A null bean still sends the event, with an empty optional map, so the tag alone is
        // recorded.
        if (screenShareBean != null) {
            stringObjectHashMap.put("buName", screenShareBean.getBuName());
            stringObjectHashMap.put("cid", screenShareBean.getCid());
            stringObjectHashMap.put("pageUrlString", screenShareBean.getPageUrl());
            stringObjectHashMap.put("urlString", screenShareBean.getUrl());
        }
        Log log = new Log.Builder("").optional(stringObjectHashMap)
                .value(0L).tag(tag).generalChannelStatus(true).build();
        BabelManager.report(log);
    }

    public static String getCurrentActivityName() {
        Activity activity = CurrentActivityHolder.getCurrentActivity();
        // Gives an empty string when no current Activity is held, so callers need no null check.
        return activity != null ? activity.getClass().getName() : "";
    }

    /**
     * The caller must pass a non-null bean because its getters are called without a check. Only
     * cid, buName and pageUrl are copied, and the tag becomes the point id.
     */
    public static ShareBaseBean buildShareBean(String tag, ScreenShareBean screenShareBean) {
        ShareBaseBean shareBaseBean = new ShareBaseBean("", "");
        shareBaseBean.setPointId(tag);
        shareBaseBean.setApplet(true);
        shareBaseBean.setCid(screenShareBean.getCid());
        shareBaseBean.setBusinessId(screenShareBean.getBuName());
        shareBaseBean.setPageUrl(screenShareBean.getPageUrl());

        return shareBaseBean;
    }



    /**
     * 判断当前Activity是否处于分屏模式
     */
    public static boolean isInMultiWindow(Activity context){
        if(context == null){
            return false;
        }
        // isInMultiWindowMode exists only from API level 24, so older devices always report false.
        if(android.os.Build.VERSION.SDK_INT >= 24){
            return context.isInMultiWindowMode();
        }
        return false;
    }
}
