/*
 * Holds the magic-window settings: a ratio-control switch with a height/width ratio threshold,
 * allow and deny lists for manufacturers and models, and a page-id deny list. The bare constructor
 * turns ratio control on at 1.05 but leaves every list null, while defaultConfig also runs
 * initConfig to add the samsung allow entry and the two detail-page deny entries.
 */
package com.sankuai.meituan.mbc.business.magicwindow;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 魔窗配置模型
 */
@Keep
public class MagicWindowConfig {

    /**
     * 默认的高宽比阈值
     */
    public static final float DEFAULT_THRESHOLD ;

    static {
        DEFAULT_THRESHOLD = 1.05f;
    }

    /**
     * 是否开启高宽比控制
     */
    public boolean enableRatioControl;
    /**
     * 高宽比阈值
     */
    public float ratioThreshold;

    /**
     * 白名单厂商
     */
    public List<String> allowManufacturers;
    /**
     * 黑名单厂商
     */
    public List<String> denyManufacturers;
    /**
     * 白名单设备型号
     */
    public List<String> allowModels;
    /**
     * 黑名单设备型号
     */
    public List<String> denyModels;

    /**
     * 黑名单PageId
     */
    public List<String> denyPageIds;

    public MagicWindowConfig() {
        this.enableRatioControl = true;
        this.ratioThreshold = DEFAULT_THRESHOLD;
    }

    /**
     * @return 获取默认魔窗配置
     */
    public static MagicWindowConfig defaultConfig() {
        MagicWindowConfig config = new MagicWindowConfig();
        config.initConfig();
        return config;
    }

    /**
     * 初始化默认配置：允许 samsung
     */
    public void initConfig() {
        // Each call builds new lists, so earlier entries in allowManufacturers or denyPageIds are
        // dropped. denyManufacturers, allowModels and denyModels are not touched and stay null on
        // a new instance.
        allowManufacturers = new ArrayList<>();
        allowManufacturers.add("samsung");
        this.enableRatioControl = true;
        this.ratioThreshold = DEFAULT_THRESHOLD;
        this.denyPageIds = new ArrayList<>();
        //详情页加入黑名单
        this.denyPageIds.add("minidetail");
        this.denyPageIds.add("photodetail");
    }
}
