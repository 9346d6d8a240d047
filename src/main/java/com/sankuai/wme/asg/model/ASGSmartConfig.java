/*
 * Public holder for the smart-guide configuration: on/off switches, success codes, a URL
 * blacklist, script entries, preload settings, web-text matching scripts and retry settings. @Keep
 * stops code shrinking from removing or renaming the class and its nested types.
 */
package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class ASGSmartConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One entry of scriptItem: a numeric type plus its content text.
     */
    @Keep
    public static class Script {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int scriptType;
        public String scriptContent;
    }

    @Keep
    public static class PreloadScript {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String asgId;
        public int delay;
        public boolean videoPreload;
        public boolean allImagePreload;
        public boolean firstImagePreload;
    }

    public boolean smartEnable;
    //端内dialog开关
    public boolean dialogInterrupt;
    //端内flutter dialog开关
    public boolean flutterDialogInterrupt;

    //成功错误码列表
    public List<Integer> successCode;

    public boolean filter;   //URL过滤
    public List<String> filterURLBlackList;
    public List<Script> scriptItem;
    public List<PreloadScript> preloadScripts; //预加载配置列表

    public String matchWebTextJs;
    public String matchWebTextReferJs;

    public boolean aiEnable;   //AI屏幕识别
    public int trySpaceTime; //重试间隔
    public int maxTryCount; //最大重试次数

    public float noDrawCoverPercent;

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15631206)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    15631206);
        }
        // Only some fields are printed. aiEnable appears under the label screenEnable, while
        // successCode, the blacklist, preloadScripts, the retry settings, filter and
        // noDrawCoverPercent are left out.
        return "ASGSmartConfig{" +
                "smartEnable=" + smartEnable +
                ", dialogInterrupt=" + dialogInterrupt +
                ", flutterDialogInterrupt=" + flutterDialogInterrupt +
                ", screenEnable=" + aiEnable +
                ", matchWebTextJs='" + matchWebTextJs + '\'' +
                ", matchWebTextReferJs='" + matchWebTextReferJs + '\'' +
                ", scriptItem=" + scriptItem +
                '}';
    }
}
