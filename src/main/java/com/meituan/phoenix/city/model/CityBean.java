/*
 * Serializable record of one city: area and administrative codes, the Chinese name with its full
 * pinyin and pinyin initials, a hot flag, a level and the id of its parent.
 */
package com.meituan.phoenix.city.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CityBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 区域编码
    private String areaCode;
    // 行政代码
    private String adCode;
    public int parentId;

    public int id;
    // 城镇名称全拼
    public String chineseNamePinYin;
    // 全拼首字母
    private String chineseNamePinYinAbbr;
    // 是否热门
    public int hot;
    // 级别
    public int level;
    // 城镇名称
    public String chineseName;

}
