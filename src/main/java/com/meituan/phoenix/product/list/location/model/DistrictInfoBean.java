/*
 * Serializable holder for one district entry: its id and Chinese name, parent id and level, two
 * pinyin forms of the name, two code strings, and a list of integer area ids.
 */
package com.meituan.phoenix.product.list.location.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 行政区县
 */
@NoProguard
public class DistrictInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String chineseName;
    private int parentId;
    private int level;
    private String chineseNamePinYin;
    private String chineseNamePinYinAbbr;
    private String areaCode;
    private String adCode;

    List<Integer> areaIds;
}
