package com.soldedor.ad.feedback.cache;

public class CacheConfig {
    public static boolean reportEnabled = true;

    //是否上传
    public static boolean uploadEnabled = true;

    //每次上报数目
    public static int pageSize = 5;

    //是否是测试环境
    public static boolean trialMode;

    //日志删除时间偏移量，0 当天，1 后一天，-1 前一天
    public static int dayOffset = 0;
}
