package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

@Keep
public class RootBean {
    /**
     * asgId : ASG-12345
     * asgName : ASG名称
     * asgType : 1
     * version : 1.0
     * sumCount : 1
     * entranceUrl : xxxx
     * finishUrl :xxxx
     * backUrl :xxxx
     * backTitle : 8
     * backTitleTheme ; {"primaryColor":""}
     * sdkVersion : 1.0.0
     */

    public String asgId;
    public String asgName;
    public String asgType;
    public String version;
    public int sumCount;
    /**
     * 当前在第几步
     */
    public int currentStep;
    public String entranceUrl;
    public String finishUrl;
    public String backUrl;
    public String backTitle;
    public BackTitleTheme backTitleTheme;

    public String sdkVersion;
}
